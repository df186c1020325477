/*
 * Lets a user pick members of one class and remove them. initBeforeViews reads the class id and
 * asks the presenter for the members, showStudents fills the list with everyone except class
 * managers, and each tap toggles a selection that enables the delete action in the title bar.
 * Deleting splits the selection into student and teacher id strings for the presenter, and
 * showAssigned then announces the change over EventBus and may close the screen. The same
 * selectableMembers list object is handed to both the section-header decoration and the adapter.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.annotations.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.SelectMemberAdapter;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.MemberItem;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityDeleteMemberBinding;
import com.dralano.ketang.presenter.ClassAssignPresenter;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ListItemDecoration;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeleteMemberActivity extends MVPActivity<ActivityDeleteMemberBinding, ClassAssignPresenter.Presenter>
        implements ClassAssignPresenter.View2 {

    private int classId;

    private SelectMemberAdapter memberAdapter;
    /**
     * Rebuilt in place by showStudents rather than replaced, so the reference given to the
     * decoration in initViews stays the one the adapter is filled from.
     */
    private final List<MemberItem> selectableMembers = new ArrayList<>();

    public static void start(@NonNull Context context, int classId, boolean isManager) {
        Intent intent = new Intent(context, DeleteMemberActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("isManager", isManager);
        context.startActivity(intent);
    }

    @Override
    protected ClassAssignPresenter.Presenter createPresenter() {
        return new ClassAssignPresenter.Presenter(this);
    }

    @Override
    public void showAssigned() {
        memberAdapter.clearSelected();
        // Two events are posted so that pages listening for the class info and class list types
        // can refresh after the removal.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_INFO));
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_LIST));
        // The screen closes only when the adapter has no rows left.
        if (memberAdapter.getData().isEmpty()) finish();
    }

    @Override
    public void showStudents(List<ClassMember> dataList) {
        if (dataList == null) return;
        selectableMembers.clear();
        for (ClassMember member : dataList) {
            // Null entries and class managers are skipped, so managers can never be selected here.
            if (member != null && !member.isClassManager()) selectableMembers.add(new MemberItem(member));
        }
        memberAdapter.setNewData(selectableMembers);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();

        classId = getIntent().getIntExtra("classId", 0);
        // A missing classId extra reads as 0, so this also catches launches without the extra;
        // returning skips the load.
        if (classId <= 0) {
            ToastUtil.showShortToast(this, "未知班级");
            finish();
            return;
        }
        boolean isManager = getIntent().getBooleanExtra("isManager", false);
        // Managers pass null as the last argument and everyone else passes 0.
        presenter.loadStudents(classId, 0, isManager ? null : 0);
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.delete_group_member);
        binding.lyTlb.tvTitleBarRight.setVisibility(View.VISIBLE);
        binding.lyTlb.tvTitleBarRight.setText(R.string.delete);
        binding.lyTlb.tvTitleBarRight.setTextColor(ContextCompat.getColorStateList(this, R.color.color_red_enable));
        // Stays disabled until onMemberItemClick sees at least one selected member.
        binding.lyTlb.tvTitleBarRight.setEnabled(false);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        SuspensionDecoration decoration = new SuspensionDecoration(getContext(), selectableMembers);
        decoration.setmTitleHeight(DensityUtil.dp2px(getContext(), 22.0F)).setTitleFontSize(DensityUtil.sp2px(getContext(), 13.0F));
        binding.rvList.addItemDecoration(decoration);
        binding.rvList.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(getContext(), R.color.divider_line)).setDividerSize(1).build());
        memberAdapter = new SelectMemberAdapter(true);
        binding.rvList.setAdapter(memberAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        binding.lyTlb.tvTitleBarRight.setOnClickListener(view -> deleteSelectedMembers(view));
        memberAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(adapter, view, position));
    }

    private void deleteSelectedMembers(View v) {
        List<ClassMember> selectedMembers = memberAdapter.getSelectedMembers();
        // With nothing selected the tap does nothing.
        if (!selectedMembers.isEmpty()) {
            StringBuilder studentIdBuilder = new StringBuilder();
            StringBuilder teacherIdBuilder = new StringBuilder();
            for (ClassMember c : selectedMembers) {
                if (c.isTeacher()) {
                    // Each id is prefixed with a comma and the leading one is cut off below; for
                    // teacher 7 and students 3 and 5 this gives teacherIds "7" and studentIds
                    // "3,5". A group with no selected members is sent as null instead of an empty
                    // string.
                    teacherIdBuilder.append(",").append(c.getId());
                } else {
                    studentIdBuilder.append(",").append(c.getId());
                }
            }
            String studentIds = null;
            if (studentIdBuilder.length() > 0)
                studentIds = studentIdBuilder.substring(1);
            String teacherIds = null;
            if (teacherIdBuilder.length() > 0)
                teacherIds = teacherIdBuilder.substring(1);
            presenter.assignStudents(classId, studentIds, teacherIds);
        }
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        memberAdapter.toggleSelect(position);
        // Re-checked after every toggle so that deselecting the last member disables delete again.
        binding.lyTlb.tvTitleBarRight.setEnabled(!memberAdapter.getSelectedMembers().isEmpty());
    }
}
