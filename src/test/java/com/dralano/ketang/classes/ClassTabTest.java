package com.dralano.ketang.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.ui.activity.BuildClassActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.fragment.ClassFragment;
import com.google.android.material.tabs.TabLayout;

import edu.dralano.ketang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Class tab: my schools' classes and my groups; a new group; joining one by its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** The Class tab's page, as a user sees it after tapping the tab. */
    private View openClassTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestEnv.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Class tab");
    }

    @Test
    public void listsClassesAndBuildsAGroup() {
        TestEnv.login("13811000001", System.currentTimeMillis());
        TestEnv.server().addSchoolClass("13811000001", "一中", "三年二班", "张三", "李四");
        View tab = openClassTab();
        System.out.println("TEXTS " + Screens.texts(tab.findViewById(R.id.rv_class_list)));

        tab.findViewById(R.id.iv_title_bar_right).performClick();
        BuildClassActivity build = Screens.next(BuildClassActivity.class);
        System.out.println("TEXTS " + Screens.texts(build));
        Screens.tap(build, "创建");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ((EditText) build.findViewById(R.id.edit_name)).setText("语文教研组");
        Screens.tap(build, "创建");
        assertTrue(build.isFinishing());
        System.out.println("TEXTS " + Screens.texts(tab.findViewById(R.id.rv_class_list)));
    }
}
