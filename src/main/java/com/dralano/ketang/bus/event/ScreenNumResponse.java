/*
 * Response payload carrying a single screen count, read-only and 0 unless filled from outside this
 * class.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class ScreenNumResponse extends BaseResponse<ScreenNumResponse.ScreenNumData> {

    public static class ScreenNumData implements Serializable {

        private int screenNum;

        public int getScreenNum() {
            return screenNum;
        }
    }
}
