/*
 * Drives a lecture with a paired classroom screen switched on and checks each kind of courseware:
 * slides, an audio page, a page's background music and a video nested under a page. Each test
 * follows the same steps. It creates a teacher and a class, opens a lecture on an uploaded course
 * and takes a mark of the frames already sent. It then taps or gestures and waits for a frame with
 * a given code and value after that mark. The page helper makes a pager position current and lays
 * it out so its view can be found.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.fragment.MainFragment;
import com.google.gson.JsonObject;

import edu.dralano.ketang.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Courseware the classroom screen plays while the app drives it: slides, audio and video, background music. */
@RunWith(RobolectricTestRunner.class)
public class LectureMediaTest {
    @Rule
    public TestEnv env = new TestEnv();

    @Before
    public void setUp() {
        // a classroom screen is paired: the screen plays, the app remote-controls it
        MainFragment.webSyncEnabled = true;
    }

    @After
    public void tearDown() {
        // The flag is static, so it must be reset here or later tests in the same run would start
        // with a paired screen.
        MainFragment.webSyncEnabled = false;
    }

    private static int classOf(String mobile) {
        // The school name comes from the digits after the seventh character. For "13800001321",
        // substring(7) is "1321", giving "1321中学", so each test gets a distinct class.
        return TestEnv.server().addSchoolClass(mobile, mobile.substring(7) + "中学", "一班", "郑一");
    }

    /** The page at this position, laid out and current. */
    private static View page(LectureActivity lecture, int position) {
        ViewPager2 pager = lecture.findViewById(R.id.vp_course);
        // Passing false skips the smooth scroll, so the position becomes current at once instead
        // of after an animation.
        pager.setCurrentItem(position, false);
        TestEnv.settle();
        // Layout is forced because findViewHolderForAdapterPosition gives null for a position that
        // has not been laid out, and the last line would then throw a NullPointerException.
        Lessons.layout(lecture.getWindow().getDecorView());
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pptSlidesFollowTheScreen() {
        Lessons.teacher("13800001321");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.pdf"), classOf("13800001321"));
        WebView web = page(lecture, 0).findViewById(R.id.web_course_ware);
        int pageId = lecture.getWareList().get(0).getId();
        // Taken before the gesture, so the wait below matches only a frame sent after it.
        int mark = Lessons.sent();

        // a fling upwards: the next animation step, once the screen has taken it
        long t = android.os.SystemClock.uptimeMillis();
        float x = web.getWidth() / 2f;
        // The finger moves from y 400 to y 100 within 50 ms at the horizontal centre, a fast
        // upward move rather than a tap.
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 300, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 150, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        JsonObject step = Lessons.awaitFrameAfter(mark, 10015, 0);
        assertEquals(2, step.get("pptOpType").getAsInt());
        assertEquals(pageId, step.get("picId").getAsInt());
        // The page counts as advanced only once the web view's last loaded URL is the
        // presentation's next-step script.
        TestEnv.waitUntil(() -> "javascript:Presentation.Next()".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void playAudioOnScreen() {
        Lessons.teacher("13800001322");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png", "b.mp3"), classOf("13800001322"));
        View media = page(lecture, 1);
        int pageId = lecture.getWareList().get(1).getId();
        View loading = media.findViewById(R.id.ly_opt_loading);
        // the screen has loaded the audio
        TestEnv.waitUntil(() -> loading.getVisibility() == View.GONE);
        // Taken only after loading has finished and the button is usable, so the wait starts from
        // the moment the screen was ready.
        int mark = Lessons.sent();

        View play = media.findViewById(R.id.btn_play);
        play.performClick();
        JsonObject command = Lessons.awaitFrameAfter(mark, 10014, 1);
        assertEquals(pageId, command.get("picId").getAsInt());
        assertEquals(LectureActivity.recordId, command.get("recordId").getAsInt());
        // playing on the screen: the next tap pauses it
        TestEnv.waitUntil(() -> loading.getVisibility() == View.GONE && play.isEnabled());
        // A fresh mark keeps the second wait from matching the first play frame; the same code
        // with value 2 is expected for the second tap.
        int playing = Lessons.sent();
        play.performClick();
        assertEquals(pageId, Lessons.awaitFrameAfter(playing, 10014, 2).get("picId").getAsInt());
    }

    @Test
    public void backgroundMusicOfPage() {
        Lessons.teacher("13800001323");
        int courseId = Lessons.course("a.png", "bgm.mp3");
        // The course is read back to get the stored URLs of both uploaded files, which the page
        // layout below refers to.
        List<CourseContent> uploaded = RetrofitClient.getInstance().createService(CourseApi.class)
                .getCourseDetail(courseId, 0).blockingFirst().getData().getList();
        // the second file becomes the first page's background music, played on its own
        Lessons.pages(courseId, "[{\"picUrl\":\"" + uploaded.get(0).getPicUrl() + "\",\"type\":0,\"childPictures\":[{\"picUrl\":\""
                + uploaded.get(1).getPicUrl() + "\",\"type\":1,\"fileName\":\"bgm.mp3\",\"isBgm\":1,\"isAuto\":1}]}]");
        // Opened only after the pages were replaced, so the lecture loads the one-page layout with
        // its music child.
        LectureActivity lecture = Lessons.lecture(courseId, classOf("13800001323"));
        View toggle = lecture.findViewById(R.id.btn_float_bgm);
        // The float button is only expected because the first page has a child flagged isBgm.
        assertTrue(toggle.isShown());
        toggle.performClick();
        View bgm = lecture.findViewById(R.id.ly_bgm_play);
        assertTrue(bgm.isShown());
        View play = bgm.findViewById(R.id.btn_bgm_play);
        TestEnv.waitUntil(play::isEnabled);
        int mark = Lessons.sent();

        play.performClick();
        JsonObject command = Lessons.awaitFrameAfter(mark, 14015, 1);
        assertEquals(lecture.getWareList().get(0).getId(), command.get("picId").getAsInt());
        // subPicId carries the child item's id, while picId carries the id of the page that owns
        // it.
        assertEquals(lecture.getWareList().get(0).getChildPictures().get(0).getId(), command.get("subPicId").getAsInt());
        TestEnv.waitUntil(() -> bgm.findViewById(R.id.ly_bgm_opt_loading).getVisibility() == View.GONE && play.isEnabled());
        int playing = Lessons.sent();
        play.performClick();
        Lessons.awaitFrameAfter(playing, 14015, 2);

        // back folds the player into its button
        lecture.onBackPressed();
        // Back hides the expanded player and shows the float button again.
        assertFalse(bgm.isShown());
        assertTrue(toggle.isShown());
    }

    @Test
    public void subWareVideoOnScreen() {
        Lessons.teacher("13800001324");
        int courseId = Lessons.course("a.png", "clip.mp4");
        List<CourseContent> uploaded = RetrofitClient.getInstance().createService(CourseApi.class)
                .getCourseDetail(courseId, 0).blockingFirst().getData().getList();
        // The child here has type 2 and no isBgm flag, so it is reached through the page list
        // rather than the float button.
        Lessons.pages(courseId, "[{\"picUrl\":\"" + uploaded.get(0).getPicUrl() + "\",\"type\":0,\"childPictures\":[{\"picUrl\":\""
                + uploaded.get(1).getPicUrl() + "\",\"type\":2,\"fileName\":\"clip.mp4\"}]}]");
        LectureActivity lecture = Lessons.lecture(courseId, classOf("13800001324"));
        int subId = lecture.getWareList().get(0).getChildPictures().get(0).getId();

        // Menu item 4 opens the page-list dialog; tapping row 1 opens the nested clip in a
        // fragment placed in the content view.
        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 4);
        Lessons.tapRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 1);
        View video = lecture.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        View play = video.findViewById(R.id.btn_play);
        // the screen has loaded the clip
        TestEnv.waitUntil(play::isEnabled);
        int mark = Lessons.sent();
        play.performClick();
        assertEquals(subId, Lessons.awaitFrameAfter(mark, 14014, 1).get("subPicId").getAsInt());
        TestEnv.waitUntil(() -> video.findViewById(R.id.ly_opt_loading).getVisibility() == View.GONE && play.isEnabled());
        int playing = Lessons.sent();
        play.performClick();
        Lessons.awaitFrameAfter(playing, 14014, 2);
    }
}
