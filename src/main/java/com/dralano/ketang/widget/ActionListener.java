/*
 * Callbacks for moving, selecting, removing and expanding items, given by position.
 */
package com.dralano.ketang.widget;

public interface ActionListener {

    void onMoved(int from, int to);

    /**
     * 选中
     */
    void onSelected(int position);

    /**
     * 删除
     */
    void onRemoved(int position);

    void onExpanded(int position);
}
