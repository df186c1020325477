/*
 * A RecyclerView whose measured width and height are capped by maximums read from styled
 * attributes. onMeasure tightens the incoming measure specs before handing them to the normal
 * measuring. A cap of zero or less leaves that dimension free, and the layout editor preview skips
 * capping entirely.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.AttrStyleables;

/**
 * 定义最大宽高限制的RecyclerView
 */
public class MaxSizeRecyclerView extends RecyclerView {
    /**
     * 最大宽度
     */
    private int maxWidth;
    /**
     * 最大高度
     */
    private int maxHeight;

    public MaxSizeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxSizeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.CustomViewStyleables.MaxSizeRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which arrive as negative
        // constants. Those fail the later greater-than-zero test, as does the default of 0, so no
        // cap applies.
        maxWidth = typedArray.getLayoutDimension(1, 0);
        maxHeight = typedArray.getLayoutDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (isInEditMode() == false) {
            if (maxWidth > 0) {
                // The cap is combined with the parent's spec, keeping its mode and any smaller size.
                widthSpec = capSpec(widthSpec, maxWidth);
            }
            if (maxHeight > 0) {
                heightSpec = capSpec(heightSpec, maxHeight);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Keeps the parent's mode but never lets the size exceed max. EXACTLY 500 with max 300 becomes
     * EXACTLY 300, and AT_MOST 200 stays AT_MOST 200.
     */
    private static int capSpec(int spec, int max) {
        int mode = MeasureSpec.getMode(spec);
        // An UNSPECIFIED spec has no size to compare, so it becomes AT_MOST max and the content
        // may still measure smaller.
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(spec), max), mode);
    }
}
