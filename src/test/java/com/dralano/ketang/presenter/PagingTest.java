/*
 * Runs paged lists through their real screens. The course-picker test adds 45 courses and checks
 * the steps: a first page of 20 with a load-more row, appended pages on scrolling, a stop at the
 * last page, and a pull-down refresh that starts again from page 1. The search test pages a typed
 * query, re-asks the shown pages when the screen comes back to the front, and checks the tip shown
 * for an empty result. The helpers lay the window out at phone size so the RecyclerView binds
 * rows, trigger load-more by scrolling, and call the refresh listener through reflection.
 */
package com.dralano.ketang.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.net.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.ui.activity.SearchTypeActivity;
import com.dralano.ketang.ui.activity.SelectCourseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import edu.dralano.ketang.R;

/**
 * Paging presenters through their screens: page 1 replaces the list, later pages are appended and
 * the page the server marks as the end stops loading (PagedListContract in the course picker,
 * SearchResultContract in the typed search).
 */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * An exact 1080x1920 measure and layout make the RecyclerView bind the rows in view. Without
     * this pass, findViewHolderForAdapterPosition finds no holder.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Scrolls to the last row, which asks for the next page, and lets it come. */
    private static void scrollToEnd(View root, RecyclerView list) {
        // The first layout binds the last row, which asks for the next page. Settling lets that
        // page arrive, and the second layout binds the appended rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(root);
        TestEnv.settle();
        layout(root);
    }

    /**
     * The user pulls the list down: the layout calls its refresh listener (its spinner animation,
     * which calls it in the app, does not run here).
     */
    private static void pullDown(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        // mListener is the layout's private field holding its refresh listener.
        // setRefreshing(true) first puts the layout in the refreshing state the app sees during a
        // real pull.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    private static String title(RecyclerView list, int position) {
        // Only rows inside the laid-out window have holders, so the list is scrolled and laid out
        // before the row is read.
        list.scrollToPosition(position);
        layout(list.getRootView());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void pagesAppendUntilTheEndAndRefreshStartsOver() {
        TestEnv.login("13805000001", System.currentTimeMillis());
        CourseApi api = RetrofitClient.getInstance().createService(CourseApi.class);
        for (int i = 1; i <= 45; i++) {
            api.addCourse("课程" + i).blockingFirst();
        }
        // A bare caller runs SelectCourseActivity.launch, so the screen opens with the exact
        // intent that launch builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCourseActivity.launch(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SelectCourseActivity screen = Robolectric.buildActivity(SelectCourseActivity.class, intent).setup().get();
        TestEnv.settle();
        View root = screen.getWindow().getDecorView();
        layout(root);
        RecyclerView list = screen.findViewById(R.id.rv_course);
        // 20 courses, newest first, and the load-more row
        assertEquals(21, list.getAdapter().getItemCount());
        // Newest first, so the last course added, 45, is row 0.
        assertEquals("课程45", title(list, 0));

        scrollToEnd(root, list);
        // The count is 41: 20 + 20 courses plus the load-more row. Row 20 is the 21st newest
        // course, 45 - 20 = 25.
        assertEquals(41, list.getAdapter().getItemCount());
        assertEquals("课程25", title(list, 20));

        scrollToEnd(root, list);
        // the last page: 5 more and no load-more row
        assertEquals(45, list.getAdapter().getItemCount());
        assertEquals("课程1", title(list, 44));
        // Scrolling past the end again must ask for nothing more, and the count stays at 45.
        scrollToEnd(root, list);
        assertEquals(45, list.getAdapter().getItemCount());

        // A 46th course is added after paging has ended. The refresh must replace all 45 rows with
        // page 1: 20 courses plus load-more, with course 46 on top.
        api.addCourse("课程46").blockingFirst();
        list.scrollToPosition(0);
        layout(root);
        pullDown(screen.findViewById(R.id.ly_refresh));
        TestEnv.settle();
        layout(root);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("课程46", title(list, 0));
    }

    @Test
    public void searchPagesRefreshOnReturnAndAnEmptyResultSaysSo() {
        TestEnv.login("13805000002", System.currentTimeMillis());
        CourseApi api = RetrofitClient.getInstance().createService(CourseApi.class);
        for (int i = 1; i <= 25; i++) {
            api.addCourse("函数" + i).blockingFirst();
        }
        api.addCourse("几何").blockingFirst();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchTypeActivity.startCourseSearch(caller);
        ActivityController<SearchTypeActivity> controller =
                Robolectric.buildActivity(SearchTypeActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        SearchTypeActivity screen = controller.get();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rv_search_result);
        // getData is the adapter's result list, checked apart from getItemCount, which can also
        // count extra rows such as load-more.
        BaseQuickAdapter<?, ?> results = (BaseQuickAdapter<?, ?>) list.getAdapter();

        ((EditText) screen.findViewById(R.id.edt_search_box)).setText("函数");
        TestEnv.settle();
        layout(root);
        // 25 courses match "函数", and "几何" does not, so the first page holds 20. After scrolling,
        // data and item count are both 25, so no load-more row is left.
        assertEquals(20, results.getData().size());
        scrollToEnd(root, list);
        assertEquals(25, results.getData().size());
        assertEquals(25, results.getItemCount());

        // the user opens a result and comes back: the pages shown so far are asked again at once
        api.addCourse("函数26").blockingFirst();
        // Going through pause to resume mimics opening a result and coming back. The screen asks
        // again for the pages it shows, so the new 26th match appears without scrolling.
        controller.pause().stop().restart().start().resume();
        TestEnv.settle();
        assertEquals(26, results.getData().size());

        ((EditText) screen.findViewById(R.id.edt_search_box)).setText("微积分");
        TestEnv.settle();
        layout(root);
        assertEquals(0, results.getData().size());
        // The tip is looked up inside the list, where the adapter shows the empty view; its text
        // quotes the query.
        TextView tip = list.findViewById(R.id.tv_tip);
        assertEquals("没有找到与“微积分”相关的结果", tip.getText().toString());
    }
}
