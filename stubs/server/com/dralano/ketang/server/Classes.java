/*
 * Stand-in for the app's backend: schools, classes and groups, their teachers and students, join QR
 * codes, smart-card binding, faces, attendance, colleagues (api/ClassroomApi.java, SmartCardApi,
 * ShareApi's contact lists, QrCodeApi.joinClass, UploadApi.uploadStudentFace).
 */
package com.dralano.ketang.server;

import static com.dralano.ketang.server.StandInServer.ARGUMENT;
import static com.dralano.ketang.server.StandInServer.FORBIDDEN;
import static com.dralano.ketang.server.StandInServer.NOT_FOUND;
import static com.dralano.ketang.server.StandInServer.check;
import static com.dralano.ketang.server.StandInServer.ids;
import static com.dralano.ketang.server.StandInServer.obj;

import com.dralano.ketang.server.Accounts.User;
import com.dralano.ketang.server.StandInServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Classes {

    /** A teachers' group (source 0) or a school class (source 1). */
    static final class Clazz {
        int id;
        String name;
        int source;
        String school;
        int managerId;
        final List<Integer> teachers = new ArrayList<>();
        final List<Student> students = new ArrayList<>();
        String joinCode;
        String bindCode;
    }

    static final class Student {
        int id;
        String name;
        String card;
        String faceUrl;
    }

    /** ClassMember.type: manager, general teacher, student. */
    static final int MANAGER = 1, TEACHER = 2, STUDENT = 3;

    private final StandInServer s;
    final List<Clazz> all = new ArrayList<>();
    final Map<String, Integer> schools = new LinkedHashMap<>();
    /** Per sharer: the people each recent share went to, newest first. */
    private final Map<Integer, List<List<User>>> latest = new LinkedHashMap<>();
    /** Class id: when its running attendance ends. */
    final Map<Integer, Long> checking = new LinkedHashMap<>();
    static final long CHECK_TIME = 10 * 60 * 1000L;

    Classes(final StandInServer s) {
        this.s = s;
        s.route("/v2/member/classList", r -> {
            List<Object> groups = new ArrayList<>();
            Map<String, List<Object>> bySchool = new LinkedHashMap<>();
            for (Clazz c : of(r.user)) {
                if (c.source == 0) {
                    groups.add(classBean(c, r.user));
                } else {
                    if (!bySchool.containsKey(c.school)) {
                        bySchool.put(c.school, new ArrayList<>());
                    }
                    bySchool.get(c.school).add(classBean(c, r.user));
                }
            }
            List<Object> schoolList = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : bySchool.entrySet()) {
                schoolList.add(obj("id", schools.get(e.getKey()), "name", e.getKey(), "classInfoVoList", e.getValue()));
            }
            return obj("groupName", "我的群组", "list", groups, "schoolInfoVoList", schoolList);
        });
        s.route("/member/addClass", r -> {
            String name = r.text("className");
            check(name.length() <= 20, ARGUMENT, "名称不能超过20个字");
            Clazz c = new Clazz();
            c.id = s.id();
            c.name = name;
            c.managerId = r.user.id;
            c.teachers.add(r.user.id);
            all.add(c);
            return classBean(c, r.user);
        });
        s.route("/v2/classroom/student/list", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            Integer type = r.optInt("type");
            List<Object> list = new ArrayList<>();
            if (type == null || type != 0) {
                for (int id : c.teachers) {
                    list.add(teacher(c, s.accounts.find(id)));
                }
            }
            for (Student st : c.students) {
                list.add(student(st));
            }
            return obj("list", list, "isManager", c.managerId == r.user.id);
        });
        s.route("/qrCode/class/make", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            if (c.joinCode == null) {
                c.joinCode = s.digits(6);
            }
            String image = s.url("/qr/image?text=" + StandInServer.encode(s.url("/qr/class/" + c.joinCode)));
            return obj("className", c.name, "code", c.joinCode, "qrCodeUrl", image, "downLoadUrl", image);
        });
        s.route("/v2/classroom/teacher/add", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            List<Integer> ids = ids(r.text("memberIds"));
            for (int id : ids) {
                check(s.accounts.find(id) != null, ARGUMENT, "教师不存在");
            }
            for (int id : ids) {
                if (!c.teachers.contains(id)) {
                    c.teachers.add(id);
                }
            }
            return null;
        });
        s.route("/share/group", r -> {
            Clazz c = member(r.user, r.integer("groupId"));
            r.integer("type");
            List<Integer> courseIds = ids(r.text("courseList"));
            List<User> to = new ArrayList<>();
            for (int id : c.teachers) {
                if (id != r.user.id) {
                    to.add(s.accounts.find(id));
                }
            }
            for (int id : courseIds) {
                s.courses.share(r.user, s.courses.own(r.user, id), to);
            }
            return null;
        });
        // The tip while an attendance started on the check page runs; a group's attendance is its manager's.
        s.route("/attendance/checkKq", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            check(c.source == 1 || c.managerId == r.user.id, FORBIDDEN, "只有群主可以发起考勤");
            Long end = checking.get(c.id);
            return end != null && end > System.currentTimeMillis() ? c.name + "正在考勤中" : null;
        });
        s.route("/ftf/random/code", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            c.bindCode = s.digits(4);
            return obj("classId", c.id, "code", c.bindCode);
        });
        s.route("/ftf/bind/end", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            check(c.bindCode != null && c.bindCode.equals(r.str("code")), ARGUMENT, "绑定码不符");
            c.bindCode = null;
            return null;
        });
        s.route("/v2/classroom/manager/transfer", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            check(c.managerId == r.user.id, FORBIDDEN, "只有管理员可以转让");
            int to = r.integer("memberId");
            check(to != r.user.id && c.teachers.contains(to), ARGUMENT, "请选择群组中的教师");
            c.managerId = to;
            return null;
        });
        s.route("/v2/classroom/student/info", r -> {
            Student st = student(r.user, r.integer("studentId"));
            return obj("studentInfo", obj("id", st.id, "name", st.name, "macCode", st.card, "faceUrl", st.faceUrl));
        });
        s.route("/v2/classroom/student/delete", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            List<Integer> studentIds = ids(r.str("studentIds"));
            List<Integer> teacherIds = ids(r.str("teacherIds"));
            check(!studentIds.isEmpty() || !teacherIds.isEmpty(), ARGUMENT, "请选择成员");
            check(teacherIds.isEmpty() || c.managerId == r.user.id, FORBIDDEN, "只有管理员可以移除教师");
            check(!teacherIds.contains(c.managerId), ARGUMENT, "不能移除管理员");
            for (int id : studentIds) {
                check(c.students.remove(findStudent(c, id)), ARGUMENT, "学生不在班级中");
            }
            c.teachers.removeAll(teacherIds);
            return null;
        });
        s.route("/member/updateClassName", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            check(c.source == 0 && c.managerId == r.user.id, FORBIDDEN, "只有管理员可以修改名称");
            String name = r.text("className");
            check(name.length() <= 20, ARGUMENT, "名称不能超过20个字");
            c.name = name;
            return null;
        });
        // The manager dissolves a group once no other teacher is left; anyone else quits it.
        s.route("/v2/classroom/delete", r -> {
            Clazz c = member(r.user, r.integer("classId"));
            check(c.source == 0, FORBIDDEN, "班级由学校管理");
            if (c.managerId == r.user.id) {
                check(c.teachers.size() == 1, FORBIDDEN, "请先转让管理员");
                all.remove(c);
            } else {
                c.teachers.remove((Integer) r.user.id);
            }
            return null;
        });
        s.route("/join/class", r -> {
            Clazz c = find(r.integer("classId"));
            check(c != null, NOT_FOUND, "群组不存在");
            check(!c.teachers.contains(r.user.id), ARGUMENT, "您已在该群组中");
            c.teachers.add(r.user.id);
            return null;
        });
        s.route("/smartCard/batchSubmitApp", r -> {
            for (JsonElement e : array(r.text("body"))) {
                JsonObject card = e.getAsJsonObject();
                cardRead(text(card, "CardNo"), text(card, "KeyValue"));
            }
            return null;
        });
        s.route("/v2/uploadStudentFace", r -> {
            Student st = student(r.user, r.integer("stuId"));
            st.faceUrl = s.upload(r.file()).url;
            return null;
        });
        s.route("/school/colleague/list", r -> {
            List<Object> list = new ArrayList<>();
            for (User u : colleagues(r.user)) {
                list.add(contact(u, u.mobile, u.name));
            }
            return list;
        });
        s.route("/share/latest", r -> {
            List<Object> list = new ArrayList<>();
            for (List<User> group : latest.getOrDefault(r.user.id, new ArrayList<>())) {
                List<Object> members = new ArrayList<>();
                StringBuilder name = new StringBuilder();
                for (User u : group) {
                    members.add(contact(u, u.mobile, u.name));
                    name.append(name.length() > 0 ? "、" : "").append(u.name);
                }
                list.add(obj("name", name.toString(), "userFace", group.get(0).userface, "memberList", members));
            }
            return list;
        });
        s.route("/match/mobile/address/list", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : array(r.text("jsonStr"))) {
                String mobile;
                String name = null;
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    mobile = text(o, o.has("mobile") ? "mobile" : "phone");
                    name = text(o, "name");
                } else {
                    mobile = e.getAsString();
                }
                mobile = mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
                User u = s.accounts.findByMobile(mobile);
                list.add(u != null && u != r.user ? contact(u, mobile, name) : obj("mobile", mobile, "name", name,
                        "qktUser", false, "inviteStatus", 0, "isCheckable", false, "isSelected", false));
            }
            return list;
        });
    }

    private static List<JsonElement> array(String json) {
        List<JsonElement> list = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(e);
            }
        } catch (RuntimeException e) {
            throw new Fail(ARGUMENT, "参数错误");
        }
        return list;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    // ---- lookups ----

    Clazz find(int id) {
        for (Clazz c : all) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** A class the user teaches in, else LOGIN-independent errors the screens show. */
    Clazz member(User user, int classId) {
        Clazz c = find(classId);
        check(c != null, NOT_FOUND, "班级不存在");
        check(c.teachers.contains(user.id), FORBIDDEN, "您不在该班级中");
        return c;
    }

    List<Clazz> of(User user) {
        List<Clazz> list = new ArrayList<>();
        for (Clazz c : all) {
            if (c.teachers.contains(user.id)) {
                list.add(c);
            }
        }
        return list;
    }

    Clazz byJoinCode(String code) {
        for (Clazz c : all) {
            if (code.equals(c.joinCode)) {
                return c;
            }
        }
        return null;
    }

    private static Student findStudent(Clazz c, int id) {
        for (Student st : c.students) {
            if (st.id == id) {
                return st;
            }
        }
        return null;
    }

    /** A student of one of the user's classes. */
    Student student(User user, int id) {
        for (Clazz c : of(user)) {
            Student st = findStudent(c, id);
            if (st != null) {
                return st;
            }
        }
        throw new Fail(NOT_FOUND, "学生不存在");
    }

    Clazz classOf(Student st) {
        for (Clazz c : all) {
            if (c.students.contains(st)) {
                return c;
            }
        }
        return null;
    }

    Set<User> colleagues(User user) {
        Set<User> set = new LinkedHashSet<>();
        for (Clazz c : of(user)) {
            for (int id : c.teachers) {
                if (id != user.id) {
                    set.add(s.accounts.find(id));
                }
            }
        }
        return set;
    }

    /** A share from this user went to these people: their latest group (at most five kept). */
    void shared(User from, List<User> to) {
        List<List<User>> groups = latest.computeIfAbsent(from.id, k -> new ArrayList<>());
        groups.removeIf(g -> new LinkedHashSet<>(g).equals(new LinkedHashSet<>(to)));
        groups.add(0, new ArrayList<>(to));
        if (groups.size() > 5) {
            groups.remove(5);
        }
    }

    // ---- beans ----

    Map<String, Object> classBean(Clazz c, User user) {
        return obj("classId", c.id, "className", c.name, "isSelf", c.managerId == user.id ? 1 : 0,
                "source", c.source, "studentNum", c.students.size());
    }

    private static Map<String, Object> teacher(Clazz c, User u) {
        boolean manager = c.managerId == u.id;
        return obj("id", u.id, "name", u.name, "type", manager ? MANAGER : TEACHER, "teacher", true, "student", false,
                "classManager", manager, "averageTeacher", !manager, "hasPic", u.userface != null, "usable", true);
    }

    static Map<String, Object> student(Student st) {
        return obj("id", st.id, "name", st.name, "code", st.card, "type", STUDENT, "teacher", false, "student", true,
                "classManager", false, "averageTeacher", false, "hasPic", st.faceUrl != null, "usable", true);
    }

    private static Map<String, Object> contact(User u, String mobile, String name) {
        return obj("id", u.id, "mobile", mobile, "name", name == null ? u.name : name, "nickName", u.name,
                "userface", u.userface, "schoolAccount", u.school, "qktUser", true, "inviteStatus", 1,
                "isCheckable", true, "isSelected", false);
    }

    // ---- school classes, smart cards, leaving ----

    int addSchoolClass(User teacher, String school, String name, String... students) {
        check(teacher != null, NOT_FOUND, "教师不存在");
        if (!schools.containsKey(school)) {
            schools.put(school, s.id());
        }
        for (Clazz c : all) {
            if (c.source == 1 && school.equals(c.school) && name.equals(c.name)) {
                if (!c.teachers.contains(teacher.id)) {
                    c.teachers.add(teacher.id);
                }
                for (String student : students) {
                    addStudent(c, student, null);
                }
                return c.id;
            }
        }
        Clazz c = new Clazz();
        c.id = s.id();
        c.name = name;
        c.source = 1;
        c.school = school;
        c.teachers.add(teacher.id);
        for (String student : students) {
            addStudent(c, student, null);
        }
        all.add(c);
        return c.id;
    }

    int addGroup(String name, User manager, String... teacherMobiles) {
        check(manager != null, NOT_FOUND, "教师不存在");
        Clazz c = new Clazz();
        c.id = s.id();
        c.name = name;
        c.managerId = manager.id;
        c.teachers.add(manager.id);
        for (String mobile : teacherMobiles) {
            User teacher = s.accounts.findByMobile(mobile);
            check(teacher != null, NOT_FOUND, "教师不存在");
            c.teachers.add(teacher.id);
        }
        all.add(c);
        return c.id;
    }

    Student addStudent(Clazz c, String name, String card) {
        Student st = new Student();
        st.id = s.id();
        st.name = name;
        st.card = card;
        c.students.add(st);
        return st;
    }

    /**
     * A smart card pressed its key: while a class shows that binding code the card joins it as a
     * student; otherwise the key answers the question open for the card's student.
     */
    private void cardRead(String card, String key) {
        check(card != null && key != null, ARGUMENT, "参数错误");
        for (Clazz c : all) {
            if (key.equals(c.bindCode)) {
                for (Student st : c.students) {
                    if (card.equals(st.card)) {
                        return;
                    }
                }
                addStudent(c, "学生" + (c.students.size() + 1), card);
                return;
            }
        }
        for (Clazz c : all) {
            for (Student st : c.students) {
                if (card.equals(st.card)) {
                    s.records.cardAnswer(c, st, key);
                }
            }
        }
    }

    /** The named student of the class answers the question open in its live lecture. */
    void answer(int classId, String name, String key) {
        Clazz c = find(classId);
        check(c != null, NOT_FOUND, "群组不存在");
        for (Student st : c.students) {
            if (st.name.equals(name)) {
                s.records.cardAnswer(c, st, key);
            }
        }
    }

    /** The named student of the class writes with a smart pen on a page in its live lecture. */
    void penWrites(int classId, String name, int pageId, float... xy) {
        Clazz c = find(classId);
        check(c != null, NOT_FOUND, "群组不存在");
        for (Student st : c.students) {
            if (st.name.equals(name)) {
                s.records.penWrites(c, st, pageId, xy);
            }
        }
    }

    /** The check page, opened by a teacher of the class (its cookie names the session), starts its attendance. */
    void startAttendance(String cookie, String classId) {
        String prefix = "__classroom_location__=";
        Accounts.Session session = null;
        for (String part : cookie == null ? new String[0] : cookie.split(";")) {
            if (part.trim().startsWith(prefix)) {
                session = s.accounts.sessions.get(part.trim().substring(prefix.length()));
            }
        }
        Clazz c = classId == null || !classId.matches("\\d+") ? null : find(Integer.parseInt(classId));
        if (session != null && c != null && c.teachers.contains(session.user.id)) {
            checking.put(c.id, System.currentTimeMillis() + CHECK_TIME);
        }
    }

    /** Groups the user manages together with other teachers: they must be handed over first. */
    List<Object> handOverFirst(User user) {
        List<Object> list = new ArrayList<>();
        for (Clazz c : of(user)) {
            if (c.source == 0 && c.managerId == user.id && c.teachers.size() > 1) {
                list.add(classBean(c, user));
            }
        }
        return list;
    }

    void leaveAll(User user) {
        for (Clazz c : of(user)) {
            c.teachers.remove((Integer) user.id);
            if (c.source == 0 && c.teachers.isEmpty()) {
                all.remove(c);
            }
        }
    }
}
