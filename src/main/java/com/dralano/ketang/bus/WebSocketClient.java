package com.dralano.ketang.bus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Wraps one OkHttp WebSocket. The connected flag is set and cleared by the socket callbacks, and
 * close, cancel and send do nothing unless a socket exists and is marked connected.
 */
public class WebSocketClient {

    private final OkHttpClient client;

    private final Request request;

    private WebSocket socket;

    private WebSocketListener listener;

    private boolean connected;

    /** Counts connects, so the callbacks of a socket already replaced (its late close) are ignored. */
    private volatile int connects;

    public WebSocketClient(@io.reactivex.annotations.NonNull OkHttpClient client,
                           @io.reactivex.annotations.NonNull Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * The listener is cleared first, so callbacks that arrive after a cancel are not forwarded.
     */
    public void cancel() {
        setListener(null);
        if (null != socket && connected) {
            socket.cancel();
        }
        connected = false;
    }

    /**
     * The flag is cleared at once, so send drops text from here on, even though onClosed arrives
     * later.
     */
    public void close(int code, String reason) {
        if (null != socket && connected) {
            socket.close(code, reason);
        }
        connected = false;
    }

    /**
     * Callbacks read the listener field each time they fire, so setListener redirects events after
     * connect.
     */
    public void connect(WebSocketListener listener) {
        this.listener = listener;
        final int current = ++connects;
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (current != connects) {
                    return;
                }
                super.onClosed(webSocket, code, reason);
                connected = false;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onClosed(webSocket, code, reason);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                if (current != connects) {
                    return;
                }
                // The flag stays set while closing, so send still passes text through during the
                // close handshake.
                super.onClosing(webSocket, code, reason);
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onClosing(webSocket, code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (current != connects) {
                    return;
                }
                super.onFailure(webSocket, t, response);
                connected = false;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onFailure(webSocket, t, response);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (current != connects) {
                    return;
                }
                super.onMessage(webSocket, text);
                // Any incoming message also marks the socket connected.
                connected = true;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onMessage(webSocket, text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                if (current != connects) {
                    return;
                }
                super.onMessage(webSocket, bytes);
                connected = true;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onMessage(webSocket, bytes);
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (current != connects) {
                    return;
                }
                super.onOpen(webSocket, response);
                connected = true;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onOpen(webSocket, response);
                }
            }
        });
    }

    public boolean isConnected() {
        return null != socket && connected;
    }

    /**
     * Text is dropped without notice when not connected, and it is never queued.
     */
    public void send(String txt) {
        if (null != socket && connected) {
            socket.send(txt);
        }
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

}
