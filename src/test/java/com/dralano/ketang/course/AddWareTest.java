package com.dralano.ketang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.CameraActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;

import edu.dralano.ketang.R;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Building a course from courseware: photos, a recorded video, files from the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneCamera.class, PhoneCamera.Recorder.class})
public class AddWareTest {
    @Rule
    public TestEnv env = new TestEnv();

    @After
    public void tearDown() {
        WebSocketClient2.getInstance().disconnect();
    }

    private static CourseApi api() {
        return RetrofitClient.getInstance().createService(CourseApi.class);
    }

    /** The activity the given one started last, now running. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void photoMakesANewCourse() {
        TestEnv.login("13812000011", System.currentTimeMillis());
        PhoneMedia.install();
        PhoneCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        main.findViewById(R.id.iv_title_bar_right).performClick();
        TestEnv.settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        Ui.layout(menu.getWindow().getDecorView());
        Ui.tap(menu.getWindow().getDecorView(), "拍照");

        SelectCourseWareActivity select = next(main, SelectCourseWareActivity.class);
        CameraActivity camera = next(select, CameraActivity.class);
        PhoneCamera.shutter(camera.findViewById(R.id.view_camera)).performClick();
        TestEnv.settle();
        View root = Ui.layout(camera);
        // the photo is shown to be made a question: answer B
        assertTrue(Ui.texts(root).contains("完成"));
        camera.findViewById(R.id.iv_set_tip).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        answer.findViewById(R.id.btn_answer_b).performClick();
        answer.findViewById(R.id.btn_answer_confirm).performClick();
        Ui.layout(camera);
        System.out.println("AFTER ANSWER " + Ui.texts(root));
        assertTrue(Ui.texts(root).contains("答案：B"));
        Ui.tap(root, "完成");
        TestEnv.settle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        CourseBean course = api().getCourseList(1, 20, 0).blockingFirst().getData().getList().get(0);
        List<CourseContent> pages = api().getCourseDetail(course.getId(), 0).blockingFirst().getData().getList();
        assertEquals(1, pages.size());
        assertEquals("B", pages.get(0).getAnswer());
        // the home list has it, and the server was asked to follow its conversion
        RecyclerView list = main.findViewById(R.id.rv_course);
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(main)).contains("1题"));
        assertTrue(Ui.texts(list).contains(course.getName()));
        assertTrue(TestEnv.server().receivedFromApp().stream()
                .anyMatch(m -> m.contains("10008") && m.contains(String.valueOf(course.getId()))));
    }

    @Test
    public void recordedVideoMakesANewCourse() {
        TestEnv.login("13812000012", System.currentTimeMillis());
        PhoneMedia.install();
        PhoneCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        main.findViewById(R.id.iv_title_bar_right).performClick();
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "拍照");
        CameraActivity camera = next(next(main, SelectCourseWareActivity.class), CameraActivity.class);

        // hold the shutter for two seconds
        View shutter = PhoneCamera.shutter(camera.findViewById(R.id.view_camera));
        shutter.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        long t = android.os.SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        TestEnv.settle();
        Ui.tap(Ui.layout(camera), "上传");
        TestEnv.waitUntil(camera::isFinishing);
        CourseBean course = api().getCourseList(1, 20, 0).blockingFirst().getData().getList().get(0);
        List<CourseContent> pages = api().getCourseDetail(course.getId(), 0).blockingFirst().getData().getList();
        assertEquals(1, pages.size());
        assertEquals(CourseContent.TYPE_VIDEO, pages.get(0).getType());
        // the video's bytes went to the address the server gave for it, and play from there
        assertEquals(12, Http.get(pages.get(0).getPicUrl()).length);
    }
}
