/*
 * Describes a class for list display, built through the two factory methods from either a
 * ClassOrderBean.ClassInfo or a ResultBean.ClassItem. Equality and hashing use only classId and
 * source. So the same id coming from two sources stays distinct, and the name, student count or
 * isSelf never affect identity.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

public class ClassBean implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1770280596645240353L;

    private int classId;
    private String className;
    private int isSelf;
    private int source;
    private int studentNum;

    public static ClassBean createClassBean(ClassOrderBean.ClassInfo classInfo) {
        ClassBean bean = new ClassBean();
        // A null argument gives an empty bean with classId and source both 0, and isGroup reports
        // such a bean as a group.
        if (classInfo != null) {
            bean.setClassId(classInfo.getClassId());
            bean.setClassName(classInfo.getClassName());
            bean.setSource(classInfo.getSource());
        }
        return bean;
    }

    public static ClassBean createClassBean(ResultBean.ClassItem classItem) {
        ClassBean bean = new ClassBean();
        if (classItem != null) {
            bean.setClassId(classItem.getId());
            bean.setClassName(classItem.getName());
            // Inverts the item type into a source: type 2 becomes 0, which isGroup treats as a
            // group, and every other type, for example 1 or 3, becomes 1.
            bean.setSource(classItem.getType() == 2 ? 0 : 1);
        }
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClassBean bean = (ClassBean) o;

        // Must stay in step with hashCode, which hashes the same two fields.
        return bean.classId == classId && bean.source == source;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getSource() {
        return source;
    }

    public int getStudentNum() {
        return studentNum;
    }

    @Override
    public int hashCode() {
        return Objects.hash(classId, source);
    }

    public boolean isGroup() {
        return source == 0;
    }

    /**
     * True only when isSelf is exactly 1.
     */
    public boolean isMySelect() {
        return isSelf == 1;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    @Override
    public int getItemType() {
        // Fixed view type 11 for the multi-item adapter.
        return 11;
    }
}
