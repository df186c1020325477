package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.SelectNoticeClassAdapter;
import com.dralano.ketang.bean.NoticeStudentList;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.presenter.ClassSelectContract;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class list. Tapping a class opens the student picker for that class. Its result is forwarded to
 * this page's caller, and then this page closes.
 */
public class SelectStdClassActivity extends BaseActivity<ClassSelectContract.ClassSelectPresenter> implements ClassSelectContract.ClassSelectView {

    /**
     * Marks results coming from SelectNoticeStdActivity, so onActivityResult ignores any other
     * request.
     */
    private static final int SELECT_NOTICE_STUDENT_CODE = 1001;

    private SelectNoticeClassAdapter adapter;
    private TextView titleRightView;

    private RecyclerView recyclerView;

    /**
     * Holds the last selection returned by the student picker. It is passed forward on each class
     * tap and replaced, not merged, on each return.
     */
    private final ArrayList<NoticeStudentList.NoticeStudent> selectedStudents = new ArrayList<>();


    /**
     * 打开Activity的方法
     *
     * @param activity          父类Activity
     * @param selectedStudents   选中的学生列表
     * @param requestCode       返回的请求码
     */
    public static void start(@NonNull Activity activity, ArrayList<NoticeStudentList.NoticeStudent> selectedStudents, int requestCode) {
        Intent intent = new Intent(activity, SelectStdClassActivity.class);
        intent.putExtra("studentList", selectedStudents);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 班级项目的单击事件，单击的时候跳转到下一个页面，进行班级内学生的选择
     *
     * @param position 班级的位置
     */
    private void onClassItemClick(int position) {
        MultiItemEntity multiItemEntity = adapter.getItem(position);
        // Only SchoolItem rows open the student picker. Taps on other row types are ignored.
        if (multiItemEntity instanceof SchoolListBean.SchoolItem) {
            // 跳转到下一级页面，把已选的学生一起传过去
            SchoolListBean.SchoolItem schoolItem = (SchoolListBean.SchoolItem) multiItemEntity;
            SelectNoticeStdActivity.start(this,selectedStudents, schoolItem.getId(), SELECT_NOTICE_STUDENT_CODE);
        }
    }

    /**
     * 创建一个空班级的提示弹窗
     */
    private void showEmptyDialog() {
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(getString(R.string.tip_select_notice_class_empty))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> onCancelDialog(dialog, which))
                .setPositiveButton(getString(R.string.new_build), (dialog, which) -> onBuildClassDialog(dialog, which))
                .show();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onClassItemClick(position);
    }

    /**
     * 没有班级，选择取消的弹窗
     */
    private void onCancelDialog(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * 没有班级，选择新建班级的弹窗
     */
    private void onBuildClassDialog(DialogInterface dialog, int which) {
        /* 跳转到新建班级的页面 */
        Intent intent = new Intent(getContext(), BuildClassActivity.class);
        startActivity(intent);
        // Finishing removes this page, so returning from the new-class page goes to this page's
        // caller.
        finish();
    }

    @Override
    public void showItems(List<MultiItemEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            // The list is cleared before the non-cancelable prompt, and both prompt buttons finish
            // the page.
            adapter.setNewData(null);
            // 没有获取到班级的时候弹窗提示
            showEmptyDialog();
        } else {
            adapter.setNewData(dataList);
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new ClassSelectContract.ClassSelectPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ArrayList serializableExtra = (ArrayList) getIntent().getSerializableExtra("studentList");
        if (serializableExtra != null) {
            selectedStudents.addAll(serializableExtra);
        }
        presenter.loadClasses(null);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        TextView titleView = findViewById(R.id.tv_title_bar_title);
        titleView.setText(R.string.select_std_class_or_group);

        titleRightView = findViewById(R.id.tv_title_bar_right);
        titleRightView.setEnabled(false);
        // This page has no confirm step of its own. Selection is confirmed on the student page, so
        // the right button is hidden and disabled.
        titleRightView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv_list);
        adapter = new SelectNoticeClassAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从学生选择页面返回后，把结果传回上一页并关闭本页面
        if (Activity.RESULT_OK == resultCode && SELECT_NOTICE_STUDENT_CODE == requestCode) {
            // 选择的学生列表更新
            selectedStudents.clear();

            if (data != null) {
                ArrayList<NoticeStudentList.NoticeStudent> stringArrayListExtra = (ArrayList<NoticeStudentList.NoticeStudent>) data.getSerializableExtra("studentList");
                if (stringArrayListExtra != null) {
                    selectedStudents.addAll(stringArrayListExtra);

                    Intent intent = new Intent();
                    // The list is forwarded under the same "studentList" key the student page
                    // writes, so callers read one key either way.
                    intent.putExtra("studentList", selectedStudents);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_std_class);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        adapter.setOnItemClickListener(this::onItemClick);
    }
}
