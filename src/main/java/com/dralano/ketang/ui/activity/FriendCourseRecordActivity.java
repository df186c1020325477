/*
 * Shows the course records that friends have shared, one calendar month at a time. initBeforeViews
 * asks the presenter for the list. The presenter answers through showHistory, which builds the
 * month calendar with marked days, selects today and searches that date. The results come back
 * through showSearchResult into the record list. Paging between months updates selectedDate, the
 * title, and the arrow and scroll limits, which stop at startDate and the current month. Tapping a
 * row remembers that row, so a later DeleteEvent on EventBus can remove it while the activity is
 * registered, between initViews and onDestroy.
 */
package com.dralano.ketang.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.CourseRecordFriendAdapter;
import com.dralano.ketang.bean.CourseRecordInfo;
import com.dralano.ketang.bean.event.DeleteEvent;
import com.dralano.ketang.databinding.ActivityFriendCourseRecordBinding;
import com.dralano.ketang.presenter.CourseSearchContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.ListItemDecoration;
import com.dralano.ketang.widget.calendar.component.CalendarConfig;
import com.dralano.ketang.widget.calendar.component.CalendarViewAdapter;
import com.dralano.ketang.widget.calendar.view.CalendarPage;
import com.dralano.ketang.widget.calendar.view.MonthPager;
import com.dralano.ketang.widget.calendar.CustomDayView;
import com.dralano.ketang.widget.calendar.CalendarUtils;
import com.dralano.ketang.widget.calendar.listener.CalendarCallback;
import com.dralano.ketang.widget.calendar.model.CalendarDate;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友课程分享记录
 */
public class FriendCourseRecordActivity extends MVPActivity<ActivityFriendCourseRecordBinding, CourseSearchContract.CourseSearchPresenter> implements CourseSearchContract.CourseSearchView {
    /**
     * Earliest month the calendar may page back to. updateArrowState compares selectedDate's month
     * against it.
     */
    private final CalendarDate startDate = new CalendarDate(2022, 5, 1);
    /**
     * The day or month currently shown. It is replaced by day taps in the calendar callback and by
     * each page's seed date in onPageSelected.
     */
    private CalendarDate selectedDate;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Refreshed from calendarAdapter.getPages() on every page change, so it always mirrors the
     * adapter's current pages.
     */
    private ArrayList<CalendarPage> seedDates = new ArrayList<>();
    private CourseRecordFriendAdapter courseAdapter;
    /**
     * Set together with selectedRecord in onItemClick. onUpdateCourseRecord uses both to confirm
     * the row at this position is still the same object before removing it.
     */
    private int selectedPosition;
    private CourseRecordInfo selectedRecord;

    @Override
    protected CourseSearchContract.CourseSearchPresenter createPresenter() {
        return new CourseSearchContract.CourseSearchPresenter(this);
    }

    @Override
    public void showSearchResult(List<CourseRecordInfo> results) {
        // Replaces the whole data set. The 5dp header from createHeaderView is held separately by
        // the adapter and stays.
        courseAdapter.setNewData(results);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // The answer arrives in showHistory, which builds the calendar. Until then both month
        // arrows stay disabled as set in initViews.
        presenter.loadList();
    }

    @Override
    protected void initViews() {
        // Unregistered in onDestroy, so DeleteEvents reach this activity only while it exists.
        EventBus.getDefault().register(this);
        binding.titleBar.tvTitleBarTitle.setText(R.string.course_record_friend);

        binding.searchBar.tvSearchEntry.setText(R.string.hint_search_edit_course_record);

        // Both arrows start disabled. updateArrowState enables them once showHistory has built the
        // calendar.
        binding.lastMonth.setEnabled(false);
        binding.nextMonth.setEnabled(false);
        // Today is used so the title has a month to show before the calendar adapter exists.
        selectedDate = new CalendarDate();
        updateMonthTitle(selectedDate);

        binding.calendar.setViewheight(CalendarUtils.dpToPx(this, 180));

        binding.recordList.setHasFixedSize(true);
        binding.recordList.setLayoutManager(new LinearLayoutManager(this));

        ListItemDecoration decoration = ListItemDecoration.newBuilder().setColor(ContextCompat.getColor(this, R.color.divider_line)).setDividerSize(1).setSideSpacing(1).build();
        binding.recordList.addItemDecoration(decoration);

        courseAdapter = new CourseRecordFriendAdapter();
        courseAdapter.setEmptyView(new EmptyView(this).setPictureAndTip(R.mipmap.ic_micro_empty, "目前没有好友的分享课程记录！"));
        courseAdapter.addHeaderView(createHeaderView());
        binding.recordList.setAdapter(courseAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        binding.searchBar.lySearchEntry.setOnClickListener(this::openSearch);

		courseAdapter.setOnItemClickListener(this::onItemClick);
        binding.lastMonth.setOnClickListener(this::onPrevClick);
        binding.nextMonth.setOnClickListener(this::onNextClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

	private void updateArrowState() {
        // Three cases, where a month difference of 0 means the same month. If the selected month
        // is the current month, next is disabled, and previous stays enabled unless the current
        // month is also startDate. If the selected month is startDate, previous is disabled.
        // Otherwise both directions are enabled. The first two cases leave the other direction's
        // flags at their previous values.
        if (CalendarUtils.monthDiff(selectedDate.getYear(), selectedDate.getMonth(), new CalendarDate()) == 0) {
            binding.calendar.setScrollableLeft(false);
            binding.nextMonth.setEnabled(false);
            binding.lastMonth.setEnabled(CalendarUtils.monthDiff(selectedDate.getYear(), selectedDate.getMonth(), startDate) != 0);
        } else if (CalendarUtils.monthDiff(selectedDate.getYear(), selectedDate.getMonth(), startDate) == 0) {
            binding.calendar.setScrollableRight(false);
            binding.lastMonth.setEnabled(false);
        } else {
            binding.calendar.setScrollableLeft(true);
            binding.calendar.setScrollableRight(true);
            binding.nextMonth.setEnabled(true);
            binding.lastMonth.setEnabled(true);
        }
    }

    private View createHeaderView() {
        View lineView = new View(this);
        // Full-width strip 5dp tall that separates the list from the content above it.
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CalendarUtils.dpToPx(this, 5)));
        lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.CJ));
        return lineView;
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCourseRecord(DeleteEvent event) {
        // Only delete events of type 120 drop a row, and it is always the row last tapped in
        // onItemClick, and only while that row still holds the record opened from this list.
        if (event.isType(120) && selectedRecord != null
                && courseAdapter.getItem(selectedPosition) == selectedRecord) {
            courseAdapter.remove(selectedPosition);
            // Cleared after removal so that a repeated event cannot remove whatever row has moved
            // into that position.
            selectedRecord = null;
        }
    }

    private void openSearch(View view) {
        // Dropping the selection means a delete raised from a record opened through search leaves
        // this list untouched.
        selectedRecord = null;
        SearchTypeActivity.startCourseRecordSearch(this);
    }

	@Override
    public void showHistory(List<String> dates) {
		// Cell layout the calendar adapter uses for each day.
		CustomDayView dayView = new CustomDayView(this, R.layout.calendar_custom_day);

        CalendarCallback callback = new CalendarCallback() {
            @Override
            public void onOffsetChanged(int offset) {
                // Forwards the adapter's requested offset to the pager so the visible rows follow
                // the selection.
                binding.calendar.scrollByOffset(offset);
            }

            @Override
            public void onDateSelected(CalendarDate date) {
                selectedDate = date;
                // Every tapped day starts a new search, and the results replace the list through
                // showSearchResult.
                presenter.searchByDate(date.getFormatString());
            }
        };

        calendarAdapter = new CalendarViewAdapter(this, callback, CalendarConfig.CalendarType.MONTH, dayView);
        // Days with shared records, as reported by the presenter, are drawn as marked.
        calendarAdapter.setMarkData(dates);

        binding.calendar.setAdapter(calendarAdapter);
        // Starts at the pager's initial position, which pairs with selectDate(today) below.
        binding.calendar.setCurrentItem(MonthPager.INITIAL_POSITION);
        // Alpha is sqrt(1 - |position|): the centred page (0) is fully opaque, a half-swiped page
        // (0.5) is about 0.71, and a page fully off screen (1) is transparent.
        binding.calendar.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        binding.calendar.setMonthPageListener(new MonthPager.MonthPageListener() {
            @Override
            public void onPageSelected(int position) {
                seedDates = calendarAdapter.getPages();
				// The pager position is wrapped onto the adapter's reused page list. For example,
				// with 3 pages, position 1000 maps to index 1.
				CalendarPage page = seedDates.get(position % seedDates.size());
                if (page != null) {
                    selectedDate = page.getSeedDate();
                    updateMonthTitle(selectedDate);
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

        // After the adapter is built, the view resets to today: it highlights the day, sets the
        // title and arrows, then runs the first search.
        selectedDate = new CalendarDate();
        updateMonthTitle(selectedDate);
        calendarAdapter.selectDate(selectedDate);
        updateArrowState();

        presenter.searchByDate(selectedDate.getFormatString());
    }

	private void onNextClick(View view) {
        // Moves one page. onPageSelected then updates selectedDate, the title and the arrows.
        binding.calendar.setCurrentItem(binding.calendar.getCurrentPosition() + 1);
    }

	private void onPrevClick(View view) {
        binding.calendar.setCurrentItem(binding.calendar.getCurrentPosition() - 1);
    }

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        CourseRecordInfo entity = courseAdapter.getItem(position);
        // Overwritten even when getItem returns null, which leaves no row marked for deletion.
        selectedRecord = entity;
        if (entity != null) {
            CourseRecordDetailActivity.startWithShareRecordId(this, entity.getId());
        }
    }

	@SuppressLint("DefaultLocale")
    private void updateMonthTitle(CalendarDate date) {
        // Year and month are printed without padding, so month 3 appears as "3", not "03".
        binding.yearView.setText(String.format("%d年%d月", date.getYear(), date.getMonth()));
    }
}
