package com.dralano.ketang.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.GroupListBean;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.ManagerListBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests of this package do on screens: follow a start, read texts, tap a text. */
final class Screens {
    private Screens() {
    }

    /** The screen the app started last, started as Android would; fails if it is another one. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestEnv.settle();
        return activity;
    }

    /** An activity to start screens from, as their callers do. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Another teacher logs in on this phone (the app then reads that login). */
    static void switchTo(String mobile) {
        UserSession.setCurrentUser(TestEnv.login(mobile, System.currentTimeMillis()));
    }

    /** The names of the class's members as the stand-in now holds them (asked as the logged-in user). */
    static List<String> members(int classId) {
        List<String> names = new ArrayList<>();
        ManagerListBean data = RetrofitClient.getInstance().createService(ClassroomApi.class)
                .getStudentList(classId, 0, null).blockingFirst().getData();
        for (ClassMember member : data.getList()) {
            names.add(member.getName() + (member.isClassManager() ? "(群主)" : ""));
        }
        return names;
    }

    /** The names of the logged-in user's groups on the stand-in. */
    static List<String> groups() {
        List<String> names = new ArrayList<>();
        GroupListBean data = RetrofitClient.getInstance().createService(ApiService.class).getClassList().blockingFirst().getData();
        for (ClassBean group : data.getList()) {
            names.add(group.getClassName());
        }
        return names;
    }

    /** Taps the cell at this position of a grid (the member grids). */
    static void tapCell(AdapterView<?> grid, int position) {
        layout(grid.getRootView());
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        TestEnv.settle();
    }

    /** The view of the dialog showing now. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The message of the dialog showing now. */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps a button of the dialog showing now. */
    static void tapDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        TestEnv.settle();
    }

    /** Lays the view out on a phone-sized screen, so lists bind their rows. */
    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The shown texts under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(layout(view), out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown view whose text is this one (or the nearest clickable view around it). */
    static void tap(View root, String text) {
        View v = find(layout(root), text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestEnv.settle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
