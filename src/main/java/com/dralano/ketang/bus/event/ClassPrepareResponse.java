/*
 * Response payload with a class count and a prepare count, exposed only through getters; nothing
 * in this class assigns them, so they default to 0.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import java.io.Serializable;

public class ClassPrepareResponse extends BaseResponse<ClassPrepareResponse.ClassPrepareData> {

    public static class ClassPrepareData implements Serializable {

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
