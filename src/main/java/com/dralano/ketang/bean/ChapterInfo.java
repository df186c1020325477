/*
 * Read-only chapter group made of an id, a name and its list of TreeNode entries, which stays null
 * until filled.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterInfo implements Serializable {

    private int id;
    private String name;
    private List<TreeNode> chapterList;

    public List<TreeNode> getChapterList() {
        return chapterList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
