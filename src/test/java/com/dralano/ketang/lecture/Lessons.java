package com.dralano.ketang.lecture;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.api.UploadApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.bean.ButtonBean;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.recordaudio.AudioRecorder;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the lecture tests share: a teacher connected to the classroom websocket, courses made through
 * the app's own API, the lecture screen opened as its callers open it, and the frames the app sent.
 */
final class Lessons {
    /** A 4x2 PNG (wider than high), so pictures really load. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAACCAIAAADwyuo0AAAAEElEQVR4nGP4z8AARwzIHABvqgf5gNwAKAAAAABJRU5ErkJggg==");

    /** The controller of the activity opened last, to move it through its lifecycle. */
    static ActivityController<? extends Activity> controller;

    private Lessons() {
    }

    /** Logs the teacher in, lets the app use location, audio and Bluetooth, and opens the websocket. */
    static void teacher(String mobile) {
        TestEnv.login(mobile, System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // as the main screen connects after login (TestEnv disconnects after each test)
        int before = TestEnv.server().receivedFromApp().size();
        WebSocketClient2.getInstance().connect();
        TestEnv.waitUntil(() -> TestEnv.server().receivedFromApp().size() > before);
    }

    /** A course of the uploaded files, one page each, in order; returns its id. */
    static int course(String... files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String f : files) {
            parts.add(MultipartBody.Part.createFormData("files", f, RequestBody.create(
                    MediaType.parse("application/octet-stream"), f.endsWith(".png") ? PNG : new byte[]{1, 2, 3})));
        }
        CourseContent first = RetrofitClient.getInstance().createService(UploadApi.class)
                .uploadPpt(0, 0, 0, 1, parts).blockingFirst().getData();
        return first.getCourseId();
    }

    /** Replaces the pages of the course with the given CourseContentDto list (JSON). */
    static void pages(int courseId, String json) {
        RetrofitClient.getInstance().createService(CourseApi.class).savePicture(courseId, json, 0, 0).blockingFirst();
    }

    /** The lecture screen as SelectClassActivity opens it, with the classes chosen, once its record runs. */
    static LectureActivity lecture(int courseId, int... classIds) {
        ArrayList<ClassBean> classes = new ArrayList<>();
        for (int id : classIds) {
            ClassBean c = new ClassBean();
            c.setClassId(id);
            classes.add(c);
        }
        ActivityController<Activity> picker = Robolectric.buildActivity(Activity.class).setup();
        LectureActivity.startWithClassList(picker.get(), courseId, 0, classes);
        LectureActivity lecture = open(LectureActivity.class, picker.get());
        // the class picker closes behind the lesson
        picker.pause().stop().destroy();
        return lecture;
    }

    /** Builds the activity the app started last (from the application or the given activity). */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        TestEnv.settle();
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        if (type == LectureActivity.class) {
            // the last lesson's screen is gone (onDestroy clears these)
            LectureActivity.recordId = 0;
            LectureActivity.wareList = null;
        }
        int mark = sent();
        ActivityController<T> built = Robolectric.buildActivity(type, intent).setup();
        controller = built;
        T activity = built.get();
        TestEnv.settle();
        if (activity instanceof LectureActivity) {
            // the record runs once the screen answers the screen size with it (recording starts)
            int recordId = awaitFrameAfter(mark, 10003, 60001).get("recordId").getAsInt();
            TestEnv.waitUntil(() -> AudioRecorder.getInstance().getRecordId() == recordId);
            TestEnv.settle();
        }
        return activity;
    }

    /** The last frame the app sent with this bizType and opType (0: none), or null. */
    static JsonObject frame(int bizType, int opType) {
        JsonObject found = null;
        for (String text : TestEnv.server().receivedFromApp()) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            JsonObject data = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : null;
            int op = data != null && data.has("opType") ? data.get("opType").getAsInt() : 0;
            if (m.get("bizType").getAsInt() == bizType && op == opType) {
                found = data == null ? new JsonObject() : data;
            }
        }
        return found;
    }

    /** Frames sent so far, to tell a new frame from an old one. */
    static int sent() {
        return TestEnv.server().receivedFromApp().size();
    }

    /** The last frame sent after the mark with this bizType and opType, or null. */
    static JsonObject frameAfter(int mark, int bizType, int opType) {
        List<String> all = TestEnv.server().receivedFromApp();
        JsonObject found = null;
        for (String text : all.subList(mark, all.size())) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            JsonObject data = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject();
            int op = data.has("opType") ? data.get("opType").getAsInt() : 0;
            if (m.get("bizType").getAsInt() == bizType && op == opType) {
                found = data;
            }
        }
        return found;
    }

    /** Waits for a frame sent after the mark, and returns its data. */
    static JsonObject awaitFrameAfter(int mark, int bizType, int opType) {
        TestEnv.waitUntil(() -> frameAfter(mark, bizType, opType) != null);
        return frameAfter(mark, bizType, opType);
    }

    /** Lays the list out and taps its row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        layout(list.getRootView());
        list.scrollToPosition(position);
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        TestEnv.settle();
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 540, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** A finger drawing a stroke through the points (x, y pairs), in the view's coordinates. */
    static void stroke(View view, float... xy) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10L, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        TestEnv.settle();
    }

    /** Taps the menu button with this id (ButtonBean id) in the LectureMenuView. */
    static void menu(View menuView, int buttonId) {
        RecyclerView list = menuView.findViewById(R.id.rv_menu);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((ButtonBean) adapter.getData().get(i)).getId() == buttonId) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no menu button " + buttonId);
    }

    /** Two fingers spreading from the view's centre until the distance between them grows by factor. */
    static void pinch(View view, float factor) {
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        float start = view.getWidth() / 8f;
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = cx - start;
        at[0].y = cy;
        at[1].x = cx + start;
        at[1].y = cy;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        for (int step = 1; step <= 10; step++) {
            float half = start * (1 + (factor - 1) * step / 10f);
            at[0].x = cx - half;
            at[1].x = cx + half;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 + step * 20, MotionEvent.ACTION_MOVE, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        TestEnv.settle();
    }
}
