package com.dralano.ketang.records;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.api.SmartCardApi;
import com.dralano.ketang.api.UploadApi;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.util.UserSession;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A lesson given on the stand-in the way the lecture screens give it, through the app's own API
 * as the logged-in teacher: a course with one question page, a class whose students joined by
 * smart card, the record started on a given day, the question opened over the websocket, the
 * students' keys pressed, and the record ended.
 */
final class Lesson {
    final int recordId;
    final int classId;

    private Lesson(int recordId, int classId) {
        this.recordId = recordId;
        this.classId = classId;
    }

    static <T> T call(Observable<? extends ApiResponse<T>> call) {
        ApiResponse<T> response = call.blockingFirst();
        if (!response.isSuccess()) {
            throw new AssertionError(response.getErrorInfo());
        }
        return response.getData();
    }

    private static <T> T api(Class<T> type) {
        return RetrofitClient.getInstance().createService(type);
    }

    /**
     * @param micro  a micro course (type 1) rather than a class lesson (type 0)
     * @param time   when the lesson starts (millis)
     * @param answer the question page's right answer
     * @param keys   the key each student of the class presses; none: no question is asked
     */
    static Lesson give(String name, boolean micro, long time, String answer, String... keys) {
        CourseApi courses = api(CourseApi.class);
        String mobile = UserSession.getCurrentUser().getMobile();
        int classId = TestEnv.server().addSchoolClass(mobile, "一中", name + "班");
        String code = call(api(ClassroomApi.class).generateRandomCode(classId)).getCode();
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            cards.append(i == 0 ? "" : ",").append(card(name, i, code));
        }
        call(api(SmartCardApi.class).submitSmartCardBatch("[" + cards + "]"));
        call(api(ClassroomApi.class).endBinding(classId, code));

        int courseId = call(courses.addCourse(name)).getCourseId();
        CourseDetail detail = call(courses.savePicture(courseId,
                "[{\"picUrl\":\"" + TestEnv.server().baseUrl() + "/p.png\",\"answer\":\"" + answer + "\"}]", 0, 0));
        int pageId = detail.getList().get(0).getId();
        int recordId = call(courses.startRecord(courseId, micro ? 1 : 0, String.valueOf(classId), time, 1280, 720))
                .getRecordId();
        WebSocket ws = new OkHttpClient().newWebSocket(new Request.Builder().url(TestEnv.server().wsUrl()).build(),
                new Frames());
        if (keys.length > 0) {
            lecture(ws, 60003, "\"recordId\":" + recordId + ",\"picId\":" + pageId + ",\"type\":1");
            StringBuilder pressed = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                pressed.append(i == 0 ? "" : ",").append(card(name, i, keys[i]));
            }
            call(api(SmartCardApi.class).submitSmartCardBatch("[" + pressed + "]"));
            lecture(ws, 60004, "\"recordId\":" + recordId + ",\"costTime\":30");
        }
        ws.close(1000, null);
        call(courses.addCourseScript(recordId, pageId, time + 5000, time, 3, 1280, 720, "[]"));
        call(api(UploadApi.class).uploadAudio(recordId, Collections.singletonList(MultipartBody.Part.createFormData(
                "files", "1.m4a", RequestBody.create(MediaType.parse("audio/mp4"), new byte[300_000])))));
        call(courses.endRecord(courseId, classId, recordId));
        return new Lesson(recordId, classId);
    }

    /** Logs this teacher in, in place of whoever was logged in; returns the teacher's member id. */
    static int teacher(String mobile) {
        UserSession.setCurrentUser(TestEnv.login(mobile, System.currentTimeMillis()));
        return memberId();
    }

    /** The member id of the logged-in teacher. */
    static int memberId() {
        return call(api(ApiService.class).getUserDetail()).getMemberId();
    }

    private static String card(String name, int i, String key) {
        return "{\"CardNo\":\"" + name.hashCode() + "-" + i + "\",\"KeyValue\":\"" + key + "\"}";
    }

    private static final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();

    /** Sends a lecture command (biz 10003) and waits for the stand-in's reply. */
    private static void lecture(WebSocket ws, int op, String fields) {
        replies.clear();
        ws.send("{\"bizType\":10003,\"sid\":\"" + UserSession.getSid() + "\",\"token\":\"" + UserSession.getToken()
                + "\",\"data\":{\"opType\":" + op + "," + fields + "}}");
        try {
            if (replies.poll(10, TimeUnit.SECONDS) == null) {
                throw new AssertionError("no reply to " + op);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Frames extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            replies.add(text);
        }
    }
}
