/*
 * Stand-in for the app's backend: the classroom websocket (bus/WebSocketClient2). It answers the
 * app's requests (start, heartbeat, course updates, screen pairing and logins, the lecture's record
 * and questions) and pushes what the other stand-in parts report; a test may send any frame.
 */
package com.dralano.ketang.server;

import static com.dralano.ketang.server.StandInServer.obj;

import com.dralano.ketang.server.Accounts.User;
import com.dralano.ketang.server.StandInServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class Bus extends WebSocketListener {

    private final StandInServer s;
    private final List<String> received = new ArrayList<>();
    /** Open sockets, and the user and device each one last spoke for. */
    private final Map<WebSocket, User> users = new LinkedHashMap<>();
    private final Map<WebSocket, String> devices = new LinkedHashMap<>();
    private int seqNo;

    Bus(StandInServer s) {
        this.s = s;
    }

    List<String> received() {
        synchronized (s) {
            return new ArrayList<>(received);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        synchronized (s) {
            users.put(webSocket, null);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (s) {
            received.add(text);
            JsonObject msg;
            try {
                msg = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            int biz = msg.has("bizType") ? msg.get("bizType").getAsInt() : 0;
            JsonObject data = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : new JsonObject();
            if (biz == 10005) {
                send(webSocket, obj("code", 10005, "errorInfo", ""));
                return;
            }
            User user = s.accounts.sessionUser(str(msg, "sid"), str(msg, "token"));
            if (user == null) {
                return;
            }
            users.put(webSocket, user);
            devices.put(webSocket, str(msg, "deviceInfo"));
            int op = data.has("opType") ? data.get("opType").getAsInt() : biz;
            try {
                handle(webSocket, user, biz, op, data);
            } catch (Fail f) {
                // A refused pairing or cast is told as 60006 with its error; anything else as a
                // server error (-1), which the app only logs.
                send(webSocket, obj("code", f.code == 60006 ? 60006 : -1, "errorInfo", f.getMessage()));
            }
        }
    }

    private void handle(WebSocket ws, User user, int biz, int op, JsonObject data) {
        if (biz == 10002) {
            reply(ws, 10002, counts(user));
        } else if (biz == 10008) {
            // a course the user no longer has goes unanswered: the app would add a card for any 10009
            Courses.Course c = s.courses.find(data.get("courseId").getAsInt());
            if (c != null && c.ownerId == user.id) {
                reply(ws, 10009, s.courses.updateInfo(c, 1));
            }
        } else if (biz == 10003) {
            switch (op) {
                case 60001:
                    reply(ws, 60001, obj("recordId", s.records.own(user, data.get("recordId").getAsInt()).id));
                    // the screen opens the lesson at the app's page
                    activated(ws, user, data);
                    break;
                case 60003:
                    reply(ws, 60003, obj("answerId", s.records.openAnswer(user, data), "type", type(data)));
                    break;
                case 60004:
                    reply(ws, 60004, obj("answerId", s.records.closeAnswer(user, data), "type", type(data)));
                    break;
                case 60006:
                    StandInServer.check(s.accounts.clients(user, "screen") > 0, 60006, "没有已连接的大屏");
                    Map<String, Object> shown = counts(user);
                    shown.put("type", 0);
                    reply(ws, 60006, shown);
                    break;
                case 60012:
                    s.accounts.logoutClients(user, str(data, "channelId"));
                    reply(ws, 60012, counts(user));
                    break;
                case 60016:
                    StandInServer.check(s.accounts.pairScreen(user, str(data, "screenCode")), 60006, "投屏码错误或已失效");
                    Map<String, Object> paired = counts(user);
                    paired.put("type", 1);
                    reply(ws, 60006, paired);
                    break;
                default:
                    break;
            }
        } else if (biz == 12012 && op == 1201201) {
            // the app shows a pen's page: the screen replays what the pen wrote on it so far
            List<Object> dots = s.records.penDots(user, data.get("courseRecordId").getAsInt(), str(data, "penMac"),
                    data.get("pageId").getAsInt());
            if (!dots.isEmpty()) {
                reply(ws, 1201201, obj("dots", dots));
            }
        } else if (biz == 14012 && op == 1401211) {
            activated(ws, user, data);
        } else if (biz == 14012 && op == 1401212) {
            // a sub-ware shown over the page: its audio or video is loaded and its length reported
            JsonObject sub = data.getAsJsonObject("subPicture");
            int type = sub.has("type") ? sub.get("type").getAsInt() : 0;
            if ((type == 1 || type == 2) && Courses.str(sub, "html5Url") == null) {
                reply(ws, 14014, obj("opType", 6, "picId", data.get("picId"), "recordId", data.get("recordId"),
                        "subPicId", sub.get("id"), "seconds", seconds(sub)));
            }
        } else if (biz == 10014 || biz == 10015 || biz == 14014 || biz == 14015) {
            played(ws, biz, data);
        }
    }

    /**
     * The screen shows the page the app activated and reports the length of what it loads: the
     * page's own audio or video (10014), or its background music (14015), each as opType 6.
     */
    private void activated(WebSocket ws, User user, JsonObject data) {
        Records.Record rec = s.records.own(user, data.get("recordId").getAsInt());
        Courses.Course course = s.courses.find(rec.courseId);
        JsonObject page = course == null ? null : s.courses.findPage(course, data.get("picId").getAsInt());
        if (page == null) {
            return;
        }
        int type = page.get("type").getAsInt();
        if ((type == 1 || type == 2) && Courses.str(page, "html5Url") == null) {
            reply(ws, 10014, obj("opType", 6, "picId", page.get("id"), "recordId", rec.id, "seconds", seconds(page)));
        }
        for (JsonElement child : page.getAsJsonArray("childPictures")) {
            JsonObject sub = child.getAsJsonObject();
            if (sub.has("isBgm") && sub.get("isBgm").getAsInt() == 1 && sub.has("isAuto") && sub.get("isAuto").getAsInt() == 1) {
                reply(ws, 14015, obj("opType", 6, "picId", page.get("id"), "recordId", rec.id, "subPicId", 0,
                        "seconds", seconds(sub)));
                break;
            }
        }
    }

    /** A page's duration ("mm:ss" or seconds), or 0 when it has none. */
    private static double seconds(JsonObject page) {
        String d = Courses.str(page, "duration");
        try {
            if (d == null || d.isEmpty()) {
                return 0;
            }
            String[] p = d.split(":");
            return p.length == 2 ? Integer.parseInt(p[0]) * 60 + Double.parseDouble(p[1]) : Double.parseDouble(d);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The screen carries out a play command (page media 10014, sub-ware media 14014, background
     * music 14015) or a slide step (10015) and reports it back; a seek (7) is reported with its
     * position, then as done (8).
     */
    private void played(WebSocket ws, int biz, JsonObject data) {
        JsonObject done = data.deepCopy();
        done.addProperty("sourceType", "screen");
        reply(ws, biz, done);
        if (biz != 10015 && data.has("opType") && data.get("opType").getAsInt() == 7) {
            JsonObject seeked = done.deepCopy();
            seeked.addProperty("opType", 8);
            reply(ws, biz, seeked);
        }
    }

    private static int type(JsonObject data) {
        return data.has("type") ? data.get("type").getAsInt() : 0;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Classroom screens and web logins of the user, as ClassCountEvent reads them. */
    private Map<String, Object> counts(User user) {
        return obj("classNum", s.accounts.clients(user, "screen"), "prepareNum", s.accounts.clients(user, "web"));
    }

    private void reply(WebSocket ws, int code, Object data) {
        send(ws, obj("code", code, "errorInfo", "", "data", data));
    }

    private void send(WebSocket ws, Object frame) {
        ws.send(s.gson.toJson(frame));
    }

    /** A frame to every socket of the user, numbered so the app acknowledges it. */
    void push(User user, int code, Object data) {
        for (Map.Entry<WebSocket, User> e : users.entrySet()) {
            if (e.getValue() == user) {
                send(e.getKey(), obj("code", code, "errorInfo", "", "seqNo", ++seqNo, "hasSeqNo", true, "data", data));
            }
        }
    }

    void pushCounts(User user) {
        push(user, 60012, counts(user));
    }

    /** The user logged in on another device: its other sockets hear 10007 with that device. */
    void loggedIn(User user, String device) {
        for (Map.Entry<WebSocket, User> e : users.entrySet()) {
            String old = devices.get(e.getKey());
            if (e.getValue() == user && old != null && !old.equals(device)) {
                send(e.getKey(), obj("code", 10007, "errorInfo", "", "seqNo", ++seqNo, "hasSeqNo", true,
                        "data", obj("deviceInfo", device)));
            }
        }
    }

    void sendToAll(String json) {
        List<WebSocket> open;
        synchronized (s) {
            open = new ArrayList<>(users.keySet());
        }
        for (WebSocket ws : open) {
            ws.send(json);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, reason);
        forget(webSocket);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        forget(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        forget(webSocket);
    }

    private void forget(WebSocket webSocket) {
        synchronized (s) {
            users.remove(webSocket);
            devices.remove(webSocket);
        }
    }
}
