/*
 * Checks page handling in a running lecture: swiping and picking pages, drawing with the brush,
 * clearing, and zooming with a pinch, the restore button and a double tap. Each action is checked
 * both in the local views and by the frame it sends, found by code and value after a mark. Some
 * actions also leave a script record on the server, which the script helper polls for by page id
 * and type. The tests need a second and later page to exist, so courses are uploaded with one to
 * four images.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.widget.BrushLayout;
import com.garmetia.videoplayer.Mark;
import com.google.gson.JsonObject;

import edu.dralano.ketang.R;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pages of a running lesson: turning them, drawing on them, zooming them. */
@RunWith(RobolectricTestRunner.class)
public class LecturePagesTest {
    @Rule
    public TestEnv env = new TestEnv();

    private static int classOf(String mobile) {
        // Two students are added. The school name uses the digits after the seventh character,
        // such as "1311中学".
        return TestEnv.server().addSchoolClass(mobile, mobile.substring(7) + "中学", "一班", "周一", "吴二");
    }

    @Test
    public void turnPagesAndPickFromList() {
        Lessons.teacher("13800001311");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png", "b.png", "c.png"), classOf("13800001311"));
        ViewPager2 pager = lecture.findViewById(R.id.vp_course);
        // Held from before the page changes, and its size is asserted at the end, after both page
        // changes.
        List<?> pages = lecture.getWareList();

        // a swipe to the next page
        int mark = Lessons.sent();
        pager.beginFakeDrag();
        // Dragging left by 80% of the width goes past halfway, so after endFakeDrag and settling
        // the pager lands on the next page.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        TestEnv.settle();
        assertEquals(1, pager.getCurrentItem());
        JsonObject activated = Lessons.awaitFrameAfter(mark, 14012, 1401211);
        assertEquals(LectureActivity.recordId, activated.get("recordId").getAsInt());
        assertEquals(lecture.getWareList().get(1).getId(), activated.get("picId").getAsInt());

        // the page list: the third page
        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 4);
        Dialog list = ShadowDialog.getLatestDialog();
        // Row 2 is the third page, and the pager's current item follows the tap at once.
        Lessons.tapRow(list.findViewById(R.id.rv_list), 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(lecture.getWareList().get(2).getId(),
                Lessons.awaitFrameAfter(mark, 14012, 1401211).get("picId").getAsInt());
        assertEquals(3, pages.size());
    }

    @Test
    public void drawOnPage() {
        Lessons.teacher("13800001312");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classOf("13800001312"));
        View menu = lecture.findViewById(R.id.v_lecture_menu);
        BrushLayout page = lecture.findViewById(R.id.ly_brush);
        int pageId = lecture.getWareList().get(0).getId();
        int mark = Lessons.sent();

        // Menu item 3 opens the brush panel, and its initial frame reports the laid-out brush
        // layer's width.
        Lessons.menu(menu, 3);
        assertTrue(menu.findViewById(R.id.ly_menu_brush).isShown());
        assertEquals(page.getWidth(), Lessons.awaitFrameAfter(mark, 10012, 1001201).getAsJsonObject("initData").get("width").getAsInt());
        menu.findViewById(R.id.btn_brush_color_blue).performClick();
        // Three points passed to one stroke call make one line in the layer's line list.
        Lessons.stroke(page, 20, 20, 80, 60, 140, 90);
        assertEquals(1, page.getLineList().size());
        assertEquals(lecture.getColor(R.color.CA), page.getLineList().get(0).getColor());
        JsonObject point = Lessons.awaitFrameAfter(mark, 10012, 1001202);
        assertEquals(1, point.getAsJsonArray("points").size());
        // The script helper returns only once a record of type 2 exists for the page.
        assertEquals(2, script(pageId, 2).getType());

        // clear: the page is empty and the screen is told to start over
        menu.findViewById(R.id.btn_brush_clear).performClick();
        TestEnv.settle();
        assertTrue(page.getLineList().isEmpty());
        // Clearing both empties the local line list and sends a frame with the page id.
        assertEquals(pageId, Lessons.awaitFrameAfter(mark, 10017, 1001204).get("picId").getAsInt());
        assertEquals(6, script(pageId, 6).getType());

        // close: the menu comes back and the screen shows the page again
        menu.findViewById(R.id.btn_brush_close).performClick();
        TestEnv.settle();
        assertFalse(menu.findViewById(R.id.ly_menu_brush).isShown());
        // Closing the brush panel brings the menu back and sends a page-select frame with the
        // record id.
        JsonObject select = Lessons.awaitFrameAfter(mark, 10003, 60005);
        assertEquals(pageId, select.get("picId").getAsInt());
        assertEquals(LectureActivity.recordId, select.get("recordId").getAsInt());
    }

    @Test
    public void aClearedDrawingStaysClearedWhenThePageComesBack() {
        Lessons.teacher("13800001314");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png", "b.png", "c.png", "d.png"), classOf("13800001314"));
        View menu = lecture.findViewById(R.id.v_lecture_menu);
        RecyclerView pages = (RecyclerView) ((ViewPager2) lecture.findViewById(R.id.vp_course)).getChildAt(0);
        Lessons.menu(menu, 3);
        // A line is drawn first so the server's clear message has something to remove.
        Lessons.stroke(lecture.findViewById(R.id.ly_brush), 20, 20, 80, 60, 140, 90);
        menu.findViewById(R.id.btn_brush_close).performClick();
        TestEnv.settle();
        // the classroom screen clears the page
        TestEnv.server().sendToApp("{\"code\":1500102}");
        // The server message arrives asynchronously, so page 0's layer is polled until it is
        // empty.
        TestEnv.waitUntil(() -> brushOf(pages, 0).getLineList().isEmpty());

        // to the last page and back, from the page list
        Lessons.menu(menu, 4);
        // The list is used to jump to the last of four pages and back to page 0; the layout below
        // makes page 0's holder available again.
        Lessons.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 3);
        Lessons.menu(menu, 4);
        Lessons.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 0);
        Lessons.layout(lecture.getWindow().getDecorView());
        // The drawing must not come back when page 0 is shown again.
        assertTrue(brushOf(pages, 0).getLineList().isEmpty());
    }

    private static BrushLayout brushOf(RecyclerView pages, int position) {
        // This gives null for a position that is not laid out, so callers lay out first.
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ly_brush);
    }

    @Test
    public void zoomAndRestorePage() {
        Lessons.teacher("13800001313");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classOf("13800001313"));
        View menu = lecture.findViewById(R.id.v_lecture_menu);
        BrushLayout page = lecture.findViewById(R.id.ly_brush);
        int pageId = lecture.getWareList().get(0).getId();
        Lessons.menu(menu, 3);
        // One line is drawn before zooming so the restore step can show the drawing was kept.
        Lessons.stroke(page, 20, 20, 80, 60, 140, 90);
        menu.findViewById(R.id.btn_brush_close).performClick();
        TestEnv.settle();
        int mark = Lessons.sent();

        // A pinch by a factor of 2.5; the zoom frame must report a zoom above 1.
        Lessons.pinch(page, 2.5f);
        View restore = menu.findViewById(R.id.btn_menu_scale_recover);
        assertTrue(restore.isShown());
        JsonObject zoom = Lessons.awaitFrameAfter(mark, 10012, 1001203);
        assertEquals(pageId, zoom.get("picId").getAsInt());
        assertTrue(zoom.getAsJsonObject("zoomObj").get("zoom").getAsFloat() > 1);
        assertEquals(5, script(pageId, 5).getType());

        // restoring the zoom keeps the drawing
        restore.performClick();
        // Advances the main looper's clock by two seconds so any delayed restore work runs before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(restore.isShown());
        assertEquals(1, page.getLineList().size());

        // a double tap zooms in again
        long t = SystemClock.uptimeMillis();
        // Four events alternate down and up at the page centre, 60 ms apart: down at t, up at
        // t+60, down at t+120, up at t+180.
        for (int i = 0; i < 4; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t + i * 60, t + i * 60, i % 2 == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(restore.isShown());
    }

    /** The record's script of this type on the page, as the stand-in holds it. */
    private static Mark script(int pageId, int type) {
        // A one-element array, because the lambda cannot assign to a local variable.
        Mark[] found = new Mark[1];
        // Each pass fetches the record's script list again and keeps the last match; the loop ends
        // once a match has been found.
        TestEnv.waitUntil(() -> {
            for (Mark m : RetrofitClient.getInstance().createService(CourseApi.class)
                    .getScriptList(LectureActivity.recordId).blockingFirst().getData().getList()) {
                if (m.getCoursePictureId() == pageId && m.getType() == type) {
                    found[0] = m;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
