/*
 * Robolectric tests of the colleague list, its search and invite board, the share screen's recent
 * group, and the bind-mobile path. PhoneBook is registered under the contacts authority and serves
 * a static table of name and number rows, so the app's contact query reads whatever a test sets
 * there. Each test seeds teachers on TestEnv's server, some in the same school as the logged-in
 * user. It then builds screens from the intents the previous screen recorded and checks texts,
 * toasts and server state. touch sends a down-and-up pair at a given height to drive the letter
 * index.
 */
package com.dralano.ketang.colleagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.settings.Ui;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.BindMobileActivity;
import com.dralano.ketang.ui.activity.ShareCourseActivity;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.ui.activity.FriendListActivity;
import com.dralano.ketang.ui.activity.SearchFriendActivity;
import com.dralano.ketang.widget.LetterIndexBar;

import edu.dralano.ketang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Colleagues: the school's teachers and the phone's contacts, with the A–Z index, search and invite. */
@RunWith(RobolectricTestRunner.class)
public class ColleaguesTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** The phone's address book: name, number rows. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Read at query time, so a test may set it before or after registering the provider. It is
         * static and outlives a single test, so each test assigns it.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query returns all rows, in array order, under the display-name and number
            // columns, whatever its URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Sends a down event and an up event at the same instant, horizontally centred at height y.
     */
    static void touch(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }

    @Test
    public void colleaguesAndContactsAreIndexedSearchedAndInvited() {
        // Two more teachers. 0002 is put in the same school below; 0003 is reached only through
        // the phone book.
        TestEnv.server().seedUser("13930000002", "abc12345");
        TestEnv.server().seedUser("13930000003", "abc12345");
        TestEnv.login("13930000001", System.currentTimeMillis());
        TestEnv.server().addSchoolClass("13930000001", "第二中学", "初一1班");
        TestEnv.server().addSchoolClass("13930000002", "第二中学", "初一1班");
        // 老张's number is written with dashes yet must be matched to user 0003. Zoe's number
        // belongs to no seeded user.
        PhoneBook.rows = new String[][]{{"老张", "139-3000-0003"}, {"Zoe", "13812345678"}};
        // The provider answers for the contacts authority, so the app's contact lookups land in
        // PhoneBook.query.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // Granted before the list screen is built, so the phone book can be read from its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        TestEnv.settle();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The joined text is also passed as the assertion message, so a failure shows what the
        // list held.
        String shown = Ui.texts(rv);
        // the school colleague, the contact who uses the app (under both names), the one who does not, and the count
        assertTrue(shown, shown.contains("教师0002") && shown.contains("教师0003") && shown.contains("老张")
                && shown.contains("Zoe") && shown.contains("共 3 位同事"));

        // the index holds 校, J (教师0003) and # (Zoe)
        LetterIndexBar index = list.findViewById(R.id.index_bar);
        // The middle of the bar should select J, the second of the three index entries. height -
        // 1, the last pixel row, should select #.
        touch(index, index.getHeight() / 2f);
        assertEquals("J", ((TextView) list.findViewById(R.id.tv_index)).getText().toString());
        touch(index, index.getHeight() - 1);
        assertEquals("#", ((TextView) list.findViewById(R.id.tv_index)).getText().toString());

        list.findViewById(R.id.ly_search_bar).performClick();
        // Robolectric records started activities instead of launching them, so the search screen
        // is built from the intent the click sent.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchFriendActivity searching = Robolectric.buildActivity(SearchFriendActivity.class, search).setup().get();
        ((EditText) searching.findViewById(R.id.edt_search_box)).setText("Zo");
        TestEnv.settle();
        String found = Ui.texts(searching.findViewById(R.id.v_search_friend));
        assertTrue(found, found.contains("Zoe") && !found.contains("教师0002"));

        // invite: the share board carries the server's invitation; the share service is a stand-in that fails
        list.findViewById(R.id.tv_title_bar_right).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("邀请好友一起使用轻课堂", shadowOf(board).getTitle().toString());
        // Item 0 is the first share target on the board.
        shadowOf(board).clickOnItem(0);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colleaguesPickedForAShareComeBackAsTheRecentGroup() {
        // 0022 joins the same school as the user below, so it is the only colleague to share with.
        TestEnv.server().seedUser("13930000022", "abc12345");
        TestEnv.login("13930000021", System.currentTimeMillis());
        TestEnv.server().addSchoolClass("13930000021", "第三中学", "初二1班");
        TestEnv.server().addSchoolClass("13930000022", "第三中学", "初二1班");
        // rows is emptied so that contacts set by another test do not join the list.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        PhoneBook.rows = new String[][]{};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CourseBean course = new CourseBean();
        // The course is made through the API rather than the screens. Its server id and name go
        // into the bean passed to the share screen.
        course.setId(RetrofitClient.getInstance().createService(CourseApi.class).addCourse("分数的意义")
                .blockingFirst().getData().getCourseId());
        course.setName("分数的意义");

        ShareCourseActivity share = Robolectric.buildActivity(ShareCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareCourseActivity.class).putExtra("course", course)).setup().get();
        TestEnv.settle();
        RecyclerView rv = share.findViewById(R.id.rv_list);
        assertTrue(Ui.texts(rv).contains("教师0022"));
        TextView shareButton = share.findViewById(R.id.tv_title_bar_right);
        // Sharing stays off while nobody is picked.
        assertTrue(!shareButton.isEnabled());
        // Position 0 is 教师0022, the only colleague. Tapping it selects them, as the count label
        // confirms.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("已选择 1 人", ((TextView) share.findViewById(R.id.tv_select_count)).getText().toString());
        shareButton.performClick();
        // Settling lets the share request finish before the toast is read.
        TestEnv.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // next time the people last shared with head the list; picking the group picks them
        share = Robolectric.buildActivity(ShareCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareCourseActivity.class).putExtra("course", course)).setup().get();
        TestEnv.settle();
        rv = share.findViewById(R.id.rv_list);
        // On a second opening, position 0 holds the recent group, whose ly_friend_list has one
        // child per person last shared with.
        ViewGroup recent = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_friend_list);
        assertEquals(1, recent.getChildCount());
        assertEquals("教师0022", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The button is fetched again because the old reference belongs to the first screen.
        shareButton = share.findViewById(R.id.tv_title_bar_right);
        recent.getChildAt(0).performClick();
        assertTrue(shareButton.isEnabled());
    }

    @Test
    public void withoutAMobileTheListOffersToBindOne() {
        TestEnv.login("13930000031", System.currentTimeMillis());
        // as after a school-account login: the app knows no mobile
        UserSession.getCurrentUser().setMobile(null);
        // Persisted so that the stored session, not only the object in memory, has no mobile.
        UserSession.persistUser();
        FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        TestEnv.settle();
        assertTrue(Ui.texts(list.findViewById(R.id.rv_list)).contains("绑定手机号后才能找到同事"));
        // btn_do is the list's offer to bind a mobile; it must start BindMobileActivity.
        list.findViewById(R.id.btn_do).performClick();
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), bind.getComponent().getClassName());

        BindMobileActivity binding = Robolectric.buildActivity(BindMobileActivity.class, bind).setup().get();
        ((EditText) binding.findViewById(R.id.edt_mobile)).setText("13930000032");
        binding.findViewById(R.id.btn_bind_mobile).performClick();
        // Tapping bind before any code is entered is refused with this toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        binding.findViewById(R.id.tv_send_code).performClick();
        TestEnv.settle();
        ((EditText) binding.findViewById(R.id.edt_code)).setText(TestEnv.server().codeFor("13930000032"));
        binding.findViewById(R.id.btn_bind_mobile).performClick();
        TestEnv.settle();
        assertEquals(View.VISIBLE, binding.findViewById(R.id.ly_bind_success).getVisibility());
        // The shown number keeps the first three and last four digits and masks the middle four:
        // 13930000032 becomes 139****0032.
        assertEquals("139****0032", ((TextView) binding.findViewById(R.id.tv_mobile_num)).getText().toString());
        // Both the local session and the server's user detail must hold the new mobile.
        assertEquals("13930000032", UserSession.getCurrentUser().getMobile());
        assertEquals("13930000032", RetrofitClient.getInstance().createService(ApiService.class).getUserDetail()
                .blockingFirst().getData().getMobile());
    }
}
