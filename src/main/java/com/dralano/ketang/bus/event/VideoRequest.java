/*
 * Builds a bizType 14015 request for a media playback event on a picture, adding a sub-picture id
 * to the fields the audio request carries. The caller chooses the opType and passes seconds plus
 * the record, picture and sub-picture ids. The constructor sets each value through its setter and
 * stamps sourceType "app" and mediaType "audio". The same payload type is also the data of
 * SubPicStatResponse, where the getters read it.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class VideoRequest extends BaseRequest<VideoRequest.VideoData> {

    /**
     * seconds is a double, so a fractional position such as 12.5 passes through unchanged.
     */
    public VideoRequest(int opType, double seconds, int recordId, int picId, int subPicId) {
        setBizType(14015);
        VideoData data = new VideoData();
        data.setOpType(opType);
        data.setSeconds(seconds);
        data.setRecordId(recordId);
        data.setPicId(picId);
        data.setSubPicId(subPicId);
        data.setSourceType("app");
        data.setMediaType("audio");
        setData(data);
    }

    public static class VideoData implements Serializable {

        private String mediaType;
        private int opType;
        private int recordId;
        private int picId;
        private double seconds; // 时长
        private String sourceType;
        private int subPicId;
        /**
         * Nothing in this class assigns thumb, so a payload built by this constructor carries it
         * as null.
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

        public int getSubPicId() {
            return subPicId;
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

        public void setSubPicId(int subPicId) {
            this.subPicId = subPicId;
        }

        /**
         * Prints the payload under the label DataBean; recordId and subPicId are not part of the
         * text.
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
