/*
 * Exercises custom widgets directly, each hosted in a bare Activity and driven by idling the main
 * looper. The calendar tests build a MonthPager with a CalendarViewAdapter whose callback records
 * each selected date and offset and turns the pager by that offset. shownPage() maps the pager
 * position to one of the adapter's reused pages. The countdown test moves the looper clock by
 * whole seconds. The load-more test lays out a RecyclerView at its end to bind the last row. The
 * letter-index test sends touches at heights computed from the bar's layout.
 */
package com.dralano.ketang.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.adatper.SelectCourseAdapter;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.databinding.CalendarCustomDayBinding;
import com.dralano.ketang.widget.calendar.CalendarUtils;
import com.dralano.ketang.widget.calendar.CustomDayView;
import com.dralano.ketang.widget.calendar.component.CalendarConfig;
import com.dralano.ketang.widget.calendar.component.CalendarViewAdapter;
import com.dralano.ketang.widget.calendar.listener.CalendarCallback;
import com.dralano.ketang.widget.calendar.model.CalendarDate;
import com.dralano.ketang.widget.calendar.view.CalendarPage;
import com.dralano.ketang.widget.calendar.view.MonthPager;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import edu.dralano.ketang.R;

/**
 * The rules of the widgets that jobs rest on: the records calendar's month pages, marks and taps, the
 * code button's countdown, a list's load-more row, the letter index of the colleague list and the
 * tag row of a record.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private Activity activity;
    private ContextThemeWrapper context;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Widgets are built with AppTheme on top of the host activity's context; the Activity only
        // hosts them as content.
        context = new ContextThemeWrapper(activity, R.style.AppTheme);
    }

    private static void idle() {
        // Runs everything already due on the main looper without moving its clock; tests that need
        // time to pass use idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- calendar ----

    private final List<Object> calendarCalls = new ArrayList<>();
    private MonthPager pager;
    private CalendarViewAdapter calendar;

    /** A month calendar as the records screen builds it: an offset tap turns the pager. */
    private void showCalendar() {
        pager = new MonthPager(context);
        // The callback logs into calendarCalls in call order, so a test can assert that an offset
        // arrived and that it came before the date.
        calendar = new CalendarViewAdapter(context, new CalendarCallback() {
            @Override
            public void onDateSelected(CalendarDate date) {
                calendarCalls.add(date);
            }

            @Override
            public void onOffsetChanged(int offset) {
                calendarCalls.add(offset);
                pager.scrollByOffset(offset);
            }
        }, CalendarConfig.CalendarType.MONTH, new CustomDayView(context, R.layout.calendar_custom_day));
        pager.setAdapter(calendar);
        // The pager height is given in pixels, converted from 180 dp.
        pager.setViewheight(CalendarUtils.dpToPx(context, 180));
        activity.setContentView(pager);
        // INITIAL_POSITION shows the current month, and positions offset from it show months that
        // many away.
        pager.setCurrentItem(MonthPager.INITIAL_POSITION);
        idle();
    }

    private CalendarPage shownPage() {
        // The adapter reuses a small set of pages, so the current position modulo their count
        // picks the one on screen.
        return calendar.getPages().get(pager.getCurrentItem() % calendar.getPages().size());
    }

    /** The cell of a day of the month the page shows. */
    private static CalendarCustomDayBinding cell(CalendarPage page, int day) {
        CalendarDate seed = page.getSeedDate();
        // Cells run in grid order from the first column, so day d is child firstDayColumn + d - 1;
        // a month starting in column 3 has its 10th at child 12.
        View view = page.getChildAt(CalendarUtils.firstDayColumn(seed.getYear(), seed.getMonth()) + day - 1);
        CalendarCustomDayBinding binding = CalendarCustomDayBinding.bind(view);
        // Checking the cell's label guards that index arithmetic.
        assertEquals(String.valueOf(day), binding.date.getText().toString());
        return binding;
    }

    @Test
    public void calendarPagesByMonthAndMarksRecordDays() {
        // firstDayOfMonth(0) is the 1st of this month, and firstDayOfMonth(1) is the 1st of the
        // next.
        CalendarDate thisMonth = new CalendarDate().firstDayOfMonth(0);
        CalendarDate nextMonth = thisMonth.firstDayOfMonth(1);
        showCalendar();
        // One mark is this month's 10th, one next month's 20th; the third string isn't a date, and
        // the two real marks must still show.
        calendar.setMarkData(Arrays.asList(new CalendarDate(thisMonth.getYear(), thisMonth.getMonth(), 10).getFormatString(),
                new CalendarDate(nextMonth.getYear(), nextMonth.getMonth(), 20).getFormatString(), "无记录"));

        assertEquals(thisMonth, shownPage().getSeedDate());
        // The maker view is the record mark: visible on the marked 10th, invisible (not gone) on
        // the unmarked 20th of this month.
        assertEquals(View.VISIBLE, cell(shownPage(), 10).maker.getVisibility());
        assertEquals(View.INVISIBLE, cell(shownPage(), 20).maker.getVisibility());

        // the next-month arrow
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idle();
        // One position on shows next month, where only the 20th carries a mark.
        assertEquals(nextMonth, shownPage().getSeedDate());
        assertEquals(View.VISIBLE, cell(shownPage(), 20).maker.getVisibility());
        assertEquals(View.INVISIBLE, cell(shownPage(), 10).maker.getVisibility());
        // the last-month arrow, twice
        pager.setCurrentItem(pager.getCurrentItem() - 2);
        idle();
        // Two positions back from next month shows the month before this one.
        assertEquals(thisMonth.firstDayOfMonth(-1), shownPage().getSeedDate());
    }

    @Test
    public void tapOnAnotherMonthsDayTurnsThePagerUnlessThatWayIsClosed() {
        showCalendar();
        // a month whose first row begins with days of the month before
        int offset = 0;
        // Steps forward from this month to one whose 1st isn't in column 0, so its first row
        // begins with a cell from the previous month.
        while (CalendarUtils.firstDayColumn(new CalendarDate().firstDayOfMonth(offset).getYear(),
                new CalendarDate().firstDayOfMonth(offset).getMonth()) == 0) {
            offset++;
        }
        pager.setCurrentItem(MonthPager.INITIAL_POSITION + offset);
        idle();
        CalendarPage page = shownPage();
        CalendarDate month = page.getSeedDate();
        CalendarDate lastOfBefore = CalendarUtils.addDays(month, -1);
        // The cell just left of day 1 shows the last day of the previous month, lastOfBefore.
        View leadingCell = page.getChildAt(CalendarUtils.firstDayColumn(month.getYear(), month.getMonth()) - 1);

        // With setScrollableRight(false), tapping that cell neither calls back nor changes the
        // page.
        pager.setScrollableRight(false);
        leadingCell.performClick();
        idle();
        assertTrue(calendarCalls.isEmpty());
        assertEquals(month, shownPage().getSeedDate());

        pager.setScrollableRight(true);
        leadingCell.performClick();
        idle();
        // Once turning is allowed, the callback reports offset -1 first, which moves the pager
        // back a month, and then the tapped date.
        assertEquals(Arrays.asList(-1, lastOfBefore), calendarCalls);
        assertEquals(month.firstDayOfMonth(-1), shownPage().getSeedDate());
        // On the new page the tapped date is selected and day 1 isn't.
        assertEquals(View.VISIBLE, cell(shownPage(), lastOfBefore.getDay()).selectedBackground.getVisibility());
        assertEquals(View.INVISIBLE, cell(shownPage(), 1).selectedBackground.getVisibility());
    }

    // ---- code button ----

    @Test
    public void codeButtonCountsDownOnceThenOffersAnotherCode() {
        // Before any countdown the button shows its first-request text and is enabled.
        GetVCodeButton button = new GetVCodeButton(context);
        activity.setContentView(button);
        assertEquals("获取验证码", button.getText().toString());

        button.startCountDown();
        idle();
        assertFalse(button.isEnabled());
        // whole seconds left, 60 or, rounded down, 59
        int left = secondsShown(button);
        assertTrue(left == 60 || left == 59);
        // Ten seconds of looper time lower the count by exactly ten, e.g. from 60 to 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(left - 10, secondsShown(button));
        // a second request while counting does not start over
        button.startCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second gives left - 11, so the second start neither reset the count to 60 nor
        // made it fall faster.
        assertEquals(left - 11, secondsShown(button));

        // 50 more seconds make 61 in all, past the end, so the button is enabled again with its
        // retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(button.isEnabled());
        assertEquals("重新获取验证码", button.getText().toString());
        button.startCountDown();
        idle();
        assertFalse(button.isEnabled());
        // A new countdown after the end starts again from the top.
        assertTrue(secondsShown(button) >= 59);
    }

    private static int secondsShown(TextView button) {
        String text = button.getText().toString();
        assertTrue(text, text.endsWith("秒后重新获取"));
        // The number is the text before 秒, e.g. 49 from "49秒后重新获取".
        return Integer.parseInt(text.substring(0, text.indexOf('秒')));
    }

    // ---- load-more row ----

    private static List<CourseBean> courses(int from, int count) {
        List<CourseBean> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            // Gson fills each bean from JSON with id i and a name ending in i, so rows stay in id
            // order.
            list.add(new Gson().fromJson("{\"id\":" + i + ",\"name\":\"课程" + i + "\",\"picCount\":1}", CourseBean.class));
        }
        return list;
    }

    /** Lays the list out scrolled to its end: the last row is bound. */
    private static void showEnd(RecyclerView list) {
        // Scrolling to the last position, then forcing a 320×400 measure and layout, binds the
        // last row, the load-more row this test watches.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        idle();
    }

    private static String loadMoreText(RecyclerView list) {
        // The load-more row sits after the data, at the adapter's last position.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return ((TextView) row.itemView).getText().toString();
    }

    @Test
    public void loadMoreRowAsksOnceAndShowsFailureAndEnd() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        SelectCourseAdapter adapter = new SelectCourseAdapter(false);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A one-element array so the lambda can count the requests.
        int[] asked = {0};
        adapter.setOnLoadMoreListener(() -> asked[0]++, list);
        adapter.setNewData(courses(1, 5));

        showEnd(list);
        // Two layouts at the end while loading still ask only once, and the row shows the loading
        // text.
        showEnd(list);
        assertEquals(1, asked[0]);
        assertEquals("正在加载中...", loadMoreText(list));

        adapter.addData(courses(6, 5));
        adapter.loadMoreComplete();
        showEnd(list);
        // After the page is added and loading completes, reaching the new end asks again.
        assertEquals(2, asked[0]);

        adapter.loadMoreFail();
        showEnd(list);
        assertEquals("加载失败，请点我重试", loadMoreText(list));
        // A failure shows the retry text and doesn't ask by itself.
        assertEquals(2, asked[0]);
        // Position 10 is the row after the ten courses; clicking it retries, which is the third
        // request.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        showEnd(list);
        assertEquals(3, asked[0]);

        adapter.loadMoreEnd(false);
        showEnd(list);
        // loadMoreEnd(false) shows the no-more-data row.
        assertEquals("没有更多数据", loadMoreText(list));
        adapter.loadMoreEnd(true);
        showEnd(list);
        // loadMoreEnd(true) drops the row, leaving the 10 courses, and reaching the end asks
        // nothing.
        assertEquals(10, adapter.getItemCount());
        assertEquals(3, asked[0]);

        // a refresh starts paging again
        adapter.setNewData(courses(1, 5));
        showEnd(list);
        // New data resets paging: 5 courses plus the row give 6, and reaching the end asks a
        // fourth time.
        assertEquals(6, adapter.getItemCount());
        assertEquals(4, asked[0]);
    }

    // ---- letter index ----

    private static ContactListItem contact(String name) {
        ContactBean bean = new ContactBean();
        bean.setNickName(name);
        // Wraps a contact holding only a nickname as a sortable list row.
        return ContactListItem.newSortListBean(bean);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; x = 10 lies inside the 40-pixel-wide bar.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void letterIndexScrollsToTheFirstRowOfTheLetter() {
        List<Integer> scrolledTo = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public void scrollToPositionWithOffset(int position, int offset) {
                scrolledTo.add(position);
            }
        };
        TextView hint = new TextView(context);
        LetterIndexBar bar = new LetterIndexBar(context);
        FrameLayout root = new FrameLayout(context);
        // The bar is 40×500 pixels, so touch y is measured against a 500-pixel height.
        root.addView(bar, new FrameLayout.LayoutParams(40, 500));
        activity.setContentView(root);
        // school colleagues, then phone contacts in pinyin order, the unnamed last, then the footer
        List<ContactListItem> rows = new ArrayList<>(Arrays.asList(
                ContactListItem.newInSchoolBean(new ContactBean()), contact("阿明"), contact("李雷"),
                contact("刘星"), contact("张三"), contact(""), ContactListItem.newFootBean()));
        // Chained setters give the bar its hint view and the layout manager it scrolls.
        bar.setHintTextView(hint).setLayoutManager(layoutManager).setNeedRealIndex(true);
        bar.setSourceData(rows);
        idle();

        // five letters (校 A L Z #) in a block centred in the bar
        float cell = Math.min(CalendarUtils.dpToPx(context, 18), 500 / 5f);
        float top = (500 - 5 * cell) / 2;
        // The middle of cell 2 (校, A, L) is L, whose first row is index 2: row 0 is the school
        // header and row 1 is the A contact.
        touch(bar, MotionEvent.ACTION_DOWN, top + 2.5f * cell);
        assertEquals("L", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The middle of cell 4 is #, whose row is the unnamed contact at index 5.
        touch(bar, MotionEvent.ACTION_MOVE, top + 4.5f * cell);
        assertEquals("#", hint.getText().toString());
        // y = 0 lies above the block and maps to the first letter, 校, at row 0.
        touch(bar, MotionEvent.ACTION_MOVE, 0);
        assertEquals("校", hint.getText().toString());
        touch(bar, MotionEvent.ACTION_UP, 0);
        assertEquals(View.GONE, hint.getVisibility());
        // Lifting hides the hint; each letter the touch reached scrolled once, in touch order.
        assertEquals(Arrays.asList(2, 5, 0), scrolledTo);
    }

    // ---- tag row ----

    @Test
    public void tagRowJoinsTheTagsWithCommas() {
        ShowTagView tags = new ShowTagView(context);
        activity.setContentView(tags);
        tags.setTags("易错题", "考点1.1", "数学");
        // The tags land in the first child TextView as a prefix followed by the tags joined with a
        // comma and a space.
        assertEquals("标签：易错题, 考点1.1, 数学", ((TextView) tags.getChildAt(0)).getText().toString());
    }
}
