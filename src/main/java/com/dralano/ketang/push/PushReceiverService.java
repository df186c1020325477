/*
 * Turns each pass-through message's byte payload into a PushEvent with Gson and hands it on
 * through the default EventBus; nothing is reported back to the push SDK.
 */
package com.dralano.ketang.push;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;

/**
 * 个推透传消息：payload 为 PushEvent 的 JSON（{"action":1,"data":{"bizUrl":..,"bizId":..}}），
 * 以粘性事件发出，由 MainActivity 处理。
 */
public class PushReceiverService extends GTIntentService {
    private final Gson gson = new Gson();

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message without a payload is dropped without logging.
        if (payload == null) {
            return;
        }
        String json = new String(payload, Charset.forName("UTF-8"));
        try {
            PushEvent event = gson.fromJson(json, PushEvent.class);
            // Gson returns null for empty input, and that case is skipped.
            if (event != null) {
                // Sticky posting keeps the latest event on the bus, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(event);
            }
        } catch (JsonParseException e) {
            Logger.t("Push").e(e, json);
        }
    }
}
