/*
 * Checks the home tab against the test server: paging and pull-to-refresh of the course list,
 * changes pushed while the screen is open, and the count of browser logins. Data is seeded through
 * CourseApi, QrCodeApi and a second teacher, messages are pushed with TestEnv.server().sendToApp,
 * and most checks wait until the screen shows the result.
 */
package com.dralano.ketang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.api.QrCodeApi;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.WebLogoutActivity;

import edu.dralano.ketang.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab: my courses, paged, refreshed and kept up to date over the websocket. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Test
    public void listPagesRefreshesAndLoadsMore() {
        TestEnv.login("13812000001", System.currentTimeMillis());
        CourseApi api = RetrofitClient.getInstance().createService(CourseApi.class);
        // 23 courses give one full page of 20 and a second page of 3.
        for (int i = 1; i <= 23; i++) {
            api.addCourse("课程" + i).blockingFirst();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView list = main.findViewById(R.id.rv_course);
        Ui.layout(main);
        // a page of 20, newest first
        assertEquals(20 + 2, list.getAdapter().getItemCount());
        List<String> shown = Ui.texts(list);
        assertEquals("课程23", shown.get(1));
        assertEquals("0页", shown.get(2));

        // scrolling to the end loads the next page, the last one
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.layout(main);
        TestEnv.settle();
        assertEquals(23 + 1, list.getAdapter().getItemCount());

        api.addCourse("新课程").blockingFirst();
        list.scrollToPosition(0);
        // A pull refresh reloads only the first page: the new course is on top, the count is again
        // 20 + 2, and the spinner has stopped.
        Ui.pull(main.findViewById(R.id.ly_refresh));
        TestEnv.settle();
        Ui.layout(main);
        assertEquals("新课程", Ui.texts(list).get(1));
        assertEquals(20 + 2, list.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.ly_refresh)).isRefreshing());
    }

    @Test
    public void liveUpdatesSharesAndWebLogins() {
        TestEnv.login("13812000002", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        View root = Ui.layout(main);
        // no course yet: the empty view offers to build one
        Ui.tap(root, "新建课程");
        TestEnv.settle();
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(Ui.layout(add.getWindow().getDecorView())).contains("拍照"));
        add.dismiss();

        // a colleague shares a course: it appears at once, marked, with a red point on the tab
        Colleague colleague = new Colleague("13812000003");
        int shared = colleague.newCourse("古诗两首");
        colleague.share(shared, "13812000002");
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(main)).contains("古诗两首"));
        TestEnv.settle();
        // The card names who shared it, and tab 0 shows its red point.
        assertTrue(Ui.texts(root).contains("教师0003 分享"));
        assertEquals(View.VISIBLE, redPoint(main).getVisibility());

        // opening it clears the mark on the server and shows the operation menu
        Ui.row(main.findViewById(R.id.rv_course), "古诗两首").findViewById(R.id.ly_item).performClick();
        TestEnv.settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertTrue(Ui.texts(menu.getWindow().getDecorView()).contains("上课"));
        Ui.tap(Ui.layout(menu.getWindow().getDecorView()), "更多操作");
        assertTrue(Ui.texts(Ui.layout(menu.getWindow().getDecorView())).contains("重命名"));
        menu.dismiss();
        // The newest course is read from the server to confirm the mark was cleared there, not
        // only on screen.
        CourseBean opened = RetrofitClient.getInstance().createService(CourseApi.class)
                .getCourseList(1, 20, 0).blockingFirst().getData().getList().get(0);
        assertFalse(opened.isShowRedPoint());
        assertEquals(View.GONE, redPoint(main).getVisibility());

        // the server converts a course's files: the title says so until it is done
        TestEnv.server().sendToApp("{\"code\":10009,\"data\":{\"courseId\":" + opened.getId() + ",\"status\":\"start\"}}");
        // A "start" message shows "更新中…" until the matching "end" message, whose errorInfo is then
        // shown in a dialog.
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(main)).contains("更新中…"));
        TestEnv.server().sendToApp("{\"code\":10009,\"data\":{\"courseId\":" + opened.getId()
                + ",\"status\":\"end\",\"errorInfo\":\"第2页转换失败\"}}");
        TestEnv.waitUntil(() -> !Ui.texts(Ui.layout(main)).contains("更新中…"));
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("第2页转换失败"));

        // a browser logs in: the header counts it, and a tap opens the list of web logins
        String qr = TestEnv.server().newWebLoginQr("Chrome");
        // The token is the text after the QR URL's last '/', e.g. ".../abc" gives "abc";
        // confirming it as this teacher opens one web login.
        RetrofitClient.getInstance().createService(QrCodeApi.class)
                .confirmQrLogin(qr.substring(qr.lastIndexOf('/') + 1)).blockingFirst();
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(main)).contains("1 个网页正在同屏"));
        Ui.tap(root, "1 个网页正在同屏");
        // Tapping the count opens WebLogoutActivity.
        assertEquals(WebLogoutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the red point inside the custom view of the first tab.
     */
    private static View redPoint(MainActivity main) {
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        return tabs.getTabAt(0).getCustomView().findViewById(R.id.iv_red_point);
    }

    @Test
    public void loginsOpenBeforeTheAppStartsAreCounted() {
        TestEnv.login("13812000004", System.currentTimeMillis());
        // The web login is confirmed before MainActivity exists, yet the header must still show
        // the count once the screen starts.
        RetrofitClient.getInstance().createService(CourseApi.class).addCourse("有课").blockingFirst();
        String qr = TestEnv.server().newWebLoginQr("Chrome");
        RetrofitClient.getInstance().createService(QrCodeApi.class)
                .confirmQrLogin(qr.substring(qr.lastIndexOf('/') + 1)).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(main)).contains("1 个网页正在同屏"));
    }
}
