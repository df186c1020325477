/*
 * Keeps the app bar from collapsing when the sibling RecyclerView's content fits without
 * scrolling. layoutDependsOn remembers the RecyclerView, and hasScrollableContent checks whether
 * the first and last items are both completely visible. onInterceptTouchEvent turns that result
 * into scrollEnabled and clears or restores the scroll flags of the app bar's first child when the
 * result flips. The nested-scroll-start and fling overrides read that cached flag, which is
 * reassigned only when the coordinator passes a touch to the intercept check.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * -1 means no flags have been saved yet; flags are restored only once a positive value was
     * stored.
     */
    private int lastScrollFlags = -1;
    private RecyclerView recyclerView;
    private boolean scrollEnabled = true;

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false whenever it cannot judge: no RecyclerView, a hidden one, an empty adapter, or
     * a layout manager of another type, where the defaults below mark both ends as visible.
     */
    private boolean hasScrollableContent() {
        if (recyclerView == null || !recyclerView.isShown()) {
            return false;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return false;
        }

        //判断recyclerview的内容是否撑开屏幕（通过判断第一个可见的item的position和最后一个可见的item的position）
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstCompletelyVisibleItemPosition = 0;
        // Example: with 20 items, first 0 and last 7 gives 7 < 19, so the content scrolls; first 0
        // and last 19 gives false.
        int lastCompletelyVisibleItemPosition = adapter.getItemCount() - 1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstCompletelyVisibleItemPositions =
                    manager.findFirstCompletelyVisibleItemPositions(new int[manager.getSpanCount()]);
            int[] lastCompletelyVisibleItemPositions =
                    manager.findLastCompletelyVisibleItemPositions(new int[manager.getSpanCount()]);
            // With several spans, the first span's first position and the last span's last
            // position stand for the whole list.
            firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPositions[0];
            lastCompletelyVisibleItemPosition = lastCompletelyVisibleItemPositions[lastCompletelyVisibleItemPositions.length - 1];
        }

        //首尾item不都完整可见时，认为RecyclerView的内容是可滚动的
        return firstCompletelyVisibleItemPosition > 0
                || lastCompletelyVisibleItemPosition < adapter.getItemCount() - 1;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        if (dependency instanceof RecyclerView) {
            // The coordinator asks about each sibling, so if several are RecyclerViews, whichever
            // is checked last is the one measured.
            recyclerView = (RecyclerView) dependency;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        boolean hasScrollableContent = hasScrollableContent();
        // Flags change only when the result flips, so repeated touches with the same result
        // trigger no relayout.
        if (scrollEnabled != hasScrollableContent) {
            scrollEnabled = hasScrollableContent;

            // 更新AppBarLayout第一个子View的ScrollFlags
            View firstChild = child.getChildAt(0);
            if (firstChild != null) {
                AppBarLayout.LayoutParams layoutParams =
                        (AppBarLayout.LayoutParams) firstChild.getLayoutParams();
                if (scrollEnabled) {
                    // Saved flags of 0 are never restored, which leaves the child without scroll
                    // flags.
                    if (lastScrollFlags > 0) {
                        //仅在保存过有效的ScrollFlags时恢复
                        layoutParams.setScrollFlags(lastScrollFlags);
                        firstChild.setLayoutParams(layoutParams);
                    }
                } else {
                    // Saving before clearing lets a later flip back restore the original flags;
                    // zero flags keep the child from scrolling away, so the bar cannot collapse.
                    lastScrollFlags = layoutParams.getScrollFlags();
                    layoutParams.setScrollFlags(0);
                    firstChild.setLayoutParams(layoutParams);
                }
            }
        }
        // When disabled, super is not called at all, so the base behavior never starts a drag on
        // the bar.
        return scrollEnabled && super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return scrollEnabled && super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return scrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
