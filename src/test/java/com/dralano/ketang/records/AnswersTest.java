/*
 * Checks the screens that show a class's answers, starting from a course record. The first test
 * opens a record's question and checks its answers grouped by key, then opens one group to list
 * its members. The second test plays the record full screen until a script's feedback tip shows,
 * then follows its link to the students who gave that feedback. Lesson.give builds each lesson on
 * the server through the app's API. RecordDetailTest's helpers open the record detail and the
 * activity it starts next.
 */
package com.dralano.ketang.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.AnswerInfoActivity;
import com.dralano.ketang.ui.activity.CourseRecordDetailActivity;
import com.dralano.ketang.ui.activity.LectureFeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import edu.dralano.ketang.R;

import java.time.Duration;

/**
 * The answers a class gave: from a record's question, from a micro course's class questions, and
 * the students who gave feedback on a script (from its mark in the replay).
 */
@RunWith(RobolectricTestRunner.class)
public class AnswersTest {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * The list must already be laid out; otherwise the position has no holder and the lookup
     * fails.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText()
                .toString();
    }

    @Test
    public void answersOfARecordsQuestion() {
        Lesson.teacher("13900001420");
        // The right answer is A, and three students press A, B and A.
        Lesson lesson = Lesson.give("政治", false, System.currentTimeMillis(), "A", "A", "B", "A");
        CourseRecordDetailActivity detail = RecordDetailTest.open(lesson.recordId);
        RecyclerView questions = detail.findViewById(R.id.rv_list);
        // The question sits at adapter position 1, and its go-to view opens the answer screen.
        questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_go_to).performClick();
        AnswerInfoActivity answers = RecordDetailTest.next(detail, AnswerInfoActivity.class);
        RecyclerView groups = answers.findViewById(R.id.rv_list);
        // Grouping by key gives two rows: A with 2 students and B with 1.
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("A", text(groups, 0, R.id.tv_title));
        assertEquals("2", text(groups, 0, R.id.tv_number));
        assertEquals("1", text(groups, 1, R.id.tv_number));
        // Clicking group A opens its members under it, so the count becomes 2 groups + 2 members =
        // 4. The first member row, at position 1, shows answer A.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestEnv.settle();
        assertEquals(4, groups.getAdapter().getItemCount());
        assertEquals("A", text(groups, 1, R.id.tv_member_answer));
    }

    @Test
    public void studentsWhoGaveFeedbackOnAScript() {
        Lesson.teacher("13900001421");
        Lesson lesson = Lesson.give("美术", false, System.currentTimeMillis(), "A", "A", "B");
        // The server stores the feedback for this record under the name "学生2", which the feedback
        // list must show.
        TestEnv.server().studentsFeedback(lesson.recordId, "没听懂", "学生2");
        Lesson.call(RetrofitClient.getInstance().createService(CourseApi.class).downloadRecord(lesson.recordId));
        // the record's video plays full screen; at its second the script's mark links to the students
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CourseRecordDetailActivity detail = RecordDetailTest.open(lesson.recordId);
        detail.findViewById(R.id.iv_init_play).performClick();
        TestEnv.settle();
        // on a mobile network the player asks first
        detail.findViewById(R.id.btn_continue).performClick();
        detail.findViewById(R.id.btn_full_screen).performClick();
        TestEnv.settle();
        // Six seconds of main-looper time carry playback past the script's mark, where the
        // feedback tip appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TextView tip = detail.getWindow().getDecorView().findViewById(R.id.tv_tip);
        assertEquals("有 1 名学生反馈没听懂，查看学生名单", tip.getText().toString());
        Spanned text = (Spanned) tip.getText();
        // The link is the tip's first ClickableSpan, called directly, since a click on the
        // TextView itself does not reach a span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);
        LectureFeedbackActivity feedback = RecordDetailTest.next(detail, LectureFeedbackActivity.class);
        assertEquals("重点的学生", ((TextView) feedback.findViewById(R.id.tv_students_title)).getText().toString());
        assertEquals(View.GONE, feedback.findViewById(R.id.rv_tab).getVisibility());
        RecyclerView students = feedback.findViewById(R.id.rv_students);
        // Only the one student with feedback is listed.
        assertEquals(1, students.getAdapter().getItemCount());
        assertEquals("学生2", text(students, 0, R.id.tv_student_name));
    }
}
