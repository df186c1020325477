/*
 * Response payload with a class count, a prepare count and a type, exposed only through getters
 * and left at 0 unless filled from outside this class.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class ClassStatResponse extends BaseResponse<ClassStatResponse.ClassStatData> {

    public static class ClassStatData implements Serializable {

        private int classNum;

        private int prepareNum;

        private int type;

        public int getClassNum() {
            return classNum;
        }

        public int getPrepareNum() {
            return prepareNum;
        }

        public int getType() {
            return type;
        }
    }
}
