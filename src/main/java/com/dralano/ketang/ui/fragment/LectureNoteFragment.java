/*
 * Shows one student's pen-written note pages in a ViewPager2, lets the teacher draw and zoom on
 * the visible page, uploads those changes through the presenter, and mirrors the page to the main
 * screen over WebSocket requests. onCreate sets the layout and registers for EventBus. initData
 * builds the pager and adapter, which onViewCreated then fills from the "student" argument before
 * posting restorePage, so the pager has been measured by the time its size is sent. Static fields
 * are shared by every instance: activeStudent marks the student being mirrored, pageByNoteId
 * remembers the last page per note id, and currentNoteId is the open note. Heartbeat events reload
 * the records, and showRecordList appends only pages the adapter lacks.
 */
package com.dralano.ketang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralano.ketang.adatper.NotePageAdapter;
import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bean.NoteStudent;
import com.dralano.ketang.bean.PenPageBean;
import com.dralano.ketang.bean.ScaleTransBean;
import com.dralano.ketang.bean.event.HeartbeatEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.PageInitRequest;
import com.dralano.ketang.bus.event.PageZoomRequest;
import com.dralano.ketang.bus.event.PenPageLockRequest;
import com.dralano.ketang.bus.event.PenPageRequest;
import com.dralano.ketang.bus.event.PenPageUnbindRequest;
import com.dralano.ketang.bus.event.PenSleepRequest;
import com.dralano.ketang.bus.event.ResetPenRequest;
import com.dralano.ketang.presenter.PenRecordPresenter;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.LectureMenuView;
import com.dralano.ketang.widget.ScaleLayout;

import edu.dralano.ketang.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LectureNoteFragment extends BaseFragment<PenRecordPresenter.Presenter> implements PenRecordPresenter.View2 {
    /**
     * Read from the arguments in onViewCreated; when it is null the fragment closes itself at
     * once.
     */
    private NoteStudent student;
    private int courseRecordId;
    /**
     * Page under the cursor, set by restorePage and by onPageScrolled once a scroll rests exactly
     * on a position.
     */
    private PenPageBean currentPage;
    /**
     * -1 means no page seen yet; onPageSettled compares against it so lock or unbind requests go
     * out once per real page change, not on every idle scroll state.
     */
    private int lastPageId = -1;
    private NotePageAdapter.NoteViewHolder currentViewHolder;
    /**
     * Last zoom of the current page, reused by screenOn; cleared on page change so a new page
     * starts from the identity zoom.
     */
    private ScaleTransBean lastTransBean;
    private ScreenStateListener screenListener;
    private Toast toast;

    /**
     * Static and shared by all instances; in this code it is only cleared, in resetNoteState.
     */
    public static final HashMap<String, List<DrawLine>> notesByStudent = new HashMap<>();
    // 主屏中正在学生笔记模式进行展示的笔记
    public static NoteStudent activeStudent;
    // 学生笔记模式打开的笔记页码
    public static final HashMap<Integer, Integer> pageByNoteId = new HashMap<>();
    /**
     * 0 means no note is open: set from the student id in onViewCreated and reset in onDestroy.
     */
    public static int currentNoteId;

    private BrushLayout.OnDrawLineListener drawListener;
    private ScaleLayout.TransformListener scaleListener;
    private ViewPager2 pager;
    private ImageView closeButton;
    private LectureMenuView menuView;
    private LinearLayout screenLayout;
    private TextView infoText;
    private ImageView screenIcon;
    private NotePageAdapter pageAdapter;

    /**
     * Reopens a note on the page it was left at, defaulting to index 0 for a note never opened;
     * setting lastPageId here keeps the next idle callback from resending a lock or unbind for the
     * same page. If this student is already mirrored, an identity zoom (origin 0,0, scale 1) with
     * the pager size resets the main screen.
     */
    private void restorePage() {
        Integer number = pageByNoteId.get(currentNoteId);
        int current = number == null ? 0 : number;
        pager.setCurrentItem(current, false);
        currentPage = pageAdapter.getNote(current);
        lastPageId = currentPage.getPageId();
        updatePageInfo();
        if (activeStudent != null && activeStudent.getId() == currentNoteId) {
            screenIcon.setImageResource(R.mipmap.ic_note_screen_on);
            WebSocketClient2.getInstance().send(new PageZoomRequest(currentPage.getPenMac(), currentPage.getPageId(),
                    0, 0, 1, pager.getWidth(), pager.getHeight()));
        }
    }

    @Override
    public void initData() {
        pager = findView(R.id.vp_note);
        menuView = findView(R.id.v_note_menu);
        closeButton = findView(R.id.iv_close_note);
        screenLayout = findView(R.id.ly_note_screen);
        infoText = findView(R.id.tv_student_info);
        screenIcon = findView(R.id.iv_note_screen);
        menuView.setBrushButtons(LectureActivity.wareList);
        // ViewPager2 hosts its pages in a RecyclerView child, hence the type check; with the view
        // cache and prefetch turned off, only the two offscreen neighbours stay bound besides the
        // visible page.
        pager.setOffscreenPageLimit(2);
        View view = pager.getChildAt(0);
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setItemViewCacheSize(0);
            recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        }
        pageAdapter = new NotePageAdapter();
        pager.setAdapter(pageAdapter);
    }

    /**
     * Clears the static state for every instance, including the remembered page of each note and
     * the mirrored student.
     */
    public void resetNoteState() {
        activeStudent = null;
        currentNoteId = 0;
        notesByStudent.clear();
        pageByNoteId.clear();
    }

    public void setScreenListener(ScreenStateListener listener) {
        this.screenListener = listener;
    }

    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();
        presenter = new PenRecordPresenter.Presenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        closeButton.setOnClickListener(this::onCloseClicked);
        scaleListener = this::onTransChanged;
        drawListener = this::onLineDrawn;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the pager rests on this position; only then are the zoom and
                // draw listeners moved onto its holder. findViewHolderAt can return null before
                // the page is laid out, leaving the old holder's listeners in place.
                if (positionOffset == 0) {
                    currentPage = pageAdapter.getNote(position);
                    currentViewHolder = pageAdapter.findViewHolderAt(position);
                    if (currentViewHolder != null) {
                        currentViewHolder.setScaleListener(scaleListener);
                        currentViewHolder.setDrawLineListener(drawListener);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any drag or settle hides the menu; the idle state shows it again through
                // onPageSettled. An empty adapter is skipped.
                if (pageAdapter.getItemCount() > 0) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        onPageSettled();
                    } else {
                        hideMenu();
                    }
                }
            }
        });
        menuView.setOnMenuSelectListener(new LectureMenuView.EmptyMenuSelectListener() {
            @Override
            public void onBrushClicked() {
                if (currentViewHolder != null && currentPage != null) {
                    currentViewHolder.setBrushEnabled(true);
                    // Tells the remote side the page and the pager's pixel size before drawing
                    // starts.
                    WebSocketClient2.getInstance().send(new PageInitRequest(currentPage.getPenMac(),
                            currentPage.getPageId(), pager.getWidth(), pager.getHeight()));
                    showTip(getString(R.string.tip_brush_no_scale));
                }
            }

            @Override
            public void onPenClicked() {
                if (getContext() instanceof LectureActivity) {
                    ((LectureActivity) getContext()).showNoteMenu();
                }
            }

            @Override
            public void onScaleRecoverClicked() {
                if (currentViewHolder != null) {
                    currentViewHolder.clearBrush();
                }
            }
        });
        menuView.setOnBrushMenuSelectListener(new LectureMenuView.BrushMenuListener() {
            @Override
            public void onEraserSelected() {
                if (currentViewHolder != null) {
                    currentViewHolder.undoBrush();
                }
            }

            @Override
            public void onClearRequested() {
                // clearLines returns true only when there was something to submit; only then is
                // the page request sent and a new record started.
                if (currentViewHolder != null && currentViewHolder.clearLines()) {
                    WebSocketClient2.getInstance().send(new PenPageRequest(currentPage.getPenMac(),currentPage.getPageId()));
                    presenter.uploadStartRecord(courseRecordId, currentPage.getPageId(),
                            currentPage.getPenMac(), pager.getWidth(), pager.getHeight());
                }
            }

            @Override
            public void onCloseRequested() {
                if (currentViewHolder != null) {
                    currentViewHolder.setBrushEnabled(false);
                    // Passing null cancels the shown tip without showing another.
                    showTip(null);
                }
            }

            @Override
            public void onColorSelected(int color) {
                if (currentViewHolder != null) {
                    currentViewHolder.setLineColor(color);
                }
            }
        });
        screenLayout.setOnClickListener(this::onScreenClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.fragment_lecture_note);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 退出前记录模式状态
        if (currentNoteId > 0) {
            pageByNoteId.put(currentNoteId, pager.getCurrentItem());
        }
        WebSocketClient2.getInstance().send(new ResetPenRequest());
        currentNoteId = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNote(HeartbeatEvent event) {
        // Each heartbeat reloads this student's records; the result arrives in showRecordList.
        if (event != null && student != null) {
            presenter.loadRecords(student.getPenMac(), courseRecordId);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            student = (NoteStudent) bundle.getSerializable("student");
            if (student != null) {
                currentNoteId = student.getId();
                pageAdapter.setNotes(student.getNoteList());
                // Takes the course record id from the first page, so the note list must hold at
                // least one page; get(0) on an empty list throws IndexOutOfBoundsException.
                courseRecordId = student.getNoteList().get(0).getCourseRecordId();
                // Posted so restorePage runs after layout, when pager.getWidth and getHeight are
                // no longer 0.
                pager.post(this::restorePage);
            } else {
                closeNote();
            }
        } else {
            closeNote();
        }
    }

    /**
     * Ignored until a holder is attached. Keeps the transform for screenOn, and shows the recover
     * button only above scale 1: a scale of 1.5 shows it, 1.0 hides it.
     */
    private void onTransChanged(ScaleTransBean transBean) {
        if (currentViewHolder == null) {
            return;
        }
        lastTransBean = transBean;
        menuView.setScaleRecoverVisible(transBean.getTimes() > 1);
        String json = CommonUtil.toJsonWithPolicy(transBean, 1);
        presenter.uploadRecordData(courseRecordId, currentPage.getPageId(),
                currentPage.getPenMac(), pager.getWidth(), pager.getHeight(), json);
    }

    /**
     * The time sent is the start time of the last line; an empty list sends time 0 together with
     * the JSON of the empty list.
     */
    private void onLineDrawn(List list) {
        if (currentViewHolder == null) {
            return;
        }
        long time = 0;
        if (!list.isEmpty()) {
            time = ((DrawLine) list.get(list.size() - 1)).getStartTime();
        }
        String json = CommonUtil.toJsonWithPolicy(list, 1);
        presenter.uploadRecordWithJson(courseRecordId, currentPage.getPageId(),
                currentPage.getPenMac(), time, pager.getWidth(), pager.getHeight(), json);
    }

    /**
     * Treats data as the full list with the existing pages as its prefix: with 3 pages shown and 5
     * received, items 3 and 4 are appended. An equal or shorter list changes nothing, so edited or
     * removed pages are not reflected.
     */
    @Override
    public void showRecordList(List<PenPageBean> data) {
        // 追加接口
        if (data.size() > pageAdapter.getItemCount()) {
            pageAdapter.addNotes(data.subList(pageAdapter.getItemCount(), data.size()));
            updatePageInfo();
        }
    }

    private void onCloseClicked(View view) {
        closeNote();
    }

    /**
     * Nothing happens when the fragment has no FragmentManager. Main-screen mirroring is switched
     * off only when this student is the active one. The removal commits at once, even after
     * state is saved.
     */
    public void closeNote() {
        if (getFragmentManager() != null) {
            if (isScreenOn()) {
                screenOff();
            }
            getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }

    /**
     * Toggles mirroring of this student's note on the main screen.
     */
    private void onScreenClicked(View view) {
        if (isScreenOn()) {
            screenOff();
        } else {
            screenOn();
        }
    }

    /**
     * activeStudent is cleared first, so isScreenOn already reads false when the listener runs.
     */
    private void screenOff() {
        activeStudent = null;
        WebSocketClient2.getInstance().send(new PenSleepRequest());
        screenIcon.setImageResource(R.mipmap.ic_note_screen_off);
        presenter.uploadSyncRecord(courseRecordId, currentPage.getPageId(), currentPage.getPenMac(),
                pager.getWidth(), pager.getHeight(), false);
        if (screenListener != null) {
            screenListener.onScreenChanged(false);
        }
    }

    /**
     * Takes over mirroring from any other student, locks the pen to the current page, then replays
     * the last zoom, or the identity zoom when the page has none.
     */
    private void screenOn() {
        activeStudent = student;
        WebSocketClient2.getInstance().send(new PenPageLockRequest(currentPage.getPenMac(),
                courseRecordId, currentPage.getPageId()));
        if (lastTransBean != null) {
            WebSocketClient2.getInstance().send(new PageZoomRequest(currentPage.getPenMac(),
                    currentPage.getPageId(), lastTransBean.getX(), lastTransBean.getY(), lastTransBean.getTimes(),
                    pager.getWidth(), pager.getHeight()));
        } else {
            WebSocketClient2.getInstance().send(new PageZoomRequest(currentPage.getPenMac(),
                    currentPage.getPageId(), 0, 0, 1, pager.getWidth(), pager.getHeight()));
        }
        screenIcon.setImageResource(R.mipmap.ic_note_screen_on);
        presenter.uploadSyncRecord(courseRecordId, currentPage.getPageId(), currentPage.getPenMac(),
                pager.getWidth(), pager.getHeight(), true);
        if (screenListener != null) {
            screenListener.onScreenChanged(true);
        }
    }

    /**
     * The index is shown 1-based: position 0 of 4 pages shows page 1 of 4.
     */
    private void updatePageInfo() {
        infoText.setText(getString(R.string.dyna_student_note_page_num, student.getName(),
                pager.getCurrentItem() + 1, pageAdapter.getItemCount()));
    }

    private void onPageSettled() {
        menuView.setVisibility(View.VISIBLE);
        // Runs only when the settled page differs from the last one; a mirrored note locks the pen
        // to the new page, otherwise the page is unbound.
        if (currentPage != null && currentPage.getPageId() != lastPageId) {
            lastPageId = currentPage.getPageId();
            lastTransBean = null;
            if (isScreenOn()) {
                WebSocketClient2.getInstance().send(new PenPageLockRequest(currentPage.getPenMac(),
                        courseRecordId, currentPage.getPageId()));
            } else {
                WebSocketClient2.getInstance().send(new PenPageUnbindRequest(currentPage.getPenMac(),
                        courseRecordId, currentPage.getPageId()));
            }
            updatePageInfo();
        }
    }

    private void hideMenu() {
        menuView.setVisibility(View.GONE);
    }

    /**
     * Cancels the previous toast so rapid taps do not queue tips.
     */
    private void showTip(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        if (CommonUtil.isNotEmpty(msg)) {
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Compared by id, so a different NoteStudent object for the same student still counts as
     * mirrored.
     */
    private boolean isScreenOn() {
        return activeStudent != null && student != null && activeStudent.getId() == student.getId();
    }

    public interface ScreenStateListener {
        void onScreenChanged(boolean on);
    }
}
