/*
 * Builds a bizType 14014 request for an audio playback event. The caller picks the opType and
 * passes playback seconds, a record id and a picture id. The constructor fills the payload through
 * its setters and stamps sourceType "app" and mediaType "audio". The same payload type is also
 * used as the data of DefaultAnswerResponse.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class AudioPlayRequest extends BaseRequest<AudioPlayRequest.AudioPlayData> {

    /**
     * opType passes straight through, so the caller decides which playback event is sent; recordId
     * can be set but has no getter.
     */
    public AudioPlayRequest(int opType, double seconds, int recordId, int picId) {
        setBizType(10014);
        AudioPlayData data = new AudioPlayData();
        data.setOpType(opType);
        data.setSeconds(seconds);
        data.setRecordId(recordId);
        data.setPicId(picId);
        data.setSourceType("app");
        data.setMediaType("audio");
        setData(data);
    }

    public static class AudioPlayData implements Serializable {

        private String mediaType;
        private int opType;
        private int recordId;
        private int picId;
        private double seconds; // 时长
        private String sourceType;
        /**
         * Nothing in this class assigns thumb, so a payload built by the request constructor
         * carries it as null.
         */
        private String thumb;

        public String getMediaType() {
            return mediaType;
        }

        public int getOpType() {
            return opType;
        }

        public int getPicId() {
            return picId;
        }

        public double getSeconds() {
            return seconds;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getThumb() {
            return thumb;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setOpType(int opType) {
            this.opType = opType;
        }

        public void setPicId(int picId) {
            this.picId = picId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setSeconds(double seconds) {
            this.seconds = seconds;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * Prints the payload under the label DataBean; recordId is not part of the text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "sourceType='" + sourceType + '\'' +
                    ", mediaType='" + mediaType + '\'' +
                    ", opType=" + opType +
                    ", seconds=" + seconds +
                    ", picId=" + picId +
                    ", thumb='" + thumb + '\'' +
                    '}';
        }
    }

}
