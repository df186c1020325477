/*
 * Response whose payload is a single device info string, exposed read-only and null unless filled
 * from outside this class.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class DeviceInfoResponse extends BaseResponse<DeviceInfoResponse.DeviceInfoData> {

    public static class DeviceInfoData implements Serializable {

        private String deviceInfo;

        public String getDeviceInfo() {
            return deviceInfo;
        }
    }
}
