/*
 * Adds spacing around the child items of a StudentsExpandableItemAdapter laid out by a
 * GridLayoutManager. getItemOffsets works out each child's index within its group from the
 * adapter's header count and the group's position. applyOffsets turns that index and its column
 * into left, right, top and bottom insets, so each group starts its own row pattern. Items of
 * other view types, other adapters or other layout managers get no offset.
 */
package com.dralano.ketang.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.StudentsExpandableItemAdapter;

/**
 * 问答信息 学生 item
 */
public class AnswerInfoSpaceItemDecoration extends RecyclerView.ItemDecoration {

  private int horizontalSpacing = 0;

  private int verticalSpacing = 0;

  private boolean includeEdge = false;


  public AnswerInfoSpaceItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
    this.includeEdge = includeEdge;
  }

  /**
   * Worked example with spanCount 3 and spacing 30. With includeEdge, the columns get left/right
   * insets of 30/10, 20/20 and 10/30, so the outer edges and the inner gaps (10 + 20) are all 30.
   * Without it they get 0/20, 10/10 and 20/0, leaving the outer edges bare. Integer division drops
   * any remainder.
   */
  private void applyOffsets(Rect outRect, int indexInGroup, int column, int spanCount) {

    if (includeEdge) {
      outRect.left = (spanCount - column) * horizontalSpacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
      outRect.right = (column + 1) * horizontalSpacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

      // With edges, the group's first row gets a top inset. Without edges, only the later rows get
      // one, as the gap above them.
      if (indexInGroup < spanCount) { // top edge
        outRect.top = verticalSpacing;
      }
      outRect.bottom = verticalSpacing; // item bottom
    } else {
      outRect.left = column * horizontalSpacing / spanCount; // column * ((1f / spanCount) * spacing)
      outRect.right = horizontalSpacing * (spanCount - 1 - column) / spanCount; // (spanCount - 1 - column) * ((1f / spanCount) * spacing)
      if (indexInGroup >= spanCount) {
        outRect.top = verticalSpacing; // item top
      }
    }
  }


  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildAdapterPosition(view);//adapter中第几个元素
    // A view with no adapter position, such as one being removed, keeps zero offsets.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }

    if (parent.getAdapter() instanceof StudentsExpandableItemAdapter) {
      StudentsExpandableItemAdapter adapter = (StudentsExpandableItemAdapter) parent.getAdapter();
      // The data index leaves out header views, so the header count is subtracted first.
      MultiItemEntity item = adapter.getItem(position - adapter.getHeaderLayoutCount());

      // Only items of view type 1 get offsets here.
      if (parent.getAdapter().getItemViewType(position) == 1) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
          int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
          int parentIndex = adapter.getParentPosition(item);
          // Example: with one header and the group at index 4, a child at position 7 gives 7 - 1 -
          // 4 - 1 = 1. That is the second child in its group, placed in column 1.
          int indexInGroup = position - adapter.getHeaderLayoutCount() - parentIndex - 1;//组内序号
          applyOffsets(outRect, indexInGroup, indexInGroup % spanCount, spanCount);
        }
      }
    }
  }
}
