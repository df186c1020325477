/*
 * A roster member that also serves as the grid's add and delete tiles, told apart only by the
 * numeric type. Each is* predicate tests that one field, and setType lets a caller turn an
 * instance into one of the tiles. Selection state comes from SelectableItem.
 */
package com.dralano.ketang.bean;

/**
 * 班级/群组成员。type：1 管理员（教师），2 普通教师，3 学生；
 * 100、101 是成员表格里的“添加”“删除”格子，不是成员。
 */
public class ClassMember extends SelectableItem {
    private int id;
    private String name;
    private String code;
    private int type;
    private boolean hasPic;
    private boolean usable;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAddItem() {
        return type == 100;
    }

    public boolean isAverageTeacher() {
        return type == 2;
    }

    public boolean isClassManager() {
        return type == 1;
    }

    public boolean isDeleteItem() {
        return type == 101;
    }

    public boolean isHasPic() {
        return hasPic;
    }

    public boolean isStudent() {
        return type == 3;
    }

    /**
     * Covers both 1 and 2, so a class manager also counts as a teacher; for types 100 and 101 this
     * and isStudent are both false.
     */
    public boolean isTeacher() {
        return type == 1 || type == 2;
    }

    public boolean isUsable() {
        return usable;
    }

    /**
     * The only setter; for example setType(100) makes isAddItem true and every member predicate
     * false.
     */
    public void setType(int type) {
        this.type = type;
    }
}
