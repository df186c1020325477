package com.dralano.ketang.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralano.ketang.TestServer;
import com.dralano.ketang.bean.event.ClassCountEvent;
import com.dralano.ketang.bean.event.LoginStateEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message the classroom server sends reaches the EventBus event its code maps to, and a
 * numbered message is acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketClient2Test {
    private final BlockingQueue<String> fromApp = new LinkedBlockingQueue<>();
    private final Events events = new Events();

    public static class Events {
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

        @Subscribe
        public void onLoginState(LoginStateEvent event) {
            received.add(event);
        }

        @Subscribe
        public void onClassCount(ClassCountEvent event) {
            received.add(event);
        }
    }

    @Before
    public void setUp() {
        TestServer.get().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        webSocket.send("{\"code\":60006,\"hasSeqNo\":true,\"seqNo\":7,"
                                + "\"data\":{\"type\":1,\"classNum\":3,\"prepareNum\":2}}");
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        fromApp.add(text);
                    }
                });
            }
        });
        TestServer.clearLogins();
        TestServer.login(System.currentTimeMillis());
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        WebSocketClient2.getInstance().disconnect();
        EventBus.getDefault().unregister(events);
    }

    private JsonObject nextFromApp() throws InterruptedException {
        String text = fromApp.poll(5, TimeUnit.SECONDS);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void serverMessageReachesItsEvent() throws Exception {
        WebSocketClient2.getInstance().connect();

        Object first = events.received.poll(5, TimeUnit.SECONDS);
        assertTrue(first instanceof LoginStateEvent && ((LoginStateEvent) first).isType(100));
        ClassCountEvent counts = (ClassCountEvent) events.received.poll(5, TimeUnit.SECONDS);
        assertEquals(3, counts.getClassNum());
        assertEquals(2, counts.getPrepareNum());

        JsonObject start = nextFromApp();
        assertEquals(10002, start.get("bizType").getAsInt());
        assertEquals("sid-1", start.get("sid").getAsString());
        JsonObject ack = nextFromApp();
        assertEquals(10004, ack.get("bizType").getAsInt());
        assertEquals(7, ack.getAsJsonObject("data").get("seqNo").getAsLong());
    }
}
