/*
 * Builds a class-selection message for one classId under biz type 10010. It differs from
 * ClassInfoRequest only in its Body opType, 1001002.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ClassSelectRequest extends BaseRequest<ClassSelectRequest.Body> {

    public ClassSelectRequest(int classId) {
        setBizType(10010);
        setData(new Body(classId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int classId;
        public Body(int classId) {
            this.opType = 1001002;
            this.classId = classId;
        }
    }
}
