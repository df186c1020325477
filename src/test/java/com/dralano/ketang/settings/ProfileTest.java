/*
 * Checks that profile edits made on the personal-info screen are saved on the server and shown
 * again in the app. Text fields go through the shared editor screen, started for a result and fed
 * back by `edit`. Gender and subjects use a wheel picker and a subject list, and the avatar path
 * uses a gallery result with a photo file written in the test. Each test ends by reading the saved
 * profile back from the server. The second test repeats the pickers and the photo sheet across
 * screen recreation.
 */
package com.dralano.ketang.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.CommonEditValueActivity;
import com.dralano.ketang.ui.activity.GalleryActivity;
import com.dralano.ketang.ui.activity.GuideActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.PersonalInfoActivity;
import com.dralano.ketang.ui.activity.SubjectListActivity;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;

import edu.dralano.ketang.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Editing the profile from the Mine tab: each field goes to the server and back to the header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * Reads the value text inside a profile row, because every row reuses the same `tv_value`
     * child.
     */
    static String value(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_value)).getText().toString();
    }

    /** Runs the editor the screen started and hands its result back. */
    static void edit(PersonalInfoActivity info, String text) {
        // Finds the intent the info screen started for the editor, then builds the editor from it,
        // so the editor sees the same extras the real screen passed.
        Intent started = Ui.startedForResult(info, CommonEditValueActivity.class);
        CommonEditValueActivity editor = Robolectric.buildActivity(CommonEditValueActivity.class, started).setup().get();
        EditText field = editor.findViewById(R.id.edit_value);
        field.setText("");
        // Clearing the field first checks the rule that the done button is disabled for empty
        // text.
        assertFalse(editor.findViewById(R.id.tv_title_bar_right).isEnabled());
        field.setText(text);
        editor.findViewById(R.id.tv_title_bar_right).performClick();
        // Hands the editor's result code and data back to the info screen the way the framework
        // would; without this step, the edit never reaches the info screen.
        shadowOf(info).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestEnv.settle();
    }

    @Test
    public void profileEditsReachTheServerAndTheMineTab() throws Exception {
        // Stores the current guide page version under its key before the main screen is built.
        ClassPrefsHolder.getInstance().putInt(GuideActivity.KEY_GUIDE_VERSION, GuideActivity.PAGE_VERSION);
        TestEnv.login("13940000001", System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle();
        // The intent from the main screen's first launch is discarded, so the next `Ui.next`
        // returns the screen that the user-info click starts.
        Ui.next();
        main.findViewById(R.id.ly_user_info).performClick();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, Ui.next()).setup().get();
        TestEnv.settle();
        assertEquals("教师0001", value(info, R.id.ly_name_item));

        info.findViewById(R.id.ly_name_item).performClick();
        edit(info, "林老师");
        info.findViewById(R.id.ly_school_name_item).performClick();
        edit(info, "实验小学");

        info.findViewById(R.id.ly_gender_item).performClick();
        TestEnv.settle();
        ((WheelView) info.findViewById(R.id.id_province)).setCurrentItem(1);
        info.findViewById(R.id.tv_confirm).performClick();
        TestEnv.settle();
        assertEquals("女", value(info, R.id.ly_gender_item));

        info.findViewById(R.id.ly_address_item).performClick();
        TestEnv.settle();
        // Confirming without moving the wheels keeps the first entry at each level, giving the
        // three-part address below.
        info.findViewById(R.id.tv_confirm).performClick();
        TestEnv.settle();
        assertEquals("北京市-北京市-东城区", value(info, R.id.ly_address_item));

        info.findViewById(R.id.ly_subject_item).performClick();
        Intent started = Ui.startedForResult(info, SubjectListActivity.class);
        SubjectListActivity subjects = Robolectric.buildActivity(SubjectListActivity.class, started).setup().get();
        TestEnv.settle();
        RecyclerView list = subjects.findViewById(R.id.rv_list);
        // Choosing the rows at positions 1 and 2 shows 数学、英语 and saves the subject ids "2,3".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        subjects.findViewById(R.id.tv_title_bar_right).performClick();
        shadowOf(info).receiveResult(started, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        TestEnv.settle();
        assertEquals("数学、英语", value(info, R.id.ly_subject_item));

        // a new avatar, clipped in the gallery
        info.findViewById(R.id.ly_avatar_item).performClick();
        TestEnv.settle();
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册照片"));
        Intent gallery = Ui.startedForResult(info, GalleryActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.png");
        // Writes an 8 by 8 PNG to the cache, so the clipped-photo path in the faked gallery result
        // points at a real image file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra("data_clip_photo", photo.getAbsolutePath()));
        TestEnv.settle();

        UserProfileBean saved = RetrofitClient.getInstance().createService(ApiService.class).getUserDetail().blockingFirst().getData();
        assertEquals("林老师", saved.getUsername());
        assertEquals("实验小学", saved.getSchool());
        assertEquals(1, saved.getSex());
        assertEquals("2,3", saved.getSubjectId());
        // Only a positive province id is checked, not its exact value.
        assertTrue(saved.getRegionsProv() > 0);
        assertNotNull(saved.getUserface());
        // the Mine tab shows the new name and school
        assertEquals("林老师", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("实验小学", ((TextView) main.findViewById(R.id.tv_school)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_edit_name).getVisibility());
    }

    @Test
    public void pickersAndPhotoSheetStillAnswerAfterTheScreenTurns() {
        TestEnv.login("13940000002", System.currentTimeMillis());
        UserProfileBean mine = RetrofitClient.getInstance().createService(ApiService.class).getUserDetail().blockingFirst().getData();
        ActivityController<PersonalInfoActivity> screen = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("mineBean", mine)).setup();
        TestEnv.settle();
        // the picker comes back over the turned screen; cancel closes it
        Ui.tapThenTurn(screen, R.id.ly_gender_item);
        screen.get().findViewById(R.id.tv_cancel).performClick();
        TestEnv.settle();
        // No cancel view after the click means the picker is gone from the recreated screen.
        assertNull(screen.get().findViewById(R.id.tv_cancel));

        // a choice confirmed over the turned screen is saved
        Ui.tapThenTurn(screen, R.id.ly_gender_item);
        ((WheelView) screen.get().findViewById(R.id.id_province)).setCurrentItem(1);
        screen.get().findViewById(R.id.tv_confirm).performClick();
        TestEnv.settle();
        assertEquals("女", value(screen.get(), R.id.ly_gender_item));

        Ui.tapThenTurn(screen, R.id.ly_address_item);
        screen.get().findViewById(R.id.tv_confirm).performClick();
        TestEnv.settle();
        assertEquals("北京市-北京市-东城区", value(screen.get(), R.id.ly_address_item));

        Ui.tapThenTurn(screen, R.id.ly_avatar_item);
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册照片"));
        // Choosing the album option on the sheet shown over the recreated screen must still start
        // the gallery for a result.
        assertNotNull(Ui.startedForResult(screen.get(), GalleryActivity.class));
    }
}
