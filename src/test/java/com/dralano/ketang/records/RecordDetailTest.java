/*
 * Robolectric tests for the course record detail screen, checking each action through the screen
 * and then again through the server API. The static helpers open, text, next and clickInDialog are
 * shared with the other record tests in this package. open builds the detail screen from a record
 * id, and next builds whatever screen an activity started last. clickInDialog settles before and
 * after clicking an item in the newest dialog. Tests switch the acting teacher with
 * Lesson.teacher, so the order of those calls decides who owns, joins and receives each record.
 */
package com.dralano.ketang.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.api.QrCodeApi;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.bean.event.AttachEvent;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.CourseRecordPrivacyActivity;
import com.dralano.ketang.ui.activity.EditCourseRecordActivity;
import com.dralano.ketang.ui.activity.FriendCourseRecordActivity;
import com.dralano.ketang.ui.activity.ShareCourseRecordActivity;
import com.dralano.ketang.ui.activity.CourseRecordActivity;
import com.dralano.ketang.ui.activity.CourseRecordDetailActivity;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.widget.DownloadProgressDialog;
import com.dralano.ketang.widget.calendar.model.CalendarDate;
import com.garmetia.videoplayer.BDCloudVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import edu.dralano.ketang.R;

/**
 * One course record: its replay (web replay, then the video made from it), download, edit,
 * privacy, delete, share and answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * The record id travels in the "recordId" extra. setup() runs the full lifecycle, then settle
     * lets the record's details load before the screen is returned.
     */
    static CourseRecordDetailActivity open(int recordId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseRecordDetailActivity.class);
        intent.putExtra("recordId", recordId);
        CourseRecordDetailActivity activity = Robolectric.buildActivity(CourseRecordDetailActivity.class, intent)
                .setup().get();
        TestEnv.settle();
        return activity;
    }

    /**
     * Throws if the id is missing from the activity's layout or the view there is not a TextView.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void watchReplayThenVideoAndDownload() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Lesson.teacher("13900001410");
        Lesson lesson = Lesson.give("物理", false, System.currentTimeMillis(), "A", "A", "B");
        CourseRecordDetailActivity activity = open(lesson.recordId);
        assertEquals("物理", text(activity, R.id.tv_course_name));
        assertEquals("物理班", text(activity, R.id.tv_record_class));
        RecyclerView questions = activity.findViewById(R.id.rv_list);
        // Two question rows come from the answer letters given to Lesson.give for this record.
        assertEquals(2, questions.getAdapter().getItemCount());

        // the web replay plays full screen; back leaves it
        activity.findViewById(R.id.iv_init_play).performClick();
        ViewGroup web = activity.findViewById(R.id.web_player);
        assertEquals(View.VISIBLE, web.getVisibility());
        // Playing the web replay turns the screen to sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(TestEnv.server().baseUrl() + "/replay/" + lesson.recordId,
                shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
        // Back is sent straight to onKeyDown; while the replay shows, it hides the web player and
        // brings back the play button.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_init_play).getVisibility());

        // download asks for the video first
        activity.findViewById(R.id.iv_menu_download).performClick();
        TestEnv.settle();
        assertEquals("视频生成中，生成完成后会在通知中提醒，届时再请点击下载视频！", ShadowToast.getTextOfLatestToast());

        // with the video made, the record plays it and downloads it
        activity = open(lesson.recordId);
        activity.findViewById(R.id.iv_init_play).performClick();
        BDCloudVideoView video = activity.findViewById(R.id.video_view);
        assertNotNull(video.getCurrentPlayingUrl());
        activity.findViewById(R.id.iv_menu_download).performClick();
        // The download is done when the latest toast names the course-record folder's relative
        // path.
        TestEnv.waitUntil(() -> ShadowToast.getTextOfLatestToast().contains(FileUtils2.getCourseRecordRelativePath()));
        // get() fails the test if no DownloadProgressDialog was ever shown; the next line then
        // requires it to be closed again.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DownloadProgressDialog)
                .findFirst().get();
        assertFalse(progress.isShowing());
        File[] files = FileUtils2.getCourseRecordDir(activity).listFiles();
        assertEquals(1, files.length);
        // The saved file must be exactly 300 000 bytes, so a cut-short download fails here.
        assertEquals(300_000, files[0].length());
    }

    /** Opens the screen the activity started last, as the system would. */
    static <T extends android.app.Activity> T next(android.content.ContextWrapper from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call needs its own started
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the very intent that was started, so its extras reach the new
        // screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestEnv.settle();
        return activity;
    }

    static void clickInDialog(int id) {
        // the click that opened the dialog may hold back the next one until the main thread runs
        TestEnv.settle();
        // If the latest dialog lacks this id, findViewById returns null and the click throws.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        TestEnv.settle();
    }

    @Test
    public void unknownRecordClosesAtOnce() {
        Lesson.teacher("13900001416");
        // The screen is built without a recordId extra, so it reports an unknown record and
        // finishes during setup, before any settle.
        CourseRecordDetailActivity detail = Robolectric.buildActivity(CourseRecordDetailActivity.class).setup().get();
        assertEquals("未知课程记录", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void editNameAndDescription() {
        Lesson.teacher("13900001411");
        Lesson lesson = Lesson.give("化学", false, System.currentTimeMillis(), "A");
        CourseRecordDetailActivity detail = open(lesson.recordId);
        detail.findViewById(R.id.iv_menu_more).performClick();
        clickInDialog(R.id.tv_edit_record);
        EditCourseRecordActivity edit = next(detail, EditCourseRecordActivity.class);
        EditText name = edit.findViewById(R.id.edit_record_name);
        View save = edit.findViewById(R.id.tv_title_bar_right);
        assertEquals("化学", name.getText().toString());
        name.setText("");
        assertFalse(save.isEnabled());
        name.setText("化学实验课");
        ((EditText) edit.findViewById(R.id.edit_record_info)).setText("酸碱中和");
        save.performClick();
        TestEnv.settle();
        assertTrue(edit.isFinishing());
        assertEquals("化学实验课", text(detail, R.id.tv_course_name));
        // Reopening the record shows the name and description come back from the server, not only
        // from the edited screen.
        detail = open(lesson.recordId);
        assertEquals("化学实验课", text(detail, R.id.tv_course_name));
        assertEquals("酸碱中和", text(detail, R.id.tv_intro));
    }

    @Test
    public void setWhoCanSee() {
        Lesson.teacher("13900001412");
        Lesson lesson = Lesson.give("生物", false, System.currentTimeMillis(), "A");
        CourseRecordDetailActivity detail = open(lesson.recordId);
        detail.findViewById(R.id.iv_menu_privacy).performClick();
        CourseRecordPrivacyActivity privacy = next(detail, CourseRecordPrivacyActivity.class);
        SwitchCompat open = privacy.findViewById(R.id.switch_open_course_record);
        // The test reads the starting state instead of assuming it, and expects the opposite after
        // one click.
        boolean was = open.isChecked();
        open.setPressed(true);
        open.performClick();
        TestEnv.settle();
        assertEquals(!was, open.isChecked());
        privacy.finish();
        // Example: if the switch started off, the record returned to the detail screen and the
        // record on the server must both have publicity 1; if it started on, both must have 0.
        assertEquals(was ? 0 : 1, ((LessonRecord) shadowOf(privacy).getResultIntent().getSerializableExtra("record"))
                .getPublicity());
        assertEquals(was ? 0 : 1, Lesson.call(RetrofitClient.getInstance().createService(CourseApi.class)
                .getRecordDetail(lesson.recordId)).getPublicity());
    }

    @Test
    public void deleteMyRecord() {
        Lesson.teacher("13900001413");
        // a record with answers keeps them; its replay goes
        Lesson asked = Lesson.give("历史", false, System.currentTimeMillis(), "A", "A");
        CourseRecordDetailActivity detail = open(asked.recordId);
        detail.findViewById(R.id.iv_menu_more).performClick();
        clickInDialog(R.id.ly_delete_record);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        // A record with answers stays open after delete; only its replay is gone, so sharing is
        // refused and the server marks deleteStatus as -1.
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.iv_menu_share).performClick();
        assertEquals("视频已删除，无法使用分享", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, Lesson.call(RetrofitClient.getInstance().createService(CourseApi.class)
                .getRecordDetail(asked.recordId)).getDeleteStatus());

        // one without is gone, from the record list too
        Lesson plain = Lesson.give("地理", false, System.currentTimeMillis(), "A");
        CourseRecordActivity records = Robolectric.buildActivity(CourseRecordActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView list = records.findViewById(R.id.rv_record);
        // The new record is newest, so it sits at position 1 after the header row.
        assertEquals("地理", CourseRecordTest.rowText(list, 1, R.id.tv_course_name));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        detail = next(records, CourseRecordDetailActivity.class);
        detail.findViewById(R.id.iv_menu_more).performClick();
        clickInDialog(R.id.ly_delete_record);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        assertTrue(detail.isFinishing());
        // After the delete, the list already open shows the older record 历史 at position 1, without
        // being rebuilt.
        assertEquals("历史", CourseRecordTest.rowText(list, 1, R.id.tv_course_name));
        open(plain.recordId);
        // Opening the deleted id now gets the record-missing toast from the server.
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithColleagueWhoMayRemoveIt() {
        // The colleague's account exists first. The owner then creates the lesson, the colleague
        // joins its class through the QR code API, and the owner takes over again. After this, the
        // colleague is a class member when the share list is built.
        int friend = Lesson.teacher("13900001415");
        Lesson.teacher("13900001414");
        Lesson lesson = Lesson.give("音乐", false, System.currentTimeMillis(), "A");
        Lesson.teacher("13900001415");
        assertTrue(RetrofitClient.getInstance().createService(QrCodeApi.class).joinClass(lesson.classId).blockingFirst()
                .isSuccess());
        Lesson.teacher("13900001414");

        CourseRecordDetailActivity detail = open(lesson.recordId);
        detail.findViewById(R.id.iv_menu_share).performClick();
        TestEnv.settle();
        // The share button opens a dialog whose menu list's first item starts the share screen.
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShareCourseRecordActivity share = next(detail, ShareCourseRecordActivity.class);
        TextView send = share.findViewById(R.id.tv_title_bar_right);
        // Send stays disabled until at least one colleague is picked.
        assertFalse(send.isEnabled());
        RecyclerView colleagues = share.findViewById(R.id.rv_list);
        View colleague = colleagues.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("教师1415", ((TextView) colleague.findViewById(R.id.tv_nick_name)).getText().toString());
        colleague.performClick();
        assertTrue(send.isEnabled());
        send.performClick();
        TestEnv.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());

        // the colleague finds it among records shared with them, opens it and removes it
        Lesson.teacher("13900001415");
        FriendCourseRecordActivity shared = Robolectric.buildActivity(FriendCourseRecordActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView list = shared.findViewById(R.id.rv_record);
        // Two items: the header plus the one record shared with this teacher, which is why the
        // record is clicked at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        detail = next(shared, CourseRecordDetailActivity.class);
        assertEquals("音乐", text(detail, R.id.tv_course_name));
        // A teacher who was only shared the record gets no privacy button.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_menu_privacy).getVisibility());
        detail.findViewById(R.id.iv_menu_more).performClick();
        clickInDialog(R.id.tv_delete_share_course);
        // Removing the share finishes the detail screen and removes the row from the list behind
        // it, leaving only the header.
        assertTrue(detail.isFinishing());
        assertEquals(1, list.getAdapter().getItemCount());
        // The server's share list for the date a new CalendarDate formats must now be empty.
        assertTrue(Lesson.call(RetrofitClient.getInstance().createService(CourseApi.class)
                .getShareList(new CalendarDate().getFormatString())).getList().isEmpty());
    }
}
