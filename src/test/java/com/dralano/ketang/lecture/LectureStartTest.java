/*
 * Drives the three ways a lesson starts, each from a course made and uploaded through the app's
 * API and a ware picker built with the intent the course menu uses. Lecture type 0 goes from
 * picking a page to picking one class, type 2 goes through choosing several classes and confirming
 * with Next, and type 1 shows the micro-course agreement and then opens the lecture screen
 * straight from the ware picker. Each test calls Lessons.teacher first, so the websocket is open
 * before any frame is checked. Results are read from the websocket frames the app sent, the static
 * LectureActivity.recordId, the recorder's files on disk, and the server's answers.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.course.PhoneCamera;
import com.dralano.ketang.recordaudio.AudioRecorder;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.activity.SelectClassActivity;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;
import com.google.gson.JsonObject;

import edu.dralano.ketang.R;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.recordaudio.UploadAudioService;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starting a lesson: from the course's ware picker through the class picker to the lecture screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.Recorder.class)
public class LectureStartTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Test
    public void startLessonOnClassScreen() {
        // Waits until the app has sent its first websocket frame, so the later frame lookups find
        // this lesson's frames.
        Lessons.teacher("13800001301");
        int classId = TestEnv.server().addSchoolClass("13800001301", "1301中学", "三年级一班", "张三", "李四");
        // Two PNG files make a course of two pages, which is why the pager below holds two items.
        int courseId = Lessons.course("a.png", "b.png");
        SelectCourseWareActivity wares = Robolectric.buildActivity(SelectCourseWareActivity.class,
                wares(courseId, 0)).setup().get();
        // Lets the ware list load from the server before a row is tapped.
        TestEnv.settle();
        // Picks the second page (index 1), which the lecture screen must then show first.
        Lessons.tapRow(wares.findViewById(R.id.rv_course_list), 1);
        // The title bar's right button is Next; it starts the class picker, and the picker is read
        // from the ware activity's started intents.
        wares.findViewById(R.id.tv_title_bar_right).performClick();

        SelectClassActivity classes = Lessons.open(SelectClassActivity.class, wares);
        RecyclerView list = classes.findViewById(R.id.rv_list);
        // In this flow, tapping one class starts the lesson at once, with no further tap on Next.
        Lessons.tapRow(list, list.getAdapter().getItemCount() - 1);

        // Lessons.open resets the static recordId and wareList, builds the screen and waits until
        // the recorder runs the record named in the screen's opening frame.
        LectureActivity lecture = Lessons.open(LectureActivity.class, classes);
        ViewPager2 pager = lecture.findViewById(R.id.vp_course);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("the chosen page is shown", 1, pager.getCurrentItem());
        // The last 10003/60001 frame the app sent; it must name the course, the running record and
        // the page chosen at index 1.
        JsonObject size = Lessons.frame(10003, 60001);
        assertEquals(courseId, size.get("courseId").getAsInt());
        assertEquals(LectureActivity.recordId, size.get("recordId").getAsInt());
        assertEquals(lecture.getWareList().get(1).getId(), size.get("picId").getAsInt());
        assertEquals(LectureActivity.recordId, AudioRecorder.getInstance().getRecordId());
        // The recorder writes the record's first segment as 1.m4a in that record's directory.
        assertTrue("the class's lesson is recorded", new File(AudioRecorder.getRecordDir(LectureActivity.recordId), "1.m4a").exists());
    }

    @Test
    public void multiClassLesson() {
        Lessons.teacher("13800001302");
        // Two classes for the same teacher, so two rows can be chosen.
        int one = TestEnv.server().addSchoolClass("13800001302", "1302中学", "一班", "王五");
        int two = TestEnv.server().addSchoolClass("13800001302", "1302中学", "二班", "赵六", "钱七");
        int courseId = Lessons.course("a.png");
        // the course menu's multi-class lesson: the ware picker with lecture type 2
        SelectCourseWareActivity wares = Robolectric.buildActivity(SelectCourseWareActivity.class,
                wares(courseId, 2)).setup().get();
        TestEnv.settle();
        wares.findViewById(R.id.tv_title_bar_right).performClick();
        SelectClassActivity classes = Lessons.open(SelectClassActivity.class, wares);
        TextView next = classes.findViewById(R.id.tv_title_bar_right);
        // With nothing chosen, Next only shows a toast and stays on the picker.
        next.performClick();
        assertEquals("至少选择一个班级或小组", ShadowToast.getTextOfLatestToast());
        RecyclerView list = classes.findViewById(R.id.rv_list);
        int rows = list.getAdapter().getItemCount();
        // In this mode a tap selects a row instead of starting the lesson, and the Next label
        // counts the selected rows.
        Lessons.tapRow(list, rows - 1);
        Lessons.tapRow(list, rows - 2);
        assertEquals(classes.getString(R.string.dyna_next_step_count, 2), next.getText().toString());
        next.performClick();

        Lessons.open(LectureActivity.class, classes);
        // Reads back from the server which classes the new record holds.
        List<ClassBean> held = RetrofitClient.getInstance().createService(CourseApi.class)
                .getRecordClasses(LectureActivity.recordId).blockingFirst().getData();
        assertEquals(2, held.size());
        // Checks both classes without relying on order: with one = 5 and two = 7, the ids 7 and 5
        // give 7 + 5 - 5 = 7.
        assertEquals(two, held.get(0).getClassId() + held.get(1).getClassId() - one);
    }

    @Test
    public void recordMicroCourseAndEnd() throws Exception {
        // No class is added, because this flow skips the class picker.
        Lessons.teacher("13800001303");
        int courseId = Lessons.course("a.png");
        SelectCourseWareActivity wares = Robolectric.buildActivity(SelectCourseWareActivity.class,
                wares(courseId, 1)).setup().get();
        TestEnv.settle();
        wares.findViewById(R.id.tv_title_bar_right).performClick();
        // the micro-course agreement comes first
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LectureActivity lecture = Lessons.open(LectureActivity.class, wares);
        // Kept in a local, because the static field is cleared when the screen is destroyed.
        int recordId = LectureActivity.recordId;
        File segment = new File(AudioRecorder.getRecordDir(recordId), "1.m4a");

        // The frame count before exiting, so the end-of-lesson frame is told apart from earlier
        // frames.
        int mark = Lessons.sent();
        lecture.findViewById(R.id.btn_exit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        assertTrue(lecture.isFinishing());
        // the platform's back press ends in the activity's finish(); Robolectric's shadow skips it
        lecture.finish();
        // The frame sent on exit must name the record that was running.
        assertEquals(recordId, Lessons.awaitFrameAfter(mark, 10003, 60017).get("recordId").getAsInt());
        assertTrue("the microphone's segment", segment.exists());
        // the recorder hands the record to the upload service
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(recordId, upload.getIntExtra("recordId", 0));
        // Runs the upload on the test thread; once it is done, the local segment has been removed.
        Robolectric.buildIntentService(UploadAudioService.class, upload).create().handleIntent();
        assertFalse(segment.exists());

        // the micro course is listed, and its video is made from the uploaded audio
        CourseApi api = RetrofitClient.getInstance().createService(CourseApi.class);
        assertEquals(recordId, api.getMyMicroCourses(1, 10).blockingFirst().getData().getList().get(0).getRecordId());
        // After the server is asked for the record, the listed micro course's video path points to
        // the uploaded audio.
        assertTrue(api.downloadRecord(recordId).blockingFirst().isSuccess());
        List<VideoRecordBean> micro = api.getMyMicroCourses(1, 10).blockingFirst().getData().getList();
        assertTrue(micro.get(0).getVideoPath().endsWith(".m4a"));
    }

    /** The ware picker as the course menu opens it (SelectCourseWareActivity.startForStartWare). */
    private static Intent wares(int courseId, int lectureType) {
        // launchType 0 with the given course and lectureType; the tests pass 0 for one class, 1
        // for a micro course and 2 for several classes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCourseWareActivity.class);
        intent.putExtra("launchType", 0);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lectureType", lectureType);
        return intent;
    }
}
