/*
 * Holds the lists of filter values for books, grades and labels, each of which stays null until
 * filled. FilterItem wraps one value with an item type, fixed at construction, so a multi-type
 * adapter can pick the row layout from getItemType.
 */
package com.dralano.ketang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class FilterOptions implements Serializable {
    private List<String> books;
    private List<String> grades;
    private List<String> labels;

    public List<String> getBooks() {
        return books;
    }

    public List<String> getGrades() {
        return grades;
    }

    public List<String> getLabels() {
        return labels;
    }

    public static class FilterItem implements MultiItemEntity, Serializable {
        private int itemType;
        private String content;

        public FilterItem(int itemType, String content) {
            this.itemType = itemType;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
