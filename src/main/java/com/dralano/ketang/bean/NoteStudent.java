/*
 * A student using a pen: id, name, pen MAC address and pen status have getters only. noteList has
 * a setter, so pages loaded later can be attached, and getNoteList returns whatever was stored,
 * null if nothing was.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 使用智能笔的学生；penStatus 0 在线，1 离线
 */
public class NoteStudent implements Serializable {
    private int id;
    private String name;
    private String penMac;
    private int penStatus;
    private List<PenPageBean> noteList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PenPageBean> getNoteList() {
        return noteList;
    }

    public String getPenMac() {
        return penMac;
    }

    public int getPenStatus() {
        return penStatus;
    }

    public void setNoteList(List<PenPageBean> noteList) {
        this.noteList = noteList;
    }
}
