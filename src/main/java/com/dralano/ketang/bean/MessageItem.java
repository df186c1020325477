/*
 * Holds one message for a list: the sender's face and name, the content, the time, attached
 * images, the full send list, and read and unread members grouped by class. getItemType returns 1
 * when afterInvisible is set and 0 otherwise, which lets a multi-type adapter give those items
 * their own layout. Only foldState can be changed after construction.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageItem implements Serializable, MultiItemEntity {

    private String content;
    private long createdDate;
    private int id;
    private String memberName;
    private String userface;
    private ArrayList<ImageBean> fileList;

    //全部
    private List<SchoolListBean.SchoolItem> sendList;
    //已读
    private List<ClassMembers> readList;
    //未读
    private List<ClassMembers> unReadList;

    private int readNum;
    private int unReadNum;
    /**
     * Only the value 1 makes isCanDelete true; any other value, including the default 0, reads as
     * not deletable.
     */
    private int canDel;
    /**
     * Fold state kept per item; it is the only field with a setter.
     */
    private int foldState;
    private boolean afterInvisible;

    /**
     * Builds a message from the sender's face, name and content alone, so the lists stay null and
     * the counts stay 0.
     */
    public MessageItem(String userface, String memberName, String content) {
        this.userface = userface;
        this.memberName = memberName;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public ArrayList<ImageBean> getFileList() {
        return fileList;
    }

    public int getFoldState() {
        return foldState;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return afterInvisible ? 1 : 0;
    }

    public String getMemberName() {
        return memberName;
    }

    public List<ClassMembers> getReadList() {
        return readList;
    }

    public int getReadNum() {
        return readNum;
    }

    public List<SchoolListBean.SchoolItem> getSendList() {
        return sendList;
    }

    public List<ClassMembers> getUnReadList() {
        return unReadList;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUserface() {
        return userface;
    }

    public boolean isCanDelete() {
        return canDel == 1;
    }

    public void setFoldState(int foldState) {
        this.foldState = foldState;
    }

    /**
     * A class name paired with a list of strings for that class, used by both the read and the
     * unread lists.
     */
    public static class ClassMembers {
        private String className;
        private List<String> list;

        public String getClassName() {
            return className;
        }

        public List<String> getList() {
            return list;
        }
    }
}
