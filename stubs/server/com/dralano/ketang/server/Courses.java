/*
 * Stand-in for the app's backend: courses and their courseware pages, uploads of pictures, documents,
 * audio and video, the textbook catalogue and labels, sharing courses (api/CourseApi.java course
 * endpoints, UploadApi.uploadPpt, ShareApi.shareCourse, ApiService.shareLibrary/getChoiceLibrary).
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
import com.dralano.ketang.server.StandInServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Courses {

    static final class Course {
        int id;
        int ownerId;
        /** CourseBean.type: 0 own, 1 shared and not yet opened. */
        int type;
        String name;
        String shareName;
        int teacherId;
        long created;
        /** CourseContent objects, in order; children sit in their parent's childPictures. */
        final List<JsonObject> pages = new ArrayList<>();
    }

    /** A node of the textbook catalogue: book, period, subject, grade or chapter. */
    static final class Node {
        int id;
        String name;
        Node parent;
        final List<Node> children = new ArrayList<>();
    }

    private final StandInServer s;
    final List<Course> all = new ArrayList<>();
    private final List<Node> books = new ArrayList<>();
    private final Map<Integer, Node> nodes = new HashMap<>();
    /** LabelInfo objects, with the chapter (or owner, for custom labels) they belong to. */
    private final List<Map<String, Object>> labels = new ArrayList<>();
    private final Map<String, String> videos = new HashMap<>();
    private final Map<Integer, String> libraries = new HashMap<>();
    private final Map<Integer, List<String>> libraryShares = new HashMap<>();

    Courses(final StandInServer s) {
        this.s = s;
        catalogue();
        libraries.put(1, "校本资源库");
        libraries.put(2, "区域资源库");
        s.route("/course/add", r -> {
            Course c = create(r.user, r.str("pptName"));
            return obj("courseId", c.id);
        });
        s.route("/course/name/update", r -> {
            String name = r.text("name");
            check(name.length() <= 30, ARGUMENT, "课程名称不能超过30个字");
            own(r.user, r.integer("courseId")).name = name;
            return null;
        });
        s.route("/course/picture/update", r -> {
            JsonObject page = page(r.user, r.integer("coursePictureId"));
            setAnswer(page, r.str("answer"));
            return null;
        });
        s.route("/course/detail", r -> {
            if (find(r.integer("courseId")) == null) {
                // a deleted course: no name and no pages, which the app shows as deleted
                return obj("list", new ArrayList<>());
            }
            Course c = own(r.user, r.integer("courseId"));
            int recordId = r.integer("courseRecordId");
            return detail(c, recordId > 0 ? s.records.own(r.user, recordId) : null);
        });
        s.route("/course/check", r -> {
            Course c = find(r.integer("courseId"));
            return c != null && c.ownerId == r.user.id ? courseBean(c) : null;
        });
        s.route("/course/status/change", r -> {
            own(r.user, r.integer("courseId")).type = 0;
            return null;
        });
        s.route("/course/duplicate", r -> {
            Course c = own(r.user, r.integer("courseId"));
            Course copy = copy(c, r.user);
            copy.name = c.name + "(副本)";
            return null;
        });
        s.route("/course/deleteFiles", r -> {
            all.remove(own(r.user, r.integer("courseId")));
            return null;
        });
        s.route("/index/course/list", r -> {
            List<Object> list = new ArrayList<>();
            int notLooked = 0;
            for (Course c : StandInServer.reversed(all)) {
                if (c.ownerId == r.user.id) {
                    list.add(courseBean(c));
                    notLooked += c.type == 1 ? 1 : 0;
                }
            }
            Map<String, Object> page = StandInServer.page(list, r.integer("pageNo"), r.integer("pageSize"));
            page.put("notEndCourseIds", new ArrayList<Integer>());
            page.put("notLookShareCourseCount", notLooked);
            return page;
        });
        s.route("/course/uploadFiles", r -> {
            int courseId = r.integer("courseId");
            check(!r.files.isEmpty(), ARGUMENT, "请选择文件");
            List<Object> list = new ArrayList<>();
            for (Req.Part part : r.files) {
                JsonObject page = filePage(s.upload(part), kind(part.filename));
                page.addProperty("courseId", courseId);
                list.add(page);
            }
            return StandInServer.list(list);
        });
        s.route("/course/picture/save", r -> {
            int courseId = r.integer("courseId");
            Course c = courseId == 0 ? create(r.user, null) : own(r.user, courseId);
            int recordId = r.integer("recordId");
            List<JsonObject> pages = fromDtos(c, r.str("picStr"), recordId > 0);
            int front = r.integer("frontSortOrder");
            if (front == 0 && recordId == 0) {
                c.pages.clear();
                c.pages.addAll(pages);
            } else {
                c.pages.addAll(Math.min(front, c.pages.size()), pages);
            }
            renumber(c);
            return detail(c, null);
        });
        s.route("/course/upload/ppt", r -> {
            int courseId = r.integer("courseId");
            check(!r.files.isEmpty(), ARGUMENT, "请选择文件");
            String first = r.files.get(0).filename;
            Course c = courseId == 0 ? create(r.user, first.replaceAll("\\.[^.]*$", "")) : own(r.user, courseId);
            List<JsonObject> pages = new ArrayList<>();
            for (Req.Part part : r.files) {
                int kind = kind(part.filename);
                StandInServer.Blob blob = s.upload(part);
                JsonObject page = filePage(blob, kind);
                if (kind == 3) {
                    page.addProperty("html5Url", s.url("/web/doc/" + blob.id));
                }
                page.addProperty("id", s.id());
                page.addProperty("courseId", c.id);
                pages.add(page);
            }
            int front = r.integer("frontSortOrder");
            c.pages.addAll(front > 0 ? Math.min(front, c.pages.size()) : c.pages.size(), pages);
            renumber(c);
            return pages.get(0);
        });
        s.route("/acs/getUploadData", r -> {
            String videoId = "v" + s.id();
            videos.put(videoId, r.text("fileName"));
            // the address names where the VOD client puts the file: Endpoint/Bucket/FileName, here /vod/<videoId>
            String address = s.gson.toJson(obj("Endpoint", s.baseUrl(), "Bucket", "vod", "FileName", videoId));
            return obj("videoId", videoId, "uploadAddress",
                    Base64.getEncoder().encodeToString(address.getBytes(StandardCharsets.UTF_8)), "uploadAuth", s.digits(16));
        });
        s.route("/label/book/list", r -> nodeList(books, false));
        s.route("/label/period/list", r -> nodeList(node(r.integer("bookId")).children, true));
        s.route("/label/grade/list", r -> nodeList(node(r.integer("subjectId")).children, false));
        s.route("/label/chapters/list", r -> trees(node(r.integer("gradeId")).children));
        s.route("/label/chapters/search", r -> {
            String key = r.text("name");
            List<Object> grades = new ArrayList<>();
            for (Node grade : node(r.integer("subjectId")).children) {
                List<Object> found = new ArrayList<>();
                for (Node chapter : grade.children) {
                    if (matches(chapter, key)) {
                        found.add(tree(chapter));
                    }
                }
                if (!found.isEmpty()) {
                    grades.add(obj("id", grade.id, "name", grade.name, "chapterList", found));
                }
            }
            return grades;
        });
        s.route("/label/chapters/labels", r -> {
            List<Integer> chapters = ids(r.str("chapterId"));
            int type = r.integer("type");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> label : labels) {
                // the custom tags (type 2) are the chapters' and the user's own (labelType 3)
                boolean mine = type == 2 && Integer.valueOf(3).equals(label.get("labelType"))
                        && Integer.valueOf(r.user.id).equals(label.get("ownerId"));
                if (mine || type == (Integer) label.get("labelType") && chapters.contains(label.get("chapterId"))) {
                    list.add(labelInfo(label));
                }
            }
            return list;
        });
        s.route("/label/chapters/addLabel", r -> {
            int chapterId = r.integer("chapterId");
            int type = r.integer("labelType");
            String name = r.text("labelName");
            check(type == 3 || nodes.containsKey(chapterId), ARGUMENT, "章节不存在");
            for (Map<String, Object> label : labels) {
                check(!(name.equals(label.get("labelName")) && Integer.valueOf(r.user.id).equals(label.get("ownerId"))),
                        ARGUMENT, "标签已存在");
            }
            labels.add(obj("id", s.id(), "labelName", name, "labelType", type, "chapterId", chapterId,
                    "ownerId", r.user.id));
            return null;
        });
        s.route("/label/chapters/delLabel", r -> {
            int id = r.integer("labelId");
            for (Map<String, Object> label : labels) {
                if ((Integer) label.get("id") == id) {
                    check(Integer.valueOf(r.user.id).equals(label.get("ownerId")), FORBIDDEN, "只能删除自己的标签");
                    labels.remove(label);
                    return null;
                }
            }
            throw new Fail(NOT_FOUND, "标签不存在");
        });
        s.route("/course/share", r -> {
            Course c = own(r.user, r.integer("courseId"));
            List<User> to = new ArrayList<>();
            for (String mobile : r.text("mobile").split(",")) {
                User u = s.accounts.findByMobile(mobile.trim());
                check(u != null, ARGUMENT, mobile.trim() + " 尚未注册");
                check(u != r.user, ARGUMENT, "不能分享给自己");
                to.add(u);
            }
            share(r.user, c, to);
            s.classes.shared(r.user, to);
            return null;
        });
        s.route("/lib/switch", r -> obj("platId", r.user.id, "resourceUpload", !libraries.isEmpty()));
        s.route("/choice/library", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : libraries.entrySet()) {
                list.add(obj("libraryId", e.getKey(), "libraryName", e.getValue(), "selected", false));
            }
            return list;
        });
        // shareId is the course (type 1) or record (type 2); resourceIds the libraries, or the user's own platform id.
        s.route("/send/share/lib", r -> {
            int id = r.integer("shareId");
            int type = r.integer("type");
            if (type == 1) {
                own(r.user, id);
            } else {
                s.records.own(r.user, id);
            }
            List<Integer> targets = ids(r.text("resourceIds"));
            check(!targets.isEmpty(), ARGUMENT, "请选择资源库");
            for (int library : targets) {
                check(libraries.containsKey(library) || library == r.user.id, NOT_FOUND, "资源库不存在");
            }
            for (int library : targets) {
                if (!libraryShares.containsKey(library)) {
                    libraryShares.put(library, new ArrayList<>());
                }
                libraryShares.get(library).add(type + ":" + id);
            }
            return null;
        });
    }

    // ---- courses ----

    Course find(int id) {
        for (Course c : all) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Course own(User user, int id) {
        Course c = find(id);
        check(c != null, NOT_FOUND, "课程不存在");
        check(c.ownerId == user.id, FORBIDDEN, "无权操作该课程");
        return c;
    }

    private Course create(User user, String name) {
        Course c = new Course();
        c.id = s.id();
        c.ownerId = user.id;
        c.teacherId = user.id;
        c.created = System.currentTimeMillis();
        c.name = name == null || name.trim().isEmpty() ? "课程" + StandInServer.time(c.created, "MMdd-HHmm") : name.trim();
        all.add(c);
        return c;
    }

    /** A copy of the course, with new page ids, owned by the user. */
    Course copy(Course from, User owner) {
        Course c = create(owner, from.name);
        for (JsonObject page : from.pages) {
            JsonObject p = page.deepCopy();
            p.addProperty("id", s.id());
            p.addProperty("courseId", c.id);
            for (JsonElement child : children(p)) {
                child.getAsJsonObject().addProperty("id", s.id());
                child.getAsJsonObject().addProperty("courseId", c.id);
                child.getAsJsonObject().addProperty("parentId", p.get("id").getAsInt());
            }
            c.pages.add(p);
        }
        return c;
    }

    /** Gives each recipient a copy marked shared, with an app message and a websocket update. */
    void share(User from, Course course, List<User> to) {
        for (User u : to) {
            Course c = copy(course, u);
            c.type = 1;
            c.shareName = from.name;
            c.teacherId = from.id;
            s.accounts.message(u, 1002, c.id, obj("title", c.name, "teacherName", from.name,
                    "shareTime", StandInServer.time(System.currentTimeMillis())));
            s.bus.push(u, 10009, updateInfo(c, 2));
        }
    }

    /** The 10009 payload for a course: conversion is done as soon as a file is stored. */
    Map<String, Object> updateInfo(Course c, int addType) {
        return obj("courseId", c.id, "courseName", c.name, "status", "end", "addType", addType,
                "shareState", c.type, "shareName", c.shareName, "picUrl", cover(c), "picCount", c.pages.size(),
                "answerCount", answerCount(c), "courseStatus", 1);
    }

    Map<String, Object> courseBean(Course c) {
        return obj("id", c.id, "type", c.type, "name", c.name, "answerCount", answerCount(c),
                "picCount", c.pages.size(), "picUrl", cover(c), "shareName", c.shareName,
                "teacherId", c.teacherId, "showRedPoint", c.type == 1);
    }

    Map<String, Object> detail(Course c, Records.Record record) {
        long paintTime = 0;
        int selected = 0;
        if (record != null) {
            for (Map<String, Object> script : record.scripts) {
                paintTime = Math.max(paintTime, ((Number) script.get("scriptTime")).longValue());
                selected = ((Number) script.get("coursePictureId")).intValue();
            }
        }
        return obj("courseName", c.name, "type", c.type, "canSetLabel", true, "notEnd", false,
                "paintTime", paintTime, "selectedId", selected, "list", c.pages);
    }

    String cover(Course c) {
        for (JsonObject page : c.pages) {
            String cover = str(page, "cover");
            String pic = str(page, "picUrl");
            if (cover != null && !cover.isEmpty()) {
                return cover;
            }
            if (pic != null && !pic.isEmpty() && page.get("type").getAsInt() == 0 && str(page, "html5Url") == null) {
                return pic;
            }
        }
        return null;
    }

    private static int answerCount(Course c) {
        int n = 0;
        for (JsonObject page : c.pages) {
            n += page.get("answerType").getAsInt() > 0 ? 1 : 0;
        }
        return n;
    }

    // ---- pages ----

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray children(JsonObject page) {
        JsonElement e = page.get("childPictures");
        if (e == null || !e.isJsonArray()) {
            page.add("childPictures", e = new JsonArray());
        }
        return e.getAsJsonArray();
    }

    /** A page of one of the user's courses, top level or child. */
    JsonObject page(User user, int id) {
        for (Course c : all) {
            if (c.ownerId == user.id) {
                JsonObject page = findPage(c, id);
                if (page != null) {
                    return page;
                }
            }
        }
        throw new Fail(NOT_FOUND, "课件不存在");
    }

    JsonObject findPage(Course c, int id) {
        for (JsonObject page : c.pages) {
            if (page.get("id").getAsInt() == id) {
                return page;
            }
            for (JsonElement child : children(page)) {
                if (child.getAsJsonObject().get("id").getAsInt() == id) {
                    return child.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Sets the answer and, like the app, the question type: none, true/false ("0"/"1"), single, multiple. */
    static void setAnswer(JsonObject page, String answer) {
        page.addProperty("answer", answer);
        int type = answer == null || answer.isEmpty() ? 0
                : answer.equals("0") || answer.equals("1") ? 3 : answer.split("、").length > 1 ? 2 : 1;
        page.addProperty("answerType", type);
    }

    /** 0 picture, 1 audio, 2 video, 3 document. */
    private static int kind(String filename) {
        String ext = filename == null ? "" : filename.substring(filename.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return 0;
            case "mp3": case "wav": case "m4a": case "aac": case "amr":
                return 1;
            case "mp4": case "mov": case "avi": case "3gp": case "mkv":
                return 2;
            case "ppt": case "pptx": case "pdf": case "doc": case "docx":
                return 3;
            default:
                throw new Fail(ARGUMENT, "不支持的文件类型：" + filename);
        }
    }

    private static JsonObject filePage(StandInServer.Blob blob, int kind) {
        JsonObject page = new JsonObject();
        page.addProperty("picUrl", blob.url);
        page.addProperty("fileName", blob.name);
        page.addProperty("type", kind == 3 ? 0 : kind);
        page.addProperty("parentId", 0);
        page.addProperty("answerType", 0);
        page.add("childPictures", new JsonArray());
        return page;
    }

    /**
     * Pages from the app's CourseContentDto list: a page keeps its id when its picture (or video) is
     * already in the course; a video sent with its VOD id plays from the stand-in's upload.
     */
    private List<JsonObject> fromDtos(Course c, String json, boolean lecture) {
        List<JsonObject> pages = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return pages;
        }
        JsonArray dtos;
        try {
            dtos = JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail(ARGUMENT, "参数错误：picStr");
        }
        Set<Integer> used = new LinkedHashSet<>();
        for (JsonElement e : dtos) {
            JsonObject page = fromDto(c, e.getAsJsonObject(), 0, used, lecture);
            JsonArray kids = new JsonArray();
            for (JsonElement child : children(page)) {
                kids.add(fromDto(c, child.getAsJsonObject(), page.get("id").getAsInt(), used, lecture));
            }
            page.add("childPictures", kids);
            pages.add(page);
        }
        return pages;
    }

    private JsonObject fromDto(Course c, JsonObject dto, int parentId, Set<Integer> used, boolean lecture) {
        JsonObject page = dto.deepCopy();
        page.remove("dto");
        page.remove("childDto");
        page.remove("sortIndex");
        String media = str(page, "mediaId");
        if (media != null && !media.isEmpty()) {
            check(videos.containsKey(media), ARGUMENT, "视频不存在");
            if (str(page, "picUrl") == null || str(page, "picUrl").isEmpty()) {
                page.addProperty("picUrl", s.url("/vod/" + media));
            }
            page.addProperty("type", 2);
        }
        int id = 0;
        for (JsonObject old : allPages(c)) {
            int oldId = old.get("id").getAsInt();
            if (!used.contains(oldId) && same(old, page, "mediaId", "picUrl")) {
                id = oldId;
                break;
            }
        }
        id = id == 0 ? s.id() : id;
        used.add(id);
        page.addProperty("id", id);
        page.addProperty("courseId", c.id);
        page.addProperty("parentId", parentId);
        page.addProperty("isLecNewAdd", lecture);
        setAnswer(page, str(page, "answer"));
        if (!page.has("type")) {
            page.addProperty("type", 0);
        }
        return page;
    }

    private static boolean same(JsonObject a, JsonObject b, String... keys) {
        for (String key : keys) {
            String x = str(a, key);
            if (x != null && !x.isEmpty()) {
                return x.equals(str(b, key));
            }
        }
        return false;
    }

    private List<JsonObject> allPages(Course c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject page : c.pages) {
            list.add(page);
            for (JsonElement child : children(page)) {
                list.add(child.getAsJsonObject());
            }
        }
        return list;
    }

    private static void renumber(Course c) {
        int i = 1;
        for (JsonObject page : c.pages) {
            page.addProperty("sortOrder", i++);
            int j = 1;
            for (JsonElement child : children(page)) {
                child.getAsJsonObject().addProperty("sortOrder", j++);
                child.getAsJsonObject().addProperty("parentId", page.get("id").getAsInt());
            }
        }
    }

    /** The VOD stand-in keeps an uploaded video under its id. */
    boolean isVideo(String videoId) {
        return videos.containsKey(videoId);
    }

    // ---- textbook catalogue and labels ----

    private Node add(Node parent, String name) {
        Node n = new Node();
        n.id = s.id();
        n.name = name;
        n.parent = parent;
        nodes.put(n.id, n);
        if (parent == null) {
            books.add(n);
        } else {
            parent.children.add(n);
        }
        return n;
    }

    /** Two editions, each with periods, subjects, grades, units and sections; each section has labels. */
    private void catalogue() {
        String[][] periods = {{"小学", "语文", "数学", "英语"}, {"初中", "语文", "数学", "物理"}};
        String[][] grades = {{"三年级上册", "三年级下册"}, {"七年级上册", "七年级下册"}};
        for (String book : new String[]{"人教版", "北师大版"}) {
            Node b = add(null, book);
            for (int p = 0; p < periods.length; p++) {
                Node period = add(b, periods[p][0]);
                for (int i = 1; i < periods[p].length; i++) {
                    Node subject = add(period, periods[p][i]);
                    for (String grade : grades[p]) {
                        Node g = add(subject, grade);
                        for (int unit = 1; unit <= 3; unit++) {
                            Node u = add(g, "第" + unit + "单元");
                            for (int sec = 1; sec <= 2; sec++) {
                                Node section = add(u, periods[p][i] + " " + unit + "." + sec);
                                labels.add(obj("id", s.id(), "labelName", "考点" + unit + "." + sec, "labelType", 1,
                                        "chapterId", section.id));
                                labels.add(obj("id", s.id(), "labelName", "知识点" + unit + "." + sec, "labelType", 2,
                                        "chapterId", section.id));
                            }
                        }
                    }
                }
            }
        }
    }

    private Node node(int id) {
        Node n = nodes.get(id);
        check(n != null, NOT_FOUND, "目录不存在");
        return n;
    }

    private static List<Object> nodeList(List<Node> list, boolean withChildren) {
        List<Object> out = new ArrayList<>();
        for (Node n : list) {
            out.add(obj("id", n.id, "name", n.name, "subjectList", withChildren ? nodeList(n.children, false) : null));
        }
        return out;
    }

    private static Map<String, Object> tree(Node n) {
        return obj("id", n.id, "name", n.name, "sort", n.parent.children.indexOf(n) + 1, "childList", trees(n.children));
    }

    private static List<Object> trees(List<Node> list) {
        List<Object> out = new ArrayList<>();
        for (Node n : list) {
            out.add(tree(n));
        }
        return out;
    }

    private static boolean matches(Node n, String key) {
        if (n.name.contains(key)) {
            return true;
        }
        for (Node child : n.children) {
            if (matches(child, key)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> labelInfo(Map<String, Object> label) {
        return obj("id", label.get("id"), "labelName", label.get("labelName"), "labelType", label.get("labelType"),
                "selected", false);
    }

    String nodeName(int id) {
        Node n = nodes.get(id);
        return n == null ? null : n.name;
    }
}
