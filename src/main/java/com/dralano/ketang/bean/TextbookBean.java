/*
 * Holds a chosen textbook's period, grade, subject and book ids plus the selected chapters, kept
 * both as a flat id list and as a list of TreeNode paths. mergeChapterPathTree merges selected
 * paths that share nodes into fewer trees and renders them as one comma-separated string.
 * getChapterTreeWord caches that string until setChapterIdTree clears it. filterUploadField gives
 * a clone without the tree and the cached string for upload.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 教材信息 */
public class TextbookBean implements Serializable, Cloneable {
    /** 学段名称 */
    private String periodName;
    /** 学段ID */
    private int periodId;
    /** 年级ID */
    private int gradeId;
    /** 科目名字 */
    private String subjectName;
    /** 科目ID */
    private int subjectId;
    /** 教材名字 */
    private String bookName;
    /** 教材ID */
    private int bookId;
    /** 章节ID，用于上传日类型的题目 */
    private List<Integer> chapterIdList;
    /** 章节树ID，用于上传考卷、习题收藏类型的题目 */
    private List<TreeNode> chapterIdTree;
    /** 保存chapterIdTree字符串，用于显示 */
    private String chapterTreeWord;

    /** 过滤不需要上传的字段 */
    public static TextbookBean filterUploadField(TextbookBean book) {
        // Returns null for null and the same instance when there is no tree. Otherwise it returns
        // a clone, so the caller's object keeps its tree.
        if (book == null) return null;
        List<TreeNode> nodes = book.chapterIdTree;
        if (nodes == null || nodes.size() <= 0) return book;

        try {
            // Object.clone is shallow, so the clone still shares chapterIdList with the original;
            // only the two fields nulled below differ.
            book = (TextbookBean) book.clone();
            book.chapterIdTree = null;
            book.chapterTreeWord = null;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return book;
    }

    /**
     * Appends ", " and the node name, then recurses depth first through all descendants into the
     * same builder, and returns the builder without its leading separator. Inner recursive results
     * are ignored; only the outermost return counts. For example, root A with children B and C
     * gives "A, B, C".
     */
    private static String getChapterTreeStr(TreeNode bean, StringBuilder builder) {
        if (bean == null || builder == null) return "";
        builder.append(", ");
        builder.append(bean.getName());
        if (bean.hasChild()) {
            for (TreeNode node : bean.getChildList())
                getChapterTreeStr(node, builder);
        }
        return builder.substring(2);
    }

    /** 将选中的章节树合并并用字符串表示 */
    public static String mergeChapterPathTree(List<TreeNode> nodes) {
        // A null or empty list renders as the empty string.
        if (nodes == null || nodes.isEmpty()) return "";

        // A single path needs no merging and is rendered directly.
        if (nodes.size() == 1) return getChapterTreeStr(nodes.get(0), new StringBuilder());

        // Deep copies, because merging adds children to nodes and must not change the caller's
        // trees.
        List<TreeNode> nodeList = new ArrayList<>();
        for (TreeNode node : nodes) {
            nodeList.add(node.deepCopy());
        }

        // Pairwise merge: j scans the nodes after i, a merge removes j (so j already points at the
        // next node), and a failed merge advances j. When j passes the end, i moves on. For
        // example, root ids 5, 7, 5: (0,1) fails, (0,2) merges and removes index 2, then j=2
        // reaches size 2 so i=1, and the loop stops with two trees.
        for (int i = 0, j = 1; nodeList.size() - 1 > i; ) {
            boolean result = mergePathBToA(nodeList.get(i), nodeList.get(j));
            if (result) {
                nodeList.remove(j);
            } else {
                j++;
            }

            if (j >= nodeList.size()) {
                i++;
                j = i + 1;
            }
        }
        StringBuilder builder = new StringBuilder();
        for (TreeNode node : nodeList) {
            builder.append(
                    getChapterTreeStr(node, new StringBuilder())).append(", ");
        }
        // Drops the trailing ", ". nodeList cannot be empty here, because at least two nodes came
        // in and merges never remove index 0.
        return builder.substring(0, builder.length() - 2);
    }

    /**
     * Returns true and merges nodeB's path into nodeA when both roots share an id; different ids
     * return false and change nothing. If nodeA has children but nodeB has none, nothing is added,
     * yet the result is still true.
     */
    private static boolean mergePathBToA(TreeNode nodeA, TreeNode nodeB) {
        if (nodeA.getId() == nodeB.getId()) {
            if (nodeA.hasChild()) {
                if (nodeB.hasChild()) {
                    // Only the first child of nodeB is merged, so nodeB is treated as a single
                    // path.
                    TreeNode node = nodeB.getChildList().get(0);
                    int size = nodeA.getChildList().size();
                    int k = 0;
                    // Tries each child of nodeA in order and stops at the first one that merges (k
                    // set to -1 to mean done) or at the first whose sort is larger, which is where
                    // the new child goes, keeping children ordered by sort.
                    for (; k < size; k++) {
                        TreeNode nodeC = nodeA.getChildList().get(k);
                        if (mergePathBToA(nodeC, node)) {
                            k = -1;
                            break;
                        } else if (nodeC.getSort() > node.getSort()) {
                            break;
                        }
                    }
                    // If k equals size, nothing matched and no sort was larger, so the child is
                    // appended; a k in range inserts before the larger-sorted sibling, and -1
                    // means it was already merged. For example, with child sorts 1 and 3 and an
                    // unmatched new sort of 2, it is inserted at index 1.
                    if (k == size) {
                        nodeA.getChildList().add(node);
                    } else if (k >= 0) {
                        nodeA.getChildList().add(k, node);
                    }
                }
            } else if (nodeB.hasChild()) {
                // nodeA's path ends here while nodeB goes deeper, so all of nodeB's children are
                // appended. This requires getChildList on a node without children to return a list
                // that accepts addAll.
                nodeA.getChildList().addAll(nodeB.getChildList());
            }
            return true;
        } else {
            return false;
        }
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public List<Integer> getChapterIdList() {
        // Lazily creates an empty list so callers can add ids without a null check; the stored
        // list itself is returned.
        if (chapterIdList == null) {
            chapterIdList = new ArrayList<>();
        }
        return chapterIdList;
    }

    public List<TreeNode> getChapterIdTree() {
        return chapterIdTree;
    }

    public String getChapterTreeWord() {
        // Null marks "not computed". A null or empty tree caches "", and changing the tree list in
        // place does not refresh the cached string.
        if (chapterTreeWord == null) {
            chapterTreeWord = mergeChapterPathTree(chapterIdTree);
        }
        return chapterTreeWord;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getPeriodId() {
        return periodId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterIdList(List<Integer> chapterIdList) {
        this.chapterIdList = chapterIdList;
    }

    public void setChapterIdTree(List<TreeNode> chapterIdTree) {
        this.chapterIdTree = chapterIdTree;
        // Clears the cache so the next getChapterTreeWord rebuilds the string from the new tree.
        chapterTreeWord = null;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
