/*
 * Response payload with script content text, a percent value, a script id and a type, all
 * read-only here; content stays null and the ints stay 0 unless filled from outside.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class ScriptResponse extends BaseResponse<ScriptResponse.ScriptData> {

    public static class ScriptData implements Serializable {

        private String content;
        private int percent;
        private int scriptId;
        private int type;

        public String getContent() {
            return content;
        }

        public int getPercent() {
            return percent;
        }

        public int getScriptId() {
            return scriptId;
        }

        public int getType() {
            return type;
        }
    }

}
