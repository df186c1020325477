/*
 * Drives a group's info screen under Robolectric to check member changes end to end. Each test
 * seeds users and a group on the test server through TestEnv, logs one user in, and opens the
 * group with ClassInfoTest.open. It then taps through the offered dialog and the screens it
 * starts, using the Screens helpers. Results are checked twice: on the server through
 * Screens.members, and on the info screen that stayed open, so each change must reach both. The
 * smart-card tests pass fake Bluetooth LE scan results to the app's scan callbacks through
 * cardTyped.
 */
package com.dralano.ketang.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.widget.GridView;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.ui.activity.BindSmartCardActivity;
import com.dralano.ketang.ui.activity.ClassAddTeacherActivity;
import com.dralano.ketang.ui.activity.ClassInfoActivity;
import com.dralano.ketang.ui.activity.DeleteMemberActivity;

import edu.dralano.ketang.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A group's members: adding colleagues as teachers, students by smart card, removing members. */
@RunWith(RobolectricTestRunner.class)
public class ClassMembersTest {
    /**
     * JUnit applies this rule around each test method, so each test starts with its own TestEnv.
     */
    @Rule
    public TestEnv env = new TestEnv();

    @Test
    public void addsAColleagueAsTeacher() {
        // Seeds the colleague who will be offered on the add-teacher screen.
        TestEnv.server().seedUser("13813000002", "abc12345");
        TestEnv.login("13813000001", System.currentTimeMillis());
        // The owner and the colleague share this first group, while the target group below starts
        // with the owner alone, so the colleague is not yet a member there.
        TestEnv.server().addGroup("教研组", "13813000001", "13813000002");
        int id = TestEnv.server().addGroup("备课组", "13813000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The trailing 0 is passed through to ClassInfoTest.open; the groups in this file all use
        // 0, while the school classes in ClassServicesTest use 1.
        ClassInfoActivity info = ClassInfoTest.open(id, "备课组", 0);
        // the cell after the members adds
        Screens.tapCell((GridView) info.findViewById(R.id.gv_students), 1);
        // Comparing the exact list also checks that no other option appears in the dialog.
        assertEquals(Arrays.asList("添加学生", "添加同事", "取消"), Screens.texts(Screens.dialog()));
        Screens.tap(Screens.dialog(), "添加同事");
        ClassAddTeacherActivity add = Screens.next(ClassAddTeacherActivity.class);
        // The colleague's name appears twice among the screen texts; the assertion fixes that
        // count and order, with the 完成 button listed before them.
        assertEquals(Arrays.asList("选择同事", "完成", "教师0002", "教师0002"), Screens.texts(add));
        // Done stays disabled while nobody is selected; the next two steps select one person and
        // check the counter.
        assertFalse(add.findViewById(R.id.tv_title_bar_right).isEnabled());
        Screens.tap(add, "教师0002");
        assertTrue(Screens.texts(add).contains("已选择 1 人"));
        Screens.tap(add, "完成");

        // Success is read from the latest toast, and then the add screen must have closed itself.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The server now lists the colleague after the owner, whose name Screens.members marks
        // with (群主).
        assertEquals(Arrays.asList("教师0001(群主)", "教师0002"), Screens.members(id));
        // The info screen opened earlier must update its title count to 2 and its grid without
        // being reopened.
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("群组信息（2）", "教师0002")));
    }

    /** A smart card near the phone advertising the code typed on its keys. */
    private static void cardTyped(String mac, String code) {
        // A 25-byte payload in which only indexes 20, 22 and 23 are set.
        byte[] data = new byte[25];
        data[20] = 1;
        // The four characters of the code are read as two hex bytes, the last pair at index 22 and
        // the first pair at index 23: code 1234 gives 0x34 at 22 and 0x12 at 23.
        data[22] = (byte) Integer.parseInt(code.substring(2), 16);
        data[23] = (byte) Integer.parseInt(code.substring(0, 2), 16);
        // Wraps the payload as one BLE advertising structure: its length byte 26 counts the type
        // byte 0xFF, which marks manufacturer-specific data, plus the 25 payload bytes, so the
        // record is 27 bytes.
        byte[] record = new byte[27];
        record[0] = 26;
        record[1] = (byte) 0xFF;
        System.arraycopy(data, 0, record, 2, data.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // parseFromBytes is hidden from apps, so it is called by reflection to get a real
        // ScanRecord parsed from these bytes.
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        // The result carries the device for the given MAC, a signal of -50 and a timestamp of 0.
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), scanRecord, -50, 0);
        // Delivers the same result to every callback registered with the shadow LE scanner; if no
        // scan is running, the loop does nothing, which the end of bindsStudentsBySmartCard relies
        // on.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        // Lets the app finish handling the results before the caller asserts.
        TestEnv.settle();
    }

    @Test
    public void bindsStudentsBySmartCard() {
        TestEnv.login("13813000011", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("兴趣组", "13813000011");
        // Both settings are made before Screens.next creates the bind screen, so that screen
        // starts on a device with Bluetooth on and LE support.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ClassInfoActivity info = ClassInfoTest.open(id, "兴趣组", 0);
        Screens.tapCell((GridView) info.findViewById(R.id.gv_students), 1);
        Screens.tap(Screens.dialog(), "添加学生");
        BindSmartCardActivity bind = Screens.next(BindSmartCardActivity.class);
        List<String> texts = Screens.texts(bind);
        // The first four texts are fixed; the code's digits follow as the next four texts, one
        // digit per view.
        assertEquals(Arrays.asList("绑定智慧卡", "完成", "0名学生", "配对码："), texts.subList(0, 4));
        // Joins texts 4 to 7 into the code, so digits 5, 0, 3, 9 become 5039, which must be
        // exactly four digits.
        String code = String.join("", texts.subList(4, 8));
        assertTrue(code.matches("\\d{4}"));

        // two students type the code on their cards; the phone hears them and reports them
        cardTyped("AA:BB:CC:00:00:01", code);
        cardTyped("AA:BB:CC:00:00:02", code);
        // The count and names below are read only after this refresh has been handled.
        bind.findViewById(R.id.btn_refresh).performClick();
        TestEnv.settle();
        assertEquals(Arrays.asList("2名学生", "配对码："), Screens.texts(bind).subList(2, 4));
        // Student names sit at texts 8 and 9, right after the four code digits.
        assertEquals(Arrays.asList("学生1", "学生2"), Screens.texts(bind).subList(8, 10));
        Screens.tap(bind, "完成");

        assertTrue(bind.isFinishing());
        // The server lists the students in the order their cards were heard, after the owner.
        assertEquals(Arrays.asList("教师0011(群主)", "学生1", "学生2"), Screens.members(id));
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("群组信息（3）", "学生1", "学生2")));
        // a card typed after the binding ended joins nothing
        cardTyped("AA:BB:CC:00:00:03", code);
        // Still three members, so the card heard after Done changed nothing on the server.
        assertEquals(3, Screens.members(id).size());
    }

    @Test
    public void leavingTheCardBindingWithoutDoneEndsIt() {
        TestEnv.login("13813000031", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("书法组", "13813000031");
        ClassInfoActivity info = ClassInfoTest.open(id, "书法组", 0);
        Screens.tapCell((GridView) info.findViewById(R.id.gv_students), 1);
        Screens.tap(Screens.dialog(), "添加学生");
        // Built with its own controller instead of Screens.next, so the test can drive pause, stop
        // and destroy itself.
        ActivityController<BindSmartCardActivity> bind = Robolectric.buildActivity(BindSmartCardActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestEnv.settle();
        // The code is read before leaving, because it is needed afterwards to ask the server about
        // the binding.
        String code = String.join("", Screens.texts(bind.get()).subList(4, 8));

        // back instead of 完成: the screen goes, and its binding ends quietly
        bind.get().onBackPressed();
        // Runs the lifecycle steps Android would run after back, so the screen's teardown code
        // runs.
        bind.pause().stop().destroy();
        TestEnv.settle();
        // Ending the binding a second time must fail, which shows the screen already ended it
        // while it was being torn down.
        assertFalse(RetrofitClient.getInstance().createService(ClassroomApi.class)
                .endBinding(id, code).blockingFirst().isSuccess());
    }

    @Test
    public void managerRemovesATeacher() {
        // The owner plus these two teachers make three members, so the delete list offers two
        // names.
        TestEnv.server().seedUser("13813000022", "abc12345");
        TestEnv.server().seedUser("13813000023", "abc12345");
        TestEnv.login("13813000021", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("音乐组", "13813000021", "13813000022", "13813000023");
        ClassInfoActivity info = ClassInfoTest.open(id, "音乐组", 0);
        // the cell after the add cell removes
        Screens.tapCell((GridView) info.findViewById(R.id.gv_students), 4);
        DeleteMemberActivity delete = Screens.next(DeleteMemberActivity.class);
        // The owner is not offered for deletion; only the two other teachers are listed.
        assertEquals(Arrays.asList("删除成员", "删除", "教师0022", "教师0023"), Screens.texts(delete));
        assertFalse(delete.findViewById(R.id.tv_title_bar_right).isEnabled());
        Screens.tap(delete, "教师0022");
        Screens.tap(delete, "删除");

        // The delete screen stays open and drops the removed teacher from its list.
        assertEquals(Arrays.asList("删除成员", "删除", "教师0023"), Screens.texts(delete));
        assertEquals(Arrays.asList("教师0021(群主)", "教师0023"), Screens.members(id));
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("群组信息（2）", "教师0023")));
        // containsAll would not notice the removed name still showing, so its absence is checked
        // separately.
        assertFalse(Screens.texts(info).contains("教师0022"));
    }
}
