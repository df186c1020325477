/*
 * Robolectric tests that add courseware through the home screen's menus, the courseware selection
 * screen, and then the camera or the gallery. Each run ends by asking the server, through
 * CourseApi, which pages the course now has. next turns the intent an activity recorded into a
 * running activity of the expected class, and CameraGalleryTest uses it too. course and pictures
 * build a course with given picture pages straight through the API and read back the page file
 * names in order. This lets a test check where new pages were inserted.
 */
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
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.CameraActivity;
import com.dralano.ketang.ui.activity.GalleryActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;

import edu.dralano.ketang.R;

import java.util.List;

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

    // Built from the app's RetrofitClient singleton on each call, so the checks reach the same
    // server the screens use.
    private static CourseApi api() {
        return RetrofitClient.getInstance().createService(CourseApi.class);
    }

    /** The activity the given one started last, now running. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric only records started intents. The target class is asserted before the
        // activity is built and run through setup, so landing on the wrong screen fails here by
        // name.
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
        // The add menu is a dialog; its decor view is laid out so the "拍照" item can be found and
        // tapped.
        Dialog menu = ShadowDialog.getLatestDialog();
        Ui.layout(menu.getWindow().getDecorView());
        Ui.tap(menu.getWindow().getDecorView(), "拍照");

        // The selection screen starts the camera as soon as it is set up, with no tap in between.
        SelectCourseWareActivity select = next(main, SelectCourseWareActivity.class);
        CameraActivity camera = next(select, CameraActivity.class);
        // PhoneCamera.shutter finds the shutter inside view_camera; one click takes one photo.
        PhoneCamera.shutter(camera.findViewById(R.id.view_camera)).performClick();
        TestEnv.settle();
        View root = Ui.layout(camera);
        // the photo is shown to be made a question: answer B
        assertTrue(Ui.texts(root).contains("完成"));
        // iv_set_tip opens the answer dialog. Choosing B and then confirming sets the page's
        // answer.
        camera.findViewById(R.id.iv_set_tip).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        answer.findViewById(R.id.btn_answer_b).performClick();
        answer.findViewById(R.id.btn_answer_confirm).performClick();
        // Laid out again so the new answer label is among the texts read next.
        Ui.layout(camera);
        assertTrue(Ui.texts(root).contains("答案：B"));
        Ui.tap(root, "完成");
        TestEnv.settle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // This reads page 1 with size 20. The user is new in this test, so the first entry is
        // taken as the course just made.
        CourseBean course = api().getCourseList(1, 20, 0).blockingFirst().getData().getList().get(0);
        List<CourseContent> pages = api().getCourseDetail(course.getId(), 0).blockingFirst().getData().getList();
        // One photo makes one page, and that page carries the answer chosen above.
        assertEquals(1, pages.size());
        assertEquals("B", pages.get(0).getAnswer());
        // the home list has it, and the server was asked to follow its conversion
        RecyclerView list = main.findViewById(R.id.rv_course);
        // The home list updates on its own, so this polls until the one-question count appears
        // instead of asserting at once.
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(main)).contains("1题"));
        assertTrue(Ui.texts(list).contains(course.getName()));
        // Passes if any message the server received from the app holds both 10008 and the course
        // id.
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
        // A long click starts recording. The main looper's clock is then advanced two seconds, and
        // an up event at (1, 1) ends the hold.
        shutter.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        long t = android.os.SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        TestEnv.settle();
        Ui.tap(Ui.layout(camera), "上传");
        // The upload finishes asynchronously, so the test waits for the camera to close before
        // querying.
        TestEnv.waitUntil(camera::isFinishing);
        CourseBean course = api().getCourseList(1, 20, 0).blockingFirst().getData().getList().get(0);
        List<CourseContent> pages = api().getCourseDetail(course.getId(), 0).blockingFirst().getData().getList();
        assertEquals(1, pages.size());
        // The page's type marks it as video, and its picUrl holds the video's address.
        assertEquals(CourseContent.TYPE_VIDEO, pages.get(0).getType());
        // the video's bytes went to the address the server gave for it, and play from there
        assertEquals(12, Http.get(pages.get(0).getPicUrl()).length);
    }

    /** A course of mine with pages showing these pictures (URLs the server serves). */
    static int course(String name, String... pictures) {
        // The course is made empty. Its pages are then saved in one call as a JSON array of picUrl
        // objects under the server's /files/0/ path.
        int id = api().addCourse(name).blockingFirst().getData().getCourseId();
        StringBuilder pages = new StringBuilder();
        for (String picture : pictures) {
            // The first element opens the array and later ones are joined by commas. With p1.jpg
            // and p2.jpg the body is
            // [{"picUrl":"<base>/files/0/p1.jpg"},{"picUrl":"<base>/files/0/p2.jpg"}].
            pages.append(pages.length() == 0 ? "[" : ",").append("{\"picUrl\":\"")
                    .append(TestEnv.server().baseUrl()).append("/files/0/").append(picture).append("\"}");
        }
        api().savePicture(id, pages.append("]").toString(), 0, 0).blockingFirst();
        return id;
    }

    // Returns each page's file name in page order, taken as the part of picUrl after the last
    // slash; base/files/0/p1.jpg gives p1.jpg.
    static List<String> pictures(int courseId) {
        List<String> names = new java.util.ArrayList<>();
        for (CourseContent page : api().getCourseDetail(courseId, 0).blockingFirst().getData().getList()) {
            names.add(page.getPicUrl().substring(page.getPicUrl().lastIndexOf('/') + 1));
        }
        return names;
    }

    @Test
    public void galleryPhotosGoInAfterTheChosenPage() {
        TestEnv.login("13812000013", System.currentTimeMillis());
        PhoneMedia media = PhoneMedia.install();
        media.addPhoto("IMG_1.jpg");
        media.addPhoto("IMG_2.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int id = course("阅读课", "p1.jpg", "p2.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        Ui.row(main.findViewById(R.id.rv_course), "阅读课").findViewById(R.id.ly_item).performClick();
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "添加课件");
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "相册");

        // the course's pages: the new ones go after the first
        SelectCourseWareActivity select = next(main, SelectCourseWareActivity.class);
        TestEnv.settle();
        View root = Ui.layout(select);
        RecyclerView wares = select.findViewById(R.id.rv_course_list);
        // The two pages made by course() are listed. Tapping the first chooses where the new
        // photos go.
        assertEquals(2, wares.getAdapter().getItemCount());
        wares.getChildAt(0).performClick();
        Ui.tap(root, "下一步");

        GalleryActivity gallery = next(select, GalleryActivity.class);
        TestEnv.settle();
        android.widget.GridView grid = Ui.first(Ui.layout(gallery), android.widget.GridView.class);
        // Grid cells 0 and 1 are picked in that order. As the result below shows, cell 0 holds
        // IMG_2, the photo added last.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The half-width "完成(2)" opens a preview of the two picks, and the full-width "完成（2）" on
        // it confirms them.
        Ui.tap(Ui.layout(gallery), "完成(2)");
        TestEnv.settle();
        Ui.tap(Ui.layout(gallery), "完成（2）");
        TestEnv.waitUntil(gallery::isFinishing);
        TestEnv.settle();
        // Pick order is kept, and the new pages sit between p1 and p2: p1.jpg, IMG_2, IMG_1,
        // p2.jpg. Uploaded names only end with the phone's names, hence endsWith.
        List<String> pictures = pictures(id);
        assertEquals("p1.jpg", pictures.get(0));
        assertTrue(pictures.get(1).endsWith("IMG_2.jpg"));
        assertTrue(pictures.get(2).endsWith("IMG_1.jpg"));
        assertEquals("p2.jpg", pictures.get(3));
    }
}
