package com.dralano.ketang.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.BindCode;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.NoticeItem;
import com.dralano.ketang.bean.SmartCardBean;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.RetrofitClient;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Round trips through the app's own api interfaces against the server stand-in: what one call
 * stores, the listing call returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRoundTripTest {
    @Rule
    public TestEnv env = new TestEnv();

    private static <T> T data(Observable<? extends ApiResponse<T>> call) {
        ApiResponse<T> response = call.blockingFirst();
        assertEquals(response.getErrorInfo(), 0, response.getCode());
        return response.getData();
    }

    private static <T> T api(Class<T> type) {
        return RetrofitClient.getInstance().createService(type);
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    @Test
    public void createdCourseIsListedFirst() {
        TestEnv.login("13809000001", System.currentTimeMillis());
        CourseApi courses = api(CourseApi.class);
        data(courses.addCourse("旧课"));
        int id = data(courses.addCourse("三角函数")).getCourseId();

        List<CourseBean> list = data(courses.getCourseList(1, 20, 0)).getList();
        assertEquals(2, list.size());
        assertEquals(id, list.get(0).getId());
        assertEquals("三角函数", list.get(0).getName());
    }

    @Test
    public void cardBoundStudentJoinsTheRoster() {
        TestEnv.login("13809000002", System.currentTimeMillis());
        ClassroomApi classes = api(ClassroomApi.class);
        int classId = data(classes.addClass("兴趣小组")).getClassId();
        BindCode bind = data(classes.generateRandomCode(classId));
        // a student's card answers the binding code
        SmartCardBean card = SmartCardBean.newSmartCardBeanA("C-0001", "1", "13809000002", bind.getCode());
        data(api(SmartCardApi.class).submitSmartCardBatch(new Gson().toJson(Collections.singletonList(card))));
        data(classes.endBinding(classId, bind.getCode()));

        List<String> students = new ArrayList<>();
        for (ClassMember member : data(classes.getStudentList(classId, 0, 0)).getList()) {
            students.add(member.getName() + "/" + member.getCode());
        }
        assertEquals(Collections.singletonList("学生1/C-0001"), students);
    }

    @Test
    public void endedRecordIsInItsMonth() {
        TestEnv.login("13809000003", System.currentTimeMillis());
        int classId = TestEnv.server().addSchoolClass("13809000003", "实验中学", "初二(3)班", "王五");
        CourseApi courses = api(CourseApi.class);
        int courseId = data(courses.addCourse("光的折射")).getCourseId();
        int recordId = data(courses.startRecord(courseId, 0, String.valueOf(classId),
                System.currentTimeMillis(), 1920, 1080)).getRecordId();
        // a lesson still running is not listed yet
        assertTrue(data(courses.getMemberRecords(today("yyyy-MM"))).getList().isEmpty());

        data(courses.endRecord(courseId, classId, recordId));
        List<LessonRecord> month = data(courses.getMemberRecords(today("yyyy-MM"))).getList();
        assertEquals(1, month.size());
        assertEquals(recordId, month.get(0).getRecordId());
        assertEquals("光的折射", month.get(0).getCourseName());
        assertEquals(Collections.singletonList(today("yyyy-MM-dd")), data(courses.getMemberValidDate()).getList());
    }

    @Test
    public void savedNoticeIsListedInItsMonth() {
        TestEnv.login("13809000004", System.currentTimeMillis());
        int classId = TestEnv.server().addSchoolClass("13809000004", "育才小学", "三(2)班", "赵六");
        ApiService notices = api(ApiService.class);
        data(notices.saveMessage(null, "周五下午开家长会", "", String.valueOf(classId), ""));

        List<NoticeItem> schools = data(notices.getSchoolList());
        assertEquals("育才小学", schools.get(0).getName());
        List<MessageItem> month = data(notices.queryMessagesByMonth(schools.get(0).getId(), today("yyyy-MM"))).getList();
        assertEquals(1, month.size());
        assertEquals("周五下午开家长会", month.get(0).getContent());
        assertEquals("周五下午开家长会", data(notices.queryMessages(1, 20)).getList().get(0).getContent());
    }
}
