/*
 * A tree node with an id, a name and a sort order, whose child list is created lazily, used to
 * build or copy hierarchies. The newPureNode factories copy a node's id, name and sort without its
 * children. deepCopy clones a whole subtree, so edits to the copy leave the source untouched.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeNode implements Serializable, Cloneable {

    private List<TreeNode> childList;
    private int id;
    private String name;
    private int sort;

    public static TreeNode newPureNode(ChapterInfo bean) {
        TreeNode treeNode = new TreeNode();
        if (bean != null) {
            treeNode.id = bean.getId();
            treeNode.name = bean.getName();
            // Sort is reset to 0 rather than read from the chapter, while the TreeNode overload
            // copies the source's sort.
            treeNode.sort = 0;
        }
        return treeNode;
    }

    public static TreeNode newPureNode(TreeNode bean) {
        TreeNode treeNode = new TreeNode();
        if (bean != null) {
            treeNode.id = bean.getId();
            treeNode.name = bean.getName();
            treeNode.sort = bean.getSort();
        }
        return treeNode;
    }

    /**
     * 深度拷贝
     */
    public TreeNode deepCopy() {
        try {
            // super.clone copies fields shallowly, so the child list would be shared; the
            // following lines swap in a fresh list of recursive copies, and a null list stays
            // null.
            TreeNode cloneNode = (TreeNode) super.clone();
            if (cloneNode.childList != null) {
                cloneNode.childList = new ArrayList<>();
                for (TreeNode child : childList) {
                    cloneNode.childList.add(child.deepCopy());
                }
            }
            return cloneNode;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new TreeNode();
        }
    }

    public List<TreeNode> getChildList() {
        // Creates the list lazily so callers can add children directly, whereas hasChild reads the
        // field so that checking does not allocate a list.
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public boolean hasChild() {
        return this.childList != null && this.childList.size() > 0;
    }

    public void setChildList(List<TreeNode> childList) {
        this.childList = childList;
    }

}
