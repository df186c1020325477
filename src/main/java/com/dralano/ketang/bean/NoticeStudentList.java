/*
 * Wraps the student list returned for a class's notice recipients; each NoticeStudent is
 * selectable and serves as a single-type adapter row.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 某班级可接收家校通知的学生
 */
public class NoticeStudentList {
    private List<NoticeStudent> stdInfoVoList;

    public List<NoticeStudent> getStdInfoVoList() {
        return stdInfoVoList;
    }

    /**
     * Equal by id, so a student picked earlier is found again in a fresh list.
     */
    public static class NoticeStudent extends SelectableItem implements MultiItemEntity {
        private int id;
        private String name;
        private String code;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object obj) {
            // Ignores name, code and the selected flag, so contains or indexOf matches a student
            // from another response by id alone; two objects with id 7 are equal even if only one
            // is selected.
            return obj instanceof NoticeStudent && ((NoticeStudent) obj).id == id;
        }

        @Override
        public int hashCode() {
            // Returns id so that equal students share a hash, keeping HashSet and HashMap lookups
            // consistent with equals.
            return id;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
