/*
 * Draws one round dot per pager page in a centred horizontal row, with the current page's dot in
 * CL and the others in CL_40. setViewPager builds the dots and registers a page listener. Both the
 * first colouring and each later page change go through select, which recolours every dot.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

/**
 * 页面指示点：每页一个圆点，当前页高亮
 */
public class ViewPagerIndicator extends LinearLayout {

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds one dot per page of the pager's current adapter and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // With no adapter the count is 0, so no dots are made and select has nothing to colour.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int size = DensityUtil.dp2px(getContext(), 8);
        int margin = DensityUtil.dp2px(getContext(), 4);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // The dots have no background until this call, so it gives them their first colours.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable. With 3 dots and position 1, dot 1 is CL and dots 0
            // and 2 are CL_40; a position outside 0..count-1 leaves every dot CL_40.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(), i == position ? R.color.CL : R.color.CL_40));
            getChildAt(i).setBackground(dot);
        }
    }
}
