/*
 * Groups result sections for classes, courses, students, records and share records, each a list
 * paired with an end flag. Every item class implements MultiItemEntity with its own view type:
 * courses 1, students 2, classes 3, records 4 and share records 5. SectionHeader and SectionTitle
 * add 1000 and 1001, so headers and titles can sit in one adapter list beside items. ClassItem
 * also feeds ClassBean.createClassBean, which turns its type into a ClassBean source. Each nested
 * class is Serializable with a fixed version id.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ResultBean implements Serializable{

    public static final int Result_type_All = 0;

    private static final long serialVersionUID = -5934021554120280764L;

    /**
     * Each section field is null until it is filled, since the class defines no constructor or
     * setters.
     */
    private ClassList classVo;
    private CourseList courseVo;
    private ShareRecordList recordVo;
    private StudentList stuVo;
    private RecordList wkRecordVo;

    public ClassList getClassVo() {
        return classVo;
    }

    public CourseList getCourseVo() {
        return courseVo;
    }

    public ShareRecordList getRecordVo() {
        return recordVo;
    }

    public StudentList getStuVo() {
        return stuVo;
    }

    public RecordList getWkRecordVo() {
        return wkRecordVo;
    }

    /**
     * A class result with an id, a name, a school name and a student count, shown as view type 3.
     */
    public static class ClassItem implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = 2780855240156067106L;

        private int id;
        private String name;
        private String schoolName;
        private int stuNum;
        /**
         * ClassBean.createClassBean maps type 2 to source 0, a group, and any other type to source
         * 1.
         */
        private int type;

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            return 3;
        }

        public String getName() {
            return name;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getStuNum() {
            return stuNum;
        }

        public int getType() {
            return type;
        }
    }

    public static class ClassList implements Serializable {

        private static final long serialVersionUID = 8194375792289396296L;

        private List<ClassItem> classVoList;
        /**
         * Read through isEnd, and the same pairing of a list with an end flag repeats in every
         * section class.
         */
        private boolean end;

        public List<ClassItem> getClassVoList() {
            return classVoList;
        }

        public boolean isEnd() {
            return end;
        }
    }

    /**
     * A course result with a picture count, a thumbnail, a title time and a label flag, shown as
     * view type 1.
     */
    public static class CourseItem implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = -2743639230300903110L;

        private int id;
        /**
         * Stored as an int; isContainLabel turns it into a boolean that is true only for exactly
         * 1.
         */
        private int isContainLabel;
        private String name;
        private int picCount;
        private String thumbnailUrl;
        private String titleTime;
        /**
         * The raw type comes back from getType and is separate from getItemType, which always
         * returns 1.
         */
        private int type;

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public String getName() {
            return name;
        }

        public int getPicCount() {
            return picCount;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getTitleTime() {
            return titleTime;
        }

        public int getType() {
            return type;
        }

        public boolean isContainLabel() {
            return isContainLabel == 1;
        }
    }

    public static class CourseList implements Serializable {

        private static final long serialVersionUID = 4339726752331901516L;

        private List<CourseItem> courseVoList;
        private boolean end;

        public List<CourseItem> getCourseVoList() {
            return courseVoList;
        }

        public boolean isEnd() {
            return end;
        }
    }

    /**
     * A record entry whose title time, subtitle time and video length are all kept as Strings,
     * shown as view type 4.
     */
    public static class RecordItem implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = 4502776335590559042L;

        private String className;
        private int id;
        private int isContainLabel;
        private String name;
        private String subTitleTime;
        private String thumbnailUrl;
        private String titleTime;
        private String videoLength;

        public String getClassName() {
            return className;
        }

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            return 4;
        }

        public String getName() {
            return name;
        }

        public String getSubTitleTime() {
            return subTitleTime;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getTitleTime() {
            return titleTime;
        }

        public String getVideoLength() {
            return videoLength;
        }

        public boolean isContainLabel() {
            return isContainLabel == 1;
        }
    }

    public static class RecordList implements Serializable {

        private static final long serialVersionUID = -8713557150244293667L;

        private boolean end;
        private List<RecordItem> recordVoList;

        public List<RecordItem> getRecordVoList() {
            return recordVoList;
        }

        public boolean isEnd() {
            return end;
        }
    }

    /**
     * A student result with its class, class type, face image and school, shown as view type 2.
     */
    public static class StudentItem implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = 2683918224856345164L;

        private int classId;
        private String className;
        /**
         * isGroup is true only when this is 2, the same rule createClassBean applies to a
         * ClassItem type.
         */
        private int classType;
        private String faceUrl;
        private int id;
        private String name;
        private String schoolName;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public int getClassType() {
            return classType;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            return 2;
        }

        public String getName() {
            return name;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public boolean isGroup() {
            return this.classType == 2;
        }
    }

    public static class StudentList implements Serializable {

        private static final long serialVersionUID = 7589299731783751698L;

        private boolean end;
        private List<StudentItem> stuVoList;

        public List<StudentItem> getStuVoList() {
            return stuVoList;
        }

        public boolean isEnd() {
            return end;
        }
    }

    /**
     * Has the same fields as RecordItem plus a share id and a share name, shown as view type 5.
     */
    public static class ShareRecordItem implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = 8507853429333412934L;

        private String className;
        private int id;
        private int isContainLabel;
        private String name;
        private int shareId;
        private String shareName;
        private String subTitleTime;
        private String thumbnailUrl;
        private String titleTime;
        private String videoLength;

        public String getClassName() {
            return className;
        }

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            return 5;
        }

        public String getName() {
            return name;
        }

        public int getShareId() {
            return shareId;
        }

        public String getShareName() {
            return shareName;
        }

        public String getSubTitleTime() {
            return subTitleTime;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getTitleTime() {
            return titleTime;
        }

        public String getVideoLength() {
            return videoLength;
        }

        public boolean isContainLabel() {
            return isContainLabel == 1;
        }
    }

    public static class ShareRecordList implements Serializable {

        private static final long serialVersionUID = -3705850335047563246L;

        private boolean end;
        /**
         * Uses the field name recordVoList, as RecordList does, but holds ShareRecordItem entries.
         */
        private List<ShareRecordItem> recordVoList;

        public List<ShareRecordItem> getRecordVoList() {
            return recordVoList;
        }

        public boolean isEnd() {
            return end;
        }
    }

    /**
     * A marker item holding only a section type; its view type 1001 stays clear of the content
     * types 1 to 5.
     */
    public static class SectionTitle implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = -2789697685033043364L;
        /**
         * Passed in by the caller and returned by getType, separate from the fixed view type.
         */
        private int type;

        public SectionTitle(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getItemType() {
            return 1001;
        }
    }

    /**
     * Same shape as SectionTitle but with view type 1000, so an adapter can lay out a header and a
     * title differently for the same type value.
     */
    public static class SectionHeader implements MultiItemEntity, Serializable {

        private static final long serialVersionUID = -2789697685033043364L;
        private int type;

        public SectionHeader(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public int getItemType() {
            return 1000;
        }
    }

}
