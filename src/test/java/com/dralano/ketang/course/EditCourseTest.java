/*
 * Exercises the courseware editor and the tag picker it launches, checking what the screens show
 * and what the server stores after saving. openEditor reaches EditCourseActivity from a home
 * card's "编辑课件" entry, and tapRow selects a page by adapter position before an action button such
 * as "置顶", "删除", "设为题目", "标签" or "降级" is tapped. Changes reach the server only through "保存";
 * results are read back through CourseApi and AddWareTest.pictures. The tag tests either feed the
 * picker's result back into the editor by hand or host the picker on a bare Activity.
 */
package com.dralano.ketang.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.EditCourseActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.SetCourseWareTagActivity;

import edu.dralano.ketang.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Editing a course's courseware: order, deletion, answers, tags. */
@RunWith(RobolectricTestRunner.class)
public class EditCourseTest {
    @Rule
    public TestEnv env = new TestEnv();

    private static CourseApi api() {
        return RetrofitClient.getInstance().createService(CourseApi.class);
    }

    /** Home, the course's card, then "编辑课件". */
    private static EditCourseActivity openEditor(String course) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        Ui.row(main.findViewById(R.id.rv_course), course).findViewById(R.id.ly_item).performClick();
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "编辑课件");
        EditCourseActivity editor = AddWareTest.next(main, EditCourseActivity.class);
        TestEnv.settle();
        // The list must be laid out before tapRow, since findViewHolderForAdapterPosition returns
        // null for rows that have no view holder yet.
        Ui.layout(editor);
        return editor;
    }

    /**
     * Selects a page by adapter position; if that row has not been laid out, the lookup gives null
     * and this throws a NullPointerException.
     */
    private static void tapRow(EditCourseActivity editor, int position) {
        RecyclerView list = editor.findViewById(R.id.rv_course_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Ui.layout(editor);
    }

    @Test
    public void reorderDeleteAndAnswerAreSaved() {
        TestEnv.login("13812000031", System.currentTimeMillis());
        int id = AddWareTest.course("编辑课", "p1.jpg", "p2.jpg", "p3.jpg");
        EditCourseActivity editor = openEditor("编辑课");
        View root = Ui.layout(editor);

        // the third page to the top
        tapRow(editor, 2);
        // The order goes from p1, p2, p3 to p3, p1, p2.
        Ui.tap(root, "置顶");
        Ui.layout(editor);
        tapRow(editor, 0);
        // the second page (now third) is deleted
        tapRow(editor, 2);
        // Deleting needs the confirm dialog's positive button; p2, at position 2, goes, leaving
        // p3, p1.
        Ui.tap(root, "删除");
        Ui.press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Ui.layout(editor);
        // the first page (now second) is a question, answer "对"
        tapRow(editor, 1);
        Ui.tap(root, "设为题目");
        Dialog answer = ShadowDialog.getLatestDialog();
        // The right-answer button, then confirm, marks p1 (position 1) as a question.
        answer.findViewById(R.id.btn_answer_right).performClick();
        answer.findViewById(R.id.btn_answer_confirm).performClick();
        Ui.layout(editor);
        Ui.tap(root, "保存");
        TestEnv.settle();
        // Saving finishes the editor, and only then are the server's pages read.
        assertTrue(editor.isFinishing());

        // Trace: p3 moved up and p2 deleted leave p3 then p1; p1, now at index 1, stores its
        // answer as "1".
        assertEquals(java.util.Arrays.asList("p3.jpg", "p1.jpg"), AddWareTest.pictures(id));
        List<CourseContent> pages = api().getCourseDetail(id, 0).blockingFirst().getData().getList();
        assertEquals("1", pages.get(1).getAnswer());
    }

    @Test
    public void tagsArePickedAndSaved() {
        TestEnv.login("13812000032", System.currentTimeMillis());
        int id = AddWareTest.course("标签课", "p1.jpg");
        EditCourseActivity editor = openEditor("标签课");
        View root = Ui.layout(editor);
        tapRow(editor, 0);
        Ui.tap(root, "标签");
        // Robolectric does not launch the tag screen itself, so it is built from the intent the
        // editor started, with the same extras; its result is handed back by hand below.
        android.content.Intent asked = shadowOf(editor).getNextStartedActivity();
        SetCourseWareTagActivity tags = Robolectric.buildActivity(SetCourseWareTagActivity.class, asked).setup().get();
        TestEnv.settle();
        View tagRoot = Ui.layout(tags);

        // subject: the first edition's primary maths; then its third-grade chapter 1.1
        Ui.press(tags.findViewById(R.id.tv_subject));
        TestEnv.settle();
        View subjects = Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Ui.tap(subjects, "数学");
        Ui.tap(subjects, "下一步");
        TestEnv.settle();
        View chapters = Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Ui.tap(chapters, "第1单元");
        // Unit 1 must be opened first, or its section "数学 1.1" is not on screen to tap.
        Ui.tap(Ui.layout(chapters), "数学 1.1");
        Ui.tap(chapters, "完成");
        TestEnv.settle();
        Ui.layout(tags);
        // The chosen chapter offers its test point "考点1.1" as a tag.
        Ui.tap(tagRoot, "考点1.1");
        // a tag of my own
        Ui.tap(tagRoot, "+ 自定义标签");
        Dialog add = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) add.findViewById(R.id.edit_tag)).setText("易错题");
        Ui.press(add.findViewById(R.id.tv_complete));
        TestEnv.settle();
        Ui.layout(tags);
        Ui.tap(tagRoot, "易错题");
        Ui.tap(tagRoot, "保存");
        // Saving the tags finishes the picker and leaves a result for the editor.
        assertTrue(tags.isFinishing());

        // Gives the editor the picker's result code and intent, as a real return from the picker
        // would.
        shadowOf(editor).receiveResult(asked, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        Ui.layout(editor);
        // the page shows its tags, and saving keeps them on the server
        assertTrue(Ui.texts(root).contains("标签：易错题, 考点1.1, 小学, 数学, 三年级上册, 第1单元, 数学 1.1"));
        Ui.tap(root, "保存");
        TestEnv.settle();
        CourseContent page = api().getCourseDetail(id, 0).blockingFirst().getData().getList().get(0);
        // The server keeps the subject, the test point and the custom tag in separate fields.
        assertEquals("数学", page.getSubjectTree().getSubjectName());
        assertEquals("考点1.1", page.getTestLabels().get(0).getLabelName());
        assertEquals("易错题", page.getCustomLabels().get(0).getLabelName());
    }

    @Test
    public void leavingUnsavedAsksAndKeepsTheServerAsItWas() {
        TestEnv.login("13812000033", System.currentTimeMillis());
        int id = AddWareTest.course("不保存", "p1.jpg", "p2.jpg");
        EditCourseActivity editor = openEditor("不保存");
        View root = Ui.layout(editor);
        // Moves p2 above p1, then backs out without saving.
        tapRow(editor, 1);
        Ui.tap(root, "置顶");
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(ask.getWindow().getDecorView()).contains("课程已修改，是否保存？"));
        // The negative button leaves without saving: the editor finishes and the server still has
        // p1, p2 in their first order.
        Ui.press(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(editor.isFinishing());
        assertEquals(java.util.Arrays.asList("p1.jpg", "p2.jpg"), AddWareTest.pictures(id));
    }

    @Test
    public void chapterSearchTagDeletionAndUnsavedBack() {
        TestEnv.login("13812000034", System.currentTimeMillis());
        // A custom tag stored before the picker opens, so the picker must list it from the start.
        api().addLabel(-1, 3, "旧标签").blockingFirst();
        // A plain Activity hosts the picker, so no course or editor is needed; the picker is
        // started for a new, empty CourseContent.
        android.app.Activity editor = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SetCourseWareTagActivity.start(editor, 1000, new CourseContent());
        SetCourseWareTagActivity tags = AddWareTest.next(editor, SetCourseWareTagActivity.class);
        TestEnv.settle();
        View root = Ui.layout(tags);
        // my own tags are offered before any chapter is chosen
        assertTrue(Ui.texts(root).contains("旧标签"));

        // a chapter found by searching
        Ui.press(tags.findViewById(R.id.tv_subject));
        TestEnv.settle();
        // The subject step is passed without picking a subject; the chapters that follow are "语文"
        // ones.
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "下一步");
        TestEnv.settle();
        Dialog chapters = ShadowDialog.getLatestDialog();
        View chapterRoot = Ui.layout(chapters.getWindow().getDecorView());
        Ui.tap(chapterRoot, "搜索章节");
        ((android.widget.EditText) chapters.findViewById(R.id.edit_search)).setText("2.1");
        TestEnv.settle();
        Ui.tap(Ui.layout(chapterRoot), "第2单元");
        Ui.tap(Ui.layout(chapterRoot), "语文 2.1");
        Ui.tap(chapterRoot, "完成");
        TestEnv.settle();
        List<String> shown = Ui.texts(Ui.layout(tags));
        // The chosen chapter path and its test point "考点2.1" are now shown.
        assertTrue(shown.contains("三年级上册, 第2单元, 语文 2.1"));
        assertTrue(shown.contains("考点2.1"));

        // my own tag, deleted
        Ui.find(Ui.layout(tags), "旧标签").performLongClick();
        // The long click opens a PopupWindow, which is found through the application's shadow
        // rather than through ShadowDialog.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.tap(Ui.layout(menu.getContentView()), "删除自定义标签");
        Ui.press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestEnv.settle();
        assertFalse(Ui.texts(Ui.layout(tags)).contains("旧标签"));

        tags.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(ask.getWindow().getDecorView()).contains("标签已修改，是否保存？"));
        Ui.press(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(tags.isFinishing());
        // Declining to save finishes the picker with RESULT_CANCELED, so the caller gets no tags.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(tags).getResultCode());
    }

    @Test
    public void chapterTreeRowsStandOneLineApart() {
        TestEnv.login("13812000036", System.currentTimeMillis());
        android.app.Activity editor = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SetCourseWareTagActivity.start(editor, 1000, new CourseContent());
        SetCourseWareTagActivity tags = AddWareTest.next(editor, SetCourseWareTagActivity.class);
        TestEnv.settle();
        Ui.press(Ui.layout(tags).findViewById(R.id.tv_subject));
        TestEnv.settle();
        Ui.tap(Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "下一步");
        TestEnv.settle();
        View chapters = Ui.layout(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The height of one folded unit row is the unit for the spacing checks below.
        int row = Ui.find(chapters, "第1单元").getHeight();
        // folded units: each row and its 1px line, nothing between them
        assertEquals(row + 1, top(chapters, "第2单元") - top(chapters, "第1单元"));
        Ui.tap(chapters, "第1单元");
        Ui.layout(chapters);
        // opened: a 1px line under a section, and a 1px line between two sections
        assertEquals(row + 2, top(chapters, "语文 1.2") - top(chapters, "语文 1.1"));
    }

    /**
     * Returns the y of the view showing this text in window coordinates, so rows in the same
     * dialog window compare directly.
     */
    private static int top(View root, String text) {
        int[] at = new int[2];
        Ui.find(root, text).getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void groupingMakesAChildPage() {
        TestEnv.login("13812000035", System.currentTimeMillis());
        int id = AddWareTest.course("分组课", "p1.jpg", "p2.jpg", "p3.jpg");
        EditCourseActivity editor = openEditor("分组课");
        View root = Ui.layout(editor);
        // the second page goes under the first; a child page can go up again
        tapRow(editor, 1);
        // "降级" puts p2 under p1, and the selected page then offers "升级".
        Ui.tap(root, "降级");
        Ui.layout(editor);
        assertTrue(Ui.texts(root).contains("升级"));
        Ui.tap(root, "保存");
        TestEnv.settle();
        List<CourseContent> pages = api().getCourseDetail(id, 0).blockingFirst().getData().getList();
        // Three pages become two top-level ones, the first holding p2 as its one child.
        assertEquals(2, pages.size());
        assertEquals(1, pages.get(0).getChildPictures().size());
    }
}
