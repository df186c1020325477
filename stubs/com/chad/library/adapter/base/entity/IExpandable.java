/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's IExpandable (com.chad.library, not served here).
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** 0 for a top-level row; a row's parent has a lower level. */
    int getLevel();
}
