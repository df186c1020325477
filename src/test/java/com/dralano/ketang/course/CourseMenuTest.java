/*
 * Drives a course card's menu on the home screen end to end and checks both the screen and the
 * server's stored courses. Each test logs in with its own number, seeds courses through CourseApi
 * or AddWareTest, builds MainActivity and then calls more(), which opens a card's more button and
 * taps an entry in the newest dialog. myCourses() reads the course list straight from the server,
 * so most checks on the screen are paired with a check on stored data.
 */
package com.dralano.ketang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.RenameCourseActivity;
import com.dralano.ketang.ui.activity.SelectLibraryActivity;
import com.dralano.ketang.ui.activity.ShareCourseActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's "more" menu: rename, copy, delete, share. */
@RunWith(RobolectricTestRunner.class)
public class CourseMenuTest {
    /**
     * JUnit builds a new instance of this class for each test, so every test gets its own TestEnv
     * rule.
     */
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * Fetches page 1 of the course list (the call passes 1 and 20) and keeps only the names, in
     * server order. blockingFirst waits for the reply, so the result shows what the server holds
     * at that moment, whatever the screen still displays.
     */
    private static List<String> myCourses() {
        List<String> names = new ArrayList<>();
        for (CourseBean c : RetrofitClient.getInstance().createService(CourseApi.class)
                .getCourseList(1, 20, 0).blockingFirst().getData().getList()) {
            names.add(c.getName());
        }
        return names;
    }

    /** The card's "more" button, then the entry. */
    private static void more(MainActivity main, String course, String entry) {
        Ui.layout(main);
        Ui.press(Ui.row(main.findViewById(R.id.rv_course), course).findViewById(R.id.iv_more));
        TestEnv.settle();
        // The entry is looked up in the latest dialog, so this step must come right after the
        // press that opened the menu.
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), entry);
        TestEnv.settle();
    }

    @Test
    public void renameCopyAndDelete() {
        TestEnv.login("13812000041", System.currentTimeMillis());
        AddWareTest.course("旧课名", "p1.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView list = main.findViewById(R.id.rv_course);

        more(main, "旧课名", "重命名");
        RenameCourseActivity rename = AddWareTest.next(main, RenameCourseActivity.class);
        EditText name = rename.findViewById(R.id.edit_name);
        View save = rename.findViewById(R.id.tv_title_bar_right);
        // an empty name cannot be saved
        name.setText("");
        assertFalse(save.isEnabled());
        name.setText("新课名");
        Ui.press(save);
        TestEnv.settle();
        // Saving closes the rename screen; the new name must then appear on the home card and be
        // the only course on the server.
        assertTrue(rename.isFinishing());
        assertTrue(Ui.texts(Ui.layout(main)).contains("新课名"));
        assertEquals(java.util.Collections.singletonList("新课名"), myCourses());

        // Copying adds a second course named after the original plus "(副本)"; the copy's card is
        // waited for rather than asserted at once.
        more(main, "新课名", "复制课程");
        TestEnv.waitUntil(() -> Ui.texts(Ui.layout(main)).contains("新课名(副本)"));
        assertEquals(2, myCourses().size());

        // Counts the app's messages to the server before deleting, so the check below skips older
        // ones and only a message sent after the delete can satisfy it.
        int asked = TestEnv.server().receivedFromApp().size();
        more(main, "新课名", "删除课程");
        // the home screen asks after the course it deleted; no card comes back for it
        TestEnv.waitUntil(() -> TestEnv.server().receivedFromApp().stream().skip(asked).anyMatch(m -> m.contains("10008")));
        TestEnv.settle();
        List<String> shown = Ui.texts(Ui.layout(main));
        assertFalse(shown.contains("新课名"));
        assertTrue(shown.contains("新课名(副本)"));
        // The adapter's data list holds only courses, not extra rows, so exactly one entry is
        // left: the copy.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(java.util.Collections.singletonList("新课名(副本)"), myCourses());
    }

    @Test
    public void shareToAColleagueAndToALibrary() {
        TestEnv.login("13812000042", System.currentTimeMillis());
        // The class is created for this teacher and the colleague joins it, so both teachers share
        // a class before the share screen opens; the colleague is then picked there by the label
        // "教师0043".
        int classId = TestEnv.server().addSchoolClass("13812000042", "实验小学", "三年级一班");
        Colleague colleague = new Colleague("13812000043");
        colleague.join(classId);
        AddWareTest.course("分享的课", "p1.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();

        more(main, "分享的课", "分享课程");
        Dialog ways = ShadowDialog.getLatestDialog();
        List<String> offered = Ui.texts(Ui.layout(ways.getWindow().getDecorView()));
        // The share dialog offers exactly these four entries in this order, the last being cancel.
        assertEquals(java.util.Arrays.asList("好友", "资源库", "爱智慧岛", "取消"), offered);
        Ui.tap(ways.getWindow().getDecorView(), "好友");
        ShareCourseActivity share = AddWareTest.next(main, ShareCourseActivity.class);
        TestEnv.settle();
        View root = Ui.layout(share);
        Ui.tap(root, "教师0043");
        Ui.layout(share);
        Ui.tap(root, "分享");
        TestEnv.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The colleague's list then holds one course, named as the shared one with a trailing "*".
        assertEquals(java.util.Collections.singletonList("分享的课*"), colleague.courses());

        more(main, "分享的课", "分享课程");
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "资源库");
        SelectLibraryActivity library = AddWareTest.next(main, SelectLibraryActivity.class);
        TestEnv.settle();
        View libraryRoot = Ui.layout(library);
        // Confirm stays disabled until a library is chosen.
        assertFalse(Ui.find(libraryRoot, "确定").isEnabled());
        Ui.tap(libraryRoot, "校本资源库");
        Ui.tap(libraryRoot, "确定");
        TestEnv.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(library.isFinishing());

        // and to the teacher's own space on the platform
        ShadowToast.reset();
        // The toast reset just above matters: the "分享成功" checked below must come from this third
        // share, not linger from the library share.
        more(main, "分享的课", "分享课程");
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "爱智慧岛");
        TestEnv.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseWithoutPagesCannotBeEdited() {
        TestEnv.login("13812000044", System.currentTimeMillis());
        // The course is given only a name and no files, so it has no courseware.
        RetrofitClient.getInstance().createService(CourseApi.class).addCourse("空课程").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        Ui.layout(main);
        // Tapping the card body (ly_item), not its more button, opens the operation menu that
        // holds "编辑课件".
        Ui.press(Ui.row(main.findViewById(R.id.rv_course), "空课程").findViewById(R.id.ly_item));
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "编辑课件");
        List<String> said = Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(said.contains("课程里还没有课件，不能编辑课件"));
        // The refusal is a dialog message, and home starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCourseDeletedElsewhereShowsItIsGone() {
        TestEnv.login("13812000045", System.currentTimeMillis());
        int id = AddWareTest.course("别处删除", "p1.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        // deleted from another phone while this one still lists it
        RetrofitClient.getInstance().createService(CourseApi.class).deleteCourseFiles(id).blockingFirst();
        Ui.layout(main);
        // The card is still on screen, since nothing here reloads the list after the server-side
        // delete; the editor still opens and must report the course as gone.
        Ui.press(Ui.row(main.findViewById(R.id.rv_course), "别处删除").findViewById(R.id.ly_item));
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "编辑课件");
        com.dralano.ketang.ui.activity.EditCourseActivity editor =
                AddWareTest.next(main, com.dralano.ketang.ui.activity.EditCourseActivity.class);
        TestEnv.settle();
        assertTrue(Ui.texts(Ui.layout(editor)).contains("该课程已被删除"));
    }
}
