/*
 * Read-only response payload pairing a class count with a prepare count; both ints stay 0 unless
 * filled from outside this class.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class ClassPrepareStatResponse extends BaseResponse<ClassPrepareStatResponse.ClassPrepareStatData> {

    public static class ClassPrepareStatData implements Serializable {

        private int classNum;

        private int prepareNum;

        public int getClassNum() {
            return classNum;
        }

        public int getPrepareNum() {
            return prepareNum;
        }
    }
}
