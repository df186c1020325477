/*
 * Drives the app's classroom socket client against the test server and checks both directions:
 * frames the server pushes become EventBus events caught by this class's subscriber methods, and
 * frames the app writes are read back from the server's log by bizType. Each test logs a fresh
 * user in, registers for events before connecting so none are missed, connects, and waits for the
 * app's first bizType 10002 frame before pushing anything. The server's frame log spans the whole
 * test JVM, so every lookup starts at the size recorded before the test.
 */
package com.dralano.ketang.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.bean.event.ClassCountEvent;
import com.dralano.ketang.bean.event.LoginStateEvent;
import com.dralano.ketang.bean.event.RefreshEvent;
import com.dralano.ketang.bean.event.UpdateCourseEvent;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bus.event.CourseUpdateRequest;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.util.DeviceInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * WebSocketClient2 against the stand-in: a message the classroom server sends reaches the EventBus
 * event its code maps to, a numbered message is acknowledged, requests are answered and answered
 * heartbeats keep the link.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClient2Test {
    @Rule
    public TestEnv env = new TestEnv();

    /**
     * Filled by the subscriber methods, possibly on other threads; a blocking queue lets the tests
     * wait on it with a timeout.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    private int earlier;

    /**
     * All four subscribers only queue the event; register(this) in a test turns them on.
     */
    @Subscribe
    public void onLoginState(LoginStateEvent event) {
        received.add(event);
    }

    @Subscribe
    public void onClassCount(ClassCountEvent event) {
        received.add(event);
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        received.add(event);
    }

    @Subscribe
    public void onCourseUpdate(UpdateCourseEvent event) {
        received.add(event);
    }

    /** Frames of earlier tests: the stand-in keeps them all. */
    @Before
    public void markEarlierFrames() {
        // The TestEnv rule runs before this method, so server() is already started here.
        earlier = TestEnv.server().receivedFromApp().size();
    }

    private List<String> sentInThisTest() {
        List<String> all = TestEnv.server().receivedFromApp();
        return all.subList(earlier, all.size());
    }

    /** How many messages of this bizType the app has sent. */
    private int countSent(int bizType) {
        int count = 0;
        for (String text : sentInThisTest()) {
            // Every frame sent in this test must be a JSON object with an integer bizType, or the
            // parse fails.
            count += JsonParser.parseString(text).getAsJsonObject().get("bizType").getAsInt() == bizType ? 1 : 0;
        }
        return count;
    }

    /** The next event of this type, skipping others; null after so many quiet seconds. */
    private <T> T next(Class<T> type, int seconds) throws InterruptedException {
        // Each poll waits the full timeout again, so events of other types are consumed and
        // dropped, and null comes only after one whole quiet wait.
        for (Object event = received.poll(seconds, TimeUnit.SECONDS); event != null; event = received.poll(seconds, TimeUnit.SECONDS)) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    /** The first message of the app whose bizType is the given one, waiting up to five seconds. */
    private JsonObject sentByApp(int bizType) throws InterruptedException {
        // Fifty rounds of 100 ms is about five seconds; each round rescans from this test's first
        // frame, so the earliest match wins.
        for (int i = 0; i < 50; i++) {
            for (String text : sentInThisTest()) {
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                if (message.get("bizType").getAsInt() == bizType) {
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing with bizType " + bizType);
    }

    @Test
    public void serverMessageReachesItsEvent() throws Exception {
        UserBean user = TestEnv.login("13800000021", System.currentTimeMillis());
        // Registering before connect keeps the events of the connection's first answers in the
        // queue.
        EventBus.getDefault().register(this);
        WebSocketClient2.getInstance().connect();
        // The app's opening bizType 10002 frame carries the logged-in user's sid.
        assertEquals(user.getSid(), sentByApp(10002).get("sid").getAsString());

        // A frame marked hasSeqNo with seqNo 7 must be acknowledged by a bizType 10004 frame whose
        // data.seqNo is 7, checked at the end.
        TestEnv.server().sendToApp("{\"code\":60006,\"hasSeqNo\":true,\"seqNo\":7,"
                + "\"data\":{\"type\":1,\"classNum\":3,\"prepareNum\":2}}");

        // the events of earlier messages (the start's answer) come first
        Object previous = null;
        Object event = null;
        // previous ends as the event received just before the matching count event.
        while (!(event instanceof ClassCountEvent && ((ClassCountEvent) event).getClassNum() == 3)) {
            previous = event;
            event = received.poll(5, TimeUnit.SECONDS);
        }
        assertTrue(previous instanceof LoginStateEvent && ((LoginStateEvent) previous).isType(100));
        ClassCountEvent counts = (ClassCountEvent) event;
        assertEquals(2, counts.getPrepareNum());
        assertEquals(7, sentByApp(10004).getAsJsonObject("data").get("seqNo").getAsLong());
    }

    @Test
    public void aStudentCountWithoutDataKeepsTheLink() throws Exception {
        TestEnv.login("13800000025", System.currentTimeMillis());
        EventBus.getDefault().register(this);
        WebSocketClient2.getInstance().connect();
        sentByApp(10002);

        // A frame with only a code and no data must not make the app connect again, which
        // countSent(10002) == 1 checks.
        TestEnv.server().sendToApp("{\"code\":1001004}");
        TestEnv.server().sendToApp("{\"code\":60006,\"data\":{\"type\":1,\"classNum\":4,\"prepareNum\":1}}");
        ClassCountEvent counts = next(ClassCountEvent.class, 5);
        // Count events of other frames are skipped; null ends the loop after five quiet seconds.
        while (counts != null && counts.getClassNum() != 4) {
            counts = next(ClassCountEvent.class, 5);
        }
        assertTrue(counts != null);
        assertEquals(1, countSent(10002));
    }

    @Test
    public void answeredHeartbeatsKeepTheLink() throws Exception {
        // the heartbeat's clock is the test's
        TestScheduler clock = new TestScheduler();
        // Must be set before connect so the heartbeat's timer is built on the test clock;
        // RxJavaPlugins.reset in TestEnv.after undoes it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestEnv.login("13800000022", System.currentTimeMillis());
        WebSocketClient2.getInstance().connect();
        sentByApp(10002);

        // three unanswered beats would end the link at the fourth; a beat every five seconds
        for (int second = 1; countSent(10005) < 5; second++) {
            // Beats every five virtual seconds give the fifth near second 25, so 30 leaves margin.
            assertTrue("no fifth beat", second <= 30);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            // the beat reaches the stand-in and its 10005 the app
            Thread.sleep(100);
        }
        assertTrue(WebSocketClient2.getInstance().isConnected());
        assertEquals(1, countSent(10002));
    }

    @Test
    public void loginOnAnotherDeviceAsksForRefresh() throws Exception {
        String mobile = "13800000023";
        TestEnv.login(mobile, System.currentTimeMillis());
        EventBus.getDefault().register(this);
        WebSocketClient2.getInstance().connect();
        sentByApp(10002);
        // Runs the main looper until the first answer's event arrives, so the connection's start
        // is handled before the 10007 frame.
        TestEnv.waitUntil(() -> !received.isEmpty());

        // the app's own login is no reason to leave
        TestEnv.server().sendToApp("{\"code\":10007,\"data\":{\"deviceInfo\":\"" + DeviceInfo.getDeviceId() + "\"}}");
        // One quiet second with no refresh event counts as the app staying.
        assertNull(next(RefreshEvent.class, 1));
        // the same user logs in elsewhere
        TestEnv.server().seedUser(mobile, "abc12345");
        assertTrue(next(RefreshEvent.class, 5) != null);
    }

    @Test
    public void courseUpdateIsAnsweredWithTheCourse() throws Exception {
        TestEnv.login("13800000024", System.currentTimeMillis());
        // The course is created through the app's own API client against the server; blockingFirst
        // waits for the answer.
        int courseId = RetrofitClient.getInstance().createService(CourseApi.class).addCourse("电磁感应")
                .blockingFirst().getData().getCourseId();
        EventBus.getDefault().register(this);
        WebSocketClient2.getInstance().connect();
        sentByApp(10002);

        WebSocketClient2.getInstance().send(new CourseUpdateRequest(courseId));
        UpdateCourseEvent update = next(UpdateCourseEvent.class, 5);
        assertEquals(courseId, update.getCourseId());
        assertEquals("电磁感应", update.getCourseName());
        // A plain update request yields an event neither deleting the course nor showing a
        // progress bar.
        assertTrue(!update.isDeleteCourse() && !update.isShowProgressBar());
    }
}
