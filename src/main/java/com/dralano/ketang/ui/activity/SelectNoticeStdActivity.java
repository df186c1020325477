package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.SelectNoticeStudentAdapter;
import com.dralano.ketang.bean.NoticeStudentList;
import com.dralano.ketang.bean.SelectableItem;
import com.dralano.ketang.presenter.ClassSelectContract;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Student picker for one class. The chosen students go back to the caller under "studentList".
 */
public class SelectNoticeStdActivity extends BaseActivity<ClassSelectContract.ClassSelectPresenter> implements ClassSelectContract.ClassSelectView {

    private SelectNoticeStudentAdapter adapter;
    private TextView titleRightView;
    private RecyclerView recyclerView;
    private CheckBox checkAll;

    /**
     * 选中所有的监听器
     */
    private void onCheckAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to taps. syncCheckAll calls setChecked after every row toggle, which fires
        // this listener too; without the isPressed guard, clearing one row would clear every row.
        if (buttonView.isPressed()) setAllSelected(isChecked);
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
        // Finishing here means returning from the new-class page does not land back on this empty
        // picker.
        finish();
    }

    /**
     * 打开Activity的方法
     *
     * @param activity          父类Activity
     * @param studentList       选中的学生
     * @param classId           班级id
     * @param requestCode       返回的请求码
     */
    public static void start(@NonNull Activity activity, ArrayList<NoticeStudentList.NoticeStudent> studentList, int classId, int requestCode) {
        Intent intent = new Intent(activity, SelectNoticeStdActivity.class);
        // The student list and class id travel as extras; the list must be Serializable to fit in
        // the Intent.
        intent.putExtra("studentList", studentList);
        intent.putExtra("classId", classId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置全部选中
     *
     * @param select true：全选； false：全不选
     */
    private void setAllSelected(boolean select) {
        for (MultiItemEntity writableItem : adapter.getData()) {
            // Any SelectableItem row is switched here, but submitSelected returns only
            // NoticeStudent rows.
            if (writableItem instanceof SelectableItem) {
                ((SelectableItem) writableItem).setSelected(select);
            }
        }
        // 更新完数据后完成按钮的状态更新
        titleRightView.setEnabled(select);

        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * 提交选择的时候
     */
    private void submitSelected() {
        // 把所有选择了的学生收集起来
        ArrayList<SelectableItem> noticeStudents = new ArrayList<>();
        for (MultiItemEntity multiItemEntity : adapter.getData()) {
            // Only NoticeStudent rows are collected. Other selectable rows never reach the result.
            if (multiItemEntity instanceof NoticeStudentList.NoticeStudent) {
                SelectableItem selectableItem = (NoticeStudentList.NoticeStudent) multiItemEntity;
                if (selectableItem.isSelected()) noticeStudents.add(selectableItem);
            }
        }
        Intent intent = new Intent();
        // The confirm button is enabled only while a row is selected, so this list is non-empty
        // when reached through it.
        intent.putExtra("studentList", noticeStudents);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 切换 Item 选择状态
     *
     * @param position 切换的Item位置
     */
    private void toggleItem(int position) {
        MultiItemEntity multiItemEntity = adapter.getItem(position);
        if (multiItemEntity instanceof NoticeStudentList.NoticeStudent) {
            SelectableItem selectableItem = (NoticeStudentList.NoticeStudent) multiItemEntity;
            selectableItem.setSelected(!selectableItem.isSelected());
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        // This setChecked call is programmatic, so the isPressed guard keeps it from changing
        // every row.
        syncCheckAll();
        updateConfirmEnabled();
    }

    /**
     * 创建一个空学生弹窗提示的弹窗
     */
    private void showEmptyDialog() {
        // The dialog cannot be dismissed. Both buttons finish this page, so the user never stays
        // on an empty list.
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(getString(R.string.tip_select_notice_class_student_empty))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> onCancelDialog(dialog, which))
                .setPositiveButton(getString(R.string.new_build), (dialog, which) -> onBuildClassDialog(dialog, which))
                .show();
    }

    /**
     * 同步全选的 CheckBox 状态
     */
    private void syncCheckAll() {
        List<MultiItemEntity> data = adapter.getData();
        for (MultiItemEntity multiItemEntity : data) {
            // One unselected row unchecks select-all. If there are no selectable rows, the loop
            // ends without a match and select-all becomes checked.
            if (multiItemEntity instanceof SelectableItem && !((SelectableItem) multiItemEntity).isSelected()) {
                checkAll.setChecked(false);
                return;
            }
        }
        checkAll.setChecked(true);
    }

    /**
     * 根据是否选择了学生，设置右上角的确定按钮是否可用
     */
    private void updateConfirmEnabled() {
        for (MultiItemEntity multiItemEntity : adapter.getData())
            if (multiItemEntity instanceof SelectableItem && ((SelectableItem) multiItemEntity).isSelected()) {
                titleRightView.setEnabled(true);
                return;
            }
        titleRightView.setEnabled(false);
    }

    private void onConfirmClick(View view) {
        submitSelected();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 每次点击某一项时，改变该项的选中状态
        toggleItem(position);
    }

    @Override
    public void showItems(List<MultiItemEntity> dataList) {
        // A null list and an empty list are handled the same way.
        if (dataList == null || dataList.isEmpty()) {
            // Clear old rows before prompting so none stay visible behind the dialog.
            adapter.setNewData(null);
            // 没有获取到学生的时候弹窗提示
            showEmptyDialog();
        } else {
            adapter.setNewData(dataList);
            syncCheckAll();
            updateConfirmEnabled();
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
        // classId falls back to 0 when the extra is missing.
        int classId = getIntent().getIntExtra("classId", 0);
        ArrayList serializableExtra = (ArrayList) getIntent().getSerializableExtra("studentList");
        presenter.loadStudents(serializableExtra,classId);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        TextView titleView = findViewById(R.id.tv_title_bar_title);
        titleView.setText(R.string.select_student);

        titleRightView = findViewById(R.id.tv_title_bar_right);
        // Confirm stays disabled until updateConfirmEnabled finds a selected row.
        titleRightView.setEnabled(false);
        titleRightView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv_list);
        checkAll = findViewById(R.id.check_all);
        adapter = new SelectNoticeStudentAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_notice_std);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        titleRightView.setOnClickListener(this::onConfirmClick);

        adapter.setOnItemClickListener(this::onItemClick);

        checkAll.setOnCheckedChangeListener(this::onCheckAllChanged);
    }

}
