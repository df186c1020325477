/*
 * Holds a push message as Gson fills it from JSON: an action code and a data object with a
 * business URL and id. Both classes are Serializable and expose only getters.
 */
package com.dralano.ketang.push;

import java.io.Serializable;

/**
 * 推送消息：action 1 网页，3 课程记录，4 微课，5 反馈回复，6 分享的课程记录；data 为业务地址或 id
 */
public class PushEvent implements Serializable {
    private int action;
    private PushData data;

    public int getAction() {
        return action;
    }

    public PushData getData() {
        return data;
    }

    public static class PushData implements Serializable {
        private String bizUrl;
        private int bizId;

        public int getBizId() {
            return bizId;
        }

        public String getBizUrl() {
            return bizUrl;
        }
    }
}
