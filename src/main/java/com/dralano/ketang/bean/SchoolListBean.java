/*
 * Holds a list of school groups, each with a name and a list of SchoolItem entries. Both groups
 * and items can be adapter rows: a group reports view type 0 and an item reports view type 1. An
 * item can point back to its group through schoolBean, which the caller sets with setSchoolBean.
 * SchoolItem identity uses id and type together, so two entries with the same id but different
 * types count as different.
 */
package com.dralano.ketang.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SchoolListBean {

    private List<SchoolGroup> schoolInfoVoList;

    public List<SchoolGroup> getSchoolInfoVoList() {
        return schoolInfoVoList;
    }

    public static class SchoolGroup extends SelectableItem implements MultiItemEntity {
        private List<SchoolItem> classInfoVoList;
        private String name;

        public List<SchoolItem> getClassInfoVoList() {
            return classInfoVoList;
        }

        public String getName() {
            return name;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    public static class SchoolItem extends SelectableItem implements MultiItemEntity{

        private int id;
        private String name;
        private int studentNum;

        /**
         * The back-reference is transient, so default serialization leaves it out, and after
         * deserialization it reads null until setSchoolBean is called again.
         */
        private transient SchoolGroup schoolBean;
        private int type;

        public SchoolItem(int id, String name, int type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof SchoolItem) {
                final SchoolItem other = (SchoolItem) obj;
                // Matches only on id and type and ignores name, studentNum and schoolBean; an
                // argument that is not a SchoolItem falls back to the superclass equals.
                return other.getId() == this.id && other.type == this.type;
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Consistent with equals; for example, id 5 and type 2 give 31 * 5 + 2 = 157.
            return 31 * id + type;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public SchoolGroup getSchoolBean() {
            return schoolBean;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public int getType() {
            return type;
        }

        public void setSchoolBean(SchoolGroup schoolBean) {
            this.schoolBean = schoolBean;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
