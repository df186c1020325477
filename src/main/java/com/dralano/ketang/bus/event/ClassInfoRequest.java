/*
 * Builds a class-info message for one classId: biz type 10010, with a Body whose opType is fixed
 * at 1001003.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ClassInfoRequest extends BaseRequest<ClassInfoRequest.Body> {

    public ClassInfoRequest(int classId) {
        setBizType(10010);
        setData(new Body(classId));
    }

    public static class Body implements Serializable {
        private final int opType;
        private int classId;
        /**
         * Only classId varies; opType is final.
         */
        public Body(int classId) {
            this.opType = 1001003;
            this.classId = classId;
        }
    }
}
