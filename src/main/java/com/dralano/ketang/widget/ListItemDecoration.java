/*
 * Adds spacing before, between and after the items of a RecyclerView driven by a
 * LinearLayoutManager, and can paint a divider into those gaps. A Builder collects the divider
 * drawable, divider size and start/end spacing, clamping negatives to zero. build passes that same
 * Builder instance to the decoration, so setters called later still take effect. getItemOffsets
 * reserves the gaps along the list's orientation, and onDraw paints the drawable into matching
 * bands behind the children. Other layout managers get no offsets and no drawing.
 */
package com.dralano.ketang.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目修饰组件
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration
{
    private Builder builder;
    
    public static Builder newBuilder()
    {
        return new Builder();
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // This is the adapter position, compared with the adapter's item count to find the first
        // and last items.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager)
        {
            int itemCount = parent.getAdapter().getItemCount();
            // 列表方向
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // 设置条目间距
            if (orientation == LinearLayoutManager.VERTICAL)
            {
                outRect.bottom = builder.dividerSize;
                // The first item gains startSpacing on top, and the last item's divider is
                // replaced by endSpacing. With divider 2, start 8, end 8 and three items, the
                // offsets are: item 0 top 8 bottom 2, item 1 bottom 2, item 2 bottom 8. A single
                // item gets top 8 and bottom 8.
                if (position == 0 && builder.startSpacing > 0)
                {
                    outRect.top = builder.startSpacing;
                }
                // Unlike the start check, this applies even when endSpacing is 0, so the last item
                // then has no trailing gap at all.
                if (position == itemCount - 1)
                {
                    outRect.bottom = builder.endSpacing;
                }
            }
            else
            {
                // Horizontal lists mirror the vertical rule on left and right. Each item has the
                // divider on its right, the first item gets startSpacing on its left, and
                // endSpacing replaces the last item's divider.
                outRect.right = builder.dividerSize;
                if (position == 0 && builder.startSpacing > 0)
                {
                    outRect.left = builder.startSpacing;
                }
                if (position == itemCount - 1)
                {
                    outRect.right = builder.endSpacing;
                }
            }
        }
    }
    
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // Without a drawable nothing is painted, although getItemOffsets still leaves the gaps.
        if (builder.divider == null)
        {
            return;
        }
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager)
        {
            // Bands span the padded width for vertical lists, or the padded height for horizontal
            // ones; the other pair of coordinates is recomputed for each child.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; ++i)
            {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.VERTICAL)
                {
                    if (i == 0 && builder.startSpacing > 0)
                    {
                        // 绘制首条目上方分割线
                        top = childView.getTop() - params.topMargin + Math.round(ViewCompat.getTranslationY(childView));
                        // Here bottom lies above top, hence the swapped setBounds arguments. For
                        // example, with a child top of 100 and startSpacing 8, the band covers 92
                        // to 100.
                        bottom = top - builder.startSpacing;
                        builder.divider.setBounds(left, bottom, right, top);
                        builder.divider.draw(c);
                    }
                    // Margins and translation are included so the band follows items that are
                    // moving during animations.
                    top = childView.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(childView));
                    bottom = top + builder.dividerSize;
                    // The last attached child gets a band endSpacing tall, or no band when
                    // endSpacing is 0.
                    if (i == childCount - 1)
                    {
                        if (builder.endSpacing > 0)
                        {
                            bottom = top + builder.endSpacing;
                        }
                        else
                        {
                            break;
                        }
                    }
                }
                else
                {
                    if (i == 0 && builder.startSpacing > 0)
                    {
                        // 绘制首条目左侧分割线
                        left = childView.getLeft() - params.leftMargin + Math.round(ViewCompat.getTranslationX(childView));
                        // Same swap as in the vertical case: right lies left of left, so the band
                        // covers the startSpacing strip before the first child.
                        right = left - builder.startSpacing;
                        builder.divider.setBounds(right, top, left, bottom);
                        builder.divider.draw(c);
                    }
                    left = childView.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(childView));
                    right = left + builder.dividerSize;
                    if (i == childCount - 1)
                    {
                        if (builder.endSpacing > 0)
                        {
                            right = left + builder.endSpacing;
                        }
                        else
                        {
                            break;
                        }
                    }
                }
                // Paints the gap after the current child, dividerSize thick, or endSpacing for the
                // last child.
                builder.divider.setBounds(left, top, right, bottom);
                builder.divider.draw(c);
            }
        }
    }
    
    private ListItemDecoration(@NonNull Builder builder)
    {
        this.builder = builder;
    }
    
    public static class Builder
    {
        private Drawable divider;
        
        /**
         * Gap after each item in pixels; the default of 0 leaves no space between items.
         */
        private int dividerSize;
        
        /**
         * Gap after the last item, replacing its divider.
         */
        private int endSpacing;
        
        /**
         * Extra gap before the first item, used only when it is above 0.
         */
        private int startSpacing;
        
        public ListItemDecoration build()
        {
            return new ListItemDecoration(this);
        }
        
        /**
         * setColor and setDivider both replace the divider, so whichever is called last wins.
         */
        public Builder setColor(@ColorInt int color)
        {
            this.divider = new ColorDrawable(color);
            return this;
        }
        
        public Builder setDividerSize(int dividerSize)
        {
            this.dividerSize = dividerSize < 0 ? 0 : dividerSize;
            return this;
        }
        
        public Builder setDivider(Drawable divider)
        {
            this.divider = divider;
            return this;
        }
        
        /**
         * 设置列表两端间距
         */
        public Builder setSideSpacing(int spacing)
        {
            // Negative spacing becomes 0 before it is copied to both startSpacing and endSpacing.
            if (spacing < 0)
            {
                spacing = 0;
            }
            this.startSpacing = this.endSpacing = spacing;
            return this;
        }
        
        public Builder setEndSpacing(int endSpacing)
        {
            this.endSpacing = endSpacing < 0 ? 0 : endSpacing;
            return this;
        }
        
        public Builder setStartSpacing(int startSpacing)
        {
            this.startSpacing = startSpacing < 0 ? 0 : startSpacing;
            return this;
        }
    }
}
