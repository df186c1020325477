/*
 * Rotation request: the constructor sets the bizType and an OptionBean body holding a fixed
 * opType, the record id and the picture id.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

/**
 * 旋转图片；服务器以 code 1001702 转发同样结构的消息
 */
public class OptionSource extends BaseRequest<OptionSource.OptionBean> {

    public OptionSource(int recordId, int picId) {
        setBizType(10017);
        setData(new OptionBean(recordId, picId));
    }

    public static class OptionBean implements Serializable {
        /**
         * The same for every instance; the class comment says forwarded messages carry the same
         * structure.
         */
        private final int opType = 1001702;
        private int recordId;
        private int picId;

        public OptionBean(int recordId, int picId) {
            this.recordId = recordId;
            this.picId = picId;
        }
    }
}
