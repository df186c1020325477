/*
 * Stand-in for the app's backend: accounts, sessions and SMS codes, profile and settings, lecture
 * buttons, app messages, web logins and classroom screens, version check (api/ApiService.java).
 */
package com.dralano.ketang.server;

import static com.dralano.ketang.server.StandInServer.ARGUMENT;
import static com.dralano.ketang.server.StandInServer.EXPIRED;
import static com.dralano.ketang.server.StandInServer.FORBIDDEN;
import static com.dralano.ketang.server.StandInServer.LOGIN;
import static com.dralano.ketang.server.StandInServer.NOT_FOUND;
import static com.dralano.ketang.server.StandInServer.check;
import static com.dralano.ketang.server.StandInServer.list;
import static com.dralano.ketang.server.StandInServer.obj;

import com.dralano.ketang.server.StandInServer.Fail;
import com.dralano.ketang.server.StandInServer.Req;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

    static final class User {
        int id;
        String mobile;
        String password;
        String name;
        String userface;
        String school = "";
        String subjectId = "";
        String subjectName = "";
        int sex;
        int regionsProv;
        int regionsCity;
        int regionsTown;
        int publicity = 1;
        int answerListFirst;
        int warnStatus = 1;
        int warnValue = 60;
        final Map<String, Integer> settings = new LinkedHashMap<>();
        final List<Integer> buttons = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
        final List<Map<String, Object>> clients = new ArrayList<>();
        boolean deleted;
    }

    static final class Session {
        String sid;
        String token;
        String device;
        User user;
        long loginDate;
        boolean expired;
    }

    /** Seven days, as UserBean.loginValidTime. */
    static final long VALID = 7L * 24 * 3600 * 1000;
    static final String[] BUTTONS = {"1", "答题", "2", "拍照", "3", "画笔", "4", "课件", "5", "对比", "6", "笔记", "40", "旋转"};
    static final String[] SUBJECTS = {"语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "道德与法治",
            "科学", "音乐", "美术", "体育", "信息技术"};
    static final String[] SETTINGS = {"answerScreenDisplay", "courseShare", "danger", "dangerInClass", "facePic",
            "feedback", "recordOver", "shareRecord", "tempPic", "wkRecordOver"};

    private final StandInServer s;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<User> users = new ArrayList<>();
    private final Map<String, String> webLogins = new HashMap<>();
    private final Map<String, Boolean> screenCodes = new HashMap<>();
    private String version = "1.0.0";
    private String updateLog = "";
    private String downloadUrl;

    Accounts(final StandInServer s) {
        this.s = s;
        StandInServer.Route codeRequest = r -> {
            sendCode(r.text("mobile"));
            return null;
        };
        s.openRoute("/send/login/code", codeRequest);
        s.openRoute("/send/mobile/code", codeRequest);
        // A code login; finding a password checks the phone the same way.
        StandInServer.Route codeLogin = r -> {
            String mobile = checkCode(r);
            User user = findByMobile(mobile);
            check(user != null, NOT_FOUND, "该手机号尚未注册");
            codes.remove(mobile);
            return login(user, r.str("deviceInfo"));
        };
        s.openRoute("/doLogin", codeLogin);
        s.openRoute("/password/login", r -> {
            User user = findByMobile(mobile(r));
            check(user != null, NOT_FOUND, "该手机号尚未注册");
            check(user.password != null && user.password.equals(r.str("password")), ARGUMENT, "手机号或密码错误");
            return login(user, r.str("deviceInfo"));
        });
        s.openRoute("/member/register", r -> {
            String mobile = checkCode(r);
            check(findByMobile(mobile) == null, FORBIDDEN, "该手机号已注册");
            codes.remove(mobile);
            return login(register(mobile), r.str("deviceInfo"));
        });
        s.openRoute("/find/password", codeLogin);
        // The session travels as fields here: after register or a reset the app has not saved it yet.
        s.openRoute("/member/setPassword", r -> {
            User user = auth(r.str("sid"), r.str("token"));
            check(user.mobile.equals(r.str("mobile")), ARGUMENT, "手机号不符");
            user.password = password(r.str("password"));
            Session session = sessions.get(r.str("sid"));
            session.loginDate = System.currentTimeMillis();
            return userBean(session);
        });
        s.openRoute("/version", r -> {
            r.text("deviceType");
            boolean update = compare(r.str("appVersion"), version) < 0 && downloadUrl != null;
            return obj("version", version, "update", update, "forceUpdate", 0, "updateLog", updateLog,
                    "downloadUrl", downloadUrl, "updateTipsUrl", s.url("/web/help"));
        });
        s.route("/member/updatePassword", r -> {
            check(r.user.mobile.equals(r.str("mobile")), ARGUMENT, "手机号不符");
            // -1: the app offers to reset a forgotten password
            check(r.user.password == null || r.user.password.equals(r.str("oldPassword")), -1, "原密码错误");
            r.user.password = password(r.str("newPassword"));
            return null;
        });
        s.route("/has/setPassword", r -> obj("code", r.user.password == null ? 0 : 1, "mobile", r.user.mobile));
        // Logging out a session that is already gone (revoked, changed number) is no error.
        s.openRoute("/logout", r -> {
            if (sessionUser(r.str("sid"), r.str("token")) != null) {
                sessions.remove(r.str("sid"));
            }
            return null;
        });
        s.route("/changeMobile/check", r -> {
            String mobile = mobile(r);
            check(findByMobile(mobile) == null, ARGUMENT, "该手机号已被使用");
            sendCode(mobile);
            return null;
        });
        s.route("/changeMobile/save", r -> {
            String mobile = checkCode(r);
            check(findByMobile(mobile) == null, ARGUMENT, "该手机号已被使用");
            codes.remove(mobile);
            r.user.mobile = mobile;
            return null;
        });
        s.route("/member/binding/mobile", r -> {
            String mobile = checkCode(r);
            User other = findByMobile(mobile);
            check(other == null || other == r.user, ARGUMENT, "该手机号已被使用");
            codes.remove(mobile);
            r.user.mobile = mobile;
            return obj("hasPassword", r.user.password == null ? 0 : 1);
        });
        s.route("/cancel/check", r -> list(s.classes.handOverFirst(r.user)));
        s.route("/cancel/save", r -> {
            check(r.text("code").equals(codes.get(r.user.mobile)), ARGUMENT, "验证码错误");
            check(s.classes.handOverFirst(r.user).isEmpty(), FORBIDDEN, "请先转让您管理的群组");
            codes.remove(r.user.mobile);
            s.classes.leaveAll(r.user);
            r.user.deleted = true;
            users.remove(r.user);
            for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
                if (it.next().user == r.user) {
                    it.remove();
                }
            }
            return null;
        });
        s.route("/member/detail", r -> profile(r.user));
        s.route("/memberInfo/update", r -> {
            updateProfile(r.user, r.fields);
            return null;
        });
        s.route("/member/upload/userface", r -> {
            r.user.userface = s.upload(r.file()).url;
            return r.user.userface;
        });
        s.route("/member/messageSet", r -> settings(r.user));
        s.route("/member/messageSave", r -> {
            boolean any = false;
            for (String key : SETTINGS) {
                Integer v = r.optInt(key);
                if (v != null) {
                    r.user.settings.put(key, v);
                    any = true;
                }
            }
            check(any, ARGUMENT, "参数错误");
            return null;
        });
        s.route("/member/update/publicity", r -> {
            r.user.publicity = flag(r, "publicity");
            return null;
        });
        s.route("/member/isAnswerListFirst", r -> {
            r.user.answerListFirst = flag(r, "isAnswerListFirst");
            return null;
        });
        s.route("/operation/button/list", r -> buttons(r.user));
        s.route("/operation/button/sort", r -> {
            sortButtons(r.user, r.text("buttonSortList"));
            return null;
        });
        s.route("/member/feedback/add", r -> {
            r.user.feedback.add(r.text("contents"));
            return null;
        });
        s.route("/common/subject/list", r -> {
            List<Object> subjects = new ArrayList<>();
            for (int i = 0; i < SUBJECTS.length; i++) {
                subjects.add(obj("id", i + 1, "name", SUBJECTS[i]));
            }
            return list(subjects);
        });
        s.route("/member/third/list", r -> {
            r.integer("type");
            List<Object> items = new ArrayList<>();
            items.add(obj("id", 1, "funcName", "课程表", "url", s.url("/web/timetable")));
            items.add(obj("id", 2, "funcName", "帮助中心", "url", s.url("/web/help")));
            return items;
        });
        s.route("/member/unReadMsgNum", r -> {
            int unread = 0;
            for (Map<String, Object> m : r.user.messages) {
                unread += (Integer) m.get("readStatus") == 0 ? 1 : 0;
            }
            return obj("unReadNum", unread);
        });
        s.route("/member/appMessage", r -> appMessages(r.user, r.number("timeStamp"), r.integer("pageSize")));
        s.route("/member/appMessage/detail", r -> {
            Map<String, Object> m = message(r.user, r.integer("id"));
            m.put("readStatus", 1);
            return JsonParser.parseString((String) m.get("contentJson"));
        });
        s.route("/member/clients", r -> r.user.clients);
        s.route("/location/menu/url", r -> s.url("/web/location"));
        s.route("/member/cancelButton", r -> obj("showButton", true));
        s.route("/invite/shareInfo", r -> obj("shareTitle", r.user.name + "邀请你一起使用课堂",
                "shareDescript", "上课、录课、家校通知，一个应用就够了", "shareLogoUrl", s.url("/web/logo"),
                "shareUrl", s.url("/web/invite?from=" + r.user.id)));
    }

    // ---- sessions and codes ----

    User auth(String sid, String token) {
        Session session = sid == null ? null : sessions.get(sid);
        check(session != null && session.token.equals(token), LOGIN, "请先登录");
        check(!session.expired && System.currentTimeMillis() - session.loginDate <= VALID, EXPIRED, "登录已过期，请重新登录");
        return session.user;
    }

    private static String mobile(Req r) {
        String mobile = r.text("mobile");
        check(mobile.matches("1\\d{10}"), ARGUMENT, "请输入正确的手机号");
        return mobile;
    }

    private void sendCode(String mobile) {
        check(mobile.matches("1\\d{10}"), ARGUMENT, "请输入正确的手机号");
        codes.put(mobile, s.digits(6));
    }

    /** The mobile of a request whose code is the one last sent to it. */
    private String checkCode(Req r) {
        String mobile = mobile(r);
        check(r.text("code").equals(codes.get(mobile)), ARGUMENT, "验证码错误");
        return mobile;
    }

    private static String password(String password) {
        check(password != null && password.length() >= 6 && password.length() <= 20, ARGUMENT, "密码须为6-20位");
        return password;
    }

    User findByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    User find(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    User register(String mobile) {
        User user = new User();
        user.id = s.id();
        user.mobile = mobile;
        user.name = "教师" + mobile.substring(mobile.length() - 4);
        for (String key : SETTINGS) {
            user.settings.put(key, "tempPic".equals(key) ? 0 : 1);
        }
        for (int i = 0; i < BUTTONS.length; i += 2) {
            user.buttons.add(Integer.parseInt(BUTTONS[i]));
        }
        users.add(user);
        return user;
    }

    /** A new session; the user's websockets on other devices hear of it (10007). */
    Map<String, Object> login(User user, String device) {
        Session session = new Session();
        session.sid = "s" + s.id() + s.digits(8);
        session.token = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
        session.device = device;
        session.user = user;
        session.loginDate = System.currentTimeMillis();
        sessions.put(session.sid, session);
        s.bus.loggedIn(user, device);
        return userBean(session);
    }

    private static Map<String, Object> userBean(Session session) {
        return obj("sid", session.sid, "token", session.token, "mobile", session.user.mobile,
                "loginValidTime", VALID, "loginState", 1, "loginDate", session.loginDate);
    }

    User sessionUser(String sid, String token) {
        Session session = sid == null ? null : sessions.get(sid);
        return session != null && session.token.equals(token) && !session.expired ? session.user : null;
    }

    // ---- profile, settings, buttons ----

    Map<String, Object> profile(User user) {
        List<Object> classes = new ArrayList<>();
        for (Classes.Clazz c : s.classes.of(user)) {
            classes.add(s.classes.classBean(c, user));
        }
        return obj("memberId", user.id, "mobile", user.mobile, "username", user.name, "userface", user.userface,
                "sex", user.sex, "school", user.school, "subjectId", user.subjectId, "subjectName", user.subjectName,
                "regionsProv", user.regionsProv, "regionsCity", user.regionsCity, "regionsTown", user.regionsTown,
                "publicity", user.publicity, "answerListFirst", user.answerListFirst, "warnStatus", user.warnStatus,
                "warnValue", user.warnValue, "courseList", classes, "regionWarnReceive", user.settings.get("danger") == 1,
                "regionWarnReceiveInClass", user.settings.get("dangerInClass") == 1, "regionWarnShow", false,
                "regionWarnUnreadCount", 0);
    }

    private void updateProfile(User user, Map<String, String> fields) {
        boolean any = false;
        if (fields.containsKey("name")) {
            String name = fields.get("name").trim();
            check(!name.isEmpty() && name.length() <= 20, ARGUMENT, "请输入1-20个字的姓名");
            user.name = name;
            any = true;
        }
        if (fields.containsKey("school")) {
            user.school = fields.get("school").trim();
            any = true;
        }
        if (fields.containsKey("subjectId")) {
            StringBuilder names = new StringBuilder();
            for (int id : StandInServer.ids(fields.get("subjectId"))) {
                check(id >= 1 && id <= SUBJECTS.length, ARGUMENT, "学科不存在");
                names.append(names.length() > 0 ? "," : "").append(SUBJECTS[id - 1]);
            }
            user.subjectId = fields.get("subjectId");
            user.subjectName = names.toString();
            any = true;
        }
        try {
            if (fields.containsKey("sex")) {
                user.sex = Integer.parseInt(fields.get("sex"));
                any = true;
            }
            if (fields.containsKey("regionsProv")) {
                user.regionsProv = Integer.parseInt(fields.get("regionsProv"));
                user.regionsCity = Integer.parseInt(fields.get("regionsCity"));
                user.regionsTown = Integer.parseInt(fields.get("regionsTown"));
                any = true;
            }
            if (fields.containsKey("warnValue")) {
                user.warnValue = Integer.parseInt(fields.get("warnValue"));
                any = true;
            }
            if (fields.containsKey("warnStatus")) {
                user.warnStatus = Integer.parseInt(fields.get("warnStatus"));
                any = true;
            }
        } catch (NumberFormatException e) {
            throw new Fail(ARGUMENT, "参数错误");
        }
        check(any, ARGUMENT, "参数错误");
    }

    Map<String, Object> settings(User user) {
        return new LinkedHashMap<String, Object>(user.settings);
    }

    private static int flag(Req r, String name) {
        int v = r.integer(name);
        check(v == 0 || v == 1, ARGUMENT, "参数错误：" + name);
        return v;
    }

    private static String buttonName(int id) {
        for (int i = 0; i < BUTTONS.length; i += 2) {
            if (Integer.parseInt(BUTTONS[i]) == id) {
                return BUTTONS[i + 1];
            }
        }
        return null;
    }

    private static List<Object> buttons(User user) {
        List<Object> list = new ArrayList<>();
        for (int id : user.buttons) {
            list.add(obj("id", id, "name", buttonName(id), "imageLevel", 0, "sort", list.size() + 1));
        }
        return list;
    }

    /** Orders the posted buttons by their sort; buttons not posted keep their turn after them. */
    private void sortButtons(User user, String json) {
        final Map<Integer, Integer> sort = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                check(user.buttons.contains(id), ARGUMENT, "按钮不存在");
                sort.put(id, e.getAsJsonObject().get("sort").getAsInt());
            }
        } catch (IllegalStateException | NullPointerException e) {
            throw new Fail(ARGUMENT, "参数错误");
        }
        List<Integer> posted = new ArrayList<>(sort.keySet());
        posted.sort((a, b) -> sort.get(a) - sort.get(b));
        List<Integer> rest = new ArrayList<>(user.buttons);
        rest.removeAll(posted);
        user.buttons.clear();
        user.buttons.addAll(posted);
        user.buttons.addAll(rest);
    }

    // ---- app messages (FeedItem) ----

    /** Adds an app message: bizType 1002 course shared, 1003 record, 1004 micro course, 1006 video, 1008 record shared. */
    int message(User user, int bizType, int bizId, Map<String, Object> content) {
        int id = s.id();
        user.messages.add(obj("id", id, "bizId", bizId, "bizType", bizType, "memberId", user.id,
                "createdDate", System.currentTimeMillis(), "readStatus", 0, "contentJson", s.gson.toJson(content)));
        return id;
    }

    int replyFeedback(User user, String reply) {
        check(!user.feedback.isEmpty(), NOT_FOUND, "没有反馈");
        return message(user, 1005, 0, obj("title", "意见反馈回复", "time", StandInServer.time(System.currentTimeMillis()),
                "feedback", user.feedback.get(user.feedback.size() - 1), "reply", reply));
    }

    private Map<String, Object> message(User user, int id) {
        for (Map<String, Object> m : user.messages) {
            if ((Integer) m.get("id") == id) {
                return m;
            }
        }
        throw new Fail(NOT_FOUND, "消息不存在");
    }

    /** The newest pageSize messages older than timeStamp (0: from the newest), oldest first. */
    private static Map<String, Object> appMessages(User user, long timeStamp, int pageSize) {
        List<Map<String, Object>> older = new ArrayList<>();
        for (Map<String, Object> m : user.messages) {
            if (timeStamp <= 0 || (Long) m.get("createdDate") < timeStamp) {
                older.add(m);
            }
        }
        int from = pageSize > 0 ? Math.max(0, older.size() - pageSize) : 0;
        for (Map<String, Object> m : older.subList(from, older.size())) {
            m.put("readStatus", 1);
        }
        return obj("list", new ArrayList<>(older.subList(from, older.size())), "end", from == 0);
    }

    // ---- web logins and classroom screens (the clients of /member/clients) ----

    String newWebLogin(String browser) {
        String code = s.digits(8);
        webLogins.put(code, browser == null ? "Chrome" : browser);
        return s.url("/qr/login/" + code);
    }

    boolean isWebLogin(String code) {
        return webLogins.containsKey(code);
    }

    void confirmWebLogin(User user, String code) {
        String browser = webLogins.remove(code);
        check(browser != null, ARGUMENT, "二维码已失效");
        addClient(user, browser, code, "web");
    }

    String newScreenCode() {
        String code = s.digits(6);
        screenCodes.put(code, true);
        return code;
    }

    /** Pairs a classroom screen by the code it shows; false when no screen shows it. */
    boolean pairScreen(User user, String code) {
        if (code == null || screenCodes.remove(code) == null) {
            return false;
        }
        addClient(user, "大屏", code, "screen");
        return true;
    }

    /** channelCode: the code the client showed; kind: web or screen. */
    private void addClient(User user, String browser, String channelCode, String kind) {
        user.clients.add(obj("browser", browser, "channelCode", channelCode, "kind", kind, "channelId", "c" + s.id(),
                "createdDate", System.currentTimeMillis()));
        s.bus.pushCounts(user);
    }

    /** Logs out one client, or all of them when channelId is null. */
    void logoutClients(User user, String channelId) {
        for (Iterator<Map<String, Object>> it = user.clients.iterator(); it.hasNext(); ) {
            Object id = it.next().get("channelId");
            if (channelId == null || channelId.equals(id)) {
                it.remove();
            }
        }
    }

    int clients(User user, String kind) {
        int n = 0;
        for (Map<String, Object> c : user.clients) {
            n += kind.equals(c.get("kind")) ? 1 : 0;
        }
        return n;
    }

    // ---- releases ----

    void publish(String version, String updateLog, String downloadUrl) {
        this.version = version;
        this.updateLog = updateLog;
        this.downloadUrl = downloadUrl;
    }

    private static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
