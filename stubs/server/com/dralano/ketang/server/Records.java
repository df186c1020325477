/*
 * Stand-in for the app's backend: course records (lectures and micro courses), their scripts, audio
 * and shares, questions and answer statistics, compared answers, smart-pen pages (api/CourseApi.java
 * record endpoints, UploadApi.uploadAudio, ShareApi.shareCourseRecord).
 */
package com.dralano.ketang.server;

import static com.dralano.ketang.server.StandInServer.ARGUMENT;
import static com.dralano.ketang.server.StandInServer.FORBIDDEN;
import static com.dralano.ketang.server.StandInServer.NOT_FOUND;
import static com.dralano.ketang.server.StandInServer.check;
import static com.dralano.ketang.server.StandInServer.ids;
import static com.dralano.ketang.server.StandInServer.list;
import static com.dralano.ketang.server.StandInServer.obj;
import static com.dralano.ketang.server.StandInServer.time;

import com.dralano.ketang.server.Accounts.User;
import com.dralano.ketang.server.Classes.Clazz;
import com.dralano.ketang.server.Classes.Student;
import com.dralano.ketang.server.StandInServer.Fail;
import com.dralano.ketang.server.StandInServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps lecture and micro-course records, their shares and their question answers in memory, and
 * serves them through routes registered on the shared StandInServer. A record is created by
 * /courseRecord/start, gets scripts, audio and answers while it runs, and is closed by
 * /courseRecord/end; later routes list, edit, share, delete or summarise it. Websocket calls
 * (openAnswer, closeAnswer, cardAnswer, feedback, penWrites) change the same records and push
 * events to the owner through the server's bus, and card answers and pen strokes reach only
 * records whose end is still 0. Lookups go through find, which skips deleted records; own then
 * requires the owner, and visible also admits a user the record was shared with. Answer statistics
 * come from a Scope of the record's class students, checked against the correct answer on the
 * course page.
 */
final class Records {

    static final class Record {
        int id;
        int courseId;
        int ownerId;
        /** 0 lecture, 1 micro course, 2 several classes. */
        int type;
        final List<Integer> classIds = new ArrayList<>();
        long start;
        long end;
        String name;
        String desc = "";
        int publicity;
        boolean deleted;
        /** Deleted while it holds answers: kept with them, its replay and video gone (deleteStatus -1). */
        boolean replayDeleted;
        int playNum;
        final List<Map<String, Object>> scripts = new ArrayList<>();
        final List<Map<String, Object>> penScripts = new ArrayList<>();
        final List<Answer> answers = new ArrayList<>();
        final List<StandInServer.Blob> audio = new ArrayList<>();
        /** The video made from the record on request (its sound track); until then the web replay plays. */
        StandInServer.Blob video;
        final Map<Integer, Map<String, Object>> chosen = new LinkedHashMap<>();
        /** The dots students' pens wrote in the lesson, by pen and page ("mac:pageId"). */
        final Map<String, List<Object>> penDots = new LinkedHashMap<>();
    }

    /** One question put to the class: the students' answers by student id. */
    static final class Answer {
        int id;
        int picId;
        int type;
        boolean open;
        long costTime;
        final Map<Integer, String> answers = new LinkedHashMap<>();
    }

    static final class Share {
        int id;
        Record record;
        User from;
        User to;
        long time;
    }

    private final StandInServer s;
    final List<Record> all = new ArrayList<>();
    private final List<Share> shares = new ArrayList<>();

    Records(final StandInServer s) {
        this.s = s;
        s.route("/courseRecord/start", r -> {
            Courses.Course course = s.courses.own(r.user, r.integer("courseId"));
            Record rec = new Record();
            rec.id = s.id();
            rec.courseId = course.id;
            rec.ownerId = r.user.id;
            rec.type = r.integer("type");
            check(rec.type >= 0 && rec.type <= 2, ARGUMENT, "参数错误：type");
            rec.start = r.number("time");
            rec.name = course.name;
            rec.publicity = r.user.publicity;
            r.integer("screenWidth");
            r.integer("screenHeight");
            for (int id : ids(r.str("classList"))) {
                rec.classIds.add(s.classes.member(r.user, id).id);
            }
            check(rec.type == 1 || !rec.classIds.isEmpty(), ARGUMENT, "请选择上课班级");
            all.add(rec);
            return obj("recordId", rec.id, "answerScreenDisplay", r.user.settings.get("answerScreenDisplay"),
                    "supportPen", rec.classIds.isEmpty() ? 0 : 1);
        });
        s.route("/courseRecord/end", r -> {
            Record rec = own(r.user, r.integer("recordId"));
            check(rec.courseId == r.integer("courseId"), ARGUMENT, "课程不符");
            if (rec.end == 0) {
                rec.end = System.currentTimeMillis();
                for (Answer a : rec.answers) {
                    a.open = false;
                }
                s.accounts.message(r.user, rec.type == 1 ? 1004 : 1003, rec.id, obj("title", rec.name,
                        "className", classNames(rec), "photo", thumbnail(rec), "time", time(rec.start),
                        "timeGap", length(rec), "type", rec.type == 1 ? "微课" : "上课"));
            }
            return null;
        });
        s.route("/add/courseScript", r -> script(r, r.user, rec -> rec.scripts, "coursePictureId"));
        s.route("/add/coursePenScript", r -> script(r, r.user, rec -> rec.penScripts, "pageId"));
        s.route("/courseRecord/detail", r -> lessonRecord(own(r.user, r.integer("recordId")), r.user, 0));
        s.route("/courseRecord/share/query", r -> {
            Share share = share(r.user, r.integer("shareId"));
            return lessonRecord(share.record, r.user, share.id);
        });
        s.route("/courseRecord/update/info", r -> {
            Record rec = own(r.user, r.integer("courseRecordId"));
            rec.name = r.text("recordName");
            rec.desc = r.str("courseDesc") == null ? "" : r.str("courseDesc");
            return null;
        });
        s.route("/courseRecord/update/publicity", r -> {
            int publicity = r.integer("publicity");
            check(publicity == 0 || publicity == 1, ARGUMENT, "参数错误：publicity");
            own(r.user, r.integer("courseRecordId")).publicity = publicity;
            return null;
        });
        s.route("/courseRecord/delete", r -> {
            Record rec = own(r.user, r.integer("recordId"));
            rec.video = null;
            rec.replayDeleted = !rec.answers.isEmpty();
            rec.deleted = rec.answers.isEmpty();
            return null;
        });
        s.route("/courseRecord/scriptList", r -> {
            // a script students gave feedback on says so in its text, where the replay's mark links
            // 学生名单 to them
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> script : visible(r.user, r.integer("courseRecordId")).scripts) {
                Map<String, Object> mark = new LinkedHashMap<>(script);
                if (script.containsKey("said")) {
                    mark.put("contents", script.get("said"));
                }
                list.add(mark);
            }
            return list(list);
        });
        s.route("/courseRecord/classList", r -> classes(visible(r.user, r.integer("courseRecordId")), r.user));
        s.route("/member/courseRecord", r -> {
            List<Object> list = new ArrayList<>();
            for (Record rec : StandInServer.reversed(all)) {
                if (rec.ownerId == r.user.id && rec.type != 1 && rec.end > 0 && !rec.deleted
                        && onDate(rec.start, r.text("searchDate"))) {
                    list.add(lessonRecord(rec, r.user, 0));
                }
            }
            return list(list);
        });
        s.route("/member/courseRecord/validDate", r -> {
            Set<String> dates = new TreeSet<>();
            for (Record rec : all) {
                if (rec.ownerId == r.user.id && rec.type != 1 && rec.end > 0 && !rec.deleted) {
                    dates.add(time(rec.start, "yyyy-MM-dd"));
                }
            }
            return list(new ArrayList<>(dates));
        });
        s.route("/courseRecord/share/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Share share : StandInServer.reversed(shares)) {
                if (share.to == r.user && !share.record.deleted && onDate(share.time, r.text("searchDate"))) {
                    list.add(obj("id", share.id, "courseRecordId", share.record.id, "shareId", share.id,
                            "name", share.record.name, "shareName", share.from.name, "cover", thumbnail(share.record),
                            "duration", length(share.record), "timeStr", time(share.time, "yyyy-MM-dd HH:mm")));
                }
            }
            return list(list);
        });
        s.route("/member/courseRecord/share/validDate", r -> {
            Set<String> dates = new TreeSet<>();
            for (Share share : shares) {
                if (share.to == r.user && !share.record.deleted) {
                    dates.add(time(share.time, "yyyy-MM-dd"));
                }
            }
            return list(new ArrayList<>(dates));
        });
        s.route("/courseRecord/share/delete", r -> {
            shares.remove(share(r.user, r.integer("shareId")));
            return null;
        });
        s.route("/courseRecord/share/record", r -> {
            Record rec = own(r.user, r.integer("courseRecordId"));
            List<Integer> members = ids(r.text("beMemberIds"));
            for (int id : members) {
                check(s.accounts.find(id) != null && id != r.user.id, ARGUMENT, "分享对象不存在");
            }
            for (int id : members) {
                Share share = new Share();
                share.id = s.id();
                share.record = rec;
                share.from = r.user;
                share.to = s.accounts.find(id);
                share.time = System.currentTimeMillis();
                shares.add(share);
                s.accounts.message(share.to, 1008, share.id, obj("title", rec.name, "shareName", r.user.name,
                        "photo", thumbnail(rec), "time", time(share.time)));
            }
            List<User> to = new ArrayList<>();
            for (int id : members) {
                to.add(s.accounts.find(id));
            }
            s.classes.shared(r.user, to);
            return null;
        });
        s.route("/courseRecord/download", r -> {
            Record rec = visible(r.user, r.integer("courseRecordId"));
            check(!rec.replayDeleted, NOT_FOUND, "视频已删除");
            if (rec.video == null) {
                check(!rec.audio.isEmpty(), ARGUMENT, "该记录没有录音，无法生成视频");
                ByteArrayOutputStream track = new ByteArrayOutputStream();
                for (StandInServer.Blob a : rec.audio) {
                    track.write(a.bytes, 0, a.bytes.length);
                }
                rec.video = s.storeBlob(track.toByteArray(), rec.audio.get(0).name, rec.audio.get(0).type);
            }
            s.accounts.message(r.user, 1006, rec.id, obj("title", rec.name, "photo", thumbnail(rec),
                    "url", rec.video.url));
            return null;
        });
        s.route("/course/audio/upload", r -> {
            Record rec = own(r.user, r.integer("courseRecordId"));
            check(!r.files.isEmpty(), ARGUMENT, "请选择文件");
            for (Req.Part part : r.files) {
                rec.audio.add(s.upload(part));
            }
            return rec.audio.get(rec.audio.size() - 1).url;
        });
        s.route("/my/microCourse/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Record rec : StandInServer.reversed(all)) {
                if (rec.ownerId == r.user.id && rec.type == 1 && rec.end > 0 && !rec.deleted) {
                    list.add(microCourse(rec));
                }
            }
            return StandInServer.page(list, r.integer("pageNo"), r.integer("pageSize"));
        });
        s.route("/courseRecord/wkDetail", r -> {
            Record rec = micro(r.user, r.integer("recordId"));
            rec.playNum++;
            return microCourse(rec);
        });
        s.route("/courseRecord/wkDetail/classList", r -> {
            Record rec = micro(r.user, r.integer("recordId"));
            List<Object> list = new ArrayList<>();
            for (int id : rec.classIds) {
                Clazz c = s.classes.find(id);
                if (c != null) {
                    list.add(obj("classInfoId", c.id, "name", c.name, "recordId", rec.id,
                            "info", answered(rec, c) + "/" + c.students.size()));
                }
            }
            return list(list);
        });
        s.route("/courseRecord/wkDetail/questionList", r -> {
            Record rec = micro(r.user, r.integer("recordId"));
            int classId = r.integer("classInfoId");
            List<Object> list = new ArrayList<>();
            for (Answer a : rec.answers) {
                Map<String, Object> question = obj("answerInfoId", a.id, "answerType", answerType(rec, a),
                        "answerResult", correct(rec, a), "imagePath", picUrl(rec, a), "position", list.size() + 1,
                        "result", statistics(rec, a, scope(rec, a, 1, classId)).get("rightNum"));
                question.putAll(labels(rec, a));
                list.add(question);
            }
            return list(list);
        });
        s.route("/microCourse/update", r -> {
            Record rec = micro(r.user, r.integer("recordId"));
            rec.name = r.text("courseName");
            rec.desc = r.str("explains") == null ? "" : r.str("explains");
            return null;
        });
        s.route("/microCourse/delete", r -> {
            micro(r.user, r.integer("recordId")).deleted = true;
            return null;
        });
        s.route("/courseRecord/wk/answerList", r -> {
            Answer a = answer(r.user, r.integer("answerId"));
            return list(details(recordOf(a), a, scope(recordOf(a), a, 0, 0)));
        });
        s.route("/answerInfo/classList", r -> {
            Answer a = answer(r.user, r.integer("answerId"));
            return classes(recordOf(a), r.user);
        });
        s.route("/courseRecord/answerInfo/detail", r -> {
            Answer a = answer(r.user, r.integer("answerInfoId"));
            Record rec = recordOf(a);
            return list(details(rec, a, scope(rec, a, r.integer("queryType"), r.integer("classId"))));
        });
        s.route("/answerInfo/detail", r -> {
            Answer a = answer(r.user, r.integer("answerInfoId"));
            Record rec = recordOf(a);
            return statistics(rec, a, scope(rec, a, r.integer("queryType"), r.integer("classId")));
        });
        s.route("/answerInfo/student/count", r -> {
            Answer a = answer(r.user, r.integer("answerInfoId"));
            Record rec = recordOf(a);
            check(rec.id == r.integer("courseRecordId"), ARGUMENT, "记录不符");
            Scope scope = scope(rec, a, 0, 0);
            return obj("answerNum", scope.answered.size(), "unAnswerNum", scope.students.size() - scope.answered.size());
        });
        s.route("/answerInfo/student/list", r -> {
            Answer a = answer(r.user, r.integer("answerInfoId"));
            Record rec = recordOf(a);
            Scope scope = scope(rec, a, r.integer("queryType"), r.integer("classId"));
            String key = r.str("answer") == null || r.str("answer").isEmpty() ? "5" : r.str("answer");
            List<Object> list = new ArrayList<>();
            for (Student st : scope.students) {
                String given = a.answers.get(st.id);
                if (given == null ? "4".equals(key) : listed(rec, a, given, key)) {
                    list.add(obj("name", st.name, "answer", given == null ? "" : given,
                            "usable", given != null || st.card != null));
                }
            }
            return list(list);
        });
        s.route("/notAnswer/student/list", r -> {
            Answer a = answer(r.user, r.integer("answerInfoId"));
            Scope scope = scope(recordOf(a), a, r.integer("queryType"), r.integer("classId"));
            List<Object> list = new ArrayList<>();
            for (Student st : scope.students) {
                if (!scope.answered.contains(st)) {
                    list.add(obj("name", st.name, "answer", "", "usable", st.card != null));
                }
            }
            return list(list);
        });
        s.route("/show/studentList", r -> {
            Record rec = visible(r.user, r.integer("courseRecordId"));
            int scriptId = r.integer("scriptId");
            Map<String, Object> found = null;
            for (Map<String, Object> script : rec.scripts) {
                found = (Integer) script.get("id") == scriptId ? script : found;
            }
            check(found != null, NOT_FOUND, "板书不存在");
            // the students who gave feedback on it, or, with none given, all who saw it
            Object gave = found.get("feedback");
            List<Object> list = new ArrayList<>();
            for (Student st : scope(rec, null, r.integer("queryType"), r.integer("classId")).students) {
                if (!(gave instanceof List) || ((List<?>) gave).contains(st.name)) {
                    list.add(obj("name", st.name, "answer", "", "usable", st.card != null));
                }
            }
            return list(list);
        });
        s.route("/course/choose/answer", r -> {
            Record rec = own(r.user, r.integer("recordId"));
            int id = s.id();
            rec.chosen.put(id, obj("chooseAnswerId", id, "picId", r.integer("picId"), "answer", r.str("answer"),
                    "picIds", r.str("picIds"), "contrastCourse", r.str("contrastCourse")));
            return obj("chooseAnswerId", id);
        });
        s.route("/course/choose/cancel", r -> {
            int id = r.integer("chooseAnswerId");
            for (Record rec : all) {
                if (rec.ownerId == r.user.id && rec.chosen.remove(id) != null) {
                    return null;
                }
            }
            throw new Fail(NOT_FOUND, "对比不存在");
        });
        s.route("/ajax/pen/classroom/student/list", r -> {
            Clazz c = s.classes.member(r.user, r.integer("classId"));
            String key = r.str("key");
            List<Object> list = new ArrayList<>();
            for (Student st : c.students) {
                if (key == null || key.isEmpty() || st.name.contains(key)) {
                    list.add(obj("id", st.id, "name", st.name, "penMac", st.card, "penStatus", st.card == null ? 1 : 0));
                }
            }
            return list(list);
        });
        s.route("/ajax/pen/page/list", r -> {
            Record rec = visible(r.user, r.integer("courseRecordId"));
            String mac = r.text("mac");
            Set<Integer> pages = new LinkedHashSet<>();
            for (String written : rec.penDots.keySet()) {
                if (written.startsWith(mac + ":")) {
                    pages.add(Integer.parseInt(written.substring(mac.length() + 1)));
                }
            }
            for (Map<String, Object> script : rec.penScripts) {
                if (mac.equals(script.get("mac"))) {
                    pages.add((Integer) script.get("pageId"));
                }
            }
            List<Object> list = new ArrayList<>();
            for (int page : pages) {
                list.add(obj("courseRecordId", rec.id, "pageId", page, "penMac", mac, "memberId", penOwner(rec, mac)));
            }
            return list;
        });
    }

    interface Scripts {
        List<Map<String, Object>> of(Record rec);
    }

    /** Stores a script (Mark) of the record; answers the course detail as the app's calls expect. */
    private Object script(Req r, User user, Scripts scripts, String pageField) {
        Record rec = own(user, r.integer("courseRecordId"));
        Map<String, Object> mark = obj("id", s.id(), "courseRecordId", rec.id, pageField, r.integer(pageField),
                "scriptTime", r.number("scriptTime"), "startTime", r.number("startTime"), "type", r.integer("type"),
                "contents", r.str("contents"), "createdDate", System.currentTimeMillis(),
                "screenWidth", r.number("screenWidth"), "screenHeight", r.integer("screenHeight"));
        if ("pageId".equals(pageField)) {
            mark.put("mac", r.str("mac"));
        } else {
            mark.put("endTime", r.number("scriptTime"));
        }
        scripts.of(rec).add(mark);
        Courses.Course course = s.courses.find(rec.courseId);
        return course == null ? null : s.courses.detail(course, rec);
    }

    // ---- lookups ----

    private Record find(int id) {
        for (Record rec : all) {
            if (rec.id == id && !rec.deleted) {
                return rec;
            }
        }
        throw new Fail(NOT_FOUND, "记录不存在");
    }

    Record own(User user, int id) {
        Record rec = find(id);
        check(rec.ownerId == user.id, FORBIDDEN, "无权查看该记录");
        return rec;
    }

    /** The owner's record, or one shared with the user. */
    private Record visible(User user, int id) {
        Record rec = find(id);
        for (Share share : shares) {
            if (share.record == rec && share.to == user) {
                return rec;
            }
        }
        check(rec.ownerId == user.id, FORBIDDEN, "无权查看该记录");
        return rec;
    }

    private Record micro(User user, int id) {
        Record rec = visible(user, id);
        check(rec.type == 1, NOT_FOUND, "微课不存在");
        return rec;
    }

    private Share share(User user, int id) {
        for (Share share : shares) {
            if (share.id == id && share.to == user && !share.record.deleted) {
                return share;
            }
        }
        throw new Fail(NOT_FOUND, "分享已删除");
    }

    private Answer answer(User user, int id) {
        for (Record rec : all) {
            for (Answer a : rec.answers) {
                if (a.id == id) {
                    visible(user, rec.id);
                    return a;
                }
            }
        }
        throw new Fail(NOT_FOUND, "答题不存在");
    }

    private Record recordOf(Answer a) {
        for (Record rec : all) {
            if (rec.answers.contains(a)) {
                return rec;
            }
        }
        return null;
    }

    private int penOwner(Record rec, String mac) {
        for (Student st : scope(rec, null, 0, 0).students) {
            if (mac.equals(st.card)) {
                return st.id;
            }
        }
        return 0;
    }

    private static boolean onDate(long millis, String date) {
        String[] p = date.split("[-/]");
        try {
            String day = time(millis, "yyyy-M-d");
            String want = Integer.parseInt(p[0]) + "-" + Integer.parseInt(p[1]) + (p.length > 2 ? "-" + Integer.parseInt(p[2]) : "");
            return p.length > 2 ? day.equals(want) : day.startsWith(want + "-");
        } catch (RuntimeException e) {
            throw new Fail(ARGUMENT, "日期格式错误");
        }
    }

    // ---- the lecture over the websocket ----

    /** ChooseOneRequest (60003): opens a question on the page; returns its answer id. */
    int openAnswer(User user, JsonObject data) {
        Record rec = own(user, data.get("recordId").getAsInt());
        for (Answer a : rec.answers) {
            a.open = false;
        }
        Answer a = new Answer();
        a.id = s.id();
        a.picId = data.get("picId").getAsInt();
        a.type = data.has("type") ? data.get("type").getAsInt() : 0;
        a.open = true;
        rec.answers.add(a);
        return a.id;
    }

    /** CostTimeRequest (60004): closes the open question; returns its answer id, or 0. */
    int closeAnswer(User user, JsonObject data) {
        Record rec = own(user, data.get("recordId").getAsInt());
        for (Answer a : rec.answers) {
            if (a.open) {
                a.open = false;
                a.costTime = data.has("costTime") ? data.get("costTime").getAsLong() : 0;
                return a.id;
            }
        }
        return 0;
    }

    /** A student's smart card answers the question open in a live lecture of the card's class. */
    void cardAnswer(Clazz c, Student st, String key) {
        for (Record rec : all) {
            if (rec.end == 0 && rec.classIds.contains(c.id)) {
                for (Answer a : rec.answers) {
                    if (a.open) {
                        a.answers.put(st.id, key.trim().toUpperCase());
                        s.bus.push(s.accounts.find(rec.ownerId), 60009, obj("answerNum", answered(rec, a, c),
                                "classId", c.id, "type", a.type));
                    }
                }
            }
        }
    }

    /**
     * Students give feedback on the record's last script: kept on it with the words its text then
     * says, and its share pushed as 10013.
     */
    void feedback(int recordId, String content, String... names) {
        Record rec = find(recordId);
        check(!rec.scripts.isEmpty(), NOT_FOUND, "板书不存在");
        Map<String, Object> script = rec.scripts.get(rec.scripts.size() - 1);
        script.put("feedback", new ArrayList<>(java.util.Arrays.asList(names)));
        script.put("said", "有 " + names.length + " 名学生反馈" + content + "，查看学生名单");
        int total = studentCount(rec);
        s.bus.push(s.accounts.find(rec.ownerId), 10013, obj("content", content, "scriptId", script.get("id"),
                "type", script.get("type"), "percent", total == 0 ? 0 : names.length * 100 / total));
    }

    /**
     * A student's smart pen writes a stroke (x, y pairs) on a page during the class's live lecture:
     * the pen (the student's card) is online, the page is the pen's in that record, and the dots go
     * to the teacher as 1201202.
     */
    void penWrites(Clazz c, Student st, int pageId, float... xy) {
        if (st.card == null) {
            st.card = "PEN" + st.id;
        }
        for (Record rec : all) {
            if (rec.end == 0 && rec.classIds.contains(c.id)) {
                List<Object> dots = new ArrayList<>();
                for (int i = 0; i < xy.length; i += 2) {
                    dots.add(obj("abX", xy[i], "abY", xy[i + 1], "dotType", i == 0 ? "PEN_DOWN" : "PEN_MOVE",
                            "force", 500, "mac", st.card, "pageId", pageId, "courseRecordId", rec.id,
                            "timeLong", System.currentTimeMillis()));
                }
                dots.add(obj("abX", xy[xy.length - 2], "abY", xy[xy.length - 1], "dotType", "PEN_UP", "force", 0,
                        "mac", st.card, "pageId", pageId, "courseRecordId", rec.id, "timeLong", System.currentTimeMillis()));
                String key = st.card + ":" + pageId;
                if (!rec.penDots.containsKey(key)) {
                    rec.penDots.put(key, new ArrayList<>());
                }
                rec.penDots.get(key).addAll(dots);
                s.bus.push(s.accounts.find(rec.ownerId), 1201202, obj("dots", dots));
            }
        }
    }

    /** All the dots a pen wrote on a page of the record, as the screen replays them when it binds the page. */
    List<Object> penDots(User user, int recordId, String mac, int pageId) {
        List<Object> dots = own(user, recordId).penDots.get(mac + ":" + pageId);
        return dots == null ? new ArrayList<>() : dots;
    }

    // ---- answer statistics ----

    /** The students a query covers (all classes of the record, or the one class) and who answered. */
    static final class Scope {
        final List<Student> students = new ArrayList<>();
        final List<Student> answered = new ArrayList<>();
    }

    private Scope scope(Record rec, Answer a, int queryType, int classId) {
        Scope scope = new Scope();
        for (int id : rec.classIds) {
            Clazz c = s.classes.find(id);
            if (c != null && (queryType == 0 || classId == 0 || c.id == classId)) {
                for (Student st : c.students) {
                    scope.students.add(st);
                    if (a != null && a.answers.containsKey(st.id)) {
                        scope.answered.add(st);
                    }
                }
            }
        }
        return scope;
    }

    private int answered(Record rec, Answer a, Clazz c) {
        return scope(rec, a, 1, c.id).answered.size();
    }

    private int answered(Record rec, Clazz c) {
        Set<Integer> students = new LinkedHashSet<>();
        for (Answer a : rec.answers) {
            for (Student st : scope(rec, a, 1, c.id).answered) {
                students.add(st.id);
            }
        }
        return students.size();
    }

    private JsonObject page(Record rec, Answer a) {
        Courses.Course course = s.courses.find(rec.courseId);
        return course == null ? null : s.courses.findPage(course, a.picId);
    }

    private String correct(Record rec, Answer a) {
        JsonObject page = page(rec, a);
        return page == null ? null : Courses.str(page, "answer");
    }

    private int answerType(Record rec, Answer a) {
        JsonObject page = page(rec, a);
        return page == null ? 0 : page.get("answerType").getAsInt();
    }

    private String picUrl(Record rec, Answer a) {
        JsonObject page = page(rec, a);
        return page == null ? null : Courses.str(page, "picUrl");
    }

    /** The question page's labels as the record beans give them: custom, test and chapter names. */
    private Map<String, Object> labels(Record rec, Answer a) {
        JsonObject page = page(rec, a);
        return obj("customLabel", page == null ? null : names(page, "customLabels"),
                "testLabel", page == null ? null : names(page, "testLabels"),
                "chapterLabel", page == null || !page.has("subjectTree") || !page.get("subjectTree").isJsonObject()
                        ? null : Courses.str(page.getAsJsonObject("subjectTree"), "chapterTreeWord"));
    }

    private static String names(JsonObject page, String key) {
        if (!page.has(key) || !page.get(key).isJsonArray()) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        for (JsonElement label : page.getAsJsonArray(key)) {
            b.append(b.length() > 0 ? "," : "").append(Courses.str(label.getAsJsonObject(), "labelName"));
        }
        return b.length() == 0 ? null : b.toString();
    }

    private static String percent(int n, int total) {
        return total == 0 ? "0%" : Math.round(n * 100f / total) + "%";
    }

    private Map<String, Object> statistics(Record rec, Answer a, Scope scope) {
        String correct = correct(rec, a);
        int total = scope.students.size();
        int right = 0;
        int misPressed = 0;
        Map<String, Integer> options = new LinkedHashMap<>();
        for (String o : new String[]{"A", "B", "C", "D", "E", "F", "1", "0"}) {
            options.put(o, 0);
        }
        for (Student st : scope.answered) {
            String given = a.answers.get(st.id);
            right += given.equals(normalize(correct)) ? 1 : 0;
            misPressed += misPressed(rec, a, given) ? 1 : 0;
            for (String o : options.keySet()) {
                if (given.contains(o)) {
                    options.put(o, options.get(o) + 1);
                }
            }
        }
        int answered = scope.answered.size();
        Map<String, Object> stat = obj("id", a.id, "recordId", rec.id, "picId", a.picId, "answerType", answerType(rec, a),
                "answer", correct, "totalNum", total, "costTime", a.costTime,
                "rightNum", right, "rightPercentage", percent(right, total),
                "wrongNum", misPressed, "wrongPercentage", percent(misPressed, total),
                "giveupNum", total - answered, "giveupPercentage", percent(total - answered, total),
                "totalWrongNum", answered - right, "totalWrongPercentage", percent(answered - right, total),
                "numTrue", options.get("1"), "truePercentage", percent(options.get("1"), total),
                "numFalse", options.get("0"), "falsePercentage", percent(options.get("0"), total));
        for (String o : new String[]{"A", "B", "C", "D", "E", "F"}) {
            stat.put("num" + o, options.get(o));
            stat.put(o.toLowerCase() + "Percentage", percent(options.get(o), total));
        }
        return stat;
    }

    /** A key pressed that is no option of the question: A-F for a choice, 1 or 0 for true/false. */
    private boolean misPressed(Record rec, Answer a, String given) {
        return !given.matches(answerType(rec, a) == 3 ? "[10]" : "[A-F]+");
    }

    /**
     * Whether a student's answer is behind a bar of the chart: 2 right, 3 wrong, 7 mis-pressed, 5
     * any; else the option.
     */
    private boolean listed(Record rec, Answer a, String given, String key) {
        boolean right = given.equals(normalize(correct(rec, a)));
        switch (key) {
            case "2":
                return right;
            case "3":
                return !right;
            case "7":
                return misPressed(rec, a, given);
            case "5":
                return true;
            default:
                return given.contains(key);
        }
    }

    private static String normalize(String answer) {
        return answer == null ? "" : answer.replace("、", "").toUpperCase();
    }

    /** AnswerDetail rows: one per answer given, with the students who gave it. */
    private List<Object> details(Record rec, Answer a, Scope scope) {
        Map<String, List<Object>> byAnswer = new LinkedHashMap<>();
        for (Student st : scope.answered) {
            String given = a.answers.get(st.id);
            if (!byAnswer.containsKey(given)) {
                byAnswer.put(given, new ArrayList<>());
            }
            byAnswer.get(given).add(obj("name", st.name, "answer", given, "status", 1));
        }
        String correct = normalize(correct(rec, a));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byAnswer.entrySet()) {
            list.add(obj("title", e.getKey(), "num", e.getValue().size(), "correctAnswer", e.getKey().equals(correct),
                    "expanded", false, "subItems", e.getValue()));
        }
        return list;
    }

    // ---- beans ----

    private List<Object> classes(Record rec, User user) {
        List<Object> list = new ArrayList<>();
        for (int id : rec.classIds) {
            Clazz c = s.classes.find(id);
            if (c != null) {
                list.add(s.classes.classBean(c, user));
            }
        }
        return list;
    }

    private String classNames(Record rec) {
        StringBuilder b = new StringBuilder();
        for (int id : rec.classIds) {
            Clazz c = s.classes.find(id);
            if (c != null) {
                b.append(b.length() > 0 ? "、" : "").append(c.name);
            }
        }
        return b.toString();
    }

    private String thumbnail(Record rec) {
        Courses.Course c = s.courses.find(rec.courseId);
        return c == null ? null : s.courses.cover(c);
    }

    private static String length(Record rec) {
        long seconds = ((rec.end > 0 ? rec.end : System.currentTimeMillis()) - rec.start) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Web replay until a video is made, then the video (status 4) with its path and size. */
    private static void video(Map<String, Object> bean, Record rec) {
        bean.put("replaySupport", rec.video == null ? 1 : 0);
        bean.put("status", rec.video == null ? 0 : 4);
        bean.put("videoPath", rec.video == null ? null : rec.video.url);
        bean.put("videoSize", rec.video == null ? 0 : rec.video.bytes.length);
    }

    private int studentCount(Record rec) {
        return scope(rec, null, 0, 0).students.size();
    }

    private Map<String, Object> lessonRecord(Record rec, User user, int shareId) {
        List<Object> questions = new ArrayList<>();
        for (Answer a : rec.answers) {
            Map<String, Object> question = obj("answerInfoId", a.id, "answerType", answerType(rec, a),
                    "anwerResult", correct(rec, a), "imagePath", picUrl(rec, a),
                    "result", statistics(rec, a, scope(rec, a, 0, 0)).get("rightNum"));
            question.putAll(labels(rec, a));
            questions.add(question);
        }
        User owner = s.accounts.find(rec.ownerId);
        Map<String, Object> bean = obj("recordId", rec.id, "courseName", rec.name, "className", classNames(rec),
                "teacherName", owner == null ? null : owner.name, "startTime", rec.start, "endTime", rec.end,
                "createdDateStr", time(rec.start, "yyyy-MM-dd HH:mm"), "videoLength", length(rec),
                "replayStatus", rec.end > 0 ? 1 : 0, "replayUrl", s.url("/replay/" + rec.id),
                "studentNum", studentCount(rec), "canDelete", rec.ownerId == user.id, "publicity", rec.publicity,
                "deleteStatus", rec.replayDeleted ? -1 : 0, "describe", rec.desc, "courseDesc", rec.desc, "thumbnailUrl", thumbnail(rec),
                "questionVoList", questions, "shareRecordId", shareId, "playNum", rec.playNum,
                "shareTitle", rec.name, "shareDescript", rec.desc, "shareUrl", s.url("/replay/" + rec.id),
                "shareLogoUrl", thumbnail(rec));
        video(bean, rec);
        return bean;
    }

    private Map<String, Object> microCourse(Record rec) {
        Map<String, Object> bean = obj("recordId", rec.id, "courseName", rec.name, "explains", rec.desc,
                "className", classNames(rec), "playNum", rec.playNum, "likeNum", 0, "deleteStatus", 0,
                "videoLength", length(rec), "replayUrl", s.url("/replay/" + rec.id),
                "replayStatus", rec.end > 0 ? 1 : 0, "thumbnailUrl", thumbnail(rec),
                "createdDateStr", time(rec.start, "yyyy-MM-dd HH:mm"), "shareTitle", rec.name,
                "shareDescript", rec.desc, "shareUrl", s.url("/replay/" + rec.id),
                "shareLogoUrl", thumbnail(rec));
        video(bean, rec);
        return bean;
    }

    /** The replay page of a record: its pages in order, with its scripts counted. */
    String replayHtml(int id) {
        Record rec = null;
        for (Record r : all) {
            rec = r.id == id && !r.deleted && !r.replayDeleted ? r : rec;
        }
        if (rec == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<p>" + rec.scripts.size() + " scripts</p>");
        Courses.Course c = s.courses.find(rec.courseId);
        if (c != null) {
            for (JsonObject page : c.pages) {
                b.append("<img src=\"").append(Courses.str(page, "picUrl")).append("\">");
            }
        }
        return b.toString();
    }

    /** For search: the user's ended lecture records and micro courses. */
    List<Record> of(User user, boolean micro) {
        List<Record> list = new ArrayList<>();
        for (Record rec : StandInServer.reversed(all)) {
            if (rec.ownerId == user.id && (rec.type == 1) == micro && rec.end > 0 && !rec.deleted) {
                list.add(rec);
            }
        }
        return list;
    }

    List<Share> sharedWith(User user) {
        List<Share> list = new ArrayList<>();
        for (Share share : StandInServer.reversed(shares)) {
            if (share.to == user && !share.record.deleted) {
                list.add(share);
            }
        }
        return list;
    }

    Map<String, Object> searchItem(Record rec, Share share) {
        Map<String, Object> item = obj("id", rec.id, "name", rec.name, "className", classNames(rec),
                "thumbnailUrl", thumbnail(rec), "titleTime", time(rec.start, "yyyy-MM-dd"),
                "subTitleTime", time(rec.start, "HH:mm"), "videoLength", length(rec), "isContainLabel", 0);
        if (share != null) {
            item.put("shareId", share.id);
            item.put("shareName", share.from.name);
        }
        return item;
    }
}
