/*
 * Runs the teacher's lecture or micro-course screen: a ViewPager2 of course wares with a bottom
 * menu, an answer panel, brush drawing and overlay fragments. The flow starts in initViews, which
 * reads the intent extras and asks the presenter for course detail and the ware list. The first
 * showCourseDetail positions the pager and checks the audio permission; once granted,
 * sendPaintData requests study info, and showStudyInfo sets recordId and starts the timer. After
 * that, page changes, zooming, drawing, answering and overlays report to the socket client and
 * presenter, keyed by recordId and the current ware id. Socket commands and remote-control events
 * arrive through EventBus subscribers on the main thread. These steps share the static recordId
 * and wareList, currentWare and pageHolder.
 */
package com.dralano.ketang.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.adatper.LecturePagerAdapter;
import com.dralano.ketang.bean.ButtonBean;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassroomSetting;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bean.MessageBean;
import com.dralano.ketang.bean.NoteStudent;
import com.dralano.ketang.bean.ScaleTransBean;
import com.dralano.ketang.bean.event.ClassCommandEvent;
import com.dralano.ketang.bean.event.CourseWareEvent;
import com.dralano.ketang.bean.event.ExamOptionEvent;
import com.dralano.ketang.bean.event.OptionEvent;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bean.event.PositionEvent;
import com.dralano.ketang.bean.event.RecordEvent;
import com.dralano.ketang.bean.event.SubmitOptionEvent;
import com.dralano.ketang.bean.event.ToolEvent;
import com.dralano.ketang.databinding.ActivityLectureBinding;
import com.dralano.ketang.presenter.CourseStudyContract;
import com.dralano.ketang.bus.BaseResponse;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.ChooseAnswerRequest;
import com.dralano.ketang.bus.event.ChooseOneRequest;
import com.dralano.ketang.bus.event.CompareRequest;
import com.dralano.ketang.bus.event.CostTimeRequest;
import com.dralano.ketang.bus.event.LectureFinishRequest;
import com.dralano.ketang.bus.event.PageSizeRequest;
import com.dralano.ketang.bus.event.PicPointsResponse;
import com.dralano.ketang.bus.event.PicRecordSelectRequest;
import com.dralano.ketang.bus.event.PicRecordStartRequest;
import com.dralano.ketang.bus.event.PicWaitRequest;
import com.dralano.ketang.bus.event.RecordPicActivateRequest;
import com.dralano.ketang.bus.event.RecordPicActivateRequest2;
import com.dralano.ketang.bus.event.RecordPicSyncRequest;
import com.dralano.ketang.bus.event.RecordTimeRequest;
import com.dralano.ketang.bus.event.ScreenSizeRequest;
import com.dralano.ketang.bus.event.ScriptResponse;
import com.dralano.ketang.recordaudio.AudioPermissionChecker;
import com.dralano.ketang.recordaudio.AudioRecorder;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.ui.fragment.LectureCompareFragment;
import com.dralano.ketang.ui.fragment.LectureNoteFragment;
import com.dralano.ketang.ui.fragment.LectureSubWareFragment;
import com.dralano.ketang.util.AppSettingsHolder;
import com.dralano.ketang.util.BleScanner;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AnswerQuestionView;
import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.LectureEditAnswerDialog;
import com.dralano.ketang.widget.LectureFeedbackDialog;
import com.dralano.ketang.widget.LectureMenuView;
import com.dralano.ketang.widget.LectureNoteMenu;
import com.dralano.ketang.widget.MediaRemoteControl;
import com.dralano.ketang.widget.ScaleLayout;
import com.dralano.ketang.widget.WareListDialog;
import com.dralano.ketang.widget.WebAgreementDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师上课
 */
public class LectureActivity extends MVPActivity<ActivityLectureBinding, CourseStudyContract.CourseStudyPresenter> implements CourseStudyContract.CourseStudyView {
    /**
     * 上课
     */
    public static final int TYPE_LECTURE = 0;
    /**
     * 录课
     */
    public static final int TYPE_MICRO_COURSE = 1;
    /**
     * Static, so it outlives a single instance. It is set by showStudyInfo and by socket
     * command 1, and reset to 0 in onDestroy. Nearly every socket request carries it, and
     * onPageChanged sends the activate request only while it is above 0.
     */
    public static int recordId;
    /**
     * Set by showWareList and read by showStudyInfo to build the menu buttons. It is
     * cleared in onDestroy so the next instance starts without stale data.
     */
    public static List<ButtonBean> wareList;
    /**
     * Preference key that is stored as true once the user accepts the agreement dialog in
     * startLectureAt, so the dialog is shown only until then.
     */
    private static final String AGREE_MICRO_COURSE_KEY = "agree_micro_course";
    /**
     * Read from the intent in initViews, with -1 when the extra is missing; it is passed to every
     * course-level presenter call and socket request.
     */
    private int courseId;
    /**
     * Either TYPE_LECTURE or TYPE_MICRO_COURSE, read from the intent with lecture as the default;
     * it picks the exit prompt, the analytics event and whether roster auto-open is allowed.
     */
    private int type;
    private LecturePagerAdapter pagerAdapter;
    /**
     * Created once in initListeners as method references, so the same listener instances are
     * attached to each page holder as it becomes current.
     */
    private ScaleLayout.TransformListener scaleListener;
    private BrushLayout.OnDrawLineListener brushListener;
    /**
     * Holder of the page currently shown, looked up after each selection; it can be null before
     * the page is bound, so every use is guarded.
     */
    private LecturePagerAdapter.BaseViewHolder pageHolder;
    /**
     * Only the first showCourseDetail positions the pager and checks permission. Later loads only
     * refresh the pages.
     */
    private boolean firstLoad = true;
    /**
     * Request code passed to CameraActivity.startUpload and matched in onActivityResult; the next
     * constant does the same for the answer roster screen.
     */
    private final int REQUEST_CAMERA = 0x7d1;
    private final int REQUEST_ANSWER_ROSTER = 0x7d3;
    private LectureNoteFragment noteFragment;
    /**
     * One shared toast, so that showToast and showScaleTip can cancel the previous message before
     * a new one appears.
     */
    private Toast toast;
    /**
     * Keeps the zoom tip to one showing per zoom-in; it is cleared when the scale returns to 1 or
     * below.
     */
    private boolean scaleToastShown;
    private LectureEditAnswerDialog editAnswerDialog;
    private LectureCompareFragment compareFragment;
    private LectureSubWareFragment subWareFragment;
    private LectureFeedbackDialog feedbackDialog;
    /**
     * Created lazily in showControls and reused, so removeCallbacks can cancel the pending hide
     * that an earlier tap posted.
     */
    private Runnable hideControlsRunnable;
    /**
     * Starts as an empty CourseContent rather than null; it is replaced on the first
     * showCourseDetail and on every page selection.
     */
    private CourseContent currentWare = new CourseContent();
    /**
     * Filled from the intent extra when present. sendPaintData serializes it to JSON, and its
     * first entry seeds the note menu.
     */
    private final List<ClassBean> classList = new ArrayList<>();
    private LectureNoteMenu noteMenu;
    /**
     * Set when a camera upload adds pages; together with answerSubmitted it makes finish post the
     * refresh events.
     */
    private boolean hasNewAdd;
    private boolean answerSubmitted;
    /**
     * Starts at -1, so the first page always counts as a new ware; since it is not above 0, no
     * deselect event is posted for it.
     */
    private int lastWareId = -1;//避免重复发送资源激活指令
    /**
     * Pager index from the intent, applied only on the first course-detail load.
     */
    private int startWarePos;
    /**
     * True when the course detail type is 2; tipIfNotOptable then blocks setting questions,
     * cancelling questions and taking photos.
     */
    private boolean readOnly;
    /**
     * Zero means no recording segment is open; otherwise it holds the wall-clock time at which the
     * current segment was resumed.
     */
    private long recordStartTime = 0;
    private int pendingCount = 0;
    /**
     * When the sub-ware opened over the current page; closing it reports how long the page waited.
     */
    private long subWareOpenTime;

    /**
     * Opens in lecture mode with the given classes and skips the agreement check that
     * startLectureAt applies.
     */
    public static void startWithClassList(@NonNull Context context, int courseId, int startPos, ArrayList<ClassBean> classList) {
        startLectureActivity(context, courseId, startPos, TYPE_LECTURE, classList);
    }

    /**
     * Starts a micro-course recording at the first ware.
     */
    public static void startLecture(@NonNull Context context, int courseId) {
        startLectureAt(context, courseId, 0);
    }

    /**
     * Starts a micro-course at the given ware index, showing the agreement dialog first until it
     * has been accepted once.
     */
    public static void startLectureAt(@NonNull Context context, int courseId, int courseWarePos) {
        if (!ClassPrefsHolder.getInstance().getBoolean(AGREE_MICRO_COURSE_KEY)) {
            // Declining passes a null listener, so the dialog simply closes and no activity
            // starts.
            new WebAgreementDialog(context)
                    .withUrl(UrlConstants.AGREEMENT_URL)
                    .withNegativeButton("不同意", null)
                    .withPositiveButton("同意", (dialog1, which) -> {
                        // The agreement is saved before starting, so the next launch goes straight
                        // to the else branch.
                        ClassPrefsHolder.getInstance().putBoolean(AGREE_MICRO_COURSE_KEY, true);
                        startLectureActivity(context, courseId, courseWarePos, TYPE_MICRO_COURSE, null);
                        // Only a SelectCourseActivity caller is closed; any other context stays on
                        // the back stack.
                        if (context instanceof SelectCourseActivity) {
                            ((Activity) context).finish();
                        }
                    }).show();
        } else {
            startLectureActivity(context, courseId, courseWarePos, TYPE_MICRO_COURSE, null);
            if (context instanceof SelectCourseActivity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * classList may be null. initViews treats a missing list as empty.
     */
    private static void startLectureActivity(@NonNull Context context, int courseId, int courseWarePos, int type,
                                             ArrayList<ClassBean> classList) {
        // These extra keys must match the names initViews reads back; classList may be null, and
        // initViews skips it in that case.
        Intent intent = new Intent(context, LectureActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseWarePos", courseWarePos);
        intent.putExtra("type", type);
        intent.putExtra("classList", classList);
        context.startActivity(intent);
    }

    /**
     * Stores the list in the static field that showStudyInfo later reads; if study info arrives
     * first, the menu is built from whatever wareList holds at that moment.
     */
    @Override
    public void showWareList(List<ButtonBean> list) {
        wareList = list;
    }

    @Override
    public void showCourseDetail(CourseDetail data) {
        // A detail type of 2 makes the screen read-only; any other value allows editing.
        readOnly = data.getType() == 2;
        // The paint time from the detail is kept in a static field on MediaRemoteControl.
        MediaRemoteControl.cacheRange = data.getPaintTime();
        // Each load replaces the pager's data, including reloads after the first.
        pagerAdapter.setCourseWares(data.getList());
        if (firstLoad) {
            firstLoad = false;
            // currentWare is taken from the start index before the jump, because setCurrentItem on
            // the same index would not fire onPageSelected to set it.
            currentWare = pagerAdapter.getCourseWare(startWarePos);
            binding.coursePager.setCurrentItem(startWarePos, false);
            // Study info is requested only after this first detail load, through the permission
            // check that leads to sendPaintData.
            checkRecordPermission();
        }
    }

    @Override
    public void showStudyInfo(ClassroomSetting bean) {
        // The chronometer starts only when study info arrives, so the timer counts from that point
        // rather than from screen open.
        binding.lectureTimer.start();
        // The server-issued record id replaces the static value; socket command 1 can overwrite it
        // again later.
        recordId = bean.getRecordId();
        boolean isLecture = type == TYPE_LECTURE;
        // An answer-screen-display value of 1 turns on showing answers in the chart; any other
        // value turns it off.
        AppSettingsHolder.settings.setShowAnswerInChart(bean.getAnswerScreenDisplay() == 1);
        binding.lectureMenuView.setLectureButtons(wareList, bean.isShowNoteBtn(), isLecture);
        if (currentWare != null) {
            // Refreshes the page state now that recordId is set, then reports the pager size in
            // pixels for the current ware.
            onPageChanged();
            WebSocketClient2.getInstance().send(new ScreenSizeRequest(courseId, recordId, type,
                    currentWare.getId(), binding.coursePager.getWidth(), binding.coursePager.getHeight()));
        }
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MAIN_PAGE));
    }

    @Override
    public void showSubmitResult(String contents) {
        // Marks the session so that finish posts the refresh events; an empty answer from
        // cancelling a question also sets it.
        answerSubmitted = true;
        WebSocketClient2.getInstance().send(new ChooseAnswerRequest(currentWare.getId(), recordId));
        currentWare.setAnswer(contents);
        // The new answer is stored on currentWare first, so that onPageChanged re-binds the answer
        // panel with it.
        onPageChanged();//更新答案布局状态
    }

    @Override
    protected void initViews() {
        // The exit button and timer start hidden and appear only when showControls runs after a
        // tap.
        hideCornerViews();
        binding.bgmPlayView.bindToggleButton(binding.floatBgmLayout);
        // With a limit of 2, up to two pages on each side of the current one stay created.
        binding.coursePager.setOffscreenPageLimit(2);//一侧预加载个数
        // ViewPager2's first child is its internal RecyclerView; turning off its view cache and
        // prefetch keeps pages beyond the offscreen limit from being held.
        View childView = binding.coursePager.getChildAt(0);
        if (childView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childView;
            recyclerView.setItemViewCacheSize(0);
            recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        }
        pagerAdapter = new LecturePagerAdapter(this);
        binding.coursePager.setAdapter(pagerAdapter);
        courseId = getIntent().getIntExtra("courseId", -1);
        type = getIntent().getIntExtra("type", 0);
        // The extra is null when the caller passed no class list, as the micro-course starters do.
        ArrayList<ClassBean> classArray =
                (ArrayList<ClassBean>) getIntent().getSerializableExtra("classList");
        if (classArray != null) {
            classList.addAll(classArray);
        }
        // Micro-course mode switches the answer panel into its micro-course variant and logs a
        // different analytics event than a lecture does.
        if (type == TYPE_MICRO_COURSE) {
            binding.answerQuestionView.setMicroCourse(true);
            MobclickAgent.onEvent(this, "make_micro_course");
        } else {
            MobclickAgent.onEvent(getContext(), "start_lecture");
        }
        // Read here but applied only when the first course detail arrives.
        startWarePos = getIntent().getIntExtra("courseWarePos", 0);
        // The first step of the load chain; showCourseDetail receives the result, and the second
        // argument is 0.
        presenter.loadCourseDetail(courseId, 0);
        presenter.loadWareList();
        // Closes any open SelectCourseWareActivity once the lecture has started.
        ElsApplication.getInstance().finishActivity(SelectCourseWareActivity.class);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.exitButton.setOnClickListener(this::onBackButtonClick);
        //放大及画线监听
        scaleListener = this::onTransTimes;
        brushListener = this::onLinesChanged;
        binding.coursePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                //页面滑动
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    hideAllControls();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    onPageChanged();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The new page's ware becomes current, and its new-added mark is cleared once it
                // is seen.
                currentWare = pagerAdapter.getCourseWare(position);
                currentWare.setLecNewAdd(false);
                //此方法调用时holder可能还未创建，延后设置
                binding.coursePager.post(() -> updatePageHolder(position));
                onPageChanged();
            }

            private void updatePageHolder(final int position) {
                // findViewHolderAt may return null if the page is still not bound; listeners are
                // then not attached until the next selection.
                pageHolder = pagerAdapter.findViewHolderAt(position);
                if (pageHolder != null) {
                    pageHolder.setScaleListener(scaleListener);
                    pageHolder.setDrawLineListener(brushListener);
                }
            }
        });
        // Pager size changes are forwarded to onLayoutChanged so the current page can be
        // realigned.
        binding.coursePager.addOnLayoutChangeListener((v, left, top, right, bottom,
                                                       oldLeft, oldTop, oldRight, oldBottom) -> {
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
        // Wires each bottom-menu button to its action; EmptyMenuSelectListener lets this handler
        // override only the buttons it uses.
        binding.lectureMenuView.setOnMenuSelectListener(new LectureMenuView.EmptyMenuSelectListener() {
            @Override
            public void onCompareClicked() {
                showCompareFragment();
            }

            @Override
            public void onBrushClicked() {
                startBrush();
            }

            @Override
            public void onRotateClicked() {
                // The menu passes true to keepRecord, while the remote OptionEvent in onPicRotate
                // passes false.
                rotatePicture(true);
            }

            @Override
            public void onPenClicked() {
                showNoteMenu();
            }

            @Override
            public void onWareClicked() {
                showWareList();
            }

            @Override
            public void onQuestionToggled(boolean isSet) {
                // Both setting and cancelling are blocked in read-only mode. Cancelling submits an
                // empty answer, which showSubmitResult stores on the ware.
                if (isSet) {//设置题目
                    if (tipIfNotOptable("设置题目")) {
                        return;
                    }
                    showEditAnswerDialog();
                } else {//取消题目
                    if (tipIfNotOptable("取消题目")) {
                        return;
                    }
                    presenter.submitCourseAnswer(currentWare.getId(), "", recordId);
                }
            }

            @Override
            public void onCameraClicked() {
                openCamera();
            }

            @Override
            public void onScaleRecoverClicked() {
                pauseCurrentHolder();
            }
        });
        binding.lectureMenuView.setOnBrushMenuSelectListener(new LectureMenuView.BrushMenuListener() {
            @Override
            public void onEraserSelected() {
                // The eraser button calls undoBrush on the holder; the clear button goes through
                // onBrushSubmit.
                if (pageHolder != null) {
                    pageHolder.undoBrush();
                }
            }

            @Override
            public void onClearRequested() {
                onBrushSubmit();
            }

            @Override
            public void onCloseRequested() {
                stopBrush();
            }

            @Override
            public void onColorSelected(int color) {
                if (pageHolder != null) {//设置画笔颜色
                    pageHolder.setLineColor(color);
                }
            }
        });
        binding.answerQuestionView.setOnAnswerQuestionListener(new AnswerQuestionView.OnAnswerQuestionListener() {
            @Override
            public void onAnswerClick() {
                startAnswer();
            }

            @Override
            public void onStopAnswer(long countTime) {
                // Before stopping, the holder gets action code 1001, and a toast shows when it
                // reports true.
                if (pageHolder != null && pageHolder.onRemoteAction(1001)) {
                    showToast(getString(R.string.dyna_tip_auto_pause_video, "结束答题"));
                }
                // The loading indicator stays until socket command 4 arrives and calls
                // hideLoading.
                showLoading();
                // countTime is in milliseconds and is sent in whole seconds; for example, 65400 ms
                // is sent as 65.
                WebSocketClient2.getInstance().send(new CostTimeRequest(recordId, countTime / 1000));
            }

            @Override
            public void onUnansweredClick() {
                showAnswerRoster();
            }

            @Override
            public void onSeeResultClick() {
                AnswerResultActivity.start(LectureActivity.this, 0, recordId,
                        currentWare.getAnswerId());
            }
        });
        // When the answer panel is laid out or resized, the page's right margin is set again so
        // the page does not sit under the panel.
        binding.answerQuestionView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft,
                                                              oldTop, oldRight, oldBottom) -> {
            onSubWareLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
        // A tap on a page only brings back the exit button and timer.
        pagerAdapter.setItemClickListener(this::onPageTap);
        binding.lectureTimer.setOnChronometerTickListener(chronometer -> {
            // Shows the time since the chronometer base, formatted as minutes and seconds;
            // elapsedRealtime keeps it independent of wall-clock changes.
            chronometer.setText(CommonUtil.formatMinuteSecond(SystemClock.elapsedRealtime()
                    - chronometer.getBase()));
        });
    }

    private void onLayoutChanged(@NonNull View canvas, int l, int t, int r, int b, int oldLeft,
                                 int oldTop, int oldRight, int oldBottom) {
        // oldRight is 0 on the first layout, so only a real change in width is handled, not the
        // first measure.
        if (oldRight > 0 && oldRight != r) {//宽度变化时，重新定位到当前页
            // Realigns only when the pager is idle and the device is in landscape; scrolling the
            // internal RecyclerView to the current item snaps the page back in place after the
            // resize.
            if (binding.coursePager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//仅横屏处理
                View childView = binding.coursePager.getChildAt(0);
                if (childView instanceof RecyclerView) {
                    ((RecyclerView) childView).scrollToPosition(binding.coursePager.getCurrentItem());
                }
            }
        }
    }

    private void onPageTap(View v) {
        showControls();
    }

    /**
     * Shows the controls, then runs the same close-or-confirm chain as the system back key.
     */
    private void onBackButtonClick(View v) {
        showControls();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful camera upload returns the updated course in the "data_course" extra; a
        // roster return of any result code calls onRemoteSeek(1002), the counterpart of
        // onRemoteAction(1002) in showAnswerRoster.
        if (REQUEST_CAMERA == requestCode && resultCode == RESULT_OK) {
            applySaveBean((CourseDetail) data.getSerializableExtra("data_course"));
        } else if (requestCode == REQUEST_ANSWER_ROSTER) {
            if (pageHolder != null) {
                pageHolder.onRemoteSeek(1002);
            }
        }
    }

    private void applySaveBean(CourseDetail saveBean) {
        // A null or empty result changes nothing.
        if (saveBean != null && saveBean.getList() != null && !saveBean.getList().isEmpty()) {
            hasNewAdd = true;
            ((CourseContent) saveBean.getList().get(currentWare.getSortOrder())).setLecNewAdd(true);
            pagerAdapter.setCourseWares(saveBean.getList());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls come before super.onCreate because a window feature must be requested before
        // any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        super.onCreate(savedInstanceState);
        //绑定EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // Only the first open layer in this chain is closed per press: the note, then compare,
        // then sub-ware, then the music panel, then brush mode. For example, with both note and
        // sub-ware open, the first press closes only the note.
        if (noteFragment != null && noteFragment.isAdded()) {
            noteFragment.closeNote();
        } else if (compareFragment != null && compareFragment.isAdded()) {
            compareFragment.handleClose();
        } else if (subWareFragment != null && subWareFragment.isAdded()) {
            subWareFragment.closeWare();
        } else if (binding.bgmPlayView.isShown()) {
            binding.bgmPlayView.setVisibility(View.GONE);
            binding.floatBgmLayout.setVisibility(View.VISIBLE);
        } else if (binding.lectureMenuView.isBrushMenuShown()) {
            stopBrush();
        } else if (binding.answerQuestionView.isAnswering()) {//答题中无法返回
            ToastUtil.showAppShortToastRes(R.string.tip_answer_no_complete);
        } else {
            // The dialog cannot be cancelled by tapping outside it; confirming goes to
            // onExitConfirmed.
            new AlertDialog.Builder(getContext()).setCancelable(false)
                    .setTitle(R.string.dialog_title_prompt)
                    .setMessage(getString(type == TYPE_LECTURE
                            ? R.string.tip_confirm_exit_lecture : R.string.tip_confirm_exit_micro_course))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton(getString(R.string.ensure), this::onExitConfirmed)
                    .show();
        }
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        // Calls the superclass handler directly, skipping this class's override, so the confirm
        // dialog does not show again and the activity finishes.
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Runs on every exit path. It reports the visit, tells the socket that the lecture ended,
        // and stops BLE scanning and audio recording while recordId still holds its value, since
        // onDestroy resets it later.
        presenter.reportCourseVisit(courseId, 0, recordId);
        WebSocketClient2.getInstance().send(new LectureFinishRequest(recordId));
        BleScanner.getInstance().stopScan();
        AudioRecorder.getInstance().stop();
        // The refresh events are posted only if pages were added or an answer was submitted in
        // this session.
        if (hasNewAdd || answerSubmitted) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_COURSE_DETAIL));
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MAIN_PAGE));
        }
        // The pager index is always posted, even when nothing changed.
        EventBus.getDefault().post(new PositionEvent(binding.coursePager.getCurrentItem()));
        super.finish();
    }

    /**
     * Fired by the holder's scale listener. The restore button shows only above 1x, and the
     * transform is serialized with policy 1 and reported with the pager size.
     */
    private void onTransTimes(final ScaleTransBean bean) {
        if (pageHolder != null) {
            binding.lectureMenuView.setScaleRecoverVisible(bean.getTimes() > 1.f);
            showScaleTip(bean.getTimes());
            String msg = CommonUtil.toJsonWithPolicy(bean, 1);
            presenter.reportEventRecord(recordId, currentWare.getId(), binding.coursePager.getWidth(),
                    binding.coursePager.getHeight(), msg);
        }
    }

    private void onLinesChanged(final List lineList) {
        if (pageHolder != null) {
            // The report's timestamp is the start time of the last drawn line, or 0 when all lines
            // were removed.
            long timestamp = lineList.isEmpty() ? 0 : ((DrawLine) lineList.get(lineList.size() - 1)).getStartTime();
            String msg = CommonUtil.toJsonWithPolicy(lineList, 1);
            presenter.reportStartRecord(recordId, currentWare.getId(), timestamp,
                    binding.coursePager.getWidth(), binding.coursePager.getHeight(), msg);
        }
    }

    /**
     * Refreshes per-page UI every time, while the select, deselect, activate and music-playlist
     * work runs only once per ware id, because of lastWareId.
     */
    private void onPageChanged() {
        updateSubWareLayout();
        binding.lectureMenuView.setBtnMenuSetQuestion(currentWare.isQuestion());
        binding.lectureMenuView.setVisibility(View.VISIBLE);      //显示底栏
        if (binding.bgmPlayView.canShowBgm()) {
            binding.floatBgmLayout.setVisibility(View.VISIBLE);
        }
        // Audio and video pages hide the timer, and nothing here shows it again; showControls
        // decides its visibility on the next tap.
        if (currentWare.isAudio() || currentWare.isVideo()) {
            binding.lectureTimer.setVisibility(View.GONE);
        }
        if (currentWare.getId() != lastWareId) {
            EventBus.getDefault().post(new CourseWareEvent(currentWare.getId(), true));//选中新资源
            if (lastWareId > 0) {
                //取消上一个资源的选中
                EventBus.getDefault().post(new CourseWareEvent(lastWareId, false));
            }
            // Before showStudyInfo supplies a positive recordId, no activate request is sent.
            if (recordId > 0) {
                WebSocketClient2.getInstance().send(new RecordPicActivateRequest(recordId, currentWare.getId()));
            }
            binding.bgmPlayView.loadBgmPlaylist(currentWare);
            lastWareId = currentWare.getId();
        }
    }

    private void rotatePicture(boolean keepRecord) {
        // Only page item type 1 can be rotated; any other type only shows a toast.
        if (currentWare.getPageItemType() == 1) {//纯图片
            if (pageHolder != null) {
                pageHolder.rebindWithRecord(recordId, currentWare, keepRecord);
            }
        } else {
            showToast("仅可旋转图片");
        }
    }

    @Override
    protected CourseStudyContract.CourseStudyPresenter createPresenter() {
        return new CourseStudyContract.CourseStudyPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        // Removes a pending hide so it cannot run on a destroyed view.
        binding.exitButton.removeCallbacks(hideControlsRunnable);
        if (noteFragment != null) {
            noteFragment.resetNoteState();
            noteFragment = null;
        }
        // Static state is cleared so that a later instance does not start with this session's ware
        // list or record id.
        wareList = null;
        recordId = 0;
        System.gc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSocketMsg(final ClassCommandEvent event) {
        // The command type selects the action. Types 1 to 4 carry an integer in getAttach, 5 and 6
        // carry an object in getAttachData, and any other type is ignored.
        switch (event.getType()) {
            case 1:
                // Command 1 replaces recordId and starts audio recording and BLE scanning under
                // the new id.
                recordId = event.getAttach();
                AudioRecorder.getInstance().start(recordId);
                BleScanner.getInstance().startScan();
                break;
            case 2:
                binding.answerQuestionView.updateAnsweredCount(event.getAttach());
                break;
            case 3:
                currentWare.setAnswerId(event.getAttach());
                // The roster opens automatically only in lecture mode and only when the setting
                // allows it.
                if (type == TYPE_LECTURE && AppSettingsHolder.settings.isFirstShowAnswerRoster()) {
                    showAnswerRoster();//自动跳转到答题名单页面
                }
                break;
            case 4:
                // Command 4 ends answering: it restores the buttons and the swiping that
                // startAnswer turned off, and hides the loading shown in onStopAnswer.
                currentWare.setAnswerId(event.getAttach());
                binding.lectureMenuView.updateQuestionButton(true);
                binding.lectureMenuView.updateCompareButton(true);
                binding.answerQuestionView.stopAnswer();
                updateSubWareLayout();
                binding.coursePager.setUserInputEnabled(true);//恢复滑动
                hideLoading();
                break;
            case 5:
                showFeedbackDialog((ScriptResponse.ScriptData) event.getAttachData());
                break;
            case 6:
                showMessageDialog((MessageBean) event.getAttachData());
                break;
            default:
                break;
        }
    }

    private void showMessageDialog(MessageBean msg) {
        new AlertDialog.Builder(this).setTitle(msg.getTitle()).setMessage(msg.getContent())
                .setPositiveButton(getString(R.string.i_know), null).show();
    }

    /**
     * The menu is created once and its arguments are fixed then, so it keeps the recordId and
     * first class from its first opening. With no classes it gets an empty ClassBean.
     */
    public void showNoteMenu() {
        if (noteMenu == null) {
            noteMenu = new LectureNoteMenu();
            noteMenu.setListener(this::showNoteFragment);
            Bundle args = new Bundle();
            args.putSerializable("classBean", classList.isEmpty() ? new ClassBean() : classList.get(0));
            args.putInt("recordId", recordId);
            noteMenu.setArguments(args);
        }
        if (!noteMenu.isShowing()) {
            noteMenu.show(getSupportFragmentManager(), "noteMenu");
        }
    }

    /**
     * A new dialog is built on each call with the current ware list. The answering flag is passed
     * so the dialog can take it into account.
     */
    public void showWareList() {
        WareListDialog wareListDialog = new WareListDialog(this);
        wareListDialog.setOnWareSelectListener(bean -> onWareSelected(bean));
        wareListDialog.showWares(getWareList(), currentWare.getId(),
                binding.answerQuestionView.isAnswering());
    }

    public List<CourseContent> getWareList() {
        // Returns an empty list before the adapter exists.
        return pagerAdapter != null ? pagerAdapter.getData() : new ArrayList<>();
    }

    private void onWareSelected(CourseContent bean) {
        // Level-1 wares are pager pages and are reached by index. A ware not found in the adapter
        // (-1) is ignored, and an open sub-ware closes once the pager is on the chosen page.
        if (bean.getLevel() == 1) {
            int index = pagerAdapter.getData().indexOf(bean);
            if (index >= 0) {
                // The zoom of the current page is reset only when the page actually changes.
                if (index != binding.coursePager.getCurrentItem()) {
                    pauseCurrentHolder();
                    binding.coursePager.setCurrentItem(index, false);
                }
                if (subWareFragment != null) {
                    subWareFragment.closeWare();
                }
            }
        } else if (bean.isBgm()) {//背景音乐
            if (subWareFragment != null) {
                subWareFragment.closeWare();
            }
            binding.bgmPlayView.playWithMain(currentWare, bean);
        } else {
            showSubWare(bean);
        }
    }

    public void openCamera() {
        // Blocked in read-only mode. The upload is tied to the current ware's sort order and
        // recordId, and its result comes back in onActivityResult.
        if (tipIfNotOptable("临时拍照")) {
            return;
        }
        CameraActivity.startUpload(this, REQUEST_CAMERA, courseId, currentWare.getSortOrder(), recordId);
    }

    /**
     * Returns true when the action is blocked, after showing a toast that names the blocked
     * action, so callers return early.
     */
    private boolean tipIfNotOptable(String optStr) {
        if (readOnly) {
            ToastUtil.showAppShortToast(getString(R.string.dyna_help_course_not_opt, optStr));
            return true;
        }
        return false;
    }

    private void pauseCurrentHolder() {
        if (pageHolder != null) {
            pageHolder.clearBrush();
        }
    }

    /**
     * Hides the corner views, menu, answer panel and music button while a page is being dragged;
     * onPageChanged shows them again.
     */
    private void hideAllControls() {
        hideCornerViews();
        binding.lectureMenuView.setVisibility(View.GONE);
        hideSubWareBar();
        binding.floatBgmLayout.setVisibility(View.GONE);
    }

    private void hideCornerViews() {
        binding.exitButton.setVisibility(View.GONE);
        binding.lectureTimer.setVisibility(View.GONE);
    }

    private void showControls() {
        // Has no effect in brush or answer mode. Each tap cancels the previous hide and posts a
        // new one for 2000 ms later; for example, taps at 0 s and 1.5 s hide the views at 3.5 s.
        if (!binding.lectureMenuView.isBrushMenuShown() && !binding.answerQuestionView.isAnswering()) {//非画笔和答题模式下才显示
            //取消上一次的隐藏任务
            binding.exitButton.removeCallbacks(hideControlsRunnable);
            binding.exitButton.setVisibility(View.VISIBLE);
            //音视频资源不显示计时器
            binding.lectureTimer.setVisibility(
                    currentWare != null && (currentWare.isAudio() || currentWare.isVideo())
                            ? View.GONE : View.VISIBLE);
            //2秒后自动隐藏
            if (hideControlsRunnable == null) {
                hideControlsRunnable = this::hideCornerViews;
            }
            binding.exitButton.postDelayed(hideControlsRunnable, 2000);
        }
    }

    private void showScaleTip(float times) {
        // Applies only to HTML wares. Going from 1.0 to 1.5 shows the tip, 1.5 to 2.0 shows
        // nothing, and returning to 1.0 cancels it and allows it to show again on the next
        // zoom-in.
        if (currentWare != null && currentWare.isHtml()) {
            //放大时仅提示一次
            if (times > 1.f && !scaleToastShown) {
                scaleToastShown = true;
                toast = Toast.makeText(getContext(), R.string.tip_scale_no_anim, Toast.LENGTH_SHORT);
                toast.show();
            } else if (times <= 1.f) {
                scaleToastShown = false;
                if (toast != null) {
                    toast.cancel();
                }
            }
        }
    }

    private void startAnswer() {
        hideCornerViews();
        // Swiping stays off until socket command 4 turns it back on, so the page cannot change
        // during answering.
        binding.coursePager.setUserInputEnabled(false);//禁止滑动
        binding.lectureMenuView.updateQuestionButton(false);
        binding.lectureMenuView.updateCompareButton(false);
        binding.answerQuestionView.startAnswer();
        if (pageHolder != null) {
            // ChooseOneRequest is sent only when a holder exists, because it carries that holder's
            // progress.
            if (pageHolder.onRemoteAction(1001)) {
                showToast(getString(R.string.dyna_tip_auto_pause_video, "开始答题"));
            }
            WebSocketClient2.getInstance().send(new ChooseOneRequest(currentWare.getId(),
                    recordId, pageHolder.getProgress()));
        }
    }

    private void submitAnswer(String answer) {
        presenter.submitCourseAnswer(currentWare.getId(), answer, recordId);
    }

    private void startBrush() {
        // Needs a current holder. It reports the pager size so drawn points can be mapped, and
        // shows a tip for scalable or video pages.
        if (pageHolder != null) {
            hideCornerViews();
            hideSubWareBar();//隐藏答题窗口
            binding.lectureMenuView.showBrushMenu();
            pageHolder.setBrushEnabled(true);
            WebSocketClient2.getInstance().send(new PageSizeRequest(binding.coursePager.getWidth(),
                    binding.coursePager.getHeight()));
            if (currentWare.isCanScale()) {
                showToast(getString(R.string.tip_brush_no_scale));
            } else if (currentWare.isVideo()) {
                showToast(getString(R.string.tip_brush_pause_video));
            }
        }
    }

    private void stopBrush() {
        if (pageHolder != null) {
            //退出刷屏状态
            binding.lectureMenuView.hideBrushMenu();
            pageHolder.setBrushEnabled(false);
            // A null message only cancels the current toast, because isNotEmpty fails and no new
            // toast is shown.
            showToast(null);
            updateSubWareLayout();//重新显示答题窗口
            WebSocketClient2.getInstance().send(new PicRecordSelectRequest(currentWare.getId(), recordId));
        }
    }

    private void showToast(String str) {
        // Cancels any toast still showing before the new one; a null or empty message leaves
        // nothing showing.
        if (toast != null) {
            toast.cancel();
        }
        if (CommonUtil.isNotEmpty(str)) {
            toast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void hideSubWareBar() {
        // With the panel hidden, the page gets back the full width.
        binding.answerQuestionView.setVisibility(View.GONE);
        if (pageHolder != null) {
            pageHolder.setRightMargin(0);
        }
    }

    private void updateSubWareLayout() {
        // bindWare decides whether the panel shows. Its width may still be 0 before layout; the
        // panel's layout listener sets the margin again once the real width is known.
        binding.answerQuestionView.bindWare(currentWare);
        if (pageHolder != null) {
            pageHolder.setRightMargin(binding.answerQuestionView.getVisibility() == View.VISIBLE
                    ? binding.answerQuestionView.getWidth() : 0);
        }
    }

    private void showEditAnswerDialog() {
        // Created on first use and reused. A confirmed answer goes to submitAnswer, and the result
        // arrives in showSubmitResult.
        if (editAnswerDialog == null) {
            editAnswerDialog = new LectureEditAnswerDialog(this, this::submitAnswer);
        }
        editAnswerDialog.show();
    }

    private void sendPaintData() {
        // The class list goes as JSON along with the pager size in pixels; with no classes it
        // serializes an empty list.
        String json = CommonUtil.toJson(classList);
        presenter.loadStudyInfo(courseId, type, json, binding.coursePager.getWidth(),
                binding.coursePager.getHeight());
    }

    private void showFeedbackDialog(final ScriptResponse.ScriptData data) {
        // A null payload does nothing. An open dialog is closed before the new feedback is shown,
        // and nothing is shown while the feedback activity is on top.
        if (feedbackDialog == null) {
            feedbackDialog = new LectureFeedbackDialog(this);
        }
        if (data != null) {
            //已弹起的对话框关闭
            if (feedbackDialog.isShowing()) {
                feedbackDialog.dismiss();
            }
            //当前在反馈页面时不弹框
            Activity activity = ElsApplication.getInstance().getTopActivity();
            if (!(activity instanceof LectureFeedbackActivity)) {
                feedbackDialog.showFeedback(recordId, data);
            }
        }
    }

    private void showNoteFragment(NoteStudent bean) {
        // An existing note fragment is removed first, so only one is attached. Synchronous commits
        // make isAdded accurate for onBackPressed right away.
        if (noteFragment != null && noteFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(noteFragment)
                    .commitNowAllowingStateLoss();
        }
        noteFragment = new LectureNoteFragment();
        noteFragment.setScreenListener(this::onNoteSyncChanged);
        Bundle args = new Bundle();
        args.putSerializable("student", bean);
        noteFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, noteFragment)
                .commitNowAllowingStateLoss();
    }

    private void onNoteSyncChanged(boolean sync) {
        if (pageHolder != null) {
            // Turning sync on calls onRemoteAction(1003) on the holder, and turning it off calls
            // onRemoteSeek(1003).
            if (sync) {
                pageHolder.onRemoteAction(1003);
            } else {
                pageHolder.onRemoteSeek(1003);
            }
        }
    }

    private void showSubWare(CourseContent innerBean) {
        // Creates and attaches the overlay only when none is attached, recording the open time and
        // sending the sync request once. Later selections reuse the open fragment and only change
        // the ware it shows.
        if (subWareFragment == null || !subWareFragment.isAdded()) {
            if (pageHolder != null) {
                pageHolder.onRemoteAction(1005);
            }
            subWareFragment = LectureSubWareFragment.newInstance(currentWare.getId(), recordId);
            subWareOpenTime = System.currentTimeMillis();
            subWareFragment.setCloseListener(this::onSubWareClosed);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, subWareFragment).commitNowAllowingStateLoss();
            WebSocketClient2.getInstance().send(new RecordPicSyncRequest(recordId, currentWare.getId()));
        }
        subWareFragment.showWare(innerBean);
    }

    private void onSubWareClosed() {
        // Reports how long the overlay stayed open in milliseconds; opened at t and closed 4200 ms
        // later, it sends 4200.
        WebSocketClient2.getInstance().send(new PicWaitRequest(currentWare.getId(), recordId,
                System.currentTimeMillis() - subWareOpenTime));
        if (pageHolder != null) {
            pageHolder.onRemoteSeek(1005);
        }
    }

    private void showCompareFragment() {
        // A compare overlay that is already attached is left as it is. Otherwise the holder gets
        // action 1004, and closing later seeks with the same code.
        if (compareFragment != null && compareFragment.isAdded()) {
            return;
        }
        if (pageHolder != null) {
            pageHolder.onRemoteAction(1004);
        }
        compareFragment = LectureCompareFragment.newInstance(currentWare.getId(), recordId);
        compareFragment.setCloseListener(this::onCompareClosed);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, compareFragment)
                .commitNowAllowingStateLoss();
        WebSocketClient2.getInstance().send(new CompareRequest(recordId, currentWare.getId()));
    }

    private void onCompareClosed() {
        // Closing sends the second activate request variant, then resumes the holder with code
        // 1004.
        WebSocketClient2.getInstance().send(new RecordPicActivateRequest2(recordId, currentWare.getId()));
        if (pageHolder != null) {
            pageHolder.onRemoteSeek(1004);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPPTPageNext(final ExamOptionEvent option) {
        nextPpt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPPTPagePre(final SubmitOptionEvent option) {
        prevPpt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicRotate(final OptionEvent option) {
        rotatePicture(false);
    }

    private void nextPpt() {
        // Moves one page from the current ware's index with smooth scrolling; ViewPager2 clamps
        // the target, so at the last page the pager stays put.
        int index = pagerAdapter.indexOfCourseWare(currentWare);
        binding.coursePager.setCurrentItem(index + 1, true);
    }

    private void prevPpt() {
        // Mirror of nextPpt; ViewPager2 clamps the target, so at the first page the pager stays
        // put.
        int index = pagerAdapter.indexOfCourseWare(currentWare);
        binding.coursePager.setCurrentItem(index - 1, true);
    }

    /**
     * lecture external brush event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWebBrushEvent(final ToolEvent event) {
        // Tool types 1 to 4 start brushing, add a remote point, submit and stop. A point is added
        // only when a holder exists and the response has at least one point, and only the first
        // point is used.
        if (event.isType(1)) {
            startBrush();
        } else if (event.isType(2)) {
            if (pageHolder != null) {
                BaseResponse response = (PicPointsResponse) event.getAttach();
                if (response != null && response.getData() != null
                        && ((PicPointsResponse.PicPointsData) response.getData()).getPoints().size() > 0) {
                    pageHolder.addPoint((DrawLine.DrawPoint) ((PicPointsResponse.PicPointsData) response.getData())
                            .getPoints().get(0));
                }
            }
        } else if (event.isType(3)) {
            onBrushSubmit();
        } else if (event.isType(4)) {
            stopBrush();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRecordEvent(final RecordEvent event) {
        // Type 2 pauses: it reports the time since the first resume and resets it. Any other type
        // resumes and keeps the earliest start; for example, resumes at 10000 and 12000 and a
        // pause at 15000 send 5000.
        if (event.isType(2)) {
            if (recordStartTime > 0) {
                long duration = System.currentTimeMillis() - recordStartTime;
                WebSocketClient2.getInstance().send(new RecordTimeRequest(currentWare.getId(), recordId, duration));
            }
            recordStartTime = 0;
            AudioRecorder.getInstance().pause();
        } else {
            if (recordStartTime == 0) {
                recordStartTime = System.currentTimeMillis();
            }
            AudioRecorder.getInstance().resume();
        }
    }

    private void onBrushSubmit() {
        if (pageHolder != null) {
            // The request and the progress report are sent only when clearLines returns true.
            if (pageHolder.clearLines()) {
                WebSocketClient2.getInstance().send(new PicRecordStartRequest(recordId, currentWare.getId()));
                presenter.reportProgress(recordId, currentWare.getId(), binding.coursePager.getWidth(),
                        binding.coursePager.getHeight());
            }
        }
    }

    /**
     * 检查录音权限是否可用，如果可用则直接进入，否则申请权限
     */
    @SuppressLint("CheckResult")
    private void checkRecordPermission() {
        // From Android 6.0 the permission is checked at runtime. If it is denied, an explanation
        // dialog shows and the request follows 500 ms later; study info is loaded only after the
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            RxPermissions permissions = new RxPermissions(this);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("录音权限使用说明：用于上课中录制教师声音以正常使用录课功能;").setCancelable(true).show();
                //留出时间显示对话框
                binding.coursePager.postDelayed(() -> permissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(this::onAudioPermissionResult,
                                this::onAudioPermissionError), 500);
            } else {//录音权限可用，直接发送
                sendPaintData();
            }
        } else if (AudioPermissionChecker.isGranted(this)) {
            sendPaintData();
        } else {
            showPermissionDialog(getString(R.string.permission_audio_tip), true);
        }
    }

    private void onAudioPermissionError(final Throwable throwable) throws Exception {
        // A failed request is handled like a denial: the dialog shows and study info is not
        // loaded.
        showPermissionDialog(getString(R.string.permission_audio_tip), true);
    }

    private void onAudioPermissionResult(final Boolean aBoolean) throws Exception {
        // Only a grant continues to sendPaintData; a denial shows the permission dialog.
        if (aBoolean) {
            sendPaintData();
        } else {
            showPermissionDialog(getString(R.string.permission_audio_tip), true);
        }
    }

    private void onSubWareLayoutChanged(@NonNull final View view, int left, int top,
                                        int right, int bottom,
                                        int oldLeft, int oldTop,
                                        int oldRight, int oldBottom) {
        // Sets the same right margin as updateSubWareLayout, using the panel's width once it has
        // been laid out.
        if (pageHolder != null) {
            pageHolder.setRightMargin(binding.answerQuestionView.getVisibility() == View.VISIBLE
                    ? binding.answerQuestionView.getWidth() : 0);
        }
    }

    private void showAnswerRoster() {
        if (pageHolder != null) {
            // Action 1002 is paired with onRemoteSeek(1002) in onActivityResult, when the roster
            // screen returns.
            if (pageHolder.onRemoteAction(1002)) {
                showToast(getString(R.string.dyna_tip_auto_pause_video, "查看名单"));
            }
        }
        AnswerStudentsActivity.startForResult(this, REQUEST_ANSWER_ROSTER,
                0, recordId, currentWare.getAnswerId());
    }

}
