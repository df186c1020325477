/*
 * Carries a single student count set at construction. There is no setter, so the value does not
 * change afterward.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

/**
 * @note 学生数量事件
 */

public class StudentCountEvent implements Serializable {
    private int studentNum;
    public StudentCountEvent(int studentNum) {
        this.studentNum = studentNum;
    }

    public int getStudentNum() {
        return studentNum;
    }
}
