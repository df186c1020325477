/*
 * Keeps one long-lived WebSocket connection to the configured server URL and turns each incoming
 * JSON text into EventBus events for the rest of the app. connect opens the socket through
 * WebSocketClient; when it opens, a StartRequest is sent and a five-second heartbeat starts.
 * onMessage parses every text once as a plain BaseResponse to read its code, sends an
 * acknowledgement when the message carries a sequence number, then parses the same text again into
 * the class for that code and posts an event. missedHeartbeats is shared between the heartbeat
 * timer thread and the message callback under this object's lock. Three unanswered pings, or a
 * failure callback, cancel the socket and schedule a reconnect one second later, which calls
 * connect again.
 */
package com.dralano.ketang.bus;

import com.orhanobut.logger.Logger;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import com.dralano.ketang.AppConfig;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.event.AnswerEvent;
import com.dralano.ketang.bean.event.BoardEvent;
import com.dralano.ketang.bean.event.ClassCommandEvent;
import com.dralano.ketang.bean.event.ClassCountEvent;
import com.dralano.ketang.bean.event.ClassOptionEvent;
import com.dralano.ketang.bean.event.PenDotsEvent;
import com.dralano.ketang.bean.event.SubmitOptionEvent;
import com.dralano.ketang.bean.event.ExamOptionEvent;
import com.dralano.ketang.bean.event.ItemOptionEvent;
import com.dralano.ketang.bean.event.LoginStateEvent;
import com.dralano.ketang.bean.event.OptionEvent;
import com.dralano.ketang.bean.event.RefreshEvent;
import com.dralano.ketang.bean.event.SetEvent;
import com.dralano.ketang.bean.event.StudentCountEvent;
import com.dralano.ketang.bean.event.ToolEvent;
import com.dralano.ketang.bean.event.UpdateCourseEvent;
import com.dralano.ketang.bean.event.VoteOptionEvent;
import com.dralano.ketang.bean.event.WhiteboardEvent;
import com.dralano.ketang.bus.event.AppPicRecordRequest;
import com.dralano.ketang.bus.event.AppRecordRequest;
import com.dralano.ketang.bus.event.AckRequest;
import com.dralano.ketang.bus.event.AnswerStatResponse;
import com.dralano.ketang.bus.event.AnswerTypeResponse;
import com.dralano.ketang.bus.event.AudioPlayRequest;
import com.dralano.ketang.bus.event.ChannelRequest;
import com.dralano.ketang.bus.event.ClassPrepareResponse;
import com.dralano.ketang.bus.event.ClassPrepareStatResponse;
import com.dralano.ketang.bus.event.ClassStatResponse;
import com.dralano.ketang.bus.event.CourseInfoResponse;
import com.dralano.ketang.bus.event.DefaultAnswerResponse;
import com.dralano.ketang.bus.event.DeviceInfoResponse;
import com.dralano.ketang.bus.event.DotsResponse;
import com.dralano.ketang.bus.event.GroupPayload;
import com.dralano.ketang.bus.event.OptionSource;
import com.dralano.ketang.bus.event.PicPointsResponse;
import com.dralano.ketang.bus.event.PptOpResponse;
import com.dralano.ketang.bus.event.QueryResponse;
import com.dralano.ketang.bus.event.RecordIdResponse;
import com.dralano.ketang.bus.event.ScriptResponse;
import com.dralano.ketang.bus.event.StartRequest;
import com.dralano.ketang.bus.event.StuNumResponse;
import com.dralano.ketang.bus.event.SubPicStatResponse;
import com.dralano.ketang.bus.event.VideoRequest;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.DeviceInfo;
import com.dralano.ketang.util.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketClient2 {
    /**
     * Created once in the constructor and reused for every connect, so each cancel and reconnect
     * goes through this same wrapper object.
     */
    private final WebSocketClient socket;
    private final String tag = getClass().getSimpleName();
    private final Gson gson;
    /**
     * Subscription of the repeating ping timer. startHeartbeat replaces it and cancelHeartbeat
     * disposes it; the field is not cleared after disposal.
     */
    private Disposable heartbeatTask;
    /**
     * Subscription of the one-shot reconnect timer. A newer call to scheduleReconnect disposes it
     * before replacing it.
     */
    private Disposable reconnectTask;
    /**
     * Counts pings sent since the heartbeat started or since the last 10005 reply. When it reaches
     * 3, the connection is treated as dead. sendHeartbeat and the 10005 branch change it inside
     * synchronized blocks on this object.
     */
    private int missedHeartbeats;

    /**
     * Holder idiom: the JVM creates the single instance the first time getInstance touches this
     * class, and class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        static WebSocketClient2 instance = new WebSocketClient2();
    }

    public static WebSocketClient2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Read, write and connect timeouts are all 20 seconds, and OkHttp may retry a failed
     * connection attempt itself. The URL is read from AppConfig only here, so a later change to it
     * does not affect this instance.
     */
    private WebSocketClient2() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        String url = AppConfig.WSS_URL;
        Request request = new Request.Builder().url(url).build();
        socket = new WebSocketClient(client, request);
        this.gson = new Gson();
    }

    /**
     * Returns at once if already connected. Otherwise it cancels whatever the wrapper still holds
     * and then opens a new connection with a fresh listener. This method is also the reconnect
     * entry point called by retryConnect.
     */
    public void connect() {
        if (isConnected()) {
            return;
        }
        socket.cancel();
        socket.connect(new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                // The StartRequest is the first message on a new connection, and the heartbeat
                // counter starts only after it.
                Logger.t(tag).i("WebSocket------onOpen------code==" + response.code());
                send(new StartRequest());
                startHeartbeat();
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @Nullable String responseStr) {
                // Null or empty frames are logged and dropped without an acknowledgement.
                if (TextUtils.isEmpty(responseStr)) {
                    Logger.t(tag).e("----responseStr is Empty----");
                    return;
                }
                // This first parse only reads the code and sequence fields. If Gson throws, the
                // result is null and the whole message is dropped, including its acknowledgement.
                final BaseResponse baseResponse = parseResponse(responseStr, BaseResponse.class);
                if (baseResponse == null) return;
                // Codes 10001 and 10005 are logged under a separate "HeartBeat" tag, which keeps
                // the periodic traffic apart from business messages.
                String debugTag = baseResponse.getCode() == 10001 ||
                        baseResponse.getCode() == 10005 ? "HeartBeat" : tag;
                Logger.t(debugTag).i("ResponseStr=====" + responseStr);

                //带序号的消息需要回执
                if (baseResponse.isHasSeqNo()) {
                    // The acknowledgement goes out before dispatch. It is sent even when the code
                    // is unknown or the type-specific parse below fails.
                    send(new AckRequest(baseResponse.getSeqNo()));
                }
                // Each case parses the full text again into its own class. Codes not listed fall
                // through silently once the acknowledgement is sent. Most cases post nothing when
                // that parse returns null.
                switch (baseResponse.getCode()) {
                    // Type 1 posts AnswerEvent(1, answerId). Any other type, for example 2 with
                    // answerId 7, posts a start-answer ClassCommandEvent carrying 7.
                    case 60003:
                        BaseResponse<AnswerTypeResponse.AnswerTypeData> answerTypeResponse = parseResponse(responseStr, AnswerTypeResponse.class);
                        if (answerTypeResponse != null && answerTypeResponse.getData() != null) {
                            if (answerTypeResponse.getData().getType() == 1) {
                                EventBus.getDefault().post(new AnswerEvent(1, answerTypeResponse.getData().getAnswerId()));
                            } else {
                                EventBus.getDefault().post(new ClassCommandEvent(ClassCommandEvent.TYPE_START_ANSWER, answerTypeResponse.getData().getAnswerId()));
                            }
                        }
                        break;
                    // This is the stop counterpart of 60003. For type 1 the AnswerEvent(2) carries
                    // no answer id, while other types pass the id in a stop-answer command.
                    case 60004:
                        BaseResponse<AnswerTypeResponse.AnswerTypeData> answerTypeResponse2 = parseResponse(responseStr, AnswerTypeResponse.class);
                        if (answerTypeResponse2 != null && answerTypeResponse2.getData() != null) {
                            if (answerTypeResponse2.getData().getType() == 1) {
                                EventBus.getDefault().post(new AnswerEvent(2));
                            } else {
                                EventBus.getDefault().post(new ClassCommandEvent(ClassCommandEvent.TYPE_STOP_ANSWER, answerTypeResponse2.getData().getAnswerId()));
                            }
                        }
                        break;
                    case 10002:
                        BaseResponse<ClassPrepareResponse.ClassPrepareData> res = parseResponse(responseStr, ClassPrepareResponse.class);
                        if (res != null && res.getData() != null) {
                            // postSticky makes EventBus keep this latest count, so subscribers
                            // that register later still receive it.
                            EventBus.getDefault().postSticky(new ClassCountEvent(res.getData().getClassNum(), res.getData().getPrepareNum()));
                        }
                        break;
                    // A non-empty errorInfo takes priority over the data. The app gets a sticky
                    // LoginStateEvent(130) and a toast, and nothing else is posted.
                    case 60006:
                        BaseResponse<ClassStatResponse.ClassStatData> classStat = parseResponse(responseStr, ClassStatResponse.class);
                        if (classStat != null) {
                            if (!CommonUtil.isEmpty(classStat.getErrorInfo())) {
                                EventBus.getDefault().postSticky(new LoginStateEvent(130));
                                showToast(classStat.getErrorInfo());
                                // Returning here ends the listener call. Because nothing follows
                                // the switch, this has the same effect as break.
                                return;
                            }
                            if (classStat.getData() != null) {
                                // Type 1 maps to state 100 and type 2 to state 110. Any other type
                                // posts no login state, but the non-sticky class count below is
                                // still posted.
                                if (classStat.getData().getType() == 1) {
                                    EventBus.getDefault().post(new LoginStateEvent(100));
                                } else if (classStat.getData().getType() == 2) {
                                    EventBus.getDefault().post(new LoginStateEvent(110));
                                }
                                EventBus.getDefault().post(new ClassCountEvent(classStat.getData().getClassNum(), classStat.getData().getPrepareNum()));
                            }
                        }
                        break;
                    case 1001004:
                        // Parsed into a BaseRequest-typed holder rather than a BaseResponse. Only
                        // a non-null body produces a StudentCountEvent.
                        BaseRequest<StuNumResponse.Body> stuNumResponse = parseResponse(responseStr, StuNumResponse.class);
                        if (stuNumResponse != null && stuNumResponse.getData() != null) {
                            EventBus.getDefault().post(new StudentCountEvent(stuNumResponse.getData().getStuNum()));
                        }
                        break;
                    case 1201201:
                        BaseResponse<DotsResponse.Body> dotResponse1 = parseResponse(responseStr, DotsResponse.class);
                        if (dotResponse1 != null && dotResponse1.getData() != null) {
                            // Code 1201201 builds the pen dots event with 0 and 1201202 with 1.
                            // newEvent may return null, and that result is skipped.
                            PenDotsEvent courseDetail = PenDotsEvent.newEvent(0, dotResponse1.getData().getDots());
                            if (courseDetail != null) EventBus.getDefault().post(courseDetail);
                        }
                        break;
                    case 1201202:
                        BaseResponse<DotsResponse.Body> dotResponse2 = parseResponse(responseStr, DotsResponse.class);
                        if (dotResponse2 != null && dotResponse2.getData() != null) {
                            PenDotsEvent courseDetail = PenDotsEvent.newEvent(1, dotResponse2.getData().getDots());
                            if (courseDetail != null)
                                EventBus.getDefault().post(courseDetail);
                        }
                        break;
                    case 60009:
                        BaseResponse<AnswerStatResponse.AnswerStatData> answerStatData = parseResponse(responseStr, AnswerStatResponse.class);
                        // Negative answer counts are dropped. For example, type 1 with answerNum
                        // 12 posts AnswerEvent(3, 12), while type 2 with 12 posts the
                        // answered-number command carrying 12.
                        if (answerStatData != null && answerStatData.getData() != null &&
                                answerStatData.getData().getAnswerNum() >= 0) {
                            if (answerStatData.getData().getType() == 1) {
                                EventBus.getDefault().post(new AnswerEvent(3, answerStatData.getData().getAnswerNum()));
                            } else {
                                EventBus.getDefault().post(new ClassCommandEvent(ClassCommandEvent.TYPE_GET_ANSWERED_NUM, answerStatData.getData().getAnswerNum()));
                            }
                        }
                        break;
                    case 10014:
                        BaseResponse<AudioPlayRequest.AudioPlayData> defaultAnswerResponse = parseResponse(responseStr, DefaultAnswerResponse.class);
                        // Only the outer object is checked here, so SetEvent may be posted with
                        // null data.
                        if (defaultAnswerResponse != null) {
                            EventBus.getDefault().post(new SetEvent(defaultAnswerResponse.getData()));
                        }
                        break;
                    // Tool codes 1500100 to 1500103 map to ToolEvent 1 to 4. Whiteboard codes
                    // 15002xx and board codes 15003xx map to event types 1 to 4 in the same way.
                    case 1500100:
                        EventBus.getDefault().post(new ToolEvent(1));
                        break;
                    case 1500101:
                        // Only the xx01 codes carry parsed points. These events are posted even
                        // when parsing returned null, so their payload can be null.
                        PicPointsResponse picDottingResponse = parseResponse(responseStr, PicPointsResponse.class);
                        EventBus.getDefault().post(new ToolEvent(2, picDottingResponse));
                        break;
                    case 1500102:
                        EventBus.getDefault().post(new ToolEvent(3));
                        break;
                    case 1500103:
                        EventBus.getDefault().post(new ToolEvent(4));
                        break;
                    case 1500200:
                        EventBus.getDefault().post(new WhiteboardEvent(1));
                        break;
                    case 1500201:
                        PicPointsResponse whiteDottingResponse = parseResponse(responseStr, PicPointsResponse.class);
                        EventBus.getDefault().post(new WhiteboardEvent(2, whiteDottingResponse));
                        break;
                    case 1500202:
                        EventBus.getDefault().post(new WhiteboardEvent(3));
                        break;
                    case 1500203:
                        EventBus.getDefault().post(new WhiteboardEvent(4));
                        break;
                    case 1500300:
                        EventBus.getDefault().post(new BoardEvent(1));
                        break;
                    case 1500301:
                        PicPointsResponse boardDottingResponse = parseResponse(responseStr, PicPointsResponse.class);
                        EventBus.getDefault().post(new BoardEvent(2, boardDottingResponse));
                        break;
                    case 1500302:
                        EventBus.getDefault().post(new BoardEvent(3));
                        break;
                    case 1500303:
                        EventBus.getDefault().post(new BoardEvent(4));
                        break;
                    case 10005://心跳
                        // The reset runs under the same lock as sendHeartbeat, so a reply cannot
                        // be lost between its check and its increment.
                        synchronized (WebSocketClient2.this) {
                            missedHeartbeats = 0;
                        }
                        break;
                    // A server error code is only logged. It changes no connection state.
                    case -1://服务器系统错误
                        Logger.t(tag).w("----Server System Error-----");
                        break;
                    case 60012:
                        BaseResponse<ClassPrepareStatResponse.ClassPrepareStatData> prepareStatResponse = parseResponse(responseStr, ClassPrepareStatResponse.class);
                        if (prepareStatResponse != null && prepareStatResponse.getData() != null) {
                            // Posted sticky like 10002, so the latest preparation count replaces
                            // the earlier one for late subscribers.
                            EventBus.getDefault().postSticky(new ClassCountEvent(prepareStatResponse.getData().getClassNum(), prepareStatResponse.getData().getPrepareNum()));
                        }
                        break;
                    case 60001:
                        BaseResponse<RecordIdResponse.RecordIdData> idData = parseResponse(responseStr, RecordIdResponse.class);
                        if (idData != null && idData.getData() != null) {
                            // Passes the record id from the data to listeners as a get-record-id
                            // class command.
                            EventBus.getDefault().post(new ClassCommandEvent(ClassCommandEvent.TYPE_GET_RECORDID, idData.getData().getRecordId()));
                        }
                        break;
                    case 10015:
                        BaseResponse<PptOpResponse.Body> pptOpResponse = parseResponse(responseStr, PptOpResponse.class);
                        if (pptOpResponse != null && pptOpResponse.getData() != null) {
                            EventBus.getDefault().post(new VoteOptionEvent(pptOpResponse.getData()));
                        }
                        break;
                    // For 14014, 14015, 10000101 and 10000102, only the outer object is checked.
                    // The posted event may therefore wrap null data.
                    case 14014:
                        BaseResponse<GroupPayload.GroupItem> groupResponse = parseResponse(responseStr, QueryResponse.class);
                        if (groupResponse != null) {
                            EventBus.getDefault().post(new ItemOptionEvent(groupResponse.getData()));
                        }
                        break;
                    case 14015:
                        BaseResponse<VideoRequest.VideoData> videoResponse = parseResponse(responseStr, SubPicStatResponse.class);
                        if (videoResponse != null) {
                            EventBus.getDefault().post(new ClassOptionEvent(videoResponse.getData()));
                        }
                        break;
                    case 10000101:
                        BaseRequest<AppPicRecordRequest.Body> appPicRequest = parseResponse(responseStr, AppPicRecordRequest.class);
                        if (appPicRequest != null) {
                            EventBus.getDefault().post(new SubmitOptionEvent(appPicRequest.getData()));
                        }
                        break;
                    case 10000102:
                        BaseRequest<AppRecordRequest.Body> appOptionRequest = parseResponse(responseStr, AppRecordRequest.class);
                        if (appOptionRequest != null) {
                            EventBus.getDefault().post(new ExamOptionEvent(appOptionRequest.getData()));
                        }
                        break;
                    case 1001702:
                        BaseRequest<OptionSource.OptionBean> optionResponse = parseResponse(responseStr, OptionSource.class);
                        // Unlike the cases just above, this one requires non-null data before
                        // posting.
                        if (optionResponse != null && optionResponse.getData() != null) {
                            EventBus.getDefault().post(new OptionEvent(optionResponse.getData()));
                        }
                        break;
                    case 10009:
                        CourseInfoResponse courseInfoResponse = parseResponse(responseStr, CourseInfoResponse.class);
                        if (courseInfoResponse != null) {
                            // Passes the whole parsed response, not only its data, to
                            // UpdateCourseEvent.
                            EventBus.getDefault().post(new UpdateCourseEvent(courseInfoResponse));
                        }
                        break;
                    case 10001:
                        // A server-sent 10001 is answered with a fresh request of the same
                        // bizType. This branch does not touch the missed heartbeat counter.
                        BaseRequest<?> request = new BaseRequest<>();
                        request.setBizType(10001);
                        send(request);
                        break;
                    case 10007://多点登录踢出问题
                        BaseResponse<DeviceInfoResponse.DeviceInfoData> deviceInfo = parseResponse(responseStr, DeviceInfoResponse.class);
                        // RefreshEvent is posted when the reported device id differs from the
                        // local one, and a null reported id also counts as different. If the local
                        // id is null, nothing is posted.
                        if (deviceInfo != null && deviceInfo.getData() != null && DeviceInfo.getDeviceId() != null) {
                            if (!DeviceInfo.getDeviceId().equals(deviceInfo.getData().getDeviceInfo())) {
                                EventBus.getDefault().post(new RefreshEvent());
                            }
                        }
                        break;
                    case 10013:
                        BaseResponse<ScriptResponse.ScriptData> script = parseResponse(responseStr, ScriptResponse.class);
                        // The script data goes out as a lecture-feedback class command. It is
                        // posted even if the data is null.
                        if (script != null) {
                            EventBus.getDefault().post(new ClassCommandEvent(ClassCommandEvent.TYPE_LECTURE_FEEDBACK, script.getData()));
                        }
                        break;
                }
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                Logger.t(tag).e("WebSocket--onFailure---" + t);
                if (response != null) {
                    Logger.t(tag).e("WebSocket----onFailure--response--" + response);
                }
                scheduleReconnect();
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @Nullable String reason) {
                Logger.t(tag).e("WebSocket----onClosed---code==" + code + "---reason=" + reason);
            }
        });
    }

    public void disconnect() {
        // Both tasks are cancelled first so that neither a pending retry nor a heartbeat timeout
        // reopens the socket. The closed socket's own late callbacks are dropped, so it stays closed.
        cancelReconnect();
        cancelHeartbeat();
        if (isConnected()) {
            // The ChannelRequest is sent while the socket is still open, before the close. Code
            // 4001 lies in the 4000 to 4999 range that RFC 6455 leaves to applications.
            send(new ChannelRequest());
            socket.close(4001, "user close socket");
        } else {
            // A socket that is still opening is cancelled so it cannot open later.
            socket.cancel();
        }
    }

    public boolean isConnected() {
        // socket is final and set in the constructor, so in practice this depends only on the
        // wrapper's state.
        return socket != null && socket.isConnected();
    }

    /**
     * 发消息
     *
     * @param object 消息
     */
    public void send(BaseRequest<?> object) {
        // Requests are dropped, not queued, while the socket is not connected. Anything sent
        // during a reconnect gap is therefore lost.
        if (socket == null || !socket.isConnected()) return;

        if (object == null) return;

        // A request whose isHasBaseInfo is false is logged and never sent.
        if (!object.isHasBaseInfo()) {
            Logger.t(tag).e("RequestMsg BaseInfo isEmpty------sid or token");
            return;
        }
        // The whole request object is serialized by Gson and sent as a single text frame.
        String requestStr = gson.toJson(object);
        String debugTag = object.getBizType() == 10001 ||
                object.getBizType() == 10005 ? "HeartBeat" : tag;
        Logger.t(debugTag).i("RequestBizType=====" + object.getBizType());
        socket.send(requestStr);
    }


    /**
     * The first ping fires 5 seconds after open and then one fires every 5 seconds on the io
     * scheduler. Errors are swallowed by the empty consumer. For example, with no replies, pings
     * at 5, 10 and 15 seconds raise the counter to 3, and the tick at 20 seconds tears the
     * connection down.
     */
    private void startHeartbeat() {
        cancelHeartbeat();
        missedHeartbeats = 0;
        heartbeatTask = Observable.interval(5, 5, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::sendHeartbeat, Functions.emptyConsumer());
    }

    /**
     * Runs on the timer thread. The counter is incremented even when send drops the ping because
     * the socket is not connected, so a silently closed socket also reaches the limit of 3.
     */
    private void sendHeartbeat(Long time) throws Exception {
        synchronized (this) {
            if (missedHeartbeats < 3) {
                BaseRequest<?> baseRequest = new BaseRequest<>();
                baseRequest.setBizType(10005);
                send(baseRequest);
                missedHeartbeats++;
            } else {// 3次Ping包无响应
                // This disposes the timer from inside its own tick, so no further pings run for
                // this connection.
                cancelHeartbeat();
                Logger.t(tag).i("client heart beat stop--------retryConnect");
                // The stale socket is cancelled before scheduling, and connect cancels again
                // before it reopens.
                socket.cancel();
                scheduleReconnect();
            }
        }
    }

    /**
     * Skipped while connected. The heartbeat and any pending retry are cancelled first, so
     * repeated failures leave only one timer waiting. Each failed attempt that reaches onFailure
     * schedules another retry one second later, and this class sets no retry limit.
     */
    private void scheduleReconnect() {
        if (isConnected()) return;
        cancelHeartbeat();
        cancelReconnect();
        reconnectTask = Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::retryConnect, Functions.emptyConsumer());
    }

    /**
     * The Long argument is the timer's emitted value. It is ignored and exists only to match the
     * subscriber signature.
     */
    private void retryConnect(Long time) throws Exception {
        connect();
    }

    private void cancelHeartbeat() {
        if (heartbeatTask != null)
            heartbeatTask.dispose();
    }

    private void cancelReconnect() {
        if (reconnectTask != null)
            reconnectTask.dispose();
    }

    /**
     * Any exception from Gson is logged with the raw text and the target class name, then turned
     * into null. Every caller above checks for that null before using the result, except the tool,
     * whiteboard and board point cases.
     */
    private <T> T parseResponse(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.t(tag).e("json Error----" + json + "--to--" + clazz.getSimpleName());
            return null;
        }

    }

    /**
     * Message callbacks do not run on the UI thread, so the toast is posted to the current top
     * activity's UI thread. If there is no top activity, the message is dropped.
     */
    private void showToast(final String msg) {
        Activity activity = ElsApplication.getInstance().getTopActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> ToastUtil.showShortToast(activity, msg));
        }
    }

}
