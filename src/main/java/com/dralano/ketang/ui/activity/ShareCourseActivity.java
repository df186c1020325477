/*
 * Lets the user pick colleagues or phone contacts in an embedded SelectFriendFragment and shares a
 * course with them by mobile number. The course arrives as a serializable extra from start, and
 * initViews closes the screen when it is missing or its id is zero or less. The fragment reports
 * every selection change through onSelectionChanged, which stores the list and enables the
 * title-bar share button only while the list is non-empty. The share goes out through the
 * verify-code presenter. Success toasts and closes; an error shows the server message and keeps
 * the selection for another try.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.databinding.ActivityShareCourseBinding;
import com.dralano.ketang.presenter.VerifyCodeContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.ui.fragment.SelectFriendFragment;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.util.List;

/**
 * 分享课程给同事：在同事和通讯录里选人，按手机号分享。
 */
public class ShareCourseActivity extends MVPActivity<ActivityShareCourseBinding, VerifyCodeContract.VerifyCodePresenter>
        implements VerifyCodeContract.VerifyCodeView, SelectFriendFragment.SelectionListener {
    private CourseBean course;
    private List<ContactBean> selectedFriends;
    private TextView shareButton;

    public static void start(Context context, CourseBean course) {
        Intent intent = new Intent(context, ShareCourseActivity.class);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    private void onShareClick(View view) {
        // This guard is needed because substring(1) on an empty builder would throw.
        if (selectedFriends == null || selectedFriends.isEmpty()) {
            return;
        }
        // Each number is prefixed with a comma and the first character is dropped afterwards:
        // numbers a and b build ",a,b" and send "a,b".
        StringBuilder mobiles = new StringBuilder();
        for (ContactBean friend : selectedFriends) {
            mobiles.append(",").append(friend.getMobile());
        }
        presenter.requestVerifyCode(course.getId(), mobiles.substring(1));
    }

    @Override
    protected void initViews() {
        // The key must match the one written by start.
        course = (CourseBean) getIntent().getSerializableExtra("course");
        if (course == null || course.getId() <= 0) {
            ToastUtil.showShortToast(this, "未知课程");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText(R.string.share_course);
        shareButton = findViewById(R.id.tv_title_bar_right);
        shareButton.setText(R.string.share);
        // The button stays disabled until the fragment reports a non-empty selection.
        shareButton.setEnabled(false);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this::onShareClick);

        SelectFriendFragment fragment = new SelectFriendFragment();
        fragment.setSelectListener(this);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ly_page, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected VerifyCodeContract.VerifyCodePresenter createPresenter() {
        return new VerifyCodeContract.VerifyCodePresenter(this);
    }

    @Override
    public void onSelectionChanged(List<ContactBean> data) {
        selectedFriends = data;
        shareButton.setEnabled(!data.isEmpty());
    }

    @Override
    public void showVerifySuccess() {
        ToastUtil.showAppShortToast("分享成功");
        finish();
    }

    @Override
    public void showVerifyError(int code, String msg) {
        ToastUtil.showAppShortToast(msg);
    }
}
