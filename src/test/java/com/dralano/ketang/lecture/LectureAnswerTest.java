/*
 * Robolectric tests cover the in-class question flow of LectureActivity against the TestEnv
 * server. ask sets a question's correct answer through the lecture menu's edit dialog and starts
 * it, and stop ends the answering. Between these, simulated students answer through the server.
 * The tests check the live answer count, the frames the app sends after a mark, the result chart's
 * bars and the student lists behind each bar. bar and roster read the chart by the positions of
 * its child views, and names reads a list's adapter data rather than its drawn rows.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.ui.activity.AnswerResultActivity;
import com.dralano.ketang.ui.activity.AnswerStudentsActivity;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.util.AppSettingsHolder;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A question put to the class on the screen, the students' answers, their statistics and roster. */
@RunWith(RobolectricTestRunner.class)
public class LectureAnswerTest {
    @Rule
    public TestEnv env = new TestEnv();

    @After
    public void tearDown() {
        // The roster flag lives in a static settings holder and one test turns it on, so it is
        // reset after every test to keep the roster from opening in the others.
        AppSettingsHolder.settings.setFirstShowAnswerRoster(false);
    }

    /** The question (correct answer B) set on the first page and put to the class; returns the view. */
    private static View ask(LectureActivity lecture) {
        return ask(lecture, "单选", R.id.btn_answer_b);
    }

    /** The question of this type, its answer the buttons pressed, put to the class; returns the view. */
    private static View ask(LectureActivity lecture, String type, int... answer) {
        // Entry 1 of the lecture menu opens the edit dialog, which is then the latest dialog
        // shown.
        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 1);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Each pressed button marks one option correct; pressing B and C makes a multiple-choice
        // question, as the multiple-choice test does.
        for (int id : answer) {
            edit.findViewById(id).performClick();
        }
        edit.findViewById(R.id.btn_answer_confirm).performClick();
        TestEnv.settle();
        View question = lecture.findViewById(R.id.v_answer_question);
        TextView start = question.findViewById(R.id.btn_answer_question);
        // The start button names the question type, so this checks that the pressed buttons
        // produced the expected single or multiple choice.
        assertEquals(lecture.getString(R.string.dyna_answer_question_type, type), start.getText().toString());
        start.performClick();
        // Starting is asynchronous: the page receives an answer id only after the server has
        // created the question, so the test polls for it.
        TestEnv.waitUntil(() -> lecture.getWareList().get(0).getAnswerId() > 0);
        return question;
    }

    private static void stop(LectureActivity lecture, View question) {
        question.findViewById(R.id.btn_stop_answer).performClick();
        // The test polls because the result area appears only after the server confirms the stop.
        TestEnv.waitUntil(() -> question.getVisibility() == View.VISIBLE
                && question.findViewById(R.id.ly_see_answer_result).isShown());
    }

    @Test
    public void askQuestionAndCollectAnswers() {
        Lessons.teacher("13800001331");
        int classId = TestEnv.server().addSchoolClass("13800001331", "1331中学", "一班", "甲", "乙", "丙");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classId);
        int pageId = lecture.getWareList().get(0).getId();
        int mark = Lessons.sent();

        View question = ask(lecture);
        // Both frames must carry the current page's id; frames sent before the mark are ignored.
        assertEquals(pageId, Lessons.awaitFrameAfter(mark, 10003, 60019).get("picId").getAsInt());
        assertEquals(pageId, Lessons.awaitFrameAfter(mark, 10003, 60003).get("picId").getAsInt());
        TestEnv.server().studentAnswers(classId, "甲", "B");
        TestEnv.server().studentAnswers(classId, "乙", "A");
        TextView answered = question.findViewById(R.id.tv_answer_num);
        // Two of the three students answered, so the panel must show the two-people text; the test
        // polls because answers come in from the server.
        TestEnv.waitUntil(() -> lecture.getString(R.string.dyna_answered_people_num, 2).equals(answered.getText().toString()));

        // leaving while the class answers is refused
        lecture.onBackPressed();
        // The refusal is a toast, and the activity stays open.
        assertEquals(lecture.getString(R.string.tip_answer_no_complete), ShadowToast.getTextOfLatestToast());
        assertFalse(lecture.isFinishing());

        stop(lecture, question);
        // Stopping sends a frame carrying the lecture's record id.
        assertEquals(LectureActivity.recordId, Lessons.awaitFrameAfter(mark, 10003, 60004).get("recordId").getAsInt());
        assertFalse(question.findViewById(R.id.ly_answer_question).isShown());
    }

    @Test
    public void seeAnswerStatisticsAndStudents() {
        Lessons.teacher("13800001332");
        int classId = TestEnv.server().addSchoolClass("13800001332", "1332中学", "二班", "丁", "戊", "己", "庚", "辛");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classId);
        View question = ask(lecture);
        TestEnv.server().studentAnswers(classId, "丁", "B");
        TestEnv.server().studentAnswers(classId, "戊", "B");
        TestEnv.server().studentAnswers(classId, "己", "C");
        // a key that is no option of a choice question; 庚 does not answer
        TestEnv.server().studentAnswers(classId, "辛", "1");
        stop(lecture, question);

        question.findViewById(R.id.btn_see_answer_result).performClick();
        // The see-result tap starts AnswerResultActivity, which is taken here as the activity
        // opened from the lecture.
        AnswerResultActivity result = Lessons.open(AnswerResultActivity.class, lecture);
        TextView correct = result.findViewById(R.id.tv_correct_answer);
        assertEquals(result.getString(R.string.dyna_correct_answer, "B"), correct.getText().toString());
        TextView barB = bar(result, "B");
        // Two of the five students chose B, so the bar's count text begins with "2人".
        assertTrue(barB.getText().toString(), barB.getText().toString().startsWith("2人"));
        // the students behind a bar
        int mark = Lessons.sent();
        barB.performClick();
        TestEnv.settle();
        assertEquals(Arrays.asList("丁", "戊"), names(result.findViewById(R.id.rv_students)));
        // Listing a bar's students sends a frame naming that bar's answer.
        assertEquals("B", Lessons.awaitFrameAfter(mark, 10003, 60008).get("answer").getAsString());
        // back to the chart; the eye shows or hides the correct answer on the screen
        result.onBackPressed();
        assertTrue(correct.isShown());
        // The eye flips the setting, so the expected flag is the opposite of the current one: 0 if
        // the answer is shown now, 1 if it is hidden.
        int shown = AppSettingsHolder.settings.isShowAnswerInChart() ? 0 : 1;
        correct.performClick();
        assertEquals(shown, Lessons.awaitFrameAfter(mark, 10003, 60018).get("show").getAsInt());

        // the wrong answer is no mis-press: the bars add up to all five students
        TestEnv.settle();
        // One student of five gives 1 / 5 = 20%, shown as the count, a line break and the
        // percentage.
        assertEquals("1人\n（20%）", bar(result, "误按").getText().toString());
        assertEquals(Arrays.asList("辛"), roster(result, "误按"));
        assertEquals(Arrays.asList("庚"), roster(result, "未答题"));
    }

    @Test
    public void rightAndWrongOfAMultipleChoice() {
        Lessons.teacher("13800001334");
        int classId = TestEnv.server().addSchoolClass("13800001334", "1334中学", "四班", "子", "丑", "寅", "卯");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classId);
        View question = ask(lecture, "多选", R.id.btn_answer_b, R.id.btn_answer_c);
        TestEnv.server().studentAnswers(classId, "子", "BC");
        TestEnv.server().studentAnswers(classId, "丑", "BC");
        TestEnv.server().studentAnswers(classId, "寅", "B");
        stop(lecture, question);
        question.findViewById(R.id.btn_see_answer_result).performClick();
        AnswerResultActivity result = Lessons.open(AnswerResultActivity.class, lecture);
        // Four students with one wrong gives 1 / 4 = 25%; the partial answer B to a B-and-C
        // question is counted as wrong, as the rosters below confirm.
        assertEquals("1人\n（25%）", bar(result, "答错").getText().toString());
        assertEquals(Arrays.asList("子", "丑"), roster(result, "答对"));
        assertEquals(Arrays.asList("寅"), roster(result, "答错"));
        assertEquals(Arrays.asList("卯"), roster(result, "未答题"));
    }

    /** The count above the chart's bar with this label. */
    private static TextView bar(AnswerResultActivity result, String label) {
        ViewGroup chart = result.findViewById(R.id.chart_result);
        // Only the even-indexed children of the chart are bar items. In each item, child 3 holds
        // the label and child 0 holds the count.
        for (int i = 0; i < chart.getChildCount(); i += 2) {
            ViewGroup item = (ViewGroup) chart.getChildAt(i);
            if (label.equals(((TextView) item.getChildAt(3)).getText().toString())) {
                return (TextView) item.getChildAt(0);
            }
        }
        throw new AssertionError("no bar " + label);
    }

    /** Taps a bar; returns the students it lists, back on the chart. */
    private static List<String> roster(AnswerResultActivity result, String label) {
        // The back press returns to the chart, so bar and roster can be called again afterwards.
        bar(result, label).performClick();
        TestEnv.settle();
        List<String> names = names(result.findViewById(R.id.rv_students));
        result.onBackPressed();
        TestEnv.settle();
        return names;
    }

    @Test
    public void rosterOfWhoAnsweredOpensItself() {
        // With this flag on, the roster screen opens by itself once the question starts; tearDown
        // turns it off again.
        AppSettingsHolder.settings.setFirstShowAnswerRoster(true);
        Lessons.teacher("13800001333");
        int classId = TestEnv.server().addSchoolClass("13800001333", "1333中学", "三班", "庚", "辛");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classId);
        ask(lecture);
        AnswerStudentsActivity roster = Lessons.open(AnswerStudentsActivity.class, lecture);
        RecyclerView students = roster.findViewById(R.id.rv_students);
        // Before anyone answers, both students are listed.
        assertEquals(Arrays.asList("庚", "辛"), names(students));

        TestEnv.server().studentAnswers(classId, "庚", "B");
        TextView answered = roster.findViewById(R.id.radio_answer);
        // the count and the list come from two calls
        TestEnv.waitUntil(() -> roster.getString(R.string.dyna_answer_student_num, 1).equals(answered.getText().toString())
                && names(students).equals(Arrays.asList("辛")));
        // Switching to the answered tab lists only the student who answered.
        roster.findViewById(R.id.radio_answer).performClick();
        TestEnv.settle();
        assertEquals(Arrays.asList("庚"), names(students));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter's data holds every name even if its rows were never laid out; each item is
        // cast to AnswerItemBean.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((AnswerItemBean) o).getName());
        }
        return names;
    }
}
