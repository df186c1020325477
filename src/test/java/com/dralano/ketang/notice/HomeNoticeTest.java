/*
 * Works the home-notice screens end to end against TestEnv's server: writing a notice for a class
 * or for chosen students with attachments, the list with its delete and re-edit actions, the
 * per-school list by month, and the parents' viewing range. Each picker is opened from the intent
 * its caller recorded through getNextStartedActivityForResult, and its result intent is handed
 * back by hand with receiveResult. release() is the shared path by which the other tests create
 * notices before they inspect them. Rows are addressed by their position in each list.
 */
package com.dralano.ketang.notice;

import static com.dralano.ketang.notice.Ui.open;
import static com.dralano.ketang.notice.Ui.row;
import static com.dralano.ketang.notice.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.ui.activity.BrowseAttachmentActivity;
import com.dralano.ketang.ui.activity.CameraActivity;
import com.dralano.ketang.ui.activity.GalleryActivity;
import com.dralano.ketang.ui.activity.HomeNoticeListActivity;
import com.dralano.ketang.ui.activity.HomeNoticeRangeActivity;
import com.dralano.ketang.ui.activity.MyHomeNoticeListActivity;
import com.dralano.ketang.ui.activity.ReleaseHomeNoticeActivity;
import com.dralano.ketang.ui.activity.SelectNoticeClassActivity;
import com.dralano.ketang.ui.activity.SelectNoticeStdActivity;
import com.dralano.ketang.ui.activity.SelectStdClassActivity;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Notices home: written with photos for classes or students, listed, deleted and written again,
 * browsed, listed by school and month, and how long parents may see them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticeTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** Writes a notice on the release screen and sends it to the class in the picker's row classRow. */
    static void release(String content, int classRow) {
        // Content is typed first, and publish must still be off, because text alone is not enough
        // without a target class.
        ReleaseHomeNoticeActivity release = open(ReleaseHomeNoticeActivity.class);
        TextView publish = release.findViewById(R.id.tv_title_bar_right);
        ((EditText) release.findViewById(R.id.edt_content)).setText(content);
        assertFalse(publish.isEnabled());

        release.findViewById(R.id.tv_class).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        SelectNoticeClassActivity select = open(SelectNoticeClassActivity.class, pick.intent);
        // The row number is a position in the picker's list; with two schools set up,
        // myNoticesBySchoolAndMonth sends to rows 1 and 3.
        row(select, classRow).performClick();
        assertTrue(row(select, classRow).isSelected());
        select.findViewById(R.id.tv_title_bar_right).performClick();
        // The picker's result is handed back to the release screen by hand, and only then does
        // publish become enabled.
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(publish.isEnabled());
        publish.performClick();
        TestEnv.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
    }

    @Test
    public void releaseToClassThenListAndDelete() {
        String mobile = "13900150001";
        TestEnv.login(mobile, System.currentTimeMillis());
        // One class with two students for this mobile; both notices go to picker row 1.
        TestEnv.server().addSchoolClass(mobile, "一中", "初一(1)班", "张三", "李四");
        release("明天春游", 1);
        release("周五开家长会", 1);

        HomeNoticeListActivity list = open(HomeNoticeListActivity.class);
        View first = row(list, 0);
        // The newer notice is listed first, and its target line shows the class name after a fixed
        // prefix.
        assertEquals("周五开家长会", text(first, R.id.tv_content));
        assertEquals("发布给 初一(1)班", text(first, R.id.tv_classes));
        assertEquals("明天春游", text(row(list, 1), R.id.tv_content));

        first.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
        // After the delete, row 0 must still offer re-edit and row 1 still holds the older notice,
        // so the deleted notice keeps its place in the list.
        row(list, 0).findViewById(R.id.tv_reedit).performClick();
        assertEquals("明天春游", text(row(list, 1), R.id.tv_content));

        ReleaseHomeNoticeActivity again = open(ReleaseHomeNoticeActivity.class, shadowOf(list).getNextStartedActivity());
        // Re-editing starts the release screen already filled with the notice's text and its
        // class.
        assertEquals("周五开家长会", text(again, R.id.edt_content));
        assertEquals("初一(1)班", text(again, R.id.tv_class));
        again.findViewById(R.id.tv_class).performClick();
        SelectNoticeClassActivity picker = open(SelectNoticeClassActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent);
        // Reopening the class picker from the re-edited notice shows row 1, the class it was sent
        // to, already selected.
        assertTrue(row(picker, 1).isSelected());
    }

    @Test
    public void releaseWithPhotoAndVideoToStudentsThenBrowseThem() throws Exception {
        String mobile = "13900150002";
        TestEnv.login(mobile, System.currentTimeMillis());
        TestEnv.server().addSchoolClass(mobile, "二中", "初二(3)班", "王五", "赵六");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A real 64 by 48 PNG is written, so the browse step can later report a width of 64 for
        // it.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // the list's release icon, then a photo from the gallery
        HomeNoticeListActivity list = open(HomeNoticeListActivity.class);
        list.findViewById(R.id.iv_title_bar_right).performClick();
        // Row 1 of the release icon's menu leads to GalleryActivity, and the gallery's answer is a
        // picked() intent holding the photo's path.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu), 1).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        shadowOf(list).receiveResult(gallery.intent, Activity.RESULT_OK, picked(photo));
        // Returning the photo makes the list start the release screen, which is then opened from
        // that intent.
        ReleaseHomeNoticeActivity release = open(ReleaseHomeNoticeActivity.class, shadowOf(list).getNextStartedActivity());

        // the add tile, then a video from the camera
        row(release.findViewById(R.id.rv_media), 1).performClick();
        // Row 0 of the add tile's menu leads to CameraActivity, whose result carries the video
        // path in the same extra the gallery used.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu), 0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(release).receiveResult(camera.intent, Activity.RESULT_OK, picked(video));
        assertEquals(View.VISIBLE, release.findViewById(R.id.ly_bubble).getVisibility());

        release.findViewById(R.id.tv_student).performClick();
        ShadowActivity.IntentForResult pickClass = shadowOf(release).getNextStartedActivityForResult();
        // Student targets take two pickers: clicking row 1 of the class list opens the student
        // list for that class directly.
        SelectStdClassActivity classes = open(SelectStdClassActivity.class, pickClass.intent);
        row(classes, 1).performClick();
        ShadowActivity.IntentForResult pickStudent = shadowOf(classes).getNextStartedActivityForResult();
        SelectNoticeStdActivity students = open(SelectNoticeStdActivity.class, pickStudent.intent);
        assertEquals("王五", text(row(students, 0), R.id.tv_student_name));
        row(students, 1).performClick();
        students.findViewById(R.id.tv_title_bar_right).performClick();
        // Results go back innermost first: the students to the class list, which must then finish,
        // and then the class list to the release screen.
        shadowOf(classes).receiveResult(pickStudent.intent, Activity.RESULT_OK, shadowOf(students).getResultIntent());
        assertTrue(classes.isFinishing());
        shadowOf(release).receiveResult(pickClass.intent, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        // Only row 1 of the student list was chosen, so only the second student's name shows as
        // the target.
        assertEquals("赵六", text(release, R.id.tv_student));
        release.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        assertTrue(release.isFinishing());

        // the open list hears of the new notice and loads it
        View notice = row(list, 0);
        // The target line joins the class and the student with a full-width colon.
        assertEquals("初二(3)班：赵六", text(notice, R.id.tv_unread_name));
        // Clicking grid cell 1 opens the browser at the second of two attachments, shown as 2/2.
        row(notice.findViewById(R.id.rv_grid), 1).performClick();
        Intent browseIntent = shadowOf(list).getNextStartedActivity();
        BrowseAttachmentActivity browse = open(BrowseAttachmentActivity.class, browseIntent);
        assertEquals("2/2", text(browse, R.id.tv_index));
        // The unchecked cast expects an ArrayList of ImageBean: item 0 is the photo with its width
        // of 64, and item 1 must carry a URL on the test server.
        ArrayList<ImageBean> shown = (ArrayList<ImageBean>) browseIntent.getSerializableExtra("attachments");
        assertEquals(64, shown.get(0).getWidth());
        assertTrue(shown.get(1).getUrl().startsWith(TestEnv.server().baseUrl()));
    }

    /**
     * Builds the result that the gallery and camera screens are given back: one path in the
     * data_photo_list string list.
     */
    private static Intent picked(File file) {
        return new Intent().putStringArrayListExtra("data_photo_list",
                new ArrayList<>(Collections.singletonList(file.getPath())));
    }

    @Test
    public void colleagueSeesTheNoticeButCannotDeleteIt() {
        String author = "13900150005";
        UserBean authorLogin = TestEnv.login(author, System.currentTimeMillis());
        TestEnv.server().addSchoolClass(author, "九中", "初一(9)班", "陈一");
        release("九中运动会", 1);
        // The author leaves by saving the login with the exit state, not through any screen.
        authorLogin.setLoginState(UserBean.LOGIN_STATE_EXIT);
        UserSession.saveUser(authorLogin);

        String colleague = "13900150006";
        TestEnv.login(colleague, System.currentTimeMillis());
        // The colleague's class is in the same school as the author's; the author's notice must
        // show for the colleague, with tv_delete gone.
        TestEnv.server().addSchoolClass(colleague, "九中", "初二(9)班", "陈二");
        View notice = row(open(HomeNoticeListActivity.class), 0);
        assertEquals("九中运动会", text(notice, R.id.tv_content));
        assertEquals(View.GONE, notice.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void myNoticesBySchoolAndMonth() {
        String mobile = "13900150003";
        TestEnv.login(mobile, System.currentTimeMillis());
        TestEnv.server().addSchoolClass(mobile, "三中", "高一(1)班", "孙七");
        TestEnv.server().addSchoolClass(mobile, "四中", "高二(2)班", "周八");
        release("三中的通知", 1);
        release("四中的通知", 3);

        MyHomeNoticeListActivity mine = open(MyHomeNoticeListActivity.class);
        assertEquals("三中", text(mine, R.id.tv_school));
        // The expected year is built from the current date with the same yyyy pattern, so this
        // check follows the clock.
        assertEquals(new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date()), text(mine, R.id.tv_year));
        assertEquals("三中的通知", text(row(mine, 0), R.id.tv_content));

        mine.findViewById(R.id.ly_school).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing row 1 of the school popup switches the list to the second school, and the popup
        // must be closed after settle.
        row(popup.getContentView().findViewById(R.id.rv_school), 1).performClick();
        TestEnv.settle();
        assertFalse(popup.isShowing());
        assertEquals("四中", text(mine, R.id.tv_school));
        assertEquals("四中的通知", text(row(mine, 0), R.id.tv_content));
    }

    @Test
    public void limitWhenParentsMayBrowse() {
        String mobile = "13900150004";
        TestEnv.login(mobile, System.currentTimeMillis());
        TestEnv.server().addSchoolClass(mobile, "五中", "初三(2)班", "吴九");

        HomeNoticeRangeActivity range = open(HomeNoticeRangeActivity.class);
        RecyclerView list = range.findViewById(R.id.rv_list);
        assertEquals("五中", text(row(list, 0), R.id.tv_group_name));
        // Row 0 is the school header, and row 1 is marked before any choice is made.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_select).getVisibility());
        assertEquals("近一个月", text(row(list, 4), R.id.tv_range));
        // Row 4 is chosen and confirmed; the screen must finish after settle.
        row(list, 4).performClick();
        range.findViewById(R.id.tv_title_bar_right).performClick();
        TestEnv.settle();
        assertTrue(range.isFinishing());

        list = open(HomeNoticeRangeActivity.class).findViewById(R.id.rv_list);
        // A fresh screen shows row 4 marked and row 1 unmarked, so the choice outlives the screen
        // that made it.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.iv_select).getVisibility());
    }
}
