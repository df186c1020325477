/*
 * Calls the test server's course and class endpoints directly over OkHttp as a second seeded user,
 * so tests can make, share and list courses from outside the app. Every call goes through post,
 * which adds the user's sid and token to the URL and turns a non-zero code into an AssertionError.
 */
package com.dralano.ketang.course;

import com.dralano.ketang.TestEnv;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Another teacher, using the server from another phone. */
final class Colleague {
    private static final OkHttpClient http = new OkHttpClient();
    private final JsonObject user;

    Colleague(String mobile) {
        // seedUser returns the user's JSON, whose sid and token each request reads.
        user = TestEnv.server().seedUser(mobile, "abc12345");
    }

    int newCourse(String name) {
        return post("/course/add", "pptName", name).getAsJsonObject("data").get("courseId").getAsInt();
    }

    void share(int courseId, String mobile) {
        post("/course/share", "courseId", String.valueOf(courseId), "mobile", mobile);
    }

    /** Joins a class of the teacher's school: the two are colleagues then. */
    void join(int classId) {
        post("/join/class", "classId", String.valueOf(classId));
    }

    /** The names of this teacher's courses, newest first, and the mark of shares not yet opened. */
    List<String> courses() {
        List<String> names = new ArrayList<>();
        for (JsonElement course : post("/index/course/list", "pageNo", "1", "pageSize", "20")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject c = course.getAsJsonObject();
            // A course with unopened shares gets a * suffix, for example 分数的意义*.
            names.add(c.get("name").getAsString() + (c.get("showRedPoint").getAsBoolean() ? "*" : ""));
        }
        return names;
    }

    private JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // fields alternate name and value; an odd count runs past the array's end.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String url = TestEnv.server().baseUrl() + path + "?sid=" + user.get("sid").getAsString()
                + "&token=" + user.get("token").getAsString();
        try (Response response = http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any non-zero code fails the test with the path and the whole response body.
            if (body.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + body);
            }
            return body;
        } catch (IOException e) {
            // I/O errors are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
