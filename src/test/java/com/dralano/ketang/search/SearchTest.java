/*
 * Robolectric tests for searching: the quick search on SearchActivity and the one-type search on
 * SearchTypeActivity. Each test logs in, puts classes, students, courses or labelled pictures on
 * the test server, and types into a search box. After typing, TestEnv.settle lets the results
 * arrive. Results are checked by their text through settings.Ui, or counted by adapter view type
 * with countRows. A type search is reached by clicking a type button or a "more" row, and is then
 * built from the intent the application context recorded.
 */
package com.dralano.ketang.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.TestEnv;
import com.dralano.ketang.settings.Ui;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.ClassInfoActivity;
import com.dralano.ketang.ui.activity.SearchActivity;
import com.dralano.ketang.ui.activity.SearchTypeActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Quick search, one-type search with paging, and what a search with no hits shows. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Test
    public void quickSearchGroupsResultsAndOpensThem() {
        String mobile = "13920000001";
        TestEnv.login(mobile, System.currentTimeMillis());
        // The class gets five students: four whose names start with 欧阳 and one that does not
        // match.
        TestEnv.server().addSchoolClass(mobile, "实验小学", "三年级2班", "欧阳明", "欧阳红", "欧阳力", "欧阳芳", "李雷");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_search_result);

        ((EditText) search.findViewById(R.id.edt_search_box)).setText("欧阳");
        TestEnv.settle();
        // four students match: three shown, then "more"
        String shown = Ui.texts(results);
        assertTrue(shown, shown.contains("欧阳明") && shown.contains("欧阳力") && !shown.contains("欧阳芳"));
        RecyclerView.Adapter<?> adapter = results.getAdapter();
        // Five items: a group heading at 0, three students at 1 to 3, and the "more" row at 4.
        assertEquals(5, adapter.getItemCount());
        results.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The intent is read from the application's shadow, where this start is recorded.
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchTypeActivity type = Robolectric.buildActivity(SearchTypeActivity.class, more).setup().get();
        TestEnv.settle();
        // The type screen lists all four matches, counted as rows of view type 2.
        assertEquals(4, countRows(type.findViewById(R.id.rv_search_result)));

        ((EditText) search.findViewById(R.id.edt_search_box)).setText("三年级");
        TestEnv.settle();
        assertTrue(Ui.texts(results).contains("三年级2班"));
        // Position 1 is the class row under its heading, and it opens the class info screen.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassInfoActivity.class.getName(), open.getComponent().getClassName());

        ((EditText) search.findViewById(R.id.edt_search_box)).setText("没有这个人");
        TestEnv.settle();
        assertTrue(Ui.texts(results).contains("没有找到与“没有这个人”相关的结果"));
    }

    @Test
    public void typeSearchPagesTwentyAtATime() {
        String mobile = "13920000002";
        TestEnv.login(mobile, System.currentTimeMillis());
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            // Names run from 慕容01 to 慕容25; %02d pads them to two digits.
            names.add(String.format("慕容%02d", i));
        }
        TestEnv.server().addSchoolClass(mobile, "实验小学", "四年级1班", names.toArray(new String[0]));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.btn_type_student).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchTypeActivity type = Robolectric.buildActivity(SearchTypeActivity.class, intent).setup().get();
        ((EditText) type.findViewById(R.id.edt_search_box)).setText("慕容");
        TestEnv.settle();
        RecyclerView results = type.findViewById(R.id.rv_search_result);
        // The first page holds 20 rows; scrolling to the last item loads the next page, which
        // holds the remaining 5.
        assertEquals(20, countRows(results));
        results.scrollToPosition(results.getAdapter().getItemCount() - 1);
        TestEnv.settle();
        assertEquals(25, countRows(results));
    }

    @Test
    public void deletingTheOnlyHitEmptiesTheResults() {
        TestEnv.login("13920000004", System.currentTimeMillis());
        RetrofitClient.getInstance().createService(CourseApi.class).addCourse("立体几何").blockingFirst();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.btn_type_course).performClick();
        SearchTypeActivity type = Robolectric.buildActivity(SearchTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) type.findViewById(R.id.edt_search_box)).setText("几何");
        TestEnv.settle();
        RecyclerView results = type.findViewById(R.id.rv_search_result);
        // Clicking the hit opens a dialog, and the delete item is found there by its text.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestEnv.settle();
        // clickText returns false if no view under the dialog's decor view shows that text, which
        // would fail the assertion.
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除课程"));
        TestEnv.settle();
        // the refresh finds nothing: the deleted course is gone and the tip says so
        assertEquals(0, ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size());
        assertTrue(Ui.texts(results).contains("没有找到与“几何”相关的结果"));
    }

    /**
     * Counts only items of view type 2, the rows the type-search tests count as results. On the
     * first page of the paging test this gives 20, whatever other item types the adapter also
     * holds.
     */
    private static int countRows(RecyclerView rv) {
        int rows = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows += rv.getAdapter().getItemViewType(i) == 2 ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void labelSearchOffersTheLabelsOfMyPages() {
        TestEnv.login("13920000003", System.currentTimeMillis());
        // One picture is saved with a single custom label, so the label search has one label to
        // offer.
        RetrofitClient.getInstance().createService(CourseApi.class).savePicture(0,
                "[{\"picUrl\":\"" + TestEnv.server().baseUrl() + "/web/p1.png\",\"customLabels\":[{\"labelName\":\"勾股定理\"}]}]",
                0, 0).blockingFirst();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.btn_type_label).performClick();
        SearchTypeActivity type = Robolectric.buildActivity(SearchTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestEnv.settle();
        RecyclerView keys = type.findViewById(R.id.rv_default_key);
        String offered = Ui.texts(keys);
        assertTrue(offered, offered.contains("[或选择含有以下关键字的自定义标签进行搜索][勾股定理]"));
        // Position 1 in the key list is the label itself, below the prompt at 0; clicking its
        // tv_content view runs the search for that label.
        keys.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content).performClick();
        TestEnv.settle();
        RecyclerView results = type.findViewById(R.id.rv_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The result list shows after the label click, and its first two items are checked only by
        // their view types.
        assertEquals(1000, results.getAdapter().getItemViewType(0));
        assertEquals(1, results.getAdapter().getItemViewType(1));
    }
}
