/*
 * Shares a lesson record with registered colleagues chosen in an embedded SelectFriendFragment,
 * sending their user ids through the SMS presenter. start passes the record as a serializable
 * extra. initViews closes the screen when the record is missing or its record id is zero or less.
 * Selection changes arrive in onSelectionChanged, which stores the list and enables the send
 * button while anything is selected. onShareClick then keeps only the contacts with an id, and
 * success toasts and closes the screen.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.databinding.ActivityShareCourseRecordBinding;
import com.dralano.ketang.presenter.SmsContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.ui.fragment.SelectFriendFragment;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.util.List;

/**
 * 分享课堂实录给同事：只能选已注册的同事，按用户 id 分享。
 */
public class ShareCourseRecordActivity extends MVPActivity<ActivityShareCourseRecordBinding, SmsContract.SmsPresenter>
        implements SmsContract.SmsView, SelectFriendFragment.SelectionListener {
    private LessonRecord record;
    private List<ContactBean> selectedFriends;

    public static void start(Context context, LessonRecord record) {
        Intent intent = new Intent(context, ShareCourseRecordActivity.class);
        intent.putExtra("record", record);
        context.startActivity(intent);
    }

    private void onShareClick(View view) {
        // Ids are joined with a leading comma that substring(1) removes: selected ids 12, 0 and 7
        // build ",12,7" and send "12,7".
        StringBuilder memberIds = new StringBuilder();
        if (selectedFriends != null) {
            for (ContactBean friend : selectedFriends) {
                // Phone contacts who have no account carry no id and cannot receive a record.
                if (friend.getId() > 0) {
                    memberIds.append(",").append(friend.getId());
                }
            }
        }
        // Covers both no selection and a selection made only of contacts without an id; in either
        // case nothing is sent.
        if (memberIds.length() == 0) {
            ToastUtil.showAppShortToast("请选择已注册的同事");
            return;
        }
        presenter.sendSms(record.getRecordId(), memberIds.substring(1));
    }

    @Override
    protected void initViews() {
        record = (LessonRecord) getIntent().getSerializableExtra("record");
        if (record == null || record.getRecordId() <= 0) {
            ToastUtil.showShortToast(this, "未知课堂实录");
            finish();
            return;
        }
        binding.titleBar.tvTitleBarTitle.setText(R.string.share);
        binding.titleBar.tvTitleBarRight.setText(R.string.send);
        // Disabled until the fragment reports a non-empty selection through onSelectionChanged.
        binding.titleBar.tvTitleBarRight.setEnabled(false);
        binding.titleBar.tvTitleBarRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvTitleBarRight.setOnClickListener(this::onShareClick);

        SelectFriendFragment fragment = new SelectFriendFragment();
        fragment.setSelectListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ly_page, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected SmsContract.SmsPresenter createPresenter() {
        return new SmsContract.SmsPresenter(this);
    }

    @Override
    public void onSelectionChanged(List<ContactBean> data) {
        selectedFriends = data;
        binding.titleBar.tvTitleBarRight.setEnabled(!data.isEmpty());
    }

    @Override
    public void onSmsSuccess() {
        ToastUtil.showAppShortToast("分享成功");
        finish();
    }
}
