/*
 * Robolectric tests walk a teacher through the micro-course screens against the test server that
 * TestEnv provides. Each test first picks the teacher with Lesson.teacher and creates lessons with
 * Lesson.give. It then builds the list screen and builds each following screen from the intent the
 * previous one started, using RecordDetailTest.next. After every step that reaches the server,
 * TestEnv.settle runs the pending main-thread work so replies are in the views before assertions
 * read them. Screens that delay their first load also need afterDelay. Row and view text is read
 * through the AnswersTest and RecordDetailTest helpers.
 */
package com.dralano.ketang.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.AnswerInfoActivity;
import com.dralano.ketang.ui.activity.EditMicroCourseActivity;
import com.dralano.ketang.ui.activity.MicroCourseDetailActivity;
import com.dralano.ketang.ui.activity.MyMicroCourseActivity;
import com.dralano.ketang.ui.activity.QuestionListActivity;
import com.dralano.ketang.ui.activity.SearchTypeActivity;
import com.dralano.ketang.ui.activity.SelectCourseActivity;
import com.dralano.ketang.util.FileUtils2;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import edu.dralano.ketang.R;

/**
 * My micro courses: the list, one played with its class answer groups, the class's questions and
 * their answers; edit, download and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroCourseTest {
    /**
     * JUnit makes a new instance of the test class for each test method, so each test gets its own
     * TestEnv rule.
     */
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * setup() drives the activity through create, start and resume before settle lets the first
     * page arrive. In the list, courses start at adapter position 1, because position 0 holds the
     * row with the search entry.
     */
    static MyMicroCourseActivity openList() {
        MyMicroCourseActivity list = Robolectric.buildActivity(MyMicroCourseActivity.class).setup().get();
        TestEnv.settle();
        return list;
    }

    /** Lets the 200 ms the screens wait before their first load pass. */
    static void afterDelay() {
        // Advancing the main looper's clock by 300 ms covers the 200 ms wait with room to spare,
        // so the delayed first load is posted and run; settle then handles the requests that load
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestEnv.settle();
    }

    @Test
    public void playOneAndSeeItsClassAnswers() {
        // 微课甲 is given one hour (3 600 000 ms) before 微课乙, so the list, newest first, puts 乙 at
        // position 1 and 甲 at 2.
        Lesson.teacher("13900001430");
        Lesson.give("微课甲", true, System.currentTimeMillis() - 3_600_000, "A");
        Lesson lesson = Lesson.give("微课乙", true, System.currentTimeMillis(), "B", "B", "C");
        MyMicroCourseActivity mine = openList();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // Three items: the search-entry row at 0 plus the two courses.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("微课乙", AnswersTest.text(list, 1, R.id.tv_course_name));
        assertEquals("微课甲", AnswersTest.text(list, 2, R.id.tv_course_name));
        // Only the intent from the title-bar button is checked; the course-selection screen itself
        // is never built.
        mine.findViewById(R.id.iv_title_bar_right).performClick();
        assertEquals(SelectCourseActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // Position 1 is the newest course, 微课乙, whose recordId the replay URL below must contain.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MicroCourseDetailActivity detail = RecordDetailTest.next(mine, MicroCourseDetailActivity.class);
        assertEquals("微课乙", RecordDetailTest.text(detail, R.id.tv_course_name));
        assertEquals("1", RecordDetailTest.text(detail, R.id.tv_play_num));
        // The play button loads the web replay into the first child of web_player, at the server
        // base URL followed by /replay/ and the record id.
        detail.findViewById(R.id.iv_init_play).performClick();
        ViewGroup web = detail.findViewById(R.id.web_player);
        assertEquals(TestEnv.server().baseUrl() + "/replay/" + lesson.recordId,
                shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());

        RecyclerView groups = detail.findViewById(R.id.rv_list);
        assertEquals("微课乙班", AnswersTest.text(groups, 1, R.id.tv_group_name));
        assertEquals("2/2", AnswersTest.text(groups, 1, R.id.tv_answer_info));
        // The class group row opens that class's questions for this course.
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        QuestionListActivity questions = RecordDetailTest.next(detail, QuestionListActivity.class);
        // The question list delays its first load, so its rows are empty until afterDelay has run.
        afterDelay();
        assertEquals("微课乙班", RecordDetailTest.text(questions, R.id.tv_title_bar_title));
        RecyclerView rows = questions.findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("B", AnswersTest.text(rows, 0, R.id.tv_result));
        // The click target is the row's ll_go_to view, not the row itself.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_go_to).performClick();
        AnswerInfoActivity answers = RecordDetailTest.next(questions, AnswerInfoActivity.class);
        afterDelay();
        RecyclerView byAnswer = answers.findViewById(R.id.rv_list);
        // The answer screen shows two rows, B then C, the distinct letters among the answers
        // passed to Lesson.give for this lesson.
        assertEquals(2, byAnswer.getAdapter().getItemCount());
        assertEquals("B", AnswersTest.text(byAnswer, 0, R.id.tv_title));
        assertEquals("C", AnswersTest.text(byAnswer, 1, R.id.tv_title));
    }

    @Test
    public void editDownloadAndDelete() {
        // Without a mounted external storage state, the download step below has nowhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Lesson.teacher("13900001431");
        Lesson lesson = Lesson.give("微课丙", true, System.currentTimeMillis(), "A");
        MyMicroCourseActivity mine = openList();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        MicroCourseDetailActivity detail = RecordDetailTest.next(mine, MicroCourseDetailActivity.class);

        detail.findViewById(R.id.iv_menu_more).performClick();
        // The more button opens a dialog menu; clickInDialog settles first so the dialog is there
        // before its item is clicked.
        RecordDetailTest.clickInDialog(R.id.tv_edit_lesson);
        EditMicroCourseActivity edit = RecordDetailTest.next(detail, EditMicroCourseActivity.class);
        EditText name = edit.findViewById(R.id.edit_micro_name);
        TextView save = edit.findViewById(R.id.tv_title_bar_right);
        assertEquals("保存", save.getText().toString());
        // An empty name must disable the save button, and a non-empty one enables it again.
        name.setText("");
        assertFalse(save.isEnabled());
        name.setText("微课丙（修订）");
        ((EditText) edit.findViewById(R.id.edit_micro_course_info)).setText("第二版");
        save.performClick();
        TestEnv.settle();
        assertTrue(edit.isFinishing());
        // The edit shows in the already open detail screen and in the list row behind it, with
        // neither rebuilt.
        assertEquals("微课丙（修订）", RecordDetailTest.text(detail, R.id.tv_course_name));
        assertEquals("第二版", RecordDetailTest.text(detail, R.id.tv_intro));
        assertEquals("微课丙（修订）", AnswersTest.text(list, 1, R.id.tv_course_name));

        // the video is made first, then downloaded
        detail.findViewById(R.id.iv_menu_download).performClick();
        TestEnv.settle();
        assertEquals("视频生成中，生成完成后会在通知中提醒，届时再请点击下载视频！", ShadowToast.getTextOfLatestToast());
        // A freshly built list supplies a new detail screen for the same course, and its download
        // click now goes through.
        detail = RecordDetailTest.next(openListAndClick(), MicroCourseDetailActivity.class);
        detail.findViewById(R.id.iv_menu_download).performClick();
        // The download is finished once the latest toast names the micro-course folder's relative
        // path; waitUntil polls until it does.
        TestEnv.waitUntil(() -> ShadowToast.getTextOfLatestToast().contains(FileUtils2.getMicroCourseRelativePath()));
        // Exactly one file must end up in the micro-course folder.
        assertEquals(1, FileUtils2.getMicroCourseDir(detail).listFiles().length);

        detail.findViewById(R.id.iv_menu_more).performClick();
        RecordDetailTest.clickInDialog(R.id.tv_delete_course);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        assertTrue(detail.isFinishing());
        // The server is asked directly: the teacher's first page of up to 20 micro courses must
        // now be empty.
        assertEquals(0, Lesson.call(RetrofitClient.getInstance().createService(CourseApi.class)
                .getMyMicroCourses(1, 20)).getList().size());
    }

    @Test
    public void deletingOneFoundBySearchLeavesTheListsOthers() {
        Lesson.teacher("13900001432");
        Lesson.give("微课丁", true, System.currentTimeMillis() - 3_600_000, "A");
        Lesson.give("微课戊", true, System.currentTimeMillis(), "A");
        MyMicroCourseActivity mine = openList();
        RecyclerView list = mine.findViewById(R.id.rv_list);
        // The search entry sits in the header row at position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_search_entry).performClick();
        SearchTypeActivity search = RecordDetailTest.next(mine, SearchTypeActivity.class);
        ((EditText) search.findViewById(R.id.edt_search_box)).setText("丁");
        TestEnv.settle();
        ((RecyclerView) search.findViewById(R.id.rv_search_result)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // This detail screen is started by the search screen, so the list screen never opened a
        // course.
        MicroCourseDetailActivity detail = RecordDetailTest.next(search, MicroCourseDetailActivity.class);
        assertEquals("微课丁", RecordDetailTest.text(detail, R.id.tv_course_name));
        detail.findViewById(R.id.iv_menu_more).performClick();
        RecordDetailTest.clickInDialog(R.id.tv_delete_course);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        // the list opened no course, so none of its rows is taken away
        assertEquals("微课戊", AnswersTest.text(list, 1, R.id.tv_course_name));
    }

    /**
     * Builds a new list screen and clicks its newest course, at position 1. It returns the list so
     * the caller can take the intent that click started.
     */
    private MyMicroCourseActivity openListAndClick() {
        MyMicroCourseActivity mine = openList();
        ((RecyclerView) mine.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        return mine;
    }
}
