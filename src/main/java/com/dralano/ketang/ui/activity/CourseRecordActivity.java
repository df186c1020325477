/*
 * Shows a month calendar above a list of course records for the chosen date, and keeps that list
 * in step with changes made on a record's detail screen. initViews sets today as currentDate, sets
 * up the list and asks the presenter for titles and for today's records. The presenter answers
 * through showTitles, which builds the calendar and pager, and showSearchResults, which fills the
 * list. Picking a calendar day runs a new search, while paging or the arrow buttons only move
 * currentDate and refresh the arrows. AttachEvent messages from EventBus replace or remove the row
 * that was last opened, using selectedPosition and selectedRecord.
 */
package com.dralano.ketang.ui.activity;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.CourseRecordAdapter;
import com.dralano.ketang.bean.event.AttachEvent;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.presenter.SearchContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.ListItemDecoration;
import com.dralano.ketang.widget.calendar.component.CalendarConfig;
import com.dralano.ketang.widget.calendar.component.CalendarViewAdapter;
import com.dralano.ketang.widget.calendar.view.CalendarPage;
import com.dralano.ketang.widget.calendar.view.MonthPager;
import com.dralano.ketang.widget.calendar.CalendarUtils;
import com.dralano.ketang.widget.calendar.CustomDayView;
import com.dralano.ketang.widget.calendar.listener.CalendarCallback;
import com.dralano.ketang.widget.calendar.model.CalendarDate;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程记录界面(历史课程)
 */
public class CourseRecordActivity extends BaseActivity<SearchContract.SearchPresenter> implements SearchContract.SearchView {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @BindView(R.id.rv_record)
    RecyclerView rvRecord;

    @BindView(R.id.content)
    CoordinatorLayout content;

    @BindView(R.id.show_year_view)
    TextView textViewYearDisplay;

    @BindView(R.id.next_month)
    ImageView nextMonthBtn;

    @BindView(R.id.last_month)
    ImageView lastMonthBtn;

    @BindView(R.id.choose_date_view)
    RelativeLayout rlChooseDateView;

    @BindView(R.id.calendar_view)
    MonthPager monthPager;

    /**
     * Created in showTitles, so it stays null until the presenter has answered loadTitles;
     * resetToToday checks for that.
     */
    private CalendarViewAdapter calendarAdapter;

    /**
     * Month being shown: set to today in showCurrentMonth, then moved by page changes and day
     * picks, and read by updateArrowState.
     */
    private CalendarDate currentDate;
    private ArrayList<CalendarPage> calendarItems = new ArrayList<>();

    private CalendarCallback calendarListener;
    private int currentPageIndex = MonthPager.INITIAL_POSITION;
    private CourseRecordAdapter adapter;
    /**
     * Row index and record of the last list item opened. onUpdateCourseRecord only acts while the
     * two still match.
     */
    private int selectedPosition;
    private LessonRecord selectedRecord;

    @BindView(R.id.v_divider_search_bar)
    View vDividerSearchBar;

    @BindView(R.id.tv_search_entry)
    TextView tvSearchEntry;


    @Override
    @OnClick({R.id.ly_search_entry})
    public void onClick(View view) {
        // Clearing selectedRecord makes onUpdateCourseRecord ignore events until a row of this
        // list is opened again, so edits to records opened from search never touch a row here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ly_search_entry:
                selectedRecord = null;
                SearchTypeActivity.startCourseRecordSearch(CourseRecordActivity.this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new SearchContract.SearchPresenter(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.course_record);
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy so onUpdateCourseRecord gets AttachEvent
        // posts while the screen exists.
        EventBus.getDefault().register(this);
        tvSearchEntry.setText(R.string.hint_search_edit_course_record);
        vDividerSearchBar.setVisibility(View.VISIBLE);

        monthPager.setViewheight(CalendarUtils.dpToPx(this, 180));
        rvRecord.setHasFixedSize(true);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.addItemDecoration(
                ListItemDecoration.newBuilder()
                        .setColor(ContextCompat.getColor(this, R.color.divider_line))
                        .setDividerSize(1)
                        .setSideSpacing(1)
                        .build()
        );
        // Must run before loadTitles: if the presenter answers at once, showTitles calls
        // updateArrowState, which reads currentDate.
        showCurrentMonth();
        this.presenter.loadTitles();
        adapter = new CourseRecordAdapter();
        EmptyView emptyView = new EmptyView(this);
        // Shown by the adapter in place of rows when a search returns no records.
        emptyView.setPictureAndTip(R.mipmap.ic_micro_empty, "目前没有课程记录！");
        adapter.setEmptyView(emptyView);

        adapter.addHeaderView(createHeaderView());

        rvRecord.setAdapter(this.adapter);
        // First query is for today's date; later ones come only from onDateSelected.
        presenter.searchCourses(currentDate.getFormatString());
    }

    private String formatYearMonth(CalendarDate data) {
        // Example: year 2017, month 1 gives "2017年1月".
        return String.format("%d年%d月", data.getYear(), data.getMonth());
    }

    /**
     * Earliest month the arrows allow; reaching it disables the previous-month arrow.
     */
    CalendarDate startDate = new CalendarDate(2017, 1, 1);

    /**
     * Enables or disables the pager's scrolling and the two arrows by comparing currentDate with
     * today's month, then with startDate. When currentDate is today's month it disables the next
     * arrow and returns early, so the startDate check is skipped. At January 2017 it disables the
     * previous arrow. Any other month turns both arrows and both scroll directions back on.
     */
    private void updateArrowState() {
        int monthDiff = CalendarUtils.monthDiff(currentDate.getYear(), currentDate.getMonth(), new CalendarDate());
        if (monthDiff == 0) {
            monthPager.setScrollableLeft(false);
            nextMonthBtn.setEnabled(false);
            nextMonthBtn.setImageResource(R.mipmap.calendar_arrow_right_unable);
            return;
        }
        monthDiff = CalendarUtils.monthDiff(currentDate.getYear(), currentDate.getMonth(), startDate);
        if (monthDiff == 0) {
            monthPager.setScrollableRight(false);
            lastMonthBtn.setEnabled(false);
            lastMonthBtn.setImageResource(R.mipmap.calendar_arrow_left_unable);
        } else {
            monthPager.setScrollableLeft(true);
            monthPager.setScrollableRight(true);
            nextMonthBtn.setEnabled(true);
            lastMonthBtn.setEnabled(true);
            nextMonthBtn.setImageResource(R.mipmap.calendar_arrow_right);
            lastMonthBtn.setImageResource(R.mipmap.calendar_arrow_left);
        }
    }


    private void showCurrentMonth() {
        currentDate = new CalendarDate();
        this.textViewYearDisplay.setText(formatYearMonth(currentDate));
    }

    private View createHeaderView() {
        View headerView = new View(this);
        // A full-width band 5 dp tall, added as the list's header so the first row sits below a
        // strip of colour.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CalendarUtils.dpToPx(this, 5)));
        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.CJ));
        return headerView;
    }

    private void initCalendarListener() {
        // Passed to CalendarViewAdapter in showTitles: offset changes go to the pager and picked
        // days go to onDateSelected.
        this.calendarListener = new CalendarCallback() {
            @Override
            public void onOffsetChanged(int offset) {
                CourseRecordActivity.this.monthPager.scrollByOffset(offset);
            }

            @Override
            public void onDateSelected(CalendarDate date) {
                CourseRecordActivity.this.onDateSelected(date);
            }

        };
    }

    private void setupMonthPager() {

        monthPager.setAdapter(calendarAdapter);
        // Pager starts at MonthPager.INITIAL_POSITION, the same value currentPageIndex starts at.
        monthPager.setCurrentItem(MonthPager.INITIAL_POSITION);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages as they move off centre: position 0 gives alpha 1, ±0.5 gives about
                // 0.71, ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.setMonthPageListener(new MonthPager.MonthPageListener() {
            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                // The pager position can exceed the page count, so it is folded into the list with
                // a modulo. With 3 pages, position 1000 maps to page 1.
                calendarItems = calendarAdapter.getPages();
                // instanceof is false for a null entry, so a missing page leaves the display
                // unchanged.
                if (calendarItems.get(position % calendarItems.size()) instanceof CalendarPage) {
                    CalendarDate date = ((CalendarPage) calendarItems.get(position % calendarItems.size())).getSeedDate();
                    // Paging changes the displayed month and arrows but runs no search; records
                    // reload only when a day is picked.
                    currentDate = date;
                    textViewYearDisplay.setText(formatYearMonth(date));
                    updateArrowState();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called through calendarListener when a day is tapped. It moves currentDate to that day,
     * updates the header, and asks the presenter for that day's records.
     */
    private void onDateSelected(CalendarDate date) {
        this.currentDate = date;
        this.textViewYearDisplay.setText(formatYearMonth(date));
        this.presenter.searchCourses(date.getFormatString());
    }

    private boolean initialized = false;

    /**
     * On the first gain of window focus, the calendar selection is moved to today. The flag keeps
     * later focus changes, such as returning from a detail screen, from resetting a day the user
     * picked.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initialized) {
            this.resetToToday();
            this.initialized = true;
        }
    }

    private void resetToToday() {
        CalendarDate today = new CalendarDate();
        if (this.calendarAdapter != null) {
            this.calendarAdapter.selectDate(today);
        }
        this.textViewYearDisplay.setText(formatYearMonth(today));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_record);

    }


    @Override
    public void showSearchResults(List<LessonRecord> markData) {
        // Replaces the list's data; with no records the empty view set in initViews appears.
        this.adapter.setNewData(markData);
    }

    @Override
    public void showTitles(List<String> markData) {
        // Runs first because CalendarViewAdapter takes calendarListener when it is built; without
        // this call it would get null.
        this.initCalendarListener();
        CustomDayView dayAdapter = new CustomDayView(this, R.layout.calendar_custom_day);
        calendarAdapter = new CalendarViewAdapter(this, calendarListener, CalendarConfig.CalendarType.MONTH, dayAdapter);
        calendarAdapter.setMarkData(markData);

        // setupMonthPager needs calendarAdapter, and updateArrowState needs the pager set up, so
        // the order of these steps matters.
        this.setupMonthPager();
        this.updateArrowState();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved so that, after the detail screen posts an AttachEvent,
                // onUpdateCourseRecord knows which row to change.
                selectedPosition = position;
                LessonRecord item = (LessonRecord) CourseRecordActivity.this.adapter.getItem(position);
                selectedRecord = item;
                if (item != null) {
                    CourseRecordDetailActivity.startWithRecordId(CourseRecordActivity.this, item.getRecordId());
                }
            }
        });

        // throttleFirst lets only the first click in each one-second window through.
        // bindToLifecycle ends the subscription with the screen's lifecycle. Moving the pager
        // triggers onPageSelected, which updates currentDate and the arrows.
        RxView.clicks(lastMonthBtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(this.getLifecycleProvider().bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                    }
                });

        RxView.clicks(nextMonthBtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(this.getLifecycleProvider().bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCourseRecord(AttachEvent event) {
        // 110: replace the clicked record with the attached data; 120: remove it. Events are
        // ignored unless that row still holds the record opened from this list.
        if (selectedRecord == null || adapter.getItem(selectedPosition) != selectedRecord) {
            // The check compares by reference, so the row must still hold the same object that was
            // opened.
            return;
        }
        if (event.isType(110)) {
            if (event.getAttachData() != null) {
                adapter.setData(selectedPosition, event.getAttachData());
                // Re-read so that a later event for the same row still passes the reference check
                // above.
                selectedRecord = adapter.getItem(selectedPosition);
            }
        } else if (event.isType(120)) {
            adapter.remove(selectedPosition);
            // Cleared so no further event can act on the row index, which now points at a
            // different record.
            selectedRecord = null;
        }
    }
}
