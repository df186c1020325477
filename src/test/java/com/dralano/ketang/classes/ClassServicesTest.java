/*
 * Checks three services started from a class or group page under Robolectric: attendance in a web
 * view with its error bridge, a text notice addressed to the class, and a course shared to a
 * group. Each test logs a teacher in, seeds the class or group on the test server, opens the page
 * with ClassInfoTest.open, and follows the started screens with Screens. Outcomes are read back
 * through the app's own Retrofit services as the current login. notices() reads the message list
 * this way, and Screens.switchTo changes whose data later calls return.
 */
package com.dralano.ketang.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.api.UploadApi;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.ClassInfoActivity;
import com.dralano.ketang.ui.activity.ReleaseHomeNoticeActivity;
import com.dralano.ketang.ui.activity.SelectCourseActivity;
import com.dralano.ketang.ui.activity.WorkAttendanceActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a class's page starts: attendance, a notice to the class, courses shared to it. */
@RunWith(RobolectricTestRunner.class)
public class ClassServicesTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** The notices on the stand-in the logged-in user sees: "content → class, ...". */
    private static List<String> notices() {
        List<String> list = new ArrayList<>();
        // Reads only the first page, of up to 20 messages, in the order the server returns them.
        for (MessageItem item : RetrofitClient.getInstance().createService(ApiService.class)
                .queryMessages(1, 20).blockingFirst().getData().getList()) {
            List<String> to = new ArrayList<>();
            for (SchoolListBean.SchoolItem c : item.getSendList()) {
                to.add(c.getName());
            }
            // Recipient names are joined with commas, so a notice sent to one class reads "content
            // → 三年二班".
            list.add(item.getContent() + " → " + String.join(", ", to));
        }
        return list;
    }

    @Test
    public void attendanceCheckAndStatistics() throws Exception {
        TestEnv.login("13815000001", System.currentTimeMillis());
        // The arguments after the school and class name are students, as ClassTabTest shows with
        // two names giving 2名学生; the page below is opened with 1, as for every school class in
        // this file.
        int id = TestEnv.server().addSchoolClass("13815000001", "四中", "三年一班", "郑十");
        ClassInfoActivity info = ClassInfoTest.open(id, "三年一班", 1);
        Screens.tap(info, "班级考勤");
        WorkAttendanceActivity check = Screens.next(WorkAttendanceActivity.class);
        // The URL carries the class type, id and name as query parameters; for id 7 it would end
        // in classId=7&className=三年一班.
        String url = shadowOf((WebView) check.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(TestEnv.server().baseUrl() + "/check.html?classType=1&classId=" + id + "&className=三年一班", url);

        // the check page loads (with the session's cookie, as the web view sends it) and starts the attendance
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url)
                .header("Cookie", CookieManager.getInstance().getCookie(url)).build()).execute()) {
            // The page must answer 200 when it is fetched with the session cookie.
            assertEquals(200, page.code());
        }
        // the page reports an error through its bridge, which calls in on a thread of its own
        Thread bridge = new Thread(() -> check.showError("考勤已结束"));
        bridge.start();
        // join makes the bridge call finish before settle runs any pending main-thread work.
        bridge.join();
        TestEnv.settle();
        assertEquals("考勤已结束", Screens.dialogMessage());
        // A second tap while the attendance is running shows a dialog and a status line instead of
        // starting a screen.
        Screens.tap(info, "班级考勤");
        assertEquals("三年一班正在考勤中", Screens.dialogMessage());
        assertTrue(Screens.texts(info).contains("三年一班正在考勤..."));
        assertNull(shadowOf(info).getNextStartedActivity());

        Screens.tap(info, "班级考勤统计");
        // The statistics page is not loaded here; its URL travels in the attendanceUrl extra of
        // the started screen.
        assertEquals(TestEnv.server().baseUrl() + "/checkCount.html",
                shadowOf(info).getNextStartedActivity().getStringExtra("attendanceUrl"));
    }

    @Test
    public void noticeToTheClass() {
        TestEnv.login("13815000011", System.currentTimeMillis());
        int id = TestEnv.server().addSchoolClass("13815000011", "四中", "三年二班", "钱一");
        ClassInfoActivity info = ClassInfoTest.open(id, "三年二班", 1);
        Screens.tap(info, "家校通知");
        // Text is chosen, so the flow uses neither the camera nor the gallery.
        assertEquals(Arrays.asList("拍照", "相册", "文字", "取消"), Screens.texts(Screens.dialog()));
        Screens.tap(Screens.dialog(), "文字");
        ReleaseHomeNoticeActivity notice = Screens.next(ReleaseHomeNoticeActivity.class);
        // the class is the notice's recipient already
        assertEquals(Arrays.asList("发布", "发送班级", "三年二班", "发送学生"), Screens.texts(notice));
        // Publish stays disabled until content is entered.
        assertFalse(notice.findViewById(R.id.tv_title_bar_right).isEnabled());
        ((EditText) notice.findViewById(R.id.edt_content)).setText("明天春游，请带好水杯。");
        Screens.tap(notice, "发布");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(notice.isFinishing());
        // The server holds exactly one notice, addressed to this class alone.
        assertEquals(Collections.singletonList("明天春游，请带好水杯。 → 三年二班"), notices());
    }

    @Test
    public void sharesCoursesToTheGroup() {
        TestEnv.server().seedUser("13815000022", "abc12345");
        TestEnv.login("13815000021", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("历史组", "13815000021", "13815000022");
        // A 4-byte body starting with %PDF stands as the course file; its name without .pdf
        // becomes the course name 秦汉 on the select screen.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "秦汉.pdf",
                RequestBody.create(MediaType.parse("application/pdf"), new byte[]{'%', 'P', 'D', 'F'}));
        // The arguments 0, 0, 0, 1 are passed unchanged; blockingFirst waits for the server's
        // reply before the page opens.
        RetrofitClient.getInstance().createService(UploadApi.class)
                .uploadPpt(0, 0, 0, 1, Collections.singletonList(file)).blockingFirst();
        ClassInfoActivity info = ClassInfoTest.open(id, "历史组", 0);
        Screens.tap(info, "分享课程");
        SelectCourseActivity select = Screens.next(SelectCourseActivity.class);
        assertEquals(Arrays.asList("选择课程", "发送", "秦汉", "1页", "0题"), Screens.texts(select));
        // Send stays disabled until a course is selected.
        assertFalse(select.findViewById(R.id.tv_title_bar_right).isEnabled());
        Screens.tap(select, "秦汉");
        Screens.tap(select, "发送");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(select.isFinishing());

        // the group's other teacher has it, from its sender
        Screens.switchTo("13815000022");
        // Read after the switch, so the list is the other teacher's: exactly one course, 秦汉, with
        // the owner as its sharer.
        List<CourseBean> courses = RetrofitClient.getInstance().createService(CourseApi.class)
                .getCourseList(1, 20, 0).blockingFirst().getData().getList();
        assertEquals(1, courses.size());
        assertEquals("秦汉", courses.get(0).getName());
        assertEquals("教师0021", courses.get(0).getShareName());
    }
}
