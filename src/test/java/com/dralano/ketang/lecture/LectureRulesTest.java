/*
 * Checks rules around lectures. Leftover audio segments are uploaded when the upload service
 * starts without a record id, while the segment of a record still being recorded is left alone. A
 * teacher with no class is sent to build one. Declining the micro-course agreement opens nothing
 * and asks again next time. Recording stops while the lecture is in the background and continues
 * in a new segment when it returns. Audio segments are written straight into each record's
 * directory so the service has files to find.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.course.PhoneCamera;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.recordaudio.AudioRecorder;
import com.dralano.ketang.recordaudio.UploadAudioService;
import com.dralano.ketang.ui.activity.BuildClassActivity;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.activity.SelectClassActivity;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;

import com.google.gson.JsonObject;

import edu.dralano.ketang.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rules the lesson jobs rest on: leftover recordings, the recording paused in the background, no
 * class to teach, the micro-course agreement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.Recorder.class)
public class LectureRulesTest {
    @Rule
    public TestEnv env = new TestEnv();

    private static File segment(int recordId) throws Exception {
        // The segment is named "1.m4a" in the record's directory; the parent folders are created
        // because nothing may have made them yet.
        File file = new File(AudioRecorder.getRecordDir(recordId), "1.m4a");
        file.getParentFile().mkdirs();
        // Fixed bytes, so the segment file is not empty.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return file;
    }

    @Test
    public void leftoverRecordingsUploadAtStart() throws Exception {
        Lessons.teacher("13800001371");
        int courseId = Lessons.course("a.png");
        CourseApi api = RetrofitClient.getInstance().createService(CourseApi.class);
        // Both records belong to the same course; only the second is then started on the recorder.
        int finished = api.startRecord(courseId, 1, "[]", System.currentTimeMillis(), 960, 540).blockingFirst().getData().getRecordId();
        int live = api.startRecord(courseId, 1, "[]", System.currentTimeMillis(), 960, 540).blockingFirst().getData().getRecordId();
        File left = segment(finished);
        // Only this record is started on the recorder, so the service should see it as still
        // recording.
        AudioRecorder.getInstance().start(live);
        File recording = segment(live);
        // a record the stand-in does not know keeps its audio for a later try
        File unknown = segment(999999);

        // as the main screen starts the service: no record id
        UploadAudioService.start(RuntimeEnvironment.getApplication(), null);
        // Robolectric does not run the service on its own, so the started intent is captured and
        // handled here in the same thread.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UploadAudioService.class, started).create().handleIntent();

        // the stand-in holds the finished record's audio: its video can be made
        assertFalse(left.exists());
        // Downloading the finished record succeeds only because its audio reached the server.
        assertTrue(api.downloadRecord(finished).blockingFirst().isSuccess());
        assertTrue("the record being recorded waits for its end", recording.exists());
        assertFalse(api.downloadRecord(live).blockingFirst().isSuccess());
        assertTrue(unknown.exists());
    }

    @Test
    public void noClassToTeach() {
        Lessons.teacher("13800001372");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCourseWareActivity.class);
        // Lecture type 0 here; the agreement test uses type 1 to get the agreement dialog.
        intent.putExtra("launchType", 0);
        intent.putExtra("courseId", Lessons.course("a.png"));
        intent.putExtra("lectureType", 0);
        SelectCourseWareActivity wares = Robolectric.buildActivity(SelectCourseWareActivity.class, intent).setup().get();
        TestEnv.settle();
        wares.findViewById(R.id.tv_title_bar_right).performClick();
        // The teacher has no class yet, so the class list opens with the empty-list dialog.
        SelectClassActivity classes = Lessons.open(SelectClassActivity.class, wares);

        AlertDialog empty = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.TextView message = empty.findViewById(android.R.id.message);
        assertEquals(classes.getString(R.string.tip_lecture_select_class_empty), message.getText().toString());
        // Confirming opens the build-class screen and finishes the class list.
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        assertEquals(BuildClassActivity.class.getName(),
                shadowOf(classes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(classes.isFinishing());
    }

    @Test
    public void declinedMicroCourseAgreementStartsNothing() {
        Lessons.teacher("13800001373");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCourseWareActivity.class);
        intent.putExtra("launchType", 0);
        intent.putExtra("courseId", Lessons.course("a.png"));
        // Lecture type 1 makes the same button show the agreement dialog first.
        intent.putExtra("lectureType", 1);
        SelectCourseWareActivity wares = Robolectric.buildActivity(SelectCourseWareActivity.class, intent).setup().get();
        TestEnv.settle();
        wares.findViewById(R.id.tv_title_bar_right).performClick();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.settle();
        // Declining starts no activity.
        assertNull(shadowOf(wares).getNextStartedActivity());
        // asked again next time
        wares.findViewById(R.id.tv_title_bar_right).performClick();
        // A new dialog is shown, not the old one, so declining was not remembered.
        assertTrue(ShadowDialog.getLatestDialog() != agreement && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recordingPausesWhileAppInBackground() {
        Lessons.teacher("13800001374");
        int classId = TestEnv.server().addSchoolClass("13800001374", "1374中学", "一班", "甲");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classId);
        // The directory of the record the lecture started, where numbered segments appear.
        File dir = AudioRecorder.getRecordDir(LectureActivity.recordId);

        // Pausing and stopping puts the lecture in the background, so no second segment exists
        // yet.
        Lessons.controller.pause().stop();
        assertFalse("the recording pauses", new File(dir, "2.m4a").exists());
        // Restarting and resuming brings it back, and recording goes on into segment 2.
        Lessons.controller.restart().resume();
        assertTrue("and goes on in a new segment", new File(dir, "2.m4a").exists());
        int mark = Lessons.sent();
        // Going to the background again sends a frame with the time recorded on the page.
        Lessons.controller.pause().stop();
        // the time recorded on the page since the app came back
        JsonObject recorded = Lessons.awaitFrameAfter(mark, 10003, 60020);
        assertEquals(lecture.getWareList().get(0).getId(), recorded.get("picId").getAsInt());
        // The duration may be zero, since little or no time passes between the two lifecycle
        // changes.
        assertTrue(recorded.get("duration").getAsLong() >= 0);
    }
}
