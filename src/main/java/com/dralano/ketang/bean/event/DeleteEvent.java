/*
 * Delete signal that holds a type code. 120 is the only constant defined, and isType compares
 * codes by plain equality.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class DeleteEvent implements Serializable {

    public static final int TYPE_DELETE = 120;
    private final int type;

    public boolean isType(int type) {
        return this.type == type;
    }

    public DeleteEvent(int type) {
        this.type = type;
    }
}
