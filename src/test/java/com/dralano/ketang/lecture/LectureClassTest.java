/*
 * Robolectric tests cover the other tools of a running lecture in LectureActivity, with the camera
 * shadowed by PhoneCamera and the server provided by TestEnv. Each test signs in a teacher,
 * uploads a course and opens the lecture for a fresh class. It then records a mark of the frames
 * sent so far and drives the UI, or plays the classroom screen by pushing messages from the
 * server. Finally it checks the frames sent after the mark and the views that changed. classOf,
 * detail and shown build a class, read a course's pages back from the server and find the fragment
 * laid over the lecture.
 */
package com.dralano.ketang.lecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.TestEnv;
import com.dralano.ketang.course.PhoneCamera;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.CameraActivity;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.activity.LectureFeedbackActivity;
import com.dralano.ketang.ui.fragment.LectureCompareFragment;
import com.dralano.ketang.ui.fragment.LectureSubWareFragment;
import com.dralano.ketang.widget.BrushLayout;
import com.google.gson.JsonObject;

import edu.dralano.ketang.R;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** What else happens in class: photos, sub-wares, compared work, the screen's tools, timer and controls, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class LectureClassTest {
    @Rule
    public TestEnv env = new TestEnv();

    private static int classOf(String mobile, String... students) {
        // The school name comes from the mobile's characters after index 7, its last four for an
        // 11-digit number, so each test's class gets its own school.
        return TestEnv.server().addSchoolClass(mobile, mobile.substring(7) + "中学", "一班", students);
    }

    private static List<CourseContent> detail(int courseId) {
        // This reads the pages the server now holds through the app's own API client, blocking
        // until the first response arrives.
        return RetrofitClient.getInstance().createService(CourseApi.class)
                .getCourseDetail(courseId, 0).blockingFirst().getData().getList();
    }

    private static Fragment shown(LectureActivity lecture) {
        // Fragments opened over the lecture use android.R.id.content, so this finds the one most
        // recently added there.
        return lecture.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void photoTakenInClass() {
        Lessons.teacher("13800001341");
        // The camera and its profile must exist, and both permissions must be granted, before the
        // camera screen opens, so it neither fails nor asks.
        PhoneCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int courseId = Lessons.course("a.png");
        LectureActivity lecture = Lessons.lecture(courseId, classOf("13800001341", "甲"));

        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 2);
        CameraActivity camera = Lessons.open(CameraActivity.class, lecture);
        // The camera screen is started with the lecture's record id.
        assertEquals(LectureActivity.recordId, camera.getIntent().getIntExtra("recordId", 0));
        PhoneCamera.shutter(camera.findViewById(R.id.view_camera)).performClick();
        TestEnv.settle();
        // the camera screen uploads the photo after the page and hands back the course
        camera.findViewById(R.id.tv_finish).performClick();
        TestEnv.waitUntil(camera::isFinishing);
        // Robolectric does not deliver a finished activity's result by itself, so the camera's
        // result code and intent are handed to the lecture here.
        shadowOf(lecture).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TestEnv.settle();

        // The photo is now a second page, both on the server and in the lecture's list.
        assertEquals(2, detail(courseId).size());
        assertEquals(2, lecture.getWareList().size());
        CourseContent photo = lecture.getWareList().get(1);
        // The added page is marked as new in this lecture.
        assertTrue(photo.isLecNewAdd());
        int mark = Lessons.sent();
        ((ViewPager2) lecture.findViewById(R.id.vp_course)).setCurrentItem(1, false);
        TestEnv.settle();
        // Turning to the photo's page sends a frame with the photo's id.
        assertEquals(photo.getId(), Lessons.awaitFrameAfter(mark, 14012, 1401211).get("picId").getAsInt());
    }

    @Test
    public void subWareAndBoardOnPage() {
        Lessons.teacher("13800001342");
        int courseId = Lessons.course("a.png", "sub.png");
        List<CourseContent> uploaded = detail(courseId);
        // The second uploaded picture becomes the child picture of the first, leaving a course of
        // one page with one sub-ware.
        Lessons.pages(courseId, "[{\"picUrl\":\"" + uploaded.get(0).getPicUrl() + "\",\"type\":0,\"childPictures\":[{\"picUrl\":\""
                + uploaded.get(1).getPicUrl() + "\",\"type\":0,\"fileName\":\"sub.png\"}]}]");
        LectureActivity lecture = Lessons.lecture(courseId, classOf("13800001342", "乙"));
        int pageId = lecture.getWareList().get(0).getId();
        int subId = lecture.getWareList().get(0).getChildPictures().get(0).getId();
        int mark = Lessons.sent();

        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 4);
        // Entry 4 of the menu opens a list dialog, and tapping its row at index 1 lays the
        // sub-ware fragment over the lecture.
        Lessons.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 1);
        LectureSubWareFragment sub = (LectureSubWareFragment) shown(lecture);
        assertEquals(pageId, Lessons.awaitFrameAfter(mark, 14012, 1401210).get("picId").getAsInt());
        JsonObject showing = Lessons.awaitFrameAfter(mark, 14012, 1401212);
        // The showing frame names the sub-picture by the id inside its nested object.
        assertEquals(subId, showing.getAsJsonObject("subPicture").get("id").getAsInt());

        // the board over the sub-ware
        View view = sub.getView();
        Lessons.menu(view.findViewById(R.id.v_sub_ware_menu), 3);
        Lessons.awaitFrameAfter(mark, 14012, 1401201);
        BrushLayout board = view.findViewById(R.id.ly_sub_ware_brush);
        Lessons.stroke(board, 30, 30, 90, 70, 150, 100);
        // One stroke on the sub-ware's board records exactly one line.
        assertEquals(1, board.getLineList().size());
        Lessons.awaitFrameAfter(mark, 14012, 1401202);

        // closing leaves the board first, then the sub-ware; the page waited meanwhile
        view.findViewById(R.id.iv_sub_ware_close).performClick();
        Lessons.awaitFrameAfter(mark, 14012, 1401207);
        view.findViewById(R.id.iv_sub_ware_close).performClick();
        TestEnv.settle();
        assertFalse(sub.isAdded());
        JsonObject waited = Lessons.awaitFrameAfter(mark, 10003, 60013);
        assertEquals(pageId, waited.get("picId").getAsInt());
        // The page waited while the sub-ware was open, so the reported wait time is positive.
        assertTrue(waited.get("waitTime").getAsLong() > 0);
    }

    @Test
    public void compareStudentWork() {
        Lessons.teacher("13800001343");
        int classId = classOf("13800001343", "丙", "丁");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png", "b.png"), classId);
        int mark = Lessons.sent();

        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 5);
        LectureCompareFragment compare = (LectureCompareFragment) shown(lecture);
        View view = compare.getView();
        assertEquals(LectureActivity.recordId, Lessons.awaitFrameAfter(mark, 13012, 1301206).get("recordId").getAsInt());
        // Posted work gets 200 ms to run, so the list of works is ready before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView works = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        Lessons.tapRow(works, 0);
        // Tapping two works fills both sides of the comparison, so the second picture's view is
        // shown.
        Lessons.tapRow(works, 1);
        assertTrue(view.findViewById(R.id.iv_compare_b).isShown());
        JsonObject pictures = Lessons.awaitFrameAfter(mark, 13012, 1301212);
        // The frame lists both chosen pictures.
        assertEquals(2, pictures.getAsJsonArray("picList").size());
        // Dismissing the works dialog leaves the answer dialog, opened next, as the latest one.
        ShadowDialog.getLatestDialog().dismiss();

        // which picture is right: A
        Lessons.menu(view.findViewById(R.id.v_compare_menu), 50);
        Dialog answer = ShadowDialog.getLatestDialog();
        answer.findViewById(R.id.btn_answer_a).performClick();
        answer.findViewById(R.id.btn_answer_confirm).performClick();
        TestEnv.settle();
        assertTrue(view.findViewById(R.id.tv_answer_b).isShown());
        // The choice id is positive only once the server has created the choice question.
        assertTrue(Lessons.awaitFrameAfter(mark, 10003, 60019).get("chooseAnswerId").getAsInt() > 0);
        View choose = view.findViewById(R.id.v_answer_choose);
        choose.findViewById(R.id.btn_answer_question).performClick();
        TestEnv.waitUntil(() -> choose.findViewById(R.id.ly_answer_question).isShown());
        TestEnv.server().studentAnswers(classId, "丙", "A");
        TextView chosen = choose.findViewById(R.id.tv_answer_num);
        // One student chose, so the count text must contain a 1.
        TestEnv.waitUntil(() -> chosen.getText().toString().contains("1"));
        choose.findViewById(R.id.btn_stop_answer).performClick();
        TestEnv.waitUntil(() -> choose.findViewById(R.id.ly_see_answer_result).isShown());

        // the screen opens its whiteboard over the comparison
        TestEnv.server().sendToApp("{\"code\":1500200,\"errorInfo\":\"\"}");
        // Screen messages arrive over the server connection, so their effects are polled for
        // rather than asserted at once.
        TestEnv.waitUntil(() -> view.findViewById(R.id.ly_menu_brush).isShown());
        TestEnv.server().sendToApp("{\"code\":1500203,\"errorInfo\":\"\"}");
        TestEnv.waitUntil(() -> !view.findViewById(R.id.ly_menu_brush).isShown());
        view.findViewById(R.id.iv_compare_close).performClick();
        TestEnv.settle();
        assertFalse(compare.isAdded());
        // Closing removes the comparison fragment and sends its closing frame.
        Lessons.awaitFrameAfter(mark, 13012, 1301211);
    }

    @Test
    public void toolsPushedFromScreen() {
        Lessons.teacher("13800001344");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png", "b.png"), classOf("13800001344", "戊"));
        View menu = lecture.findViewById(R.id.v_lecture_menu);
        BrushLayout page = lecture.findViewById(R.id.ly_brush);
        int pageId = lecture.getWareList().get(0).getId();
        int mark = Lessons.sent();

        // Four screen messages follow in turn, each waited on by its effect: the brush menu shown,
        // one line drawn on this page, the page cleared, the menu hidden.
        TestEnv.server().sendToApp("{\"code\":1500100,\"errorInfo\":\"\"}");
        TestEnv.waitUntil(() -> menu.findViewById(R.id.ly_menu_brush).isShown());
        TestEnv.server().sendToApp("{\"code\":1500101,\"errorInfo\":\"\",\"data\":{\"picId\":" + pageId
                + ",\"points\":[{\"x\":10,\"y\":12,\"lineId\":7,\"color\":-65536,\"type\":\"end\"}]}}");
        TestEnv.waitUntil(() -> page.getLineList().size() == 1);
        TestEnv.server().sendToApp("{\"code\":1500102,\"errorInfo\":\"\"}");
        TestEnv.waitUntil(() -> page.getLineList().isEmpty());
        // Clearing the page also sends a frame carrying the page id.
        assertEquals(pageId, Lessons.awaitFrameAfter(mark, 10017, 1001204).get("picId").getAsInt());
        TestEnv.server().sendToApp("{\"code\":1500103,\"errorInfo\":\"\"}");
        TestEnv.waitUntil(() -> !menu.findViewById(R.id.ly_menu_brush).isShown());

        // the screen's remote turns the page
        TestEnv.server().sendToApp("{\"code\":10000102,\"errorInfo\":\"\"}");
        // The remote's message moves the pager from item 0 to item 1.
        TestEnv.waitUntil(() -> ((ViewPager2) lecture.findViewById(R.id.vp_course)).getCurrentItem() == 1);
    }

    @Test
    public void timerRotateAndHideControls() {
        Lessons.teacher("13800001345");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classOf("13800001345", "己"));
        int pageId = lecture.getWareList().get(0).getId();
        View exit = lecture.findViewById(R.id.btn_exit);
        TextView timer = lecture.findViewById(R.id.ctr_lecture_time);
        // the platform tells a shown window's views so (Robolectric leaves them hidden); timers run then
        lecture.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);

        // a tap on the page shows the exit button and the lesson's time for two seconds
        lecture.findViewById(R.id.ly_brush).performClick();
        assertTrue(exit.isShown() && timer.isShown());
        // The time is read right after the tap. Three seconds later the controls have hidden,
        // since they show for two, and the next tap shows a time three seconds on; for example
        // 00:05 becomes 00:08.
        int started = seconds(timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(exit.isShown() || timer.isShown());
        lecture.findViewById(R.id.ly_brush).performClick();
        assertEquals(started + 3, seconds(timer));

        // rotating the picture: turned a quarter, and the screen turns it too
        ImageView picture = lecture.findViewById(R.id.iv_course_ware);
        int mark = Lessons.sent();
        // Menu entry 40 rotates the picture, sends a frame with the page id and, once the new
        // drawable is set, leaves it taller than wide.
        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 40);
        assertEquals(pageId, Lessons.awaitFrameAfter(mark, 10017, 1001702).get("picId").getAsInt());
        TestEnv.waitUntil(() -> tall(picture.getDrawable()));
        // turned from the screen: the picture follows, nothing is sent back
        mark = Lessons.sent();
        TestEnv.server().sendToApp("{\"code\":1001702,\"errorInfo\":\"\",\"data\":{\"picId\":" + pageId + "}}");
        TestEnv.waitUntil(() -> !tall(picture.getDrawable()));
        // Under the new mark no rotation frame is found, so a turn that came from the screen is
        // not echoed back.
        assertEquals(null, Lessons.frameAfter(mark, 10017, 1001702));
    }

    /** The "mm:ss" of the lesson timer, in seconds. */
    private static int seconds(TextView timer) {
        String[] mmss = timer.getText().toString().split(":");
        // Example: "01:05" gives 1 × 60 + 5 = 65 seconds.
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    private static boolean tall(Drawable d) {
        // A null drawable counts as not tall, so a wait for a tall picture keeps polling until one
        // is set.
        return d != null && d.getIntrinsicHeight() > d.getIntrinsicWidth();
    }

    @Test
    public void feedbackAfterScript() {
        Lessons.teacher("13800001346");
        LectureActivity lecture = Lessons.lecture(Lessons.course("a.png"), classOf("13800001346", "庚", "辛", "壬", "癸"));
        // Menu entry 3 turns on the brush. A stroke on the page leads to a script on the server
        // for this record, which is polled for.
        Lessons.menu(lecture.findViewById(R.id.v_lecture_menu), 3);
        Lessons.stroke(lecture.findViewById(R.id.ly_brush), 20, 20, 80, 60, 140, 90);
        TestEnv.waitUntil(() -> RetrofitClient.getInstance().createService(CourseApi.class)
                .getScriptList(LectureActivity.recordId).blockingFirst().getData().getList().size() > 0);

        // Three of the four students report they understood, so the tip shows 3 / 4 = 75%.
        TestEnv.server().studentsFeedback(LectureActivity.recordId, "听懂了", "庚", "壬", "癸");
        TestEnv.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip) != null);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
        assertEquals("有 75% 的学生反馈听懂了，查看学生名单", tip.getText().toString());
        android.text.Spanned text = (android.text.Spanned) tip.getText();
        // The student-list link in the tip is a ClickableSpan, and calling its onClick acts as a
        // tap on that text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip);

        LectureFeedbackActivity who = Lessons.open(LectureFeedbackActivity.class, lecture);
        TextView title = who.findViewById(R.id.tv_students_title);
        assertEquals("听懂了的学生", title.getText().toString());
        RecyclerView students = who.findViewById(R.id.rv_students);
        List<?> list = ((BaseQuickAdapter<?, ?>) students.getAdapter()).getData();
        assertEquals(3, list.size());
        // The first student listed is the first one the server reported.
        assertEquals("庚", ((AnswerItemBean) list.get(0)).getName());
        assertNotNull(who);
    }
}
