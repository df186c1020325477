/*
 * Shares a course from its search-result menu, first into a resource library and then onto the
 * platform entry, and checks the menu entries, the library picker and the success toasts. The
 * course is created through CourseApi and the main screen is opened before any share. shareMenu()
 * searches afresh on every call, and pick() finds a menu row by the bracketed text Ui.texts gives
 * for it.
 */
package com.dralano.ketang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.settings.Ui;
import com.dralano.ketang.ui.activity.GuideActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.SearchActivity;
import com.dralano.ketang.ui.activity.SelectLibraryActivity;
import com.dralano.ketang.util.ClassPrefsHolder;

import edu.dralano.ketang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's share menu: into the resource libraries, and onto the user's own platform. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** Finds the course by search and opens its share menu. */
    static Dialog shareMenu(String name) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_search_box)).setText(name);
        TestEnv.settle();
        ((RecyclerView) search.findViewById(R.id.rv_search_result)).findViewHolderForAdapterPosition(1).itemView.performClick();
        TestEnv.settle();
        // clickText must report a match; the dialog is then fetched again after settle, so the
        // menu returned is the one opened by the share click.
        assertTrue(Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享课程"));
        TestEnv.settle();
        return ShadowDialog.getLatestDialog();
    }

    static void pick(Dialog menu, String entry) {
        RecyclerView entries = menu.findViewById(R.id.rv_menu);
        // Only children already laid out are searched; the first match is clicked, and no match
        // ends the test with an AssertionError that names the entry.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (Ui.texts(entries.getChildAt(i)).contains("[" + entry + "]")) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(entry);
    }

    @Test
    public void courseIsSharedToALibraryAndToThePlatform() {
        ClassPrefsHolder.getInstance().putInt(GuideActivity.KEY_GUIDE_VERSION, GuideActivity.PAGE_VERSION);
        TestEnv.login("13990000011", System.currentTimeMillis());
        // blockingFirst waits for the call, so the course exists on the server before any screen
        // is built.
        RetrofitClient.getInstance().createService(CourseApi.class).addCourse("圆的面积").blockingFirst();
        // the home tab learns at start that libraries and the platform take shares
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.settle();
        Ui.next();

        Dialog menu = shareMenu("圆的面积");
        String entries = Ui.texts(menu.getWindow().getDecorView());
        assertTrue(entries, entries.contains("[好友]") && entries.contains("[资源库]") && entries.contains("[爱智慧岛]"));
        pick(menu, "资源库");
        Intent intent = Ui.next();
        assertEquals(SelectLibraryActivity.class.getName(), intent.getComponent().getClassName());
        Activity libraries = Ui.start(intent);
        TestEnv.settle();
        RecyclerView list = libraries.findViewById(R.id.rv_list);
        // The picker lists two libraries and starts with its confirm action disabled; row 0 is
        // then chosen before confirming.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(libraries.findViewById(R.id.tv_title_bar_right).isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        libraries.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(libraries.isFinishing());

        menu = shareMenu("圆的面积");
        // Clearing the toasts means the second success text can only come from the platform share,
        // not from the library share.
        ShadowToast.reset();
        pick(menu, "爱智慧岛");
        TestEnv.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
