/*
 * Read-only class record holding an info string, a class id, a name and a record id, each exposed
 * through a getter.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class ClassInfo implements Serializable {
    private String info;
    private int classInfoId;
    private String name;
    private int recordId;

    public int getClassInfoId() {
        return classInfoId;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public int getRecordId() {
        return recordId;
    }

}
