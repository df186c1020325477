/*
 * Typed event with open, draw, clear and close codes 1 to 4. Storage and matching of the code and
 * payload come from TypedEvent.
 */
package com.dralano.ketang.bean.event;

public class BoardEvent extends TypedEvent {
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_DRAW = 2;
    public static final int TYPE_ClEAR = 3;
    public static final int TYPE_CLOSE = 4;

    public BoardEvent(int type) {
        super(type);
    }

    public BoardEvent(int type, Object attach) {
        super(type, attach);
    }
}
