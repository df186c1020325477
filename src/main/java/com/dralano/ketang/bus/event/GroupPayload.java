/*
 * Sends a play operation for one sub-courseware item. It also defines the GroupItem body that
 * QueryResponse reuses for the server's reply. The constructor copies opType, playback position,
 * record id, picture id and sub-picture id into a GroupItem. thumb is never set by that
 * constructor, so it stays null on outgoing items.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 子课件音视频播放操作；服务器以 code 14014 回传 GroupItem
 */
public class GroupPayload extends BaseRequest<GroupPayload.GroupItem> {

    public GroupPayload(int opType, double seconds, int recordId, int picId, int subPicId) {
        setBizType(14014);
        setData(new GroupItem(opType, seconds, recordId, picId, subPicId));
    }

    public static class GroupItem implements Serializable {
        private int opType;
        /**
         * A double, so a position can carry fractions such as 12.5 seconds.
         */
        private double seconds;
        private int recordId;
        private int picId;
        private int subPicId;
        private String thumb;

        public GroupItem(int opType, double seconds, int recordId, int picId, int subPicId) {
            this.opType = opType;
            this.seconds = seconds;
            this.recordId = recordId;
            this.picId = picId;
            this.subPicId = subPicId;
        }

        public int getOpType() {
            return opType;
        }

        public double getSeconds() {
            return seconds;
        }

        public int getSubPicId() {
            return subPicId;
        }

        /**
         * Null on items built by the constructor here.
         */
        public String getThumb() {
            return thumb;
        }
    }
}
