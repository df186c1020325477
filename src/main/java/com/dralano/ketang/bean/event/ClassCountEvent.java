/*
 * Snapshot of two student counts for a class session. getLoginNum derives the logged-in total by
 * adding them; for example, 30 in class and 5 preparing gives 35.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

/**
 * @note 上课学生数量事件
 */

public class ClassCountEvent implements Serializable {
    private final int classNum;
    private final int prepareNum;

    public int getClassNum() {
        return classNum;
    }

    public int getLoginNum() {
        return classNum + prepareNum;
    }

    public int getPrepareNum() {
        return prepareNum;
    }

    public ClassCountEvent(int classNum, int prepareNum) {
        this.classNum = classNum;
        this.prepareNum = prepareNum;
    }

}
