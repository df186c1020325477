/*
 * Sends a class id and a student count as a bizType 10010 request with the seven-digit opType
 * 1001001; both values are set once through the payload constructor.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class ClassStuRequest extends BaseRequest<ClassStuRequest.ClassStuData> {

    public ClassStuRequest(int classId, int stuNum) {
        setBizType(10010);
        setData(new ClassStuData(classId, stuNum));
    }

    public static class ClassStuData implements Serializable {

        private final int opType = 1001001;

        private int classId;
        private int stuNum;

        public ClassStuData(int classId, int stuNum) {
            this.classId = classId;
            this.stuNum = stuNum;
        }
    }

}
