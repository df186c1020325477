/*
 * Reply payload holding a list of NoteDotBean dots, read through getDots.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bean.NoteDotBean;
import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class DotsResponse extends BaseResponse<DotsResponse.Body> {
    public static class Body implements Serializable {
        private List<NoteDotBean> dots;

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<NoteDotBean> getDots() {
            return dots;
        }
    }
}
