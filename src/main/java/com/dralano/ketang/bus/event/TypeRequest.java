/*
 * Sends a single type value as a bizType 10003 request with opType 60011, set once through the
 * payload constructor.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class TypeRequest extends BaseRequest<TypeRequest.TypeData> {

    public TypeRequest(int type) {
        setBizType(10003);
        setData(new TypeData(type));
    }

    public static class TypeData implements Serializable {

        private final int opType = 60011;

        private int type;

        public TypeData(int type) {
            this.type = type;
        }
    }

}
