/*
 * Shows and manages one class or group passed in as a ClassBean. It switches labels and visible
 * rows between the two kinds, and fills the member grid when the presenter calls showClassInfo.
 * The presenter runs a countdown between onStart and onStop, and its attendance results arrive
 * through showError, where a tag on the attendance label separates a user-started check-in from a
 * background one. Rename and photo results return through onActivityResult under request codes
 * 1000, 1001 and 1002, and EventBus events refresh this page or the class list.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.adatper.ClassMemberAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.bean.ManagerListBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityClassInfoBinding;
import com.dralano.ketang.presenter.ClassJoinPresenter;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AddMemberMenu;
import com.dralano.ketang.widget.AttachmentMenuDialog;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassInfoActivity extends MVPActivity<ActivityClassInfoBinding, ClassJoinPresenter.Presenter> implements ClassJoinPresenter.View2 {
    /**
     * Set once from the launching intent; later calls read its id, source and group flag, and
     * showClassName updates its name in place.
     */
    private ClassBean classBean;
    /**
     * Whether the current user manages this class or group, refreshed on each showClassInfo; it
     * decides the quit tag, the group-manage row, the rename arrow and the flag given to
     * DeleteMemberActivity.
     */
    private boolean manager;
    private ClassMemberAdapter memberAdapter;
    /**
     * Students of a plain class, rebuilt on each showClassInfo; the group branch never sets it,
     * and it is handed to the face-capture screen.
     */
    private List<ClassMember> studentList;
    /**
     * Teacher ids of a group, cleared and refilled on each showClassInfo; the same list object is
     * passed to the add-teacher screen.
     */
    private final ArrayList<Integer> teacherIds = new ArrayList<>();
    /**
     * Both menus are built on first use and reused afterwards.
     */
    private AttachmentMenuDialog photoSourceMenu;
    private AddMemberMenu addMemberMenu;

    @Override
    protected ClassJoinPresenter.Presenter createPresenter() {
        return new ClassJoinPresenter.Presenter(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // The key "classBean" matches what start puts in the intent.
        classBean = (ClassBean) getIntent().getSerializableExtra("classBean");
        if (classBean == null) {
            ToastUtil.showShortToast(this, "未知班级");
            // Returning after finish keeps the code below from reading the null bean.
            finish();
            return;
        }
        if (classBean.isGroup()) {
            binding.lyTlb.tvTitleBarTitle.setText(R.string.group_info);
            binding.tvWordName.setText(R.string.word_group_name);
            binding.tvClassTip.setVisibility(View.GONE);
            binding.lyGroupQrcode.setVisibility(View.VISIBLE);
            binding.spaceGroupManage.setVisibility(View.VISIBLE);
            binding.tvWordWorkAttendance.setText(R.string.word_group_work_attendance);
            binding.lyWorkAttendanceStatistic.setText(R.string.word_group_work_attendance_statistic);
            binding.tvShareTip.setText(R.string.tip_course_share_group);
            binding.lyItemsThree.setVisibility(View.GONE);
        } else {
            binding.lyTlb.tvTitleBarTitle.setText(R.string.class_info);
            binding.tvWordName.setText(R.string.word_class_name);
            // Classes disable renaming here; for groups the row is enabled or not in showClassInfo
            // once the manager flag is known.
            setArrowEnabled(false);
            binding.tvClassTip.setVisibility(View.VISIBLE);
            binding.tvHomeNotice.setVisibility(View.VISIBLE);
            binding.spaceHomeNotice.setVisibility(View.VISIBLE);
            binding.tvWordWorkAttendance.setText(R.string.word_class_work_attendance);
            binding.lyWorkAttendanceStatistic.setText(R.string.word_class_work_attendance_statistic);
            binding.tvShareTip.setText(R.string.tip_course_share_class);
            // The quit/delete button is group-only; its tag is only ever set in the group branch
            // of showClassInfo.
            binding.btnDeleteClass.setVisibility(View.GONE);
        }
        binding.tvClassName.setText(classBean.getClassName());
        // The last argument is true for this first load and false for the EventBus refresh.
        presenter.fetchClassInfo(classBean.getClassId(), classBean.getSource(), true);
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so onPageRefresh only fires while the
        // screen exists.
        EventBus.getDefault().register(this);
        memberAdapter = new ClassMemberAdapter(this);
        binding.gvStudents.setAdapter(memberAdapter);
        // Hidden until showClassInfo supplies the list.
        binding.gvStudents.setVisibility(View.GONE);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.lyClassName.setOnClickListener(this::onRenameClick);
        binding.lyGroupQrcode.setOnClickListener(this::onQrCodeClick);
        binding.lyGroupManage.setOnClickListener(this::openGroupManage);
        binding.tvHomeNotice.setOnClickListener(this::onPhotoSourceClick);
        binding.tvCourseShare.setOnClickListener(this::openSelectCourse);
        binding.lyWorkAttendance.setOnClickListener(this::onCheckInClick);
        binding.lyWorkAttendanceStatistic.setOnClickListener(this::openAttendanceStats);
        binding.lyFaceCapture.setOnClickListener(this::openFaceInput);
        binding.btnDeleteClass.setOnClickListener(this::onQuitClick);
        binding.gvStudents.setOnItemClickListener(this::onMemberItemClick);
    }

    private void onRenameClick(View v) {
        showRenameDialog();
    }

    private void onQrCodeClick(View v) {
        GroupQrCodeActivity.startQrCode(getContext(), classBean.getClassId());
    }

    private void openGroupManage(View v) {
        GroupManageActivity.startManage(getContext(), classBean.getClassId());
    }

    private void onPhotoSourceClick(View v) {
        showPhotoSourceMenu();
    }

    private void openSelectCourse(View v) {
        // Passes 1 for a plain class and 0 for a group.
        SelectCourseActivity.launchForClass(this, classBean.getClassId(), !classBean.isGroup() ? 1 : 0);
    }

    private void onCheckInClick(View v) {
        startCheckIn();
    }

    private void openAttendanceStats(View v) {
        WorkAttendanceActivity.start(getContext(), UrlConstants.K_CHECK_COUNT_URL, classBean);
    }

    private void openFaceInput(View v) {
        // studentList is filled only for plain classes in showClassInfo.
        InputFaceCameraActivity.start(getContext(), new InputFaceCameraActivity.FaceListData(studentList));
    }

    private void onQuitClick(View v) {
        // The tag is null until showClassInfo has run for a group, so taps before then do nothing.
        Object tag = binding.btnDeleteClass.getTag();
        if (tag != null) {
            showQuitDialog((int) tag);
        }
    }

    /**
     * Besides real members, the list holds the entries of type 100 and 101 appended in
     * showClassInfo; a tapped item that is neither add, delete nor student does nothing.
     */
    private void onMemberItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassMember item = (ClassMember) parent.getAdapter().getItem(position);
        if (item != null) {
            if (item.isAddItem()) {
                showAddMemberMenu();
            } else if (item.isDeleteItem()) {
                DeleteMemberActivity.start(getContext(), classBean.getClassId(), manager);
            } else if (item.isStudent()) {
                // Group students open the face-capture page, class students the detail page.
                if (classBean.isGroup()) {
                    StudentInfoActivity.startFaceCapture(getContext(), item.getId());
                } else {
                    StudentInfoActivity.startDetail(getContext(), item.getId());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of rename or photo picking changes
        // nothing.
        if (resultCode == RESULT_OK) {
            // 1000 is the request code used by showRenameDialog; the new name goes to the
            // presenter and is shown later through showClassName.
            if (requestCode == 1000) {
                String newName = data.getStringExtra("new_name");
                presenter.joinClassByName(classBean.getClassId(), newName);
            } else if (requestCode == 1001 || requestCode == 1002) {
                if (data != null) {
                    List<String> photoList = data.getStringArrayListExtra("data_photo_list");
                    if (photoList != null) {
                        ArrayList<ImageBean> list = new ArrayList<>();
                        for (String url : photoList) {
                            list.add(new ImageBean(url));
                        }
                        ReleaseHomeNoticeActivity.startWithClassAndAttachments(this, classBean, list);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so the presenter call starts from the UI thread wherever the event
     * was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(PageTypeEvent event) {
        if (event.isType(PageTypeEvent.TYPE_CLASS_INFO)) {
            // false marks a background refresh, unlike the initial load in initBeforeViews.
            presenter.fetchClassInfo(classBean.getClassId(), classBean.getSource(), false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The countdown runs only while the screen is visible; onStop disposes it, and
        // startCheckIn restarts it on demand.
        presenter.startCountdown(classBean.getClassId(), classBean.isGroup());
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.disposeCountdown();
    }

    @Override
    public void showClassName(String newName) {
        // Tells the class list to reload so the rename shows there too, then updates the local
        // bean and label.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_LIST));
        classBean.setClassName(newName);
        binding.tvClassName.setText(newName);
    }

    @Override
    public void showClassInfo(ManagerListBean data) {
        if (data == null) {
            return;
        }
        manager = data.isManager();
        List<ClassMember> list = data.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // The count uses list.size() before the add and delete entries are appended, so it counts
        // real members only; 5 members shows 5 though the grid later holds 6 or 7 cells.
        binding.lyTlb.tvTitleBarTitle.setText(getString(classBean.isGroup() ? R.string.dyna_group_info : R.string.dyna_class_info, list.size()));
        if (classBean.isGroup()) {
            // Cleared first so repeated refreshes do not pile up duplicate ids.
            teacherIds.clear();
            boolean hasStudent = false;
            boolean hasGeneralTeacher = false;
            for (ClassMember member : list) {
                if (member != null) {
                    // A member counts as a student or a general teacher, and is separately
                    // collected as a teacher id if isTeacher holds.
                    if (member.isStudent()) {
                        hasStudent = true;
                    } else if (member.isAverageTeacher()) {
                        hasGeneralTeacher = true;
                    }
                    if (member.isTeacher()) {
                        teacherIds.add(member.getId());
                    }
                }
            }
            // Type 100 is the add entry handled in onMemberItemClick; it is appended for every
            // group.
            ClassMember addItem = new ClassMember();
            addItem.setType(100);
            list.add(addItem);
            // The delete entry appears only when someone can be removed: any student, or general
            // teachers when the user is manager.
            if (hasStudent || (manager && hasGeneralTeacher)) {
                ClassMember deleteItem = new ClassMember();
                deleteItem.setType(101);
                list.add(deleteItem);
            }
            // Group management needs both the manager flag and at least one general teacher; the
            // rename arrow needs only the manager flag.
            binding.lyGroupManage.setVisibility(manager && hasGeneralTeacher ? View.VISIBLE : View.GONE);
            setArrowEnabled(manager);
            // 按钮标记: 1 管理员需先转让, 2 解散群组, 3 普通成员退出
            if (manager) {
                // A manager with general teachers present sees quit but gets tag 1, which leads to
                // handing over management; with none the button becomes delete.
                if (hasGeneralTeacher) {
                    binding.btnDeleteClass.setText(R.string.quit_group);
                    binding.btnDeleteClass.setTag(1);
                } else {
                    binding.btnDeleteClass.setText(R.string.delete_group);
                    binding.btnDeleteClass.setTag(2);
                }
            } else {
                binding.btnDeleteClass.setTag(3);
                binding.btnDeleteClass.setText(R.string.quit_group);
            }
        } else {
            // A fresh list each time, so students from an earlier load are dropped.
            studentList = new ArrayList<>();
            for (ClassMember member : list) {
                if (member.isStudent()) {
                    studentList.add(member);
                }
            }
        }
        // Plain classes get no add or delete entries, so their grid shows members only.
        memberAdapter.setItems(list);
        binding.gvStudents.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoPermission() {
        // Hides the second items row and stops the countdown started in onStart; only onStart or
        // startCheckIn restarts it.
        binding.lyItemsTwo.setVisibility(View.GONE);
        presenter.disposeCountdown();
    }

    @Override
    public void showError(String checkingTip) {
        // An empty tip means no check is running: if the user started one, the attendance page
        // opens; the tip label is cleared either way.
        if (TextUtils.isEmpty(checkingTip)) {
            if (binding.tvWordWorkAttendance.getTag() != null) {
                WorkAttendanceActivity.start(getContext(), UrlConstants.K_CHECK_URL, classBean);
            }
            binding.tvTipWorkAttendance.setText(null);
        } else {
            // A non-null tag means the user tapped check-in, so only then is the prompt dialog
            // shown; background results just update the label.
            if (binding.tvWordWorkAttendance.getTag() != null) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.dialog_title_prompt)
                        .setMessage(checkingTip)
                        .setNegativeButton(getString(R.string.i_know), null)
                        .show();
            }
            // Keeps text up to and including the last four-character "正在考勤" marker; for
            // "AB正在考勤XYZ", lastIndexOf gives 2, so substring(0, 6) yields "AB正在考勤", shown as
            // "AB正在考勤...".
            String tip = checkingTip.substring(0, checkingTip.lastIndexOf("正在考勤") + 4);
            binding.tvTipWorkAttendance.setText(String.format("%s...", tip));
        }
        // Clearing the tag makes later countdown results update only the label.
        binding.tvWordWorkAttendance.setTag(null);
    }

    @Override
    public void showJoinError() {
        // Clears the user-started flag after a failure, so later results do not open pages or
        // dialogs.
        binding.tvWordWorkAttendance.setTag(null);
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_LIST));
        finish();
    }

    /**
     * Toggles both click handling of the name row and the trailing arrow drawable.
     */
    private void setArrowEnabled(boolean enable) {
        binding.lyClassName.setEnabled(enable);
        if (enable) {
            Drawable rightIcon = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_right);
            if (rightIcon != null) {
                // setCompoundDrawables uses the drawable's own bounds, so without setBounds the
                // arrow would have zero size and not show.
                rightIcon.setBounds(0, 0, rightIcon.getIntrinsicWidth(), rightIcon.getIntrinsicHeight());
            }
            binding.tvClassName.setCompoundDrawables(null, null, rightIcon, null);
        } else {
            binding.tvClassName.setCompoundDrawables(null, null, null, null);
        }
    }

    private void showAddMemberMenu() {
        if (addMemberMenu == null) {
            // Created once; the callback reads teacherIds when tapped, and since that list is
            // refilled in place it holds the ids from the latest showClassInfo.
            addMemberMenu = new AddMemberMenu(this, index -> {
                switch (index) {
                    case 1:
                        // 绑定智能卡
                        BindSmartCardActivity.start(getContext(), classBean.getClassId());
                        break;
                    case 2:
                        // 添加老师
                        ClassAddTeacherActivity.startAddTeacher(getContext(), classBean.getClassId(), teacherIds);
                        break;
                }
            });
        }
        addMemberMenu.show();
    }

    private void showPhotoSourceMenu() {
        if (photoSourceMenu == null) {
            // Request codes 1001 and 1002 are handled in onActivityResult; any other index opens
            // the notice editor with null attachments.
            photoSourceMenu = new AttachmentMenuDialog(this, true, index -> {
                if (index == 0) {
                    // 拍照
                    CameraActivity.startPreview(this, 1001);
                } else if (index == 1) {
                    // 相册
                    GalleryActivity.startPreview(this, 1002);
                } else {
                    // 不带图片
                    ReleaseHomeNoticeActivity.startWithClassAndAttachments(this, classBean, null);
                }
            });
        }
        photoSourceMenu.show();
    }

    private void startCheckIn() {
        showLoading();
        // 标记为主动发起的考勤
        binding.tvWordWorkAttendance.setTag(1);
        // The next result reaching showError or showJoinError reads and then clears the tag set
        // above.
        presenter.startCountdown(classBean.getClassId(), classBean.isGroup());
    }

    private void showRenameDialog() {
        // Label and hint follow the group flag; 20 and the current name go into RenameData, and
        // the result returns under request code 1000.
        RenameActivity.start(this, new RenameActivity.RenameData(getString(classBean.isGroup() ? R.string.word_group_name : R.string.word_class_name)
                , getString(classBean.isGroup() ? R.string.hint_input_group_name : R.string.hint_input_class_name)
                , 20, classBean.getClassName()), 1000);
    }

    /**
     * Tag 1 opens the manager-change screen; tags 2 and 3 both call presenter.loadClassDetail, and
     * only the dialog text told dissolving from quitting.
     */
    private void onQuitConfirmed(final int type, DialogInterface dialog, int which) {
        if (type == 1) {
            AlterGroupManagerActivity.startRemove(getContext(), classBean.getClassId());
        } else {
            presenter.loadClassDetail(classBean.getClassId());
        }
    }

    private void showQuitDialog(final int type) {
        int messageId;
        int buttonTextId;
        // Tag 1 offers handing over instead of confirming; tag 2 asks to confirm deleting the
        // group, any other tag to confirm quitting.
        if (type == 1) {
            messageId = R.string.tip_manager_cannot_quit_group;
            buttonTextId = R.string.go_make_over;
        } else {
            messageId = type == 2 ? R.string.tip_confirm_delete_group : R.string.tip_confirm_quit_group;
            buttonTextId = R.string.ensure;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(messageId)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(buttonTextId), (dialog, which) -> ClassInfoActivity.this.onQuitConfirmed(type, dialog, which))
                .show();
    }

    /**
     * The extra key must stay "classBean" to match initBeforeViews.
     */
    public static void start(@NonNull Context context, ClassBean classBean) {
        Intent intent = new Intent(context, ClassInfoActivity.class);
        intent.putExtra("classBean", classBean);
        context.startActivity(intent);
    }

}
