/*
 * Checks a lecture's smart-pen notes against the test server. The notes menu lists the class's
 * students, and choosing one whose pen is offline only shows a toast. Choosing a student whose pen
 * wrote on notebook page 101 opens that page, mirrors it to the classroom screen and closes it
 * again. Ink is detected by drawing the note view into a bitmap with native graphics and sampling
 * pixels around scaled pen coordinates. The note fragment's static active student is cleared after
 * each test.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.fragment.LectureNoteFragment;
import com.dralano.ketang.widget.ScNoteView;
import com.google.gson.JsonObject;

import edu.dralano.ketang.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Students' smart-pen notes during a lesson: the class's pens, a student's pages, live writing, the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LectureNoteTest {
    @Rule
    public TestEnv env = new TestEnv();

    @After
    public void tearDown() {
        // The field is static, so it is cleared here to keep one test's student from leaking into
        // the next.
        LectureNoteFragment.activeStudent = null;
    }

    @Test
    public void smartPenNotesOfStudent() {
        Lessons.teacher("13800001351");
        // Two students, so row 0 of the list is 甲 and row 1 is 乙.
        int classId = TestEnv.server().addSchoolClass("13800001351", "1351中学", "一班", "甲", "乙");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classId);
        // 甲 writes on page 101 of her notebook
        TestEnv.server().penWrites(classId, "甲", 101, 10, 10, 40, 60, 80, 20);

        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 6);
        DialogFragment menu = (DialogFragment) lecture.getSupportFragmentManager().findFragmentByTag("noteMenu");
        RecyclerView students = menu.getDialog().findViewById(R.id.rv_student_list);
        // The list fills asynchronously, so the taps below wait for both rows.
        TestEnv.waitUntil(() -> students.getAdapter().getItemCount() == 2);
        // 乙 has no pen online
        Lessons.tapRow(students, 1);
        // The toast uses a custom view, so its text is read from that view's TextView.
        TextView offline = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(lecture.getString(R.string.dyna_pen_offline, "乙"), offline.getText().toString());

        // Every later wait reuses this mark, so each one searches all frames sent since 甲 was
        // chosen.
        int mark = Lessons.sent();
        Lessons.tapRow(students, 0);
        LectureNoteFragment note = (LectureNoteFragment) lecture.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        View view = note.getView();
        // The note view needs a real width and height before inked can render it into a bitmap.
        Lessons.layout(lecture.getWindow().getDecorView());
        TestEnv.settle();
        TextView info = view.findViewById(R.id.tv_student_info);
        assertEquals(lecture.getString(R.string.dyna_student_note_page_num, "甲", 1, 1), info.getText().toString());
        JsonObject bound = Lessons.awaitFrameAfter(mark, 12012, 1201201);
        // The bound page id is the notebook page passed to penWrites.
        assertEquals(101, bound.get("pageId").getAsInt());
        assertEquals(LectureActivity.recordId, bound.get("courseRecordId").getAsInt());
        ScNoteView page = view.findViewById(R.id.note_view);
        // what the pen wrote so far, then a stroke written live
        TestEnv.waitUntil(() -> inked(page, 25, 35));
        // The points checked lie halfway between consecutive coordinate pairs: (25,35) between
        // (10,10) and (40,60), and (100,120) between (100,100) and (100,140).
        TestEnv.server().penWrites(classId, "甲", 101, 100, 100, 100, 140);
        TestEnv.waitUntil(() -> inked(page, 100, 120));

        // the notes on the classroom screen
        view.findViewById(R.id.ly_note_screen).performClick();
        assertEquals(101, Lessons.awaitFrameAfter(mark, 12012, 1201204).get("pageId").getAsInt());
        Lessons.awaitFrameAfter(mark, 11012, 1101203);
        assertEquals("甲", LectureNoteFragment.activeStudent.getName());
        view.findViewById(R.id.iv_close_note).performClick();
        TestEnv.settle();
        // Closing removes the fragment from the activity and clears the static active student.
        assertFalse(note.isAdded());
        Lessons.awaitFrameAfter(mark, 12012, 1201205);
        assertTrue(LectureNoteFragment.activeStudent == null);
    }

    /** Whether the page shows ink at these pen coordinates. */
    private static boolean inked(ScNoteView page, float penX, float penY) {
        // The bitmap matches the view's size, so the view must already be laid out; a zero size
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // Pen units are scaled by view width. For a width of 420, scale is 420 / 210 × 2.032 =
        // 4.064, so pen point (25,35) maps to pixel (102,142).
        float scale = page.getWidth() / 210f * 2.032f;
        int x = Math.round(penX * scale);
        int y = Math.round(penY * scale);
        // A 5×5 window around the point allows for rounding and stroke width; coordinates are
        // clamped to the bitmap's edges.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                int px = bitmap.getPixel(Math.min(bitmap.getWidth() - 1, Math.max(0, x + dx)),
                        Math.min(bitmap.getHeight() - 1, Math.max(0, y + dy)));
                // Any pixel that is not transparent and has a red channel below 224 counts as ink,
                // so white paper and empty areas do not.
                if (Color.red(px) < 224 && Color.alpha(px) > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
