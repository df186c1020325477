/*
 * Adds spacing around the items of a grid RecyclerView. Every cell gets a bottom gap, first-row
 * cells also get a top gap, and horizontal gaps are split per column so edge and inner gaps come
 * out equal. With a BaseQuickAdapter, headers are subtracted from the position and the two view
 * types checked below get no offsets. Layout managers that are not grids get no spacing.
 */
package com.dralano.ketang.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MainPageItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceSize;

    public MainPageItemDecoration(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    private void offsetGridItem(Rect outRect, int spanIndex, int spanCount, int offset) {
        // With spaceSize 30 and spanCount 3, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
        // 10/30. Both inner gaps and both edges therefore come to 30.
        outRect.left = spaceSize * (spanCount - spanIndex) / spanCount;
        outRect.right = spaceSize * (spanIndex + 1) / spanCount;
        // offset is the header-adjusted position, and positions below spanCount form the first
        // row.
        if (offset < spanCount) {
            outRect.top = spaceSize;
        }
        outRect.bottom = spaceSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A spacing of zero or less leaves outRect untouched.
        if (spaceSize <= 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            // 跳过加载更多和尾部视图，并扣除头部数量
            if (parent.getAdapter() instanceof BaseQuickAdapter) {
                int headCount = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();
                int itemType = parent.getAdapter().getItemViewType(position);
                if (itemType == 546 || itemType == 819) {
                    return;
                }
                // Header views end up with negative positions and are skipped.
                position -= headCount;
                if (position < 0) {
                    return;
                }
            }
            int spanCount = layoutManager.getSpanCount();
            // The column is the position modulo spanCount, which treats every item as one span
            // wide. For example, position 7 with 3 spans is column 1.
            offsetGridItem(outRect, position % spanCount, spanCount, position);
        }
    }
}
