/*
 * Exercises the main screen's Class tab and the group QR code screen under Robolectric.
 * openClassTab builds MainActivity, selects the tab at index 1 and returns the ClassFragment's
 * view, whose texts the tests read in screen order. The QR tests save the code picture through the
 * 保存图片 option of the dialog opened from the title bar, waiting for the confirmation toast. One of
 * them then logs in a second teacher and feeds the saved file to the scan screen through
 * scanPicture, as if it were picked from the gallery, and checks membership on the server.
 */
package com.dralano.ketang.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.ui.activity.BuildClassActivity;
import com.dralano.ketang.ui.activity.ClassInfoActivity;
import com.dralano.ketang.ui.activity.GalleryActivity;
import com.dralano.ketang.ui.activity.GroupQrCodeActivity;
import com.dralano.ketang.ui.activity.JoinGroupConfirmActivity;
import com.dralano.ketang.ui.activity.ScanCodeActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.fragment.ClassFragment;
import com.google.android.material.tabs.TabLayout;

import edu.dralano.ketang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Class tab: my schools' classes and my groups; a new group; joining one by its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** The Class tab's page, as a user sees it after tapping the tab. */
    private View openClassTab() {
        // A new MainActivity is built on each call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Settling after the selection lets the tab's fragment be added before the search below.
        TestEnv.settle();
        // Only the fragments currently added are searched; if none is a ClassFragment, the helper
        // fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Class tab");
    }

    @Test
    public void listsClassesAndBuildsAGroup() {
        TestEnv.login("13811000001", System.currentTimeMillis());
        TestEnv.server().addSchoolClass("13811000001", "一中", "三年二班", "张三", "李四");
        View tab = openClassTab();
        // The school's name is followed by its class count, 1, then each class with its student
        // count, so two students give 2名学生.
        assertEquals(Arrays.asList("班级和群组", "搜索", "一中", "1", "三年二班", "2名学生"), Screens.texts(tab));

        tab.findViewById(R.id.iv_title_bar_right).performClick();
        BuildClassActivity build = Screens.next(BuildClassActivity.class);
        // An empty name is refused with a toast, and the screen stays open.
        Screens.tap(build, "创建");
        assertEquals("请输入班级名称", ShadowToast.getTextOfLatestToast());
        assertFalse(build.isFinishing());
        ((EditText) build.findViewById(R.id.edit_name)).setText("语文教研组");
        Screens.tap(build, "创建");
        assertTrue(build.isFinishing());
        // Only the list view is read, so the title is absent; the new group appears under 我的群组
        // with count 1 and no students.
        assertEquals(Arrays.asList("搜索", "一中", "1", "三年二班", "2名学生", "我的群组", "1", "语文教研组", "0名学生"),
                Screens.texts(tab.findViewById(R.id.rv_class_list)));
    }

    @Test
    public void groupQrCodeSheetStillSavesAfterTheScreenTurns() {
        TestEnv.login("13811000013", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("书法组", "13811000013");
        // Opened directly, with the group id in the classId extra, without going through the info
        // page.
        ActivityController<GroupQrCodeActivity> qr = Robolectric.buildActivity(GroupQrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupQrCodeActivity.class).putExtra("classId", id)).setup();
        TestEnv.settle();
        qr.get().findViewById(R.id.iv_title_bar_right).performClick();
        TestEnv.settle();
        // recreate destroys and rebuilds the activity as a configuration change would, and the
        // save must still work on the rebuilt instance.
        qr.recreate();
        TestEnv.settle();
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        // The toast is polled for with waitUntil instead of being checked once after a settle.
        TestEnv.waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void groupQrCodeSavedThenScannedToJoin() throws Exception {
        TestEnv.server().seedUser("13811000012", "abc12345");
        TestEnv.login("13811000011", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("美术组", "13811000011");
        ClassInfoActivity info = ClassInfoTest.open(id, "美术组", 0);
        Screens.tap(info, "群二维码");
        GroupQrCodeActivity qr = Screens.next(GroupQrCodeActivity.class);
        List<String> texts = Screens.texts(qr);
        assertEquals(Arrays.asList("群二维码", "美术组"), texts.subList(0, 2));
        // the join code in its cells, one digit each
        assertTrue(texts.get(2).matches("\\d{6}"));
        assertEquals(texts.get(2), String.join("", texts.subList(3, 9)));
        assertEquals("扫一扫二维码，加入群组", texts.get(9));

        qr.findViewById(R.id.iv_title_bar_right).performClick();
        TestEnv.settle();
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        TestEnv.waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        // The save must leave exactly one file in the public DCIM folder, and that file is scanned
        // below.
        assertEquals(1, saved.length);

        // another teacher picks the saved picture on the scan screen
        Screens.switchTo("13811000012");
        ScanCodeActivity scan = scanPicture(saved[0]);
        JoinGroupConfirmActivity join = Screens.next(JoinGroupConfirmActivity.class);
        // The scan screen closes itself once it has started the confirm screen.
        assertTrue(scan.isFinishing());
        // Before joining, the confirm screen counts one teacher, the owner, and no students.
        assertEquals(Arrays.asList("加入群组", "美术组", "老师 1 人，学生 0 人", "加入群组"), Screens.texts(join));
        join.findViewById(R.id.btn_join_group).performClick();
        TestEnv.settle();
        assertEquals("已加入群组", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("教师0011(群主)", "教师0012"), Screens.members(id));
        // After joining, the confirm screen goes on to the group's info page.
        assertEquals(ClassInfoActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());

        // scanned again: already in, straight to the group's page
        scanPicture(saved[0]);
        // A member scanning again only gets a toast; Screens.next then fails unless the info page
        // is the next screen started.
        assertEquals("你已在该群组中", ShadowToast.getTextOfLatestToast());
        Screens.next(ClassInfoActivity.class);
    }

    /** The scan screen as the Class tab opens it, with a picture picked from the gallery. */
    private static ScanCodeActivity scanPicture(File picture) {
        // Camera access is granted before the scan screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Screens.host();
        // The start goes through a bare host activity; Screens.next then takes the intent from the
        // application's record of started activities.
        host.startActivity(new Intent(host, ScanCodeActivity.class));
        ScanCodeActivity scan = Screens.next(ScanCodeActivity.class);
        scan.findViewById(R.id.iv_gallery).performClick();
        // The gallery button must start GalleryActivity for a result, and the same intent is
        // reused to deliver that result.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        // The result carries the picture's path as a one-item list in the data_photo_list extra.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("data_photo_list", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        TestEnv.settle();
        return scan;
    }
}
