/*
 * Confirms joining a group and sends the request. start skips this screen when the group reports
 * the user as already in it and opens the class page directly. Otherwise the class info rides in
 * the intent: it is read in onCreate, shown in initViews and used by the join button. On the
 * presenter's success callback, the class page opens, course tab and class list events are posted,
 * and this screen closes.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.annotations.NonNull;

import butterknife.BindView;

import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.bean.event.CourseTabEvent;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.presenter.ClassQuitContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;

public class JoinGroupConfirmActivity extends BaseActivity<ClassQuitContract.JoinGroupPresenter> implements ClassQuitContract.JoinGroupView {
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.btn_join_group)
    Button btnJoinGroup;
    /**
     * Null when the extra was missing; in that case initViews shows a toast and closes the screen.
     */
    private ClassOrderBean.ClassInfo classInfo;

    private void onJoinClick(View view) {
        // Sends the class id through the presenter's quitClass; the outcome arrives in
        // onQuitSuccess.
        presenter.quitClass(classInfo.getClassId());
    }

    public static void start(@NonNull Context context, ClassOrderBean.ClassInfo classInfo) {
        // A null classInfo skips this branch and still opens the confirm screen, which then
        // reports an unknown group and closes.
        if (classInfo != null && classInfo.isIn()) {
            ToastUtil.showAppShortToastRes(R.string.already_in_group);
            ClassInfoActivity.start(context, ClassBean.createClassBean(classInfo));
            EventBus.getDefault().post(new CourseTabEvent(CourseTabEvent.TYPE_CLASS));
            return;
        }
        Intent intent = new Intent(context, JoinGroupConfirmActivity.class);
        intent.putExtra("classInfo", classInfo);
        context.startActivity(intent);
    }

    @Override
    public void onQuitSuccess() {
        ToastUtil.showAppShortToastRes(R.string.join_group_success);
        // The class page is built from the same classInfo before this screen finishes.
        ClassInfoActivity.start(this, ClassBean.createClassBean(classInfo));
        EventBus.getDefault().post(new CourseTabEvent(CourseTabEvent.TYPE_CLASS));
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_LIST));
        finish();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new ClassQuitContract.JoinGroupPresenter(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.join_group);
    }

    @Override
    protected void initViews() {
        if (classInfo == null) {
            ToastUtil.showAppShortToast("未知小组信息");
            finish();
        } else {
            tvGroupName.setText(classInfo.getClassName());
            // The format string takes the teacher count first and the student count second.
            tvMemberCount.setText(getString(R.string.dyna_group_member_count, classInfo.getTeacherNum(), classInfo.getStudentNum()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so that the field is already set for the view setup that
        // follows.
        classInfo = (ClassOrderBean.ClassInfo) getIntent().getSerializableExtra("classInfo");
        setContentView(R.layout.activity_join_group_confirm);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        btnJoinGroup.setOnClickListener(view -> onJoinClick(view));
    }
}
