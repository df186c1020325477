/*
 * Exercises a group's page end to end against the test server: each test seeds users, logs one in,
 * creates a group whose first listed member acts as its manager, and opens the page as the Class
 * tab would. Taps and dialog answers go through the Screens helpers, which also follow the started
 * screens and query the server for a user's groups and a group's members, so each test checks both
 * what the page shows and what the server now holds.
 */
package com.dralano.ketang.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.ui.activity.AlterGroupManagerActivity;
import com.dralano.ketang.ui.activity.ClassInfoActivity;
import com.dralano.ketang.ui.activity.GroupManageActivity;
import com.dralano.ketang.ui.activity.MainActivity;
import com.dralano.ketang.ui.activity.RenameActivity;

import edu.dralano.ketang.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A group's page: its members, renaming it, handing it over, leaving and dissolving it. */
@RunWith(RobolectricTestRunner.class)
public class ClassInfoTest {
    @Rule
    public TestEnv env = new TestEnv();

    /** The page as the Class tab opens it for this row. */
    static ClassInfoActivity open(int classId, String name, int source) {
        ClassBean bean = new ClassBean();
        bean.setClassId(classId);
        bean.setClassName(name);
        bean.setSource(source);
        ClassInfoActivity.start(Screens.host(), bean);
        return Screens.next(ClassInfoActivity.class);
    }

    @Test
    public void managerRenamesTheGroup() {
        // The second member must exist on the server before the group is created with them in it.
        TestEnv.server().seedUser("13812000002", "abc12345");
        TestEnv.login("13812000001", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("数学组", "13812000001", "13812000002");
        ClassInfoActivity info = open(id, "数学组", 0);
        // Every visible text in screen order; the header shows the member count, 2.
        assertEquals(Arrays.asList("群组信息（2）", "群组名称", "数学组", "群二维码", "群组管理", "分享课程",
                "课程分享给群组后，群组的成员都能看到", "群组考勤", "群组考勤统计", "教师0001", "教师0002", "退出群组"),
                Screens.texts(info));

        Screens.tap(info, "数学组");
        // Peeking leaves the request queued for Screens.next and keeps its intent to route the
        // result back by hand.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        RenameActivity rename = Screens.next(RenameActivity.class);
        assertEquals(Arrays.asList("群组名称", "确定", "数学组"), Screens.texts(rename));
        EditText name = rename.findViewById(R.id.edit_name);
        name.setText("");
        // An empty name disables the confirm button.
        assertFalse(rename.findViewById(R.id.tv_title_bar_right).isEnabled());
        name.setText("数学教研组");
        Screens.tap(rename, "确定");
        assertTrue(rename.isFinishing());
        // The rename screen's result is handed back to the page by hand, then settle lets the
        // page's request to the server finish.
        shadowOf(info).receiveResult(request, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        TestEnv.settle();

        assertEquals("数学教研组", ((android.widget.TextView) info.findViewById(R.id.tv_class_name)).getText().toString());
        // The server's group list holds the new name too.
        assertEquals(Collections.singletonList("数学教研组"), Screens.groups());
    }

    @Test
    public void managerHandsTheGroupOverAndLeaves() {
        TestEnv.server().seedUser("13812000012", "abc12345");
        TestEnv.login("13812000011", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("物理组", "13812000011", "13812000012");
        ClassInfoActivity info = open(id, "物理组", 0);
        Screens.tap(info, "退出群组");
        // A manager may not leave before handing the group over, so the dialog's positive button
        // leads to choosing a new manager.
        assertEquals("你是群主，转让群主后才能退出群组", Screens.dialogMessage());
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);

        AlterGroupManagerActivity alter = Screens.next(AlterGroupManagerActivity.class);
        assertEquals(Arrays.asList("选择新群主", "教师0012"), Screens.texts(alter));
        Screens.tap(alter, "教师0012");
        assertEquals("确定将群主转让给教师0012吗？", Screens.dialogMessage());
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(alter.isFinishing());
        // After the handover the app goes back to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(alter).getNextStartedActivity().getComponent().getClassName());
        // The former manager has left, so their group list is empty.
        assertEquals(Collections.emptyList(), Screens.groups());
        Screens.switchTo("13812000012");
        // The only member left is shown with the manager suffix.
        assertEquals(Collections.singletonList("教师0012(群主)"), Screens.members(id));
    }

    @Test
    public void managerTransfersFromGroupManage() {
        TestEnv.server().seedUser("13812000022", "abc12345");
        TestEnv.login("13812000021", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("化学组", "13812000021", "13812000022");
        ClassInfoActivity info = open(id, "化学组", 0);
        Screens.tap(info, "群组管理");
        GroupManageActivity manage = Screens.next(GroupManageActivity.class);
        assertEquals(Arrays.asList("群组管理", "转让群主"), Screens.texts(manage));
        Screens.tap(manage, "转让群主");
        AlterGroupManagerActivity alter = Screens.next(AlterGroupManagerActivity.class);
        Screens.tap(alter, "教师0022");
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);

        // Handing over from group management keeps the old manager as a member.
        assertEquals(Arrays.asList("教师0021", "教师0022(群主)"), Screens.members(id));
        // back on the group's page, which now reads as a member's
        assertEquals(ClassInfoActivity.class.getName(), shadowOf(alter).getNextStartedActivity().getComponent().getClassName());
        // The same page instance now hides the management entry and disables the name row, as a
        // member sees it.
        assertFalse(Screens.texts(info).contains("群组管理"));
        assertFalse(info.findViewById(R.id.ly_class_name).isEnabled());
    }

    @Test
    public void teacherQuitsThenManagerDissolves() {
        TestEnv.server().seedUser("13812000031", "abc12345");
        // Logged in as the second listed member, so this user is not the group's manager.
        TestEnv.login("13812000032", System.currentTimeMillis());
        int id = TestEnv.server().addGroup("英语组", "13812000031", "13812000032");
        ClassInfoActivity info = open(id, "英语组", 0);
        // a group's attendance is its manager's: the section is hidden for the others
        assertFalse(Screens.texts(info).contains("群组考勤"));
        Screens.tap(info, "退出群组");
        assertEquals("确定退出该群组吗？", Screens.dialogMessage());
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertEquals(Collections.emptyList(), Screens.groups());

        // As the manager, the page offers dissolving the group in place of leaving it.
        Screens.switchTo("13812000031");
        info = open(id, "英语组", 0);
        Screens.tap(info, "解散群组");
        assertEquals("确定解散该群组吗？", Screens.dialogMessage());
        Screens.tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        // After dissolving, the manager's group list is empty as well.
        assertEquals(Collections.emptyList(), Screens.groups());
    }
}
