/*
 * Lets the user pick a class member who is not a class manager, then acts on that choice according
 * to the action type it was launched with. startTransfer, startRemove and startDemote each put
 * classId and actionType into the intent. initBeforeViews reads them, closes the screen for an
 * invalid class, and otherwise asks the presenter to load. Tapping a member opens a confirmation
 * dialog, and confirming sends that member's id to presenter.removeMember. onRemoveSuccess then
 * branches on actionType: remove reloads the list and stays open, while demote and transfer post a
 * PageTypeEvent, show a toast and finish.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.annotations.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.adatper.SelectMemberAdapter;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.MemberItem;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityCommonListBinding;
import com.dralano.ketang.presenter.ClassMemberContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlterGroupManagerActivity extends MVPActivity<ActivityCommonListBinding, ClassMemberContract.ClassMemberPresenter>
        implements ClassMemberContract.ClassMemberView {

    /**
     * 转让动作
     */
    public static final int ACTION_TRANSFER = 1;

    /**
     * With this action onRemoveSuccess reloads the member list and keeps the screen open.
     */
    public static final int ACTION_REMOVE = 2;

    /**
     * With this action onRemoveSuccess posts TYPE_ALTER_GROUP_LIST and closes the screen.
     */
    public static final int ACTION_DEMOTE = 3;

    /**
     * Read from the "classId" extra; a missing extra gives 0, and any value <= 0 closes the
     * screen.
     */
    private int classId;
    /**
     * A missing "actionType" extra falls back to ACTION_TRANSFER.
     */
    private int actionType;
    private SelectMemberAdapter memberAdapter;

    private void showModifyManagerDialog(ClassMember member) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(getString(R.string.dyna_tip_modify_manager, member.getName()))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ensure), (dialogInterface, i) -> onModifyManagerConfirmed(member, dialogInterface, i))
                .show();
    }

    private void onModifyManagerConfirmed(final ClassMember member, DialogInterface dialogInterface, int i) {
        // The same removeMember call runs for every action type; what happens next is decided in
        // onRemoveSuccess.
        presenter.removeMember(classId, member.getId());
    }

    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored, so no dialog opens for it.
        MemberItem item = memberAdapter.getItem(position);
        if (item != null) {
            showModifyManagerDialog(item.getMemberBean());
        }
    }

    /**
     * The extra keys must match the ones read in initBeforeViews, or classId falls back to 0 and
     * the screen closes.
     */
    private static void launchWithAction(@NonNull Context context, int classId, int actionType) {
        Intent intent = new Intent(context, AlterGroupManagerActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("actionType", actionType);
        context.startActivity(intent);
    }

    /**
     * 启动转让页面
     *
     * @param context 上下文
     * @param classId 班级id
     */
    public static void startTransfer(@NonNull Context context, int classId) {
        launchWithAction(context, classId, ACTION_TRANSFER);
    }

    @Override
    public void onRemoveSuccess() {
        if (actionType == ACTION_REMOVE) {
            presenter.loadMembers(classId);
            // Returning here skips the toast and finish, so the screen stays open with the
            // reloaded list.
            return;
        } else if (actionType == ACTION_DEMOTE) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_ALTER_GROUP_LIST));
        } else {
            // 转让
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_INFO));
            // ClassInfoActivity is started only when hasActivity reports an existing instance of
            // it.
            if (ElsApplication.getInstance().hasActivity(ClassInfoActivity.class)) {
                startActivity(new Intent(getContext(), ClassInfoActivity.class));
            }
        }
        ToastUtil.showAppShortToast("转让成功");
        finish();
    }

    @Override
    public void showMembers(List<ClassMember> members) {
        // A null or empty result leaves the adapter's current data in place.
        if (members != null && !members.isEmpty()) {
            //查询到 老师
            List<MemberItem> list = new ArrayList<>();
            MemberItem memberItem;
            for (ClassMember member : members) {
                // Null entries and class managers are dropped; for members [manager A, member B,
                // null] the list holds only B.
                if (member != null && !member.isClassManager()) {
                    memberItem = new MemberItem(member);
                    list.add(memberItem);
                }
            }
            memberAdapter.setNewData(list);
        }
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        classId = getIntent().getIntExtra("classId", 0);
        actionType = getIntent().getIntExtra("actionType", ACTION_TRANSFER);
        // The return keeps loadCourses from being called for an unknown class after finish.
        if (classId <= 0) {
            ToastUtil.showShortToast(this, "未知班级");
            finish();
            return;
        }
        presenter.loadCourses(classId, 0);
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.select_new_manager);
        // Pull-to-refresh is off, so the list only changes through presenter callbacks.
        binding.lyRefresh.setEnabled(false);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(getContext(), R.color.divider_line))
                .setDividerSize(1)
                .build());
        // The adapter is assigned here, and initAfterViews and showMembers dereference it, so
        // initViews must run before them.
        binding.rvList.setAdapter(memberAdapter = new SelectMemberAdapter(false));
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Attached after initViews, which created memberAdapter.
        memberAdapter.setOnItemClickListener((adapter, view, position) -> onMemberItemClick(adapter, view, position));
    }

    @Override
    protected ClassMemberContract.ClassMemberPresenter createPresenter() {
        return new ClassMemberContract.ClassMemberPresenter(this);
    }

    @Override
    public void onMembersFetched() {
        // Posts TYPE_CLASS_LIST, opens MainActivity and closes this screen.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_LIST));
        startActivity(new Intent(getContext(), MainActivity.class));
        finish();
    }

    public static void startRemove(@NonNull Context context, int classId) {
        launchWithAction(context, classId, ACTION_REMOVE);
    }

    public static void startDemote(@NonNull Context context, int classId) {
        launchWithAction(context, classId, ACTION_DEMOTE);
    }
}
