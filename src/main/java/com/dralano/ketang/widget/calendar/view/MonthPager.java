package com.dralano.ketang.widget.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.dralano.ketang.widget.calendar.component.CalendarViewAdapter;

/**
 * 按月翻页的日历。向左滑（看后一个月）和向右滑（看前一个月）可以分别禁止；
 * setViewheight固定日历的高度
 */
public class MonthPager extends ViewPager {
    /**
     * 今天所在月份的页面位置
     */
    public static final int INITIAL_POSITION = 1000;

    private boolean scrollableLeft = true;
    private boolean scrollableRight = true;
    private int viewHeight;
    private float downX;
    private MonthPageListener monthPageListener;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (monthPageListener != null) {
                    monthPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The page may not be laid out yet; it gets its month before the listener asks
                // for it.
                if (getAdapter() instanceof CalendarViewAdapter) {
                    ((CalendarViewAdapter) getAdapter()).showPosition(position);
                }
                if (monthPageListener != null) {
                    monthPageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (monthPageListener != null) {
                    monthPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setMonthPageListener(MonthPageListener monthPageListener) {
        this.monthPageListener = monthPageListener;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /**
     * Whether swiping to the next (later) month is allowed.
     */
    public void setScrollableLeft(boolean scrollableLeft) {
        this.scrollableLeft = scrollableLeft;
    }

    /**
     * Whether swiping to the previous (earlier) month is allowed.
     */
    public void setScrollableRight(boolean scrollableRight) {
        this.scrollableRight = scrollableRight;
    }

    public boolean canScrollByOffset(int offset) {
        return offset > 0 ? scrollableLeft : offset >= 0 || scrollableRight;
    }

    /**
     * Turns this many months (later when positive) unless that direction is disabled.
     */
    public void scrollByOffset(int offset) {
        if (offset != 0 && canScrollByOffset(offset)) {
            setCurrentItem(getCurrentItem() + offset);
        }
    }

    /**
     * @param height the pager's height in pixels
     */
    public void setViewheight(int height) {
        this.viewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A move towards a disabled direction is kept from the pager, so it does not start a drag.
     */
    private boolean isDragAllowed(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A finger moving left brings the next month in.
                return !(dx < 0 && !scrollableLeft) && !(dx > 0 && !scrollableRight);
            default:
                return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDragAllowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isDragAllowed(ev) || super.onTouchEvent(ev);
    }

    public interface MonthPageListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }
}
