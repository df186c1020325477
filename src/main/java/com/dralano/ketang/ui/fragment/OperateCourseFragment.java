/*
 * Shows a course's option menus and sends each chosen option to a screen, a presenter call or
 * another menu. Callers use one of the three show methods. When the fragment is not yet attached,
 * the requested menu is stored in pendingType and the fragment adds itself under the tag
 * "opt_fragment". initData later opens that menu and resets pendingType to 0. The course field is
 * shared by every handler: the show methods set it, and the option handlers, the help-course and
 * picture-count checks and the leave callback all read it. Join and leave results reach other
 * screens as EventBus posts.
 */
package com.dralano.ketang.ui.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.event.CourseIdEvent;
import com.dralano.ketang.bean.event.SignalEvent;
import com.dralano.ketang.presenter.CourseStatusContract;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.EditCourseActivity;
import com.dralano.ketang.ui.activity.RenameCourseActivity;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AddCourseWareMenu;
import com.dralano.ketang.widget.OperateCourseDialog;
import com.dralano.ketang.widget.ShareCourseMenu;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程操作的弹窗
 *
 * 尚未添加到界面时，先把自身添加到 FragmentManager，初始化后再显示待处理的弹窗。
 */
public class OperateCourseFragment extends BaseFragment<CourseStatusContract.CourseStatusPresenter>
        implements CourseStatusContract.CourseStatusView {

    /**
     * The three menus are built lazily on first use and then reused, so each keeps the listener it
     * was created with.
     */
    private OperateCourseDialog operateMenu;
    private AddCourseWareMenu addWareMenu;
    private ShareCourseMenu shareMenu;

    // 操作的课程
    private CourseBean course;

    // 待显示的弹窗：1 操作菜单，2 更多操作菜单，3 添加课件菜单
    private int pendingType;

    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();

        presenter = new CourseStatusContract.CourseStatusPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutId(R.layout.fragment_operate_course);
    }

    /**
     * Adding courseware from here has no target course, so course is cleared and onAddWareChosen
     * later sends id 0 and picture count 0.
     */
    public void showAddWareMenuFor(FragmentManager fragmentManager) {
        this.course = null;

        if (isAdded()) {
            showAddWareMenu();
        } else {
            deferOperate(fragmentManager, 3);
        }
    }

    /**
     * Opens the short option list (more = false), directly when attached or deferred as pending
     * type 1.
     */
    public void showOperateMenuFor(FragmentManager fragmentManager, CourseBean course) {
        this.course = course;

        if (isAdded()) {
            showOperateMenu(false);
        } else {
            deferOperate(fragmentManager, 1);
        }
    }

    /**
     * Same as showOperateMenuFor but opens the extended list (more = true), deferred as pending
     * type 2.
     */
    public void showMoreMenuFor(FragmentManager fragmentManager, CourseBean course) {
        this.course = course;

        if (isAdded()) {
            showOperateMenu(true);
        } else {
            deferOperate(fragmentManager, 2);
        }
    }

    /**
     * pendingType is set before the commit so initData finds it. commitAllowingStateLoss lets the
     * add go through even after the host has saved its state, where a plain commit would throw.
     */
    private void deferOperate(FragmentManager fragmentManager, int operateType) {
        this.pendingType = operateType;
        fragmentManager.beginTransaction()
                .add(this, "opt_fragment")
                .commitAllowingStateLoss();
    }

    /**
     * Opens whichever menu was deferred, where 0 means nothing is pending. Resetting to 0
     * afterwards stops the same menu from opening again if initData runs again.
     */
    @Override
    public void initData() {
        if (pendingType == 1) {
            showOperateMenu(false);
        } else if (pendingType == 2) {
            showOperateMenu(true);
        } else if (pendingType == 3) {
            showAddWareMenu();
        }

        pendingType = 0;
    }

    /**
     * Presenter callback after joinCourse (option 9) succeeds; it posts a SignalEvent with no
     * payload.
     */
    @Override
    public void onJoinSuccess() {
        EventBus.getDefault().post(new SignalEvent());
    }

    /**
     * Presenter callback after leaveCourse (option 10) succeeds; it posts a CourseIdEvent carrying
     * the id of the course that was left.
     */
    @Override  // 删除 成功
    public void onLeaveSuccess() {
        EventBus.getDefault().post(new CourseIdEvent(course.getId()));
    }

    private void showShareMenu() {
        if (shareMenu == null) {
            shareMenu = new ShareCourseMenu(getContext());
        }

        shareMenu.showForCourse(course);
    }

    /**
     * The dialog is created once; every later call only passes the new flag to showOptions.
     */
    private void showOperateMenu(boolean more) {
        if (operateMenu == null) {
            operateMenu = new OperateCourseDialog(getContext(),
                    (index) -> onMoreOptionClick(index));
        }

        operateMenu.showOptions(more);
    }

    private void showAddWareMenu() {
        if (addWareMenu == null) {
            addWareMenu = new AddCourseWareMenu(getContext(),
                    (index) -> onAddWareChosen(index));
        }

        addWareMenu.show();
    }

    /**
     * Maps a menu index to an action. Indexes 1, 2 and 3 open the courseware picker with modes 0,
     * 1 and 2, and need at least one picture. Indexes 4, 5, 7, 8, 9 and 10 are refused with a
     * toast for help courses. Index 6 reopens the menu in its extended form, and unknown indexes
     * do nothing.
     */
    private void onMoreOptionClick(int index) {
        switch (index) {
            case 1:
                // 课件数量大于0才可以操作
                if (checkHasPics(getString(R.string.go_start_lesson))) {
                    SelectCourseWareActivity.startForStartWare(this,
                            course.getId(), 0);
                }

                break;

            case 2:
                if (checkHasPics(getString(R.string.make_micro_course))) {
                    SelectCourseWareActivity.startForStartWare(this,
                            course.getId(), 1);
                }
                break;

            case 3:
                if (checkHasPics(getString(R.string.multi_class_lesson))) {
                    SelectCourseWareActivity.startForStartWare(this,
                            course.getId(), 2);
                }
                break;

            case 10:
                // Leaving is only requested for a non-null course; the result arrives in
                // onLeaveSuccess.
                if (checkNotHelpCourse(getString(R.string.delete_course))) return;

                if (course != null) {
                    presenter.leaveCourse(course.getId());
                }
                break;

            case 4:
                // With a null course the help check passes, so the add menu still opens and
                // onAddWareChosen uses id 0.
                if (checkNotHelpCourse(getString(R.string.add_ware))) return;

                showAddWareMenu();
                break;

            case 9:
                // 帮助课程不可以复制
                if (checkNotHelpCourse(getString(R.string.copy_course))) return;

                // The analytics event is recorded before the null test, so it fires even when no
                // join request follows.
                MobclickAgent.onEvent(getContext(), "copy_course");
                if (course != null) {
                    presenter.joinCourse(course.getId());
                }
                break;

            case 5:
                // 帮助课程不可以编辑课件
                if (checkNotHelpCourse(getString(R.string.edit_ware))) return;

                // 课件数量大于0才可以操作
                if (checkHasPics(getString(R.string.edit_ware))) {
                    // Editing needs both checks: not a help course, and at least one picture.
                    EditCourseActivity.start(getContext(), course.getId());
                }
                break;

            case 6:
                showOperateMenu(true);
                break;

            case 7:
                if (checkNotHelpCourse(getString(R.string.rename_course))) return;

                if (course != null) {
                    RenameCourseActivity.start(getContext(), course);
                }
                break;

            case 8:
                // Here the help-course check sits inside the null test, so with a null course the
                // option does nothing, not even the toast.
                if (course != null) {
                    if (checkNotHelpCourse(getString(R.string.share_course))) return;

                    showShareMenu();
                }
                break;
        }
    }

    // 按选择的添加方式打开课件选择页
    private void onAddWareChosen(int type) {
        // The picker receives the target course id and its current picture count; without a course
        // both are 0.
        if (course == null) {
            SelectCourseWareActivity.startForAddOrder(this, 0, type, 0);
        } else {
            SelectCourseWareActivity.startForAddOrder(this, course.getId(), type, course.getPicCount());
        }
    }

    // 判断是否为帮助课程，是则提示不可操作
    private boolean checkNotHelpCourse(String opString) {
        // Returns true when the action must stop. A null course is not treated as a help course,
        // so it returns false. Example: for a help course and option 7, the toast names the rename
        // action and the handler returns.
        if (course != null && course.isHelpCourse()) {
            ToastUtil.showAppShortToast(getString(R.string.dyna_help_course_not_opt, opString));
            return true;
        }

        return false;
    }

    // 课件数量的检验，为0时弹出提示
    private boolean checkHasPics(String opString) {
        // Returns true only for a non-null course with picCount > 0. A count of 0 shows a prompt
        // naming the action, skipped when there is no context. A null course fails silently.
        if (course != null) {
            if (course.getPicCount() > 0) {
                return true;
            } else {
                if (getContext() != null) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.dialog_title_prompt)
                            .setMessage(getString(R.string.dyna_opt_course_empty, opString))
                            .setPositiveButton(getString(R.string.i_know), null)
                            .show();
                }

                return false;
            }
        } else {
            return false;
        }
    }
}
