/*
 * Carries one integer position, assigned by the constructor and read through getPosition.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class PositionEvent implements Serializable {
    private int position;

    public int getPosition() {
        return position;
    }

    public PositionEvent(int position) {
        this.position = position;
    }
}
