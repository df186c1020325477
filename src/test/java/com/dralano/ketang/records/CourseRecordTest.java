/*
 * Tests the course-record calendar. Records are listed per day of the month shown, days that have
 * records are marked, and the month pager cannot go past the current month or back before January
 * 2017. The helpers find a day's cell on the page the pager shows, read a row's text, build a time
 * in the middle of last month, and turn a year and month into a pager position.
 */
package com.dralano.ketang.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.ui.activity.CourseRecordActivity;
import com.dralano.ketang.ui.activity.CourseRecordDetailActivity;
import com.dralano.ketang.widget.calendar.component.CalendarViewAdapter;
import com.dralano.ketang.widget.calendar.view.MonthPager;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import edu.dralano.ketang.R;

/**
 * My course records by month on the calendar (those colleagues shared with me: RecordDetailTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRecordTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** The cell of this day of the month the pager shows. */
    static View dayCell(MonthPager pager, int day) {
        // The adapter keeps three page views; the current item modulo 3 picks the one the pager
        // shows.
        ViewGroup page = ((CalendarViewAdapter) pager.getAdapter()).getPages().get(pager.getCurrentItem() % 3);
        for (int i = 0; i < page.getChildCount(); i++) {
            View cell = page.getChildAt(i);
            // Cells are matched by their date text, and the first cell with the number wins. A
            // missing day fails the test with the AssertionError below.
            if (String.valueOf(day).equals(((TextView) cell.findViewById(R.id.date)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // If the list has not been laid out, the holder is null and this line throws.
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Day 15 of last month, 10:00. */
    static long midLastMonth() {
        Calendar c = Calendar.getInstance();
        // Moving back a month first and then setting day 15 gives a day every month has. Minutes
        // and seconds stay as they are now.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.set(Calendar.HOUR_OF_DAY, 10);
        return c.getTimeInMillis();
    }

    @Test
    public void myRecordsByDay() {
        TestEnv.login("13900001401", System.currentTimeMillis());
        Lesson.give("语文", false, System.currentTimeMillis(), "A", "A", "B");
        // This older lesson lands on the 15th of last month, the day clicked further down.
        Lesson older = Lesson.give("数学", false, midLastMonth(), "B", "B");
        CourseRecordActivity activity = Robolectric.buildActivity(CourseRecordActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView list = activity.findViewById(R.id.rv_record);
        MonthPager pager = activity.findViewById(R.id.calendar_view);
        TextView month = activity.findViewById(R.id.show_year_view);
        Calendar now = Calendar.getInstance();
        // today's month shows, and today's records; today is marked
        View shown = ((CalendarViewAdapter) pager.getAdapter()).getPages().get(pager.getCurrentItem() % 3);
        // The page whose left edge equals the pager's scroll and whose alpha is 1 is the one on
        // screen.
        assertEquals(pager.getScrollX(), shown.getLeft());
        assertEquals(1f, shown.getAlpha(), 0f);
        // There are two rows, with the record at position 1. An empty day leaves just one row, as
        // the last check shows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("语文", rowText(list, 1, R.id.tv_course_name));
        assertEquals(View.VISIBLE, dayCell(pager, now.get(Calendar.DAY_OF_MONTH)).findViewById(R.id.maker).getVisibility());
        // The current month is the newest page, so next-month is disabled.
        assertFalse(activity.findViewById(R.id.next_month).isEnabled());

        activity.findViewById(R.id.last_month).performClick();
        TestEnv.settle();
        now.add(Calendar.MONTH, -1);
        // Calendar months start at 0, hence the +1 in the expected title.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        assertTrue(activity.findViewById(R.id.next_month).isEnabled());
        View day = dayCell(pager, 15);
        assertEquals(View.VISIBLE, day.findViewById(R.id.maker).getVisibility());
        day.performClick();
        TestEnv.settle();
        assertEquals("数学", rowText(list, 1, R.id.tv_course_name));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the record's id under "recordId"; the default of 0 would fail
        // the match.
        assertEquals(older.recordId, next.getIntExtra("recordId", 0));

        // a day without records shows the empty view
        dayCell(pager, 16).performClick();
        TestEnv.settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Pager position of a month: today's month sits at INITIAL_POSITION. */
    static int position(int year, int month) {
        Calendar now = Calendar.getInstance();
        // Each year is 12 positions away. For example, if today's month index is 2, January of the
        // same year gives INITIAL_POSITION + 0 + 1 - 1 - 2 = INITIAL_POSITION - 2.
        return MonthPager.INITIAL_POSITION + (year - now.get(Calendar.YEAR)) * 12 + month - 1 - now.get(Calendar.MONTH);
    }

    @Test
    public void calendarGoesBackTo2017() {
        Lesson.teacher("13900001404");
        CourseRecordActivity activity = Robolectric.buildActivity(CourseRecordActivity.class).setup().get();
        TestEnv.settle();
        MonthPager pager = activity.findViewById(R.id.calendar_view);
        // February 2017 can still go back one month, so last-month stays enabled.
        pager.setCurrentItem(position(2017, 2));
        TestEnv.settle();
        assertTrue(activity.findViewById(R.id.last_month).isEnabled());
        pager.setCurrentItem(position(2017, 1));
        TestEnv.settle();
        assertEquals("2017年1月", ((TextView) activity.findViewById(R.id.show_year_view)).getText().toString());
        assertFalse(activity.findViewById(R.id.last_month).isEnabled());
        // January 2017 is the first page, so neither the button nor the pager can go back further.
        assertFalse(pager.canScrollByOffset(-1));
    }
}
