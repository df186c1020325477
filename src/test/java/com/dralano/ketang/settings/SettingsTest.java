/*
 * Checks that each settings screen sends its switches and pickers to the server, and that a new
 * visit reads the saved values back. `open` follows the intent a settings row starts and builds
 * that screen by reflection on the intent's class name. `flip` imitates a finger press, which the
 * screens require before they act on a switch. Tests read the stored values back through the API.
 * One test changes a picker over a recreated screen, and one test drags a lecture button with raw
 * touch events and checks the saved order.
 */
package com.dralano.ketang.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.ButtonBean;
import com.dralano.ketang.bean.RecordStatusBean;
import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.LectureBtnSortActivity;
import com.dralano.ketang.ui.activity.SettingActivity;
import com.dralano.ketang.ui.activity.SettingCommonActivity;
import com.dralano.ketang.ui.activity.SettingMsgNoticeActivity;
import com.dralano.ketang.ui.activity.SettingPrivacyActivity;
import com.dralano.ketang.ui.activity.SettingRecordActivity;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;

import edu.dralano.ketang.R;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings screens: each switch is saved on the server, and the lecture buttons keep the order dragged. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** Opens the screen the settings home starts from this row. */
    static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        // Takes the next intent the application started; a click that starts nothing would leave
        // this `null`.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        TestEnv.settle();
        return screen;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // The component class name is turned back into an `Activity` class; the cast is
            // unchecked, and a name that cannot be loaded becomes an unchecked exception, so tests
            // need no `throws`.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Flips a switch as a finger does (the screens act only on pressed switches). */
    static void flip(Activity screen, int id) {
        CompoundButton button = screen.findViewById(id);
        button.setPressed(true);
        button.performClick();
        // The pressed state is cleared again, so the switch is left as an untouched one.
        button.setPressed(false);
        TestEnv.settle();
    }

    @Test
    public void settingsAreSavedOnTheServer() {
        TestEnv.login("13950000001", System.currentTimeMillis());
        SettingActivity home = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestEnv.settle();

        Activity common = open(home, R.id.ly_common);
        // The temp-photo switch starts off, so one flip turns it on and saves 1.
        assertFalse(((CompoundButton) common.findViewById(R.id.switch_save_temp_photo)).isChecked());
        flip(common, R.id.switch_save_temp_photo);

        Activity notices = open(home, R.id.ly_notice);
        // The course-share switch starts on, so one flip saves 0.
        assertTrue(((CompoundButton) notices.findViewById(R.id.switch_course_share)).isChecked());
        flip(notices, R.id.switch_course_share);
        flip(notices, R.id.switch_feedback_reply);

        Activity privacy = open(home, R.id.ly_privacy);
        flip(privacy, R.id.switch_course_record);
        // closing asks first, telling what it means
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("关闭后，所有课程记录将不会被学生家长看到。"));
        // Only confirming the dialog actually turns course records off; the switch is checked to
        // be off afterwards.
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        TestEnv.settle();
        assertFalse(((CompoundButton) privacy.findViewById(R.id.switch_course_record)).isChecked());

        Activity record = open(home, R.id.ly_record_course);
        // The problem row stays hidden until the remind switch is turned on.
        assertEquals(View.GONE, record.findViewById(R.id.ly_problem).getVisibility());
        flip(record, R.id.switch_remind);
        assertEquals(View.VISIBLE, record.findViewById(R.id.ly_problem).getVisibility());
        record.findViewById(R.id.ly_problem).performClick();
        TestEnv.settle();
        ((WheelView) record.findViewById(R.id.id_province)).setCurrentItem(4);
        record.findViewById(R.id.tv_confirm).performClick();
        TestEnv.settle();
        assertEquals("50%", ((TextView) record.findViewById(R.id.tv_problem_percent)).getText().toString());
        flip(record, R.id.switch_show_roster);
        flip(record, R.id.switch_show_key);

        ApiService api = RetrofitClient.getInstance().createService(ApiService.class);
        RecordStatusBean saved = api.getMessageSettings().blockingFirst().getData();
        // Each flipped switch is read back from the server as 0 or 1, along with the remind status
        // 2 and the warn value 50.
        assertEquals(1, saved.getTempPic());
        assertEquals(0, saved.getCourseShare());
        assertEquals(0, saved.getFeedback());
        assertEquals(0, saved.getAnswerScreenDisplay());
        UserProfileBean profile = api.getUserDetail().blockingFirst().getData();
        assertEquals(0, profile.getPublicity());
        assertEquals(2, profile.getWarnStatus());
        assertEquals(50, profile.getWarnValue());
        assertEquals(1, profile.getAnswerListFirst());

        // a new visit shows what the server holds
        home = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestEnv.settle();
        assertTrue(((CompoundButton) open(home, R.id.ly_common).findViewById(R.id.switch_save_temp_photo)).isChecked());
        assertEquals("50%", ((TextView) open(home, R.id.ly_record_course).findViewById(R.id.tv_problem_percent)).getText().toString());
    }

    @Test
    public void choicesConfirmedAfterTheScreenTurnsAreSent() {
        TestEnv.login("13950000003", System.currentTimeMillis());
        // The settings home is set up and settled before the sub-screens are built directly.
        Robolectric.buildActivity(SettingActivity.class).setup();
        TestEnv.settle();
        ActivityController<SettingPrivacyActivity> privacy = Robolectric.buildActivity(SettingPrivacyActivity.class).setup();
        TestEnv.settle();
        flip(privacy.get(), R.id.switch_course_record);
        // the sheet comes back over the turned screen, and closing is confirmed there
        privacy.recreate();
        TestEnv.settle();
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        TestEnv.settle();

        ActivityController<SettingRecordActivity> record = Robolectric.buildActivity(SettingRecordActivity.class).setup();
        TestEnv.settle();
        flip(record.get(), R.id.switch_remind);
        Ui.tapThenTurn(record, R.id.ly_problem);
        ((WheelView) record.get().findViewById(R.id.id_province)).setCurrentItem(4);
        record.get().findViewById(R.id.tv_confirm).performClick();
        TestEnv.settle();
        UserProfileBean profile = RetrofitClient.getInstance().createService(ApiService.class).getUserDetail().blockingFirst().getData();
        // The choices confirmed after recreation must still reach the server.
        assertEquals(0, profile.getPublicity());
        assertEquals(50, profile.getWarnValue());
    }

    @Test
    public void lectureButtonsKeepTheOrderDragged() {
        TestEnv.login("13950000002", System.currentTimeMillis());
        LectureBtnSortActivity sort = Robolectric.buildActivity(LectureBtnSortActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView list = sort.findViewById(R.id.rv_list);
        // The six buttons fill positions 0 to 5, so position 5 is the last row.
        assertEquals(6, list.getAdapter().getItemCount());

        // long-press 笔记 (the last row) and drag it above 画笔 (the third)
        View from = list.findViewHolderForAdapterPosition(5).itemView;
        View to = list.findViewHolderForAdapterPosition(2).itemView;
        // The touch lands at the middle of the dragged row.
        float x = from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper is idled for 100 ms past the long-press timeout, so the press counts as
        // a long press and starts the drag.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The target is a quarter of the way down the third row, which puts the drop in its upper
        // half and so above it.
        float target = to.getTop() + to.getHeight() / 4f;
        for (int i = 1; i <= 10; i++) {
            // The move is split into ten equal steps; for example, i = 5 lands halfway between the
            // start and the target, and each step idles 20 ms so the drag follows.
            float step = y + (target - y) * i / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, step, 0));
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, target, 0));
        TestEnv.settle();

        List<ButtonBean> saved = RetrofitClient.getInstance().createService(ApiService.class).getButtonList().blockingFirst().getData();
        // The dropped button lands at index 2 and pushes the old third button to index 3, while
        // the first button stays first.
        assertEquals("笔记", saved.get(2).getName());
        assertEquals("画笔", saved.get(3).getName());
        assertEquals("答题", saved.get(0).getName());
    }
}
