/*
 * Lets the user pick classes, grouped under their schools, and returns the picked classes to the
 * caller. The caller's class list arrives in the intent. The presenter turns it into a flat list
 * of school groups and class items, and showItems hands that list to the adapter. Tapping a school
 * selects or clears all its classes, tapping a class updates its school, and the check-all box
 * selects everything. After each change the check-all box and the confirm button are recomputed
 * from the item flags. Confirm returns only the selected class items as the result.
 */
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
import com.dralano.ketang.adatper.SelectNoticeClassAdapter;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.bean.SelectableItem;
import com.dralano.ketang.presenter.ClassSelectContract;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class SelectNoticeClassActivity extends BaseActivity<ClassSelectContract.ClassSelectPresenter>
        implements ClassSelectContract.ClassSelectView {

    private CheckBox checkAll;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private SelectNoticeClassAdapter adapter;

    /**
     * The list is passed as a serializable extra under "classList", the same key used for the
     * result.
     */
    public static void start(@NonNull Activity activity, ArrayList<SchoolListBean.SchoolItem> classInfoVoList, int requestCode) {
        Intent intent = new Intent(activity, SelectNoticeClassActivity.class);
        intent.putExtra("classList", classInfoVoList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_notice_class);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new ClassSelectContract.ClassSelectPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Unchecked cast: the extra must be the list put in by start; a missing extra passes null
        // to the presenter.
        ArrayList<SchoolListBean.SchoolItem> classList = (ArrayList<SchoolListBean.SchoolItem>) getIntent().getSerializableExtra("classList");
        presenter.loadClasses(classList);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText(R.string.select_class_or_group);
        confirmButton = findViewById(R.id.tv_title_bar_right);
        // Disabled until showItems or a tap finds at least one selected item.
        confirmButton.setEnabled(false);
        confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv_list);
        checkAll = findViewById(R.id.check_all);
        adapter = new SelectNoticeClassAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void onConfirmClick(View view) {
        submitSelected();
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckAllChanged(buttonView, isChecked));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        toggleItem(position);
    }

    private void onCheckAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user presses count: syncCheckAll calls setChecked itself, and reacting to that
        // would select or clear every item after each single tap.
        if (buttonView.isPressed()) {
            selectAll(isChecked);
        }
    }

    private void selectAll(boolean selected) {
        List<MultiItemEntity> data = adapter.getData();
        for (MultiItemEntity item : data) {
            if (item instanceof SelectableItem) {
                ((SelectableItem) item).setSelected(selected);
            }
        }
        // Confirm follows the new state directly: enabled after select-all, disabled after
        // clear-all.
        confirmButton.setEnabled(selected);
        // Every row is refreshed because both school rows and class rows change.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * 切换学校或班级的选中状态，并同步学校与其班级的选中状态
     */
    private void toggleItem(int position) {
        MultiItemEntity item = adapter.getItem(position);
        if (item instanceof SchoolListBean.SchoolGroup) {
            SchoolListBean.SchoolGroup school = (SchoolListBean.SchoolGroup) item;
            // The school's new state is copied to each of its classes, so tapping a school selects
            // or clears the whole group.
            school.setSelected(!school.isSelected());
            List<SchoolListBean.SchoolItem> classes = school.getClassInfoVoList();
            if (classes != null) {
                for (SchoolListBean.SchoolItem clazz : classes) {
                    clazz.setSelected(school.isSelected());
                }
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else if (item instanceof SchoolListBean.SchoolItem) {
            SchoolListBean.SchoolItem clazz = (SchoolListBean.SchoolItem) item;
            clazz.setSelected(!clazz.isSelected());
            // Each class item must be linked to its school group, since the code below
            // dereferences it.
            SchoolListBean.SchoolGroup school = clazz.getSchoolBean();
            if (clazz.isSelected()) {
                List<SchoolListBean.SchoolItem> classes = school.getClassInfoVoList();
                int checkCount = 0;
                // The count stops at the first unselected class, so it equals the size only when
                // all classes are selected; for classes [selected, cleared, selected] the count is
                // 1, not 3, and the school stays cleared.
                for (SchoolListBean.SchoolItem classObj : classes) {
                    if (classObj.isSelected()) {
                        checkCount++;
                    } else {
                        break;
                    }
                }
                school.setSelected(checkCount == classes.size());
            } else {
                // Clearing any class always clears its school.
                school.setSelected(false);
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        // Both the check-all box and the confirm button are recomputed from all items after either
        // kind of tap.
        syncCheckAll();
        updateConfirmEnabled();
    }

    private void submitSelected() {
        List<MultiItemEntity> classGroups = adapter.getData();
        ArrayList<SelectableItem> selectedResult = new ArrayList<>();
        for (MultiItemEntity item : classGroups) {
            // Only class items are returned; a selected school contributes through its classes,
            // which toggleItem selects along with it.
            if (item instanceof SchoolListBean.SchoolItem) {
                SelectableItem selectable = (SchoolListBean.SchoolItem) item;
                if (selectable.isSelected()) {
                    selectedResult.add(selectable);
                }
            }
        }

        Intent data = new Intent();
        data.putExtra("classList", selectedResult);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showItems(List<MultiItemEntity> classList) {
        // A null or empty list clears the adapter and asks the user to create a class instead.
        if (classList == null || classList.isEmpty()) {
            adapter.setNewData(null);
            showEmptyDialog();
        } else {
            adapter.setNewData(classList);
            // Flags already set on the loaded items decide the initial check-all and confirm
            // states.
            syncCheckAll();
            updateConfirmEnabled();
        }
    }

    // 如果空,提示去新建班级
    private void showEmptyDialog() {
        // Not cancelable, so the user must either leave the screen or go to BuildClassActivity.
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(getString(R.string.tip_select_notice_class_empty))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    onCancelDialog(dialog, which);
                })
                .setPositiveButton(getString(R.string.new_build), (dialog, which) -> {
                    onBuildClassDialog(dialog, which);
                })
                .show();
    }

    private void onCancelDialog(DialogInterface dialog, int which) {
        finish();
    }

    private void onBuildClassDialog(DialogInterface dialog, int which) {
        // The new-class screen opens and this one finishes without setting a result, so the caller
        // receives RESULT_CANCELED.
        startActivity(new Intent(getContext(), BuildClassActivity.class));
        this.finish();
    }

    private void syncCheckAll() {
        List<MultiItemEntity> data = adapter.getData();
        for (MultiItemEntity item : data) {
            // Check-all ends up checked only when every selectable item, schools included, is
            // selected; a list with no selectable items also leaves it checked.
            if (item instanceof SelectableItem && !((SelectableItem) item).isSelected()) {
                checkAll.setChecked(false);
                return;
            }
        }
        checkAll.setChecked(true);
    }

    private void updateConfirmEnabled() {
        List<MultiItemEntity> data = adapter.getData();
        for (MultiItemEntity item : data) {
            // Confirm is enabled as soon as any selectable item, school or class, is selected.
            if (item instanceof SelectableItem && ((SelectableItem) item).isSelected()) {
                confirmButton.setEnabled(true);
                return;
            }
        }
        confirmButton.setEnabled(false);
    }
}
