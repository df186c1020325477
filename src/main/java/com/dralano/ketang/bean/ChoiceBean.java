/*
 * Holds a choice with its name, school and list of ranges. Both the choice and each nested range
 * are MultiItemEntity items, so one adapter list can hold them mixed. The choice reports item type
 * 0 and each range reports item type 1, which is how the adapter picks a layout for each row.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ChoiceBean implements Serializable, MultiItemEntity {

    private int choiceId;
    private List<ChoiceRange> choiceRangeList;
    private String name;
    private int schoolId;

    public int getChoiceId() {
        return choiceId;
    }

    public List<ChoiceRange> getChoiceRangeList() {
        return choiceRangeList;
    }

    public String getName() {
        return name;
    }

    public int getSchoolId() {
        return schoolId;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public static class ChoiceRange implements Serializable, MultiItemEntity {

        private int id;
        private String name;
        private int schoolId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSchoolId() {
            return schoolId;
        }

        /**
         * schoolId is the only range field with a setter, so a range can be tagged with a school
         * after it is loaded.
         */
        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
