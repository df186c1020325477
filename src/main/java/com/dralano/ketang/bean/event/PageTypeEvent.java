/*
 * Carries a page code from 1 to 10, as named by the TYPE constants. getType returns the raw code
 * for switching, and isType tests it against one constant.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class PageTypeEvent implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the class shape does
     * not change.
     */
    private static final long serialVersionUID = -5778754823207763103L;

    public static final int TYPE_MAIN_PAGE = 1;
    public static final int TYPE_COURSE_DETAIL = 2;
    public static final int TYPE_MINE_PAGE = 3;
    public static final int TYPE_CLASS_INFO = 4;
    public static final int TYPE_CLASS_LIST = 5;
    public static final int TYPE_STUDENT_INFO = 6;
    public static final int TYPE_FIND_PAGE = 7;
    public static final int TYPE_ALTER_GROUP_LIST = 8;
    public static final int TYPE_HOME_NOTICE_LIST = 9;
    public static final int TYPE_MY_HOME_NOTICE_LIST = 10;


    private int type = 1;

    public PageTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isType(int type) {
        return this.type == type;
    }
}
