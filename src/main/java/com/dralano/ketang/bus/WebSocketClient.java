package com.dralano.ketang.bus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Wraps one OkHttp WebSocket. The connected flag is set and cleared by the socket callbacks. Close
 * and cancel do nothing unless a socket exists, and send does nothing unless it is also marked connected.
 */
public class WebSocketClient {

    private final OkHttpClient client;

    private final Request request;

    private WebSocket socket;

    private WebSocketListener listener;

    private boolean connected;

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
        if (null != socket) {
            socket.cancel();
        }
        connected = false;
    }

    /**
     * The flag is cleared at once, so send drops text from here on. The closed socket is let go like
     * a replaced one: what it still delivers (a reply already on its way, onClosed) is dropped, so a
     * late message cannot mark it connected again and make the next connect do nothing.
     */
    public synchronized void close(int code, String reason) {
        if (null != socket) {
            socket.close(code, reason);
            socket = null;
        }
        connected = false;
    }

    /**
     * Callbacks read the listener field each time they fire, so setListener redirects events after
     * connect. Those of a socket that a later connect replaced are dropped; the monitor makes a
     * callback of the new socket wait until the field holds it.
     */
    public synchronized void connect(WebSocketListener listener) {
        this.listener = listener;
        if (null != socket) {
            socket.cancel();
        }
        socket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (!isCurrent(webSocket)) return;
                super.onClosed(webSocket, code, reason);
                connected = false;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onClosed(webSocket, code, reason);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                if (!isCurrent(webSocket)) return;
                // The flag stays set while closing, so send still passes text through during the
                // close handshake.
                super.onClosing(webSocket, code, reason);
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onClosing(webSocket, code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (!isCurrent(webSocket)) return;
                super.onFailure(webSocket, t, response);
                connected = false;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onFailure(webSocket, t, response);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (!isCurrent(webSocket)) return;
                super.onMessage(webSocket, text);
                // Any incoming message also marks the socket connected.
                connected = true;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onMessage(webSocket, text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                if (!isCurrent(webSocket)) return;
                super.onMessage(webSocket, bytes);
                connected = true;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onMessage(webSocket, bytes);
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (!isCurrent(webSocket)) return;
                super.onOpen(webSocket, response);
                connected = true;
                if (null != WebSocketClient.this.listener) {
                    WebSocketClient.this.listener.onOpen(webSocket, response);
                }
            }
        });
    }

    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == socket;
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
