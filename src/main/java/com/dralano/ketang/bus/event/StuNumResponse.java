/*
 * Payload holding a single int stuNum, read through getStuNum. Nothing in this class sets it, so
 * it stays 0 unless filled from outside.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseRequest;
import java.io.Serializable;

public class StuNumResponse extends BaseRequest<StuNumResponse.Body> {
    public static class Body implements Serializable {
        private int stuNum;

        public int getStuNum() {
            return stuNum;
        }

    }
}
