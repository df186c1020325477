/*
 * Sends a URL string as a bizType 10003 request with opType 60006; the payload is created empty
 * and filled through setUrl, and its getter returns the stored value.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class UrlRequest extends BaseRequest<UrlRequest.UrlData> {

    public UrlRequest(String url) {
        setBizType(10003);
        UrlData data = new UrlData();
        data.setUrl(url);
        setData(data);
    }

    public static class UrlData implements Serializable {
        private final int opType = 60006;

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
