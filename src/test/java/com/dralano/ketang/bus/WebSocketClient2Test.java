package com.dralano.ketang.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralano.ketang.TestEnv;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.bean.event.ClassCountEvent;
import com.dralano.ketang.bean.event.LoginStateEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message the classroom server sends reaches the EventBus event its code maps to, and a
 * numbered message is acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClient2Test {
    @Rule
    public TestEnv env = new TestEnv();

    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @Subscribe
    public void onLoginState(LoginStateEvent event) {
        received.add(event);
    }

    @Subscribe
    public void onClassCount(ClassCountEvent event) {
        received.add(event);
    }

    @After
    public void tearDown() {
        WebSocketClient2.getInstance().disconnect();
    }

    /** The first message of the app whose bizType is the given one, waiting up to five seconds. */
    private JsonObject sentByApp(int bizType) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (String text : TestEnv.server().receivedFromApp()) {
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
        EventBus.getDefault().register(this);
        WebSocketClient2.getInstance().connect();
        assertEquals(user.getSid(), sentByApp(10002).get("sid").getAsString());

        TestEnv.server().sendToApp("{\"code\":60006,\"hasSeqNo\":true,\"seqNo\":7,"
                + "\"data\":{\"type\":1,\"classNum\":3,\"prepareNum\":2}}");

        // the events of earlier messages (the start's answer) come first
        Object previous = null;
        Object event = null;
        while (!(event instanceof ClassCountEvent && ((ClassCountEvent) event).getClassNum() == 3)) {
            previous = event;
            event = received.poll(5, TimeUnit.SECONDS);
        }
        assertTrue(previous instanceof LoginStateEvent && ((LoginStateEvent) previous).isType(100));
        ClassCountEvent counts = (ClassCountEvent) event;
        assertEquals(2, counts.getPrepareNum());
        assertEquals(7, sentByApp(10004).getAsJsonObject("data").get("seqNo").getAsLong());
    }
}
