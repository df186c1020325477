/*
 * Robolectric tests that go from a class's student grid to a student's page and to the face
 * camera. They check the screen texts, then ask the server through the app's own Retrofit client
 * whether a face picture was stored. Each test logs in with its own mobile number, adds a class or
 * group on TestEnv's server, and opens the class screen through ClassInfoTest.open. From there it
 * taps a grid cell or a label. capture reaches the shutter by its position in the view tree. Only
 * the tests that reach the camera screen grant CAMERA.
 */
package com.dralano.ketang.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.course.PhoneCamera;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.ClassInfoActivity;
import com.dralano.ketang.ui.activity.InputFaceCameraActivity;
import com.dralano.ketang.ui.activity.StudentInfoActivity;

import edu.dralano.ketang.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Students: a student's page, one student's face, the faces of a class. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class StudentsTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** Takes a picture on the face camera screen. */
    private static void capture(InputFaceCameraActivity camera) {
        // The shutter is found by position: the first child of the third child of view_camera.
        // Changing the child order of that layout breaks every capture.
        ViewGroup view = camera.findViewById(R.id.view_camera);
        ((ViewGroup) view.getChildAt(2)).getChildAt(0).performClick();
        // Settling before returning lets callers assert on what the capture caused, such as the
        // activity finishing or a face being stored.
        TestEnv.settle();
    }

    /** The student's face picture on the stand-in, or null. */
    private static String face(int studentId) {
        // blockingFirst waits for the server's first response, so the result reflects what the
        // capture uploaded rather than what the screen shows.
        return RetrofitClient.getInstance().createService(ClassroomApi.class).getStudentInfo(studentId)
                .blockingFirst().getData().getStudentInfo().getFaceUrl();
    }

    @Test
    public void classStudentPage() {
        TestEnv.login("13814000001", System.currentTimeMillis());
        int id = TestEnv.server().addSchoolClass("13814000001", "三中", "二年一班");
        TestEnv.server().addStudent(id, "赵六");
        // The last argument is 1 here and in classFaces, where the target is a school class, and 0
        // in groupStudentFace, where it is a group.
        ClassInfoActivity info = ClassInfoTest.open(id, "二年一班", 1);
        // Cell 1 opens 赵六, the student added above.
        Screens.tapCell((GridView) info.findViewById(R.id.gv_students), 1);
        StudentInfoActivity student = Screens.next(StudentInfoActivity.class);
        // a class's student: the details only, no face capture here
        assertEquals(Arrays.asList("学生信息", "赵六"), Screens.texts(student));
    }

    @Test
    public void groupStudentFace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestEnv.login("13814000011", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("舞蹈组", "13814000011");
        int studentId = TestEnv.server().addStudent(id, "孙七");
        ClassInfoActivity info = ClassInfoTest.open(id, "舞蹈组", 0);
        Screens.tapCell((GridView) info.findViewById(R.id.gv_students), 1);
        StudentInfoActivity student = Screens.next(StudentInfoActivity.class);
        // Unlike a class's student, a group's student page adds the face section and its "去采集"
        // button.
        assertEquals(Arrays.asList("学生信息", "孙七", "人脸采集", "去采集"), Screens.texts(student));
        Screens.tap(student, "去采集");
        InputFaceCameraActivity camera = Screens.next(InputFaceCameraActivity.class);
        capture(camera);

        // For a single student, the camera closes after one picture.
        assertTrue(camera.isFinishing());
        assertNotNull(face(studentId));
    }

    @Test
    public void classFaces() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestEnv.login("13814000021", System.currentTimeMillis());
        int id = TestEnv.server().addSchoolClass("13814000021", "三中", "二年二班");
        int zhou = TestEnv.server().addStudent(id, "周八");
        int wu = TestEnv.server().addStudent(id, "吴九");
        ClassInfoActivity info = ClassInfoTest.open(id, "二年二班", 1);
        Screens.tap(info, "人脸采集");
        InputFaceCameraActivity camera = Screens.next(InputFaceCameraActivity.class);
        assertEquals(Arrays.asList("周八", "吴九", "关闭"), Screens.texts(camera));
        Screens.tap(camera, "吴九");
        capture(camera);

        // the camera stays for the next student; the class's page marks who still lacks a face
        assertFalse(camera.isFinishing());
        assertNull(face(zhou));
        assertNotNull(face(wu));
        GridView grid = info.findViewById(R.id.gv_students);
        // The grid creates its child views only when laid out; without this, getChildAt would find
        // nothing.
        Screens.layout(grid.getRootView());
        // Child 1 is 周八, who has no face and so shows the tip. Child 2 is 吴九, just captured, whose
        // tip is gone.
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_tip).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.iv_tip).getVisibility());
    }
}
