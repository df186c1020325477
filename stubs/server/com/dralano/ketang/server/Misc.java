/*
 * Stand-in for the app's backend: home notices, stationery orders and payment, QR codes, search, and
 * the pages the stand-in serves (uploaded files, QR images, web pages, replays, the VOD upload).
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
import com.dralano.ketang.server.StandInServer.Blob;
import com.dralano.ketang.server.StandInServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Registers request handlers on the shared server in its constructor and keeps its state in
 * memory: notices, orders, account ids with their balances, each user's notice range per school,
 * and uploaded videos by id. A school account gets the QUOTA balance the first time accounts()
 * lists it. An order starts unpaid when newOrder returns its QR URL; distinguish resolves that
 * URL, the payment route checks the balance and binds the payer and account, markPaid then sets it
 * paid and deducts the total, and a refund adds the total back. page() answers the non-API paths
 * and returns null for any other path.
 */
final class Misc {

    static final class Notice {
        int id;
        User author;
        String school;
        String content;
        long created;
        /** Deleted notices leave the lists; their author may still open one to send it again. */
        boolean deleted;
        final List<Integer> files = new ArrayList<>();
        final List<Integer> classIds = new ArrayList<>();
        final List<Integer> studentIds = new ArrayList<>();
    }

    static final class Order {
        int id;
        String orderNo;
        String procName;
        int num;
        String unitPrice;
        long created;
        User member;
        int accountId;
        /** 0 unpaid, 1 paid and taken, -1 refunded. */
        int status;
        long paid;
        long refunded;
        String reason;
    }

    /** When parents may browse notices: ChoiceBean ranges. */
    static final String[] RANGES = {"1", "不限", "2", "近一年", "3", "近三个月", "4", "近一个月"};

    private final StandInServer s;
    private final List<Notice> notices = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Integer> accountIds = new HashMap<>();
    /** Balance of each account: a school gives its teachers a quota, payments draw on it. */
    private final Map<Integer, Double> balances = new HashMap<>();
    static final double QUOTA = 100.0;
    private final Map<String, Integer> ranges = new HashMap<>();
    private final Map<String, Blob> videos = new HashMap<>();

    Misc(final StandInServer s) {
        this.s = s;
        s.route("/ajax/messages/uploadFile", r -> {
            Blob blob = s.upload(r.file());
            return obj("id", blob.id, "url", blob.url);
        });
        s.route("/ajax/messages/save", r -> {
            Integer msgId = r.optInt("msgId");
            Notice n = msgId == null ? new Notice() : mine(r.user, msgId);
            List<Integer> files = ids(r.str("fileList"));
            List<Integer> classIds = ids(r.str("publishIds"));
            List<Integer> studentIds = ids(r.str("publishStudents"));
            String content = r.str("content") == null ? "" : r.str("content").trim();
            check(!content.isEmpty() || !files.isEmpty(), ARGUMENT, "请输入通知内容");
            check(!classIds.isEmpty() || !studentIds.isEmpty(), ARGUMENT, "请选择接收对象");
            for (int id : files) {
                check(s.blob(id) != null, ARGUMENT, "附件不存在");
            }
            String school = null;
            for (int id : classIds) {
                Clazz c = s.classes.member(r.user, id);
                check(c.source == 1, ARGUMENT, "只能发送给学校班级");
                school = school == null ? c.school : school;
            }
            for (int id : studentIds) {
                Clazz c = s.classes.classOf(s.classes.student(r.user, id));
                check(c.source == 1, ARGUMENT, "只能发送给学校班级的学生");
                school = school == null ? c.school : school;
            }
            n.content = content;
            n.school = school;
            n.files.clear();
            n.files.addAll(files);
            n.classIds.clear();
            n.classIds.addAll(classIds);
            n.studentIds.clear();
            n.studentIds.addAll(studentIds);
            if (msgId == null) {
                n.id = s.id();
                n.author = r.user;
                n.created = System.currentTimeMillis();
                notices.add(n);
            }
            return null;
        });
        s.route("/ajax/messages/get", r -> messageItem(visible(r.user, r.integer("msgId")), r.user));
        s.route("/ajax/messages/delete", r -> {
            mine(r.user, r.integer("msgId")).deleted = true;
            return null;
        });
        s.route("/ajax/messages/query", r -> {
            Set<String> schools = schools(r.user);
            List<Object> list = new ArrayList<>();
            for (Notice n : StandInServer.reversed(notices)) {
                if (!n.deleted && (n.author == r.user || schools.contains(n.school))) {
                    list.add(messageItem(n, r.user));
                }
            }
            return StandInServer.page(list, r.integer("pageNo"), r.integer("pageSize"));
        });
        s.route("/ajax/messages/schoolList", r -> {
            List<Object> list = new ArrayList<>();
            for (String school : schools(r.user)) {
                list.add(obj("id", s.classes.schools.get(school), "name", school));
            }
            return list;
        });
        s.route("/ajax/messages/timeList", r -> {
            String school = school(r.user, r.integer("schoolId"));
            TreeMap<String, TreeSet<String>> months = new TreeMap<>();
            for (Notice n : notices) {
                if (!n.deleted && n.author == r.user && school.equals(n.school)) {
                    String year = time(n.created, "yyyy");
                    if (!months.containsKey(year)) {
                        months.put(year, new TreeSet<String>());
                    }
                    months.get(year).add(time(n.created, "MM"));
                }
            }
            List<Object> list = new ArrayList<>();
            for (String year : months.descendingKeySet()) {
                list.add(obj("year", year, "monthList", new ArrayList<>(months.get(year).descendingSet())));
            }
            return list;
        });
        s.route("/ajax/messages/queryMy", r -> {
            String school = school(r.user, r.integer("schoolId"));
            String month = r.text("month");
            // Parents see only the notices within the school's range; a row marks where that ends.
            Integer range = ranges.get(r.user.id + ":" + r.integer("schoolId"));
            long seenSince = range == null || range == 1 ? 0
                    : System.currentTimeMillis() - (range == 2 ? 365L : range == 3 ? 90L : 30L) * 24 * 3600 * 1000;
            List<Object> list = new ArrayList<>();
            for (Notice n : StandInServer.reversed(notices)) {
                if (!n.deleted && n.author == r.user && school.equals(n.school) && time(n.created, "yyyy-MM").equals(month)) {
                    if (n.created < seenSince) {
                        seenSince = 0;
                        list.add(obj("afterInvisible", true));
                    }
                    list.add(messageItem(n, r.user));
                }
            }
            return list(list);
        });
        s.route("/ajax/messages/sendList", r -> {
            Map<String, List<Object>> bySchool = new LinkedHashMap<>();
            for (Clazz c : s.classes.of(r.user)) {
                if (c.source == 1) {
                    if (!bySchool.containsKey(c.school)) {
                        bySchool.put(c.school, new ArrayList<>());
                    }
                    // type 0: a class (the app marks a group 1, as ReleaseHomeNoticeActivity does)
                    bySchool.get(c.school).add(obj("id", c.id, "name", c.name, "studentNum", c.students.size(), "type", 0));
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : bySchool.entrySet()) {
                list.add(obj("name", e.getKey(), "classInfoVoList", e.getValue()));
            }
            return obj("schoolInfoVoList", list);
        });
        s.route("/ajax/messages/StdSendList", r -> {
            Clazz c = s.classes.member(r.user, r.integer("classId"));
            List<Object> list = new ArrayList<>();
            for (Student st : c.students) {
                list.add(obj("id", st.id, "name", st.name, "code", st.card, "classId", c.id));
            }
            return obj("stdInfoVoList", list);
        });
        s.route("/member/hsTimeRange", r -> {
            List<Object> list = new ArrayList<>();
            for (String school : schools(r.user)) {
                int schoolId = s.classes.schools.get(school);
                List<Object> options = new ArrayList<>();
                for (int i = 0; i < RANGES.length; i += 2) {
                    options.add(obj("id", Integer.parseInt(RANGES[i]), "name", RANGES[i + 1], "schoolId", schoolId));
                }
                Integer choice = ranges.get(r.user.id + ":" + schoolId);
                list.add(obj("schoolId", schoolId, "name", school, "choiceId", choice == null ? 1 : choice,
                        "choiceRangeList", options));
            }
            return list;
        });
        s.route("/member/isBrowsableTimeRange", r -> {
            int schoolId = r.integer("schoolId");
            school(r.user, schoolId);
            int range = r.integer("isBrowsableTimeRange");
            check(range >= 1 && range <= RANGES.length / 2, ARGUMENT, "参数错误");
            ranges.put(r.user.id + ":" + schoolId, range);
            return null;
        });
        s.route("/wjg/order/list", r -> {
            int status = r.integer("status");
            List<Object> list = new ArrayList<>();
            for (Order o : StandInServer.reversed(orders)) {
                if (o.member == r.user && o.status != 0 && (status == 0 || o.status == status)) {
                    list.add(obj("id", o.id, "procName", o.procName, "num", o.num, "unitPrice", o.unitPrice,
                            "totalPrice", total(o), "status", o.status, "refundStatus", String.valueOf(refundStatus(o)),
                            "outStatus", o.status == 1 ? "已出货" : "", "paymentModel", "校园账户"));
                }
            }
            return StandInServer.page(list, r.integer("pageNo"), r.integer("pageSize"));
        });
        s.route("/wjg/order/detail", r -> orderBean(order(r.user, r.integer("id"))));
        s.route("/wjg/order/refund", r -> {
            Order o = order(r.user, r.integer("id"));
            check(o.status == 1, FORBIDDEN, "该订单不能退款");
            o.reason = r.text("reason");
            o.status = -1;
            o.refunded = System.currentTimeMillis();
            balances.put(o.accountId, balances.get(o.accountId) + Double.parseDouble(total(o)));
            return null;
        });
        s.route("/wjg/qrCode/payment", r -> {
            Order o = byNo(r.text("orderNo"));
            check(o.status == 0, FORBIDDEN, "订单已支付");
            int accountId = r.integer("accountId");
            boolean mine = false;
            for (Map<String, Object> account : accounts(r.user)) {
                mine |= (Integer) account.get("id") == accountId;
            }
            check(mine, ARGUMENT, "账户不存在");
            check(balances.get(accountId) >= Double.parseDouble(total(o)), ARGUMENT, "余额不足");
            o.member = r.user;
            o.accountId = accountId;
            return obj("orderId", o.id);
        });
        s.route("/qrCode/distinguish", r -> distinguish(r.user, r.text("message")));
        s.route("/qrCode/sure/login", r -> {
            s.accounts.confirmWebLogin(r.user, r.text("code"));
            return null;
        });
        s.route("/search", r -> search(r.user, r.integer("searchType"), r.str("searchParam"),
                r.integer("pageNo"), r.integer("pageSize")));
        s.route("/search/defaultKeyword", r -> {
            Set<String> books = new LinkedHashSet<>();
            Set<String> grades = new LinkedHashSet<>();
            Set<String> labels = new LinkedHashSet<>();
            for (Courses.Course c : s.courses.all) {
                if (c.ownerId == r.user.id) {
                    for (JsonObject page : c.pages) {
                        keywords(page, books, grades, labels);
                    }
                }
            }
            return obj("books", new ArrayList<>(books), "grades", new ArrayList<>(grades), "labels", new ArrayList<>(labels));
        });
    }

    // ---- notices ----

    private Set<String> schools(User user) {
        Set<String> set = new LinkedHashSet<>();
        for (Clazz c : s.classes.of(user)) {
            if (c.source == 1) {
                set.add(c.school);
            }
        }
        return set;
    }

    private String school(User user, int schoolId) {
        for (String school : schools(user)) {
            if (s.classes.schools.get(school) == schoolId) {
                return school;
            }
        }
        throw new Fail(NOT_FOUND, "学校不存在");
    }

    private Notice visible(User user, int id) {
        for (Notice n : notices) {
            if (n.id == id && (n.author == user || !n.deleted && schools(user).contains(n.school))) {
                return n;
            }
        }
        throw new Fail(NOT_FOUND, "通知不存在");
    }

    private Notice mine(User user, int id) {
        Notice n = visible(user, id);
        check(n.author == user, FORBIDDEN, "只能修改自己发布的通知");
        return n;
    }

    /** Parents read notices elsewhere; here every recipient is still unread. */
    private Map<String, Object> messageItem(Notice n, User user) {
        List<Object> files = new ArrayList<>();
        for (int id : n.files) {
            Blob blob = s.blob(id);
            int[] size = imageSize(blob.bytes);
            files.add(obj("id", blob.id, "url", blob.url, "width", size[0], "height", size[1], "isAdd", false));
        }
        List<Object> sendList = new ArrayList<>();
        List<Object> unread = new ArrayList<>();
        int unreadNum = 0;
        Map<Clazz, List<String>> names = new LinkedHashMap<>();
        for (int id : n.classIds) {
            Clazz c = s.classes.find(id);
            if (c != null) {
                sendList.add(obj("id", c.id, "name", c.name, "studentNum", c.students.size()));
                names.put(c, new ArrayList<String>());
                for (Student st : c.students) {
                    names.get(c).add(st.name);
                }
            }
        }
        for (Clazz c : s.classes.all) {
            for (Student st : c.students) {
                if (n.studentIds.contains(st.id) && !n.classIds.contains(c.id)) {
                    if (!names.containsKey(c)) {
                        names.put(c, new ArrayList<String>());
                    }
                    names.get(c).add(st.name);
                }
            }
        }
        for (Map.Entry<Clazz, List<String>> e : names.entrySet()) {
            unread.add(obj("className", e.getKey().name, "list", e.getValue()));
            unreadNum += e.getValue().size();
        }
        return obj("id", n.id, "content", n.content, "createdDate", n.created, "memberName", n.author.name,
                "userface", n.author.userface, "fileList", files, "sendList", sendList, "readList", new ArrayList<>(),
                "unReadList", unread, "readNum", 0, "unReadNum", unreadNum, "canDel", n.author == user ? 1 : 0,
                "foldState", 0, "afterInvisible", false);
    }

    private static int[] imageSize(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? new int[]{0, 0} : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            return new int[]{0, 0};
        }
    }

    // ---- orders and payment ----

    String newOrder(String procName, int num, String unitPrice) {
        Order o = new Order();
        o.id = s.id();
        o.orderNo = "WJG" + time(System.currentTimeMillis(), "yyyyMMdd") + s.digits(6);
        o.procName = procName;
        o.num = num;
        o.unitPrice = unitPrice;
        o.created = System.currentTimeMillis();
        orders.add(o);
        return s.url("/qr/order/" + o.orderNo);
    }

    void markPaid(int orderId) {
        for (Order o : orders) {
            if (o.id == orderId) {
                check(o.member != null && o.status == 0, FORBIDDEN, "订单未发起支付");
                o.status = 1;
                o.paid = System.currentTimeMillis();
                balances.put(o.accountId, balances.get(o.accountId) - Double.parseDouble(total(o)));
                return;
            }
        }
        throw new Fail(NOT_FOUND, "订单不存在");
    }

    private Order byNo(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        throw new Fail(NOT_FOUND, "订单不存在");
    }

    private Order order(User user, int id) {
        for (Order o : orders) {
            if (o.id == id && o.member == user) {
                return o;
            }
        }
        throw new Fail(NOT_FOUND, "订单不存在");
    }

    private static String total(Order o) {
        return String.format("%.2f", Double.parseDouble(o.unitPrice) * o.num);
    }

    /** 0 a refund may be asked, 1 refunded, -1 not paid. */
    private static int refundStatus(Order o) {
        return o.status == 1 ? 0 : o.status == -1 ? 1 : -1;
    }

    /** The user's school accounts (one per school, or a personal one). */
    private List<Map<String, Object>> accounts(User user) {
        List<String> names = new ArrayList<>(schools(user));
        if (names.isEmpty()) {
            names.add("个人账户");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            String key = user.id + ":" + name;
            if (!accountIds.containsKey(key)) {
                accountIds.put(key, s.id());
                balances.put(accountIds.get(key), QUOTA);
            }
            list.add(obj("id", accountIds.get(key), "schoolName", name,
                    "balance", String.format("%.2f", balances.get(accountIds.get(key)))));
        }
        return list;
    }

    private String accountName(Order o) {
        for (Map.Entry<String, Integer> e : accountIds.entrySet()) {
            if (e.getValue() == o.accountId) {
                return e.getKey().substring(e.getKey().indexOf(':') + 1);
            }
        }
        return null;
    }

    private Map<String, Object> orderBean(Order o) {
        return obj("id", o.id, "orderNo", o.orderNo, "procName", o.procName, "num", String.valueOf(o.num),
                "unitPrice", o.unitPrice, "totalPrice", total(o), "status", o.status, "refundStatus", refundStatus(o),
                "createDate", time(o.created), "payDate", o.paid > 0 ? time(o.paid) : null,
                "payOrderNo", o.paid > 0 ? "P" + o.orderNo : null, "payType", "校园账户", "payChannel", accountName(o),
                "outTime", o.paid > 0 ? time(o.paid) : null, "devSchoolName", "文具柜", "accountSchoolName", accountName(o),
                "refundPrice", o.status == -1 ? total(o) : null, "refundReason", o.reason,
                "refundTime", o.refunded > 0 ? time(o.refunded) : null, "refundOrderNo", o.refunded > 0 ? "R" + o.orderNo : null);
    }

    // ---- QR codes ----

    /** ClassOrderBean by type: 0 a URL for the screen, 1 a web login, 2 a class to join, 3 an order to pay. */
    private Map<String, Object> distinguish(User user, String message) {
        if (message.startsWith(s.url("/qr/class/"))) {
            Clazz c = s.classes.byJoinCode(message.substring(s.url("/qr/class/").length()));
            check(c != null, NOT_FOUND, "二维码已失效");
            return obj("type", 2, "classInfoVo", obj("classId", c.id, "className", c.name, "source", c.source,
                    "in", c.teachers.contains(user.id), "studentNum", c.students.size(), "teacherNum", c.teachers.size()));
        }
        if (message.startsWith(s.url("/qr/login/"))) {
            String code = message.substring(s.url("/qr/login/").length());
            check(s.accounts.isWebLogin(code), NOT_FOUND, "二维码已失效");
            return obj("type", 1, "code", code);
        }
        if (message.startsWith(s.url("/qr/order/"))) {
            Order o = byNo(message.substring(s.url("/qr/order/").length()));
            check(o.status == 0, FORBIDDEN, "订单已支付");
            List<Map<String, Object>> accounts = accounts(user);
            return obj("type", 3, "wjgOrderInfo", obj("orderId", o.id, "orderNo", o.orderNo, "procName", o.procName,
                    "num", o.num, "payFee", total(o), "account", accounts.get(0), "accountList", accounts));
        }
        check(message.startsWith("http://") || message.startsWith("https://"), ARGUMENT, "无法识别的二维码");
        return obj("type", 0, "code", message);
    }

    // ---- search ----

    private void keywords(JsonObject page, Set<String> books, Set<String> grades, Set<String> labels) {
        JsonElement tree = page.get("subjectTree");
        if (tree != null && tree.isJsonObject()) {
            String book = Courses.str(tree.getAsJsonObject(), "bookName");
            if (book != null) {
                books.add(book);
            }
            JsonElement grade = tree.getAsJsonObject().get("gradeId");
            if (grade != null && !grade.isJsonNull() && s.courses.nodeName(grade.getAsInt()) != null) {
                grades.add(s.courses.nodeName(grade.getAsInt()));
            }
        }
        for (String key : new String[]{"customLabels", "testLabels"}) {
            JsonElement list = page.get(key);
            if (list != null && list.isJsonArray()) {
                for (JsonElement label : list.getAsJsonArray()) {
                    String name = Courses.str(label.getAsJsonObject(), "labelName");
                    if (name != null) {
                        labels.add(name);
                    }
                }
            }
        }
    }

    /** ResultBean: searchType 0 previews every group, 1-5 pages one group, 6 pages them all. */
    private Map<String, Object> search(User user, int type, String key, int pageNo, int pageSize) {
        key = key == null ? "" : key.trim();
        List<Object> courses = new ArrayList<>();
        for (Courses.Course c : StandInServer.reversed(s.courses.all)) {
            if (c.ownerId != user.id) {
                continue;
            }
            Set<String> words = new LinkedHashSet<>();
            for (JsonObject page : c.pages) {
                keywords(page, words, words, words);
            }
            boolean byLabel = !key.isEmpty() && words.contains(key);
            if (c.name.contains(key) || byLabel) {
                courses.add(obj("id", c.id, "name", c.name, "type", c.type, "picCount", c.pages.size(),
                        "thumbnailUrl", s.courses.cover(c), "titleTime", time(c.created, "yyyy-MM-dd"),
                        "isContainLabel", byLabel ? 1 : 0));
            }
        }
        List<Object> students = new ArrayList<>();
        List<Object> classes = new ArrayList<>();
        for (Clazz c : s.classes.of(user)) {
            if (c.name.contains(key)) {
                classes.add(obj("id", c.id, "name", c.name, "schoolName", c.school, "stuNum", c.students.size(),
                        "type", c.source == 0 ? 2 : 1));
            }
            for (Student st : c.students) {
                if (st.name.contains(key)) {
                    students.add(obj("id", st.id, "name", st.name, "classId", c.id, "className", c.name,
                            "classType", c.source, "faceUrl", st.faceUrl, "schoolName", c.school));
                }
            }
        }
        List<Object> micro = new ArrayList<>();
        for (Records.Record rec : s.records.of(user, true)) {
            if (rec.name.contains(key)) {
                micro.add(s.records.searchItem(rec, null));
            }
        }
        List<Object> lessons = new ArrayList<>();
        for (Records.Record rec : s.records.of(user, false)) {
            if (rec.name.contains(key)) {
                lessons.add(s.records.searchItem(rec, null));
            }
        }
        for (Records.Share share : s.records.sharedWith(user)) {
            if (share.record.name.contains(key)) {
                lessons.add(s.records.searchItem(share.record, share));
            }
        }
        return obj("courseVo", group("courseVoList", courses, type, 1, pageNo, pageSize),
                "stuVo", group("stuVoList", students, type, 2, pageNo, pageSize),
                "classVo", group("classVoList", classes, type, 3, pageNo, pageSize),
                "wkRecordVo", group("recordVoList", micro, type, 4, pageNo, pageSize),
                "recordVo", group("recordVoList", lessons, type, 5, pageNo, pageSize));
    }

    private static Map<String, Object> group(String name, List<Object> items, int type, int group, int pageNo, int pageSize) {
        Map<String, Object> page;
        if (type == 0) {
            page = StandInServer.page(items, 1, 3);
        } else if (type == group || type == 6) {
            page = StandInServer.page(items, pageNo, pageSize);
        } else {
            page = StandInServer.page(new ArrayList<>(), 1, 0);
        }
        return obj(name, page.get("list"), "end", page.get("end"));
    }

    // ---- served pages ----

    /** GET of what the stand-in serves besides the API; null for API paths. */
    MockResponse page(RecordedRequest request, String path, HttpUrl url) {
        String[] parts = path.split("/");
        if (path.startsWith("/files/") && parts.length > 2) {
            Blob blob = s.blob(Integer.parseInt(parts[2]));
            return blob == null ? new MockResponse().setResponseCode(404) : StandInServer.bytes(blob.bytes, blob.type);
        }
        if (path.startsWith("/vod/") && parts.length > 2) {
            String videoId = parts[2];
            if (!s.courses.isVideo(videoId)) {
                return new MockResponse().setResponseCode(404);
            }
            if (!"GET".equals(request.getMethod())) {
                videos.put(videoId, s.storeBlob(request.getBody().readByteArray(), videoId + ".mp4", "video/mp4"));
                return new MockResponse().setResponseCode(200);
            }
            Blob video = videos.get(videoId);
            return video == null ? new MockResponse().setResponseCode(404) : StandInServer.bytes(video.bytes, video.type);
        }
        if (path.equals("/qr/image")) {
            return StandInServer.bytes(qrPng(url.queryParameter("text")), "image/png");
        }
        if (path.startsWith("/replay/") && parts.length > 2) {
            String body = s.records.replayHtml(Integer.parseInt(parts[2]));
            return body == null ? new MockResponse().setResponseCode(404) : StandInServer.html("课程回放", body);
        }
        if (path.startsWith("/web/doc/") && parts.length > 3) {
            Blob blob = s.blob(Integer.parseInt(parts[3]));
            return blob == null ? new MockResponse().setResponseCode(404)
                    : StandInServer.html(blob.name, "<a href=\"" + blob.url + "\">" + blob.name + "</a>");
        }
        if (path.equals("/check.html")) {
            s.classes.startAttendance(request.getHeader("Cookie"), url.queryParameter("classId"));
        }
        // The web pages the app opens (agreements, help, attendance, the smart-card page, menus).
        if (path.startsWith("/web/") && parts.length > 2 || path.endsWith(".html") || path.equals("/app/getCard")) {
            return StandInServer.html(parts[parts.length - 1], "");
        }
        return null;
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text == null ? "" : text, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
