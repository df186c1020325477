/*
 * Image view that resizes its own layout params so the loaded drawable fits inside a reference
 * view. The drawable is scaled down, never up, to at most 90% of the reference width and 70% of
 * its height, keeping its aspect ratio. Each side is then raised to at least 50dp. A drawable set
 * before the view has a size is fitted at once; otherwise fitting waits for the next draw, as it
 * also does after each layout change.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CourseWareImageView extends AppCompatImageView {
    
    private int minSize;
    private View referenceView;
    /**
     * Set when a fit is pending; the next onDraw consumes it.
     */
    private boolean needsRelayout;
    
    public CourseWareImageView(Context context) {
        super(context);
        initMinSize();
    }
    
    public CourseWareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMinSize();
    }
    
    public CourseWareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMinSize();
    }
    
    private void fitToReference(Drawable drawable) {
        
        if (drawable == null) {
            return;
        }
        
        setScaleType(ScaleType.FIT_XY);
        
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without a reference view or params nothing is resized, but the scale type is already
        // FIT_XY, so the image stretches to the current bounds.
        if(referenceView == null || params == null) return;
        float actualReferenceWidth = referenceView.getWidth() * 0.9f;
        float actualReferenceHeight = referenceView.getHeight() * 0.7f;
        
        int targetWidth, targetHeight;
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float scale = 1f;
        
        // scale is the larger of the two overflow ratios, so both sides fit. Example: a 1000x1000
        // reference allows 900x700; an 1800x700 image gives ratios 2 and 1, so scale is 2 and the
        // size is 900x350. A 100x100 image that already fits keeps scale 1.
        if (imageWidth > actualReferenceWidth || imageHeight > actualReferenceHeight) {
            scale = imageWidth / actualReferenceWidth;
            float heightScale = imageHeight / actualReferenceHeight;
            
            if (heightScale > scale) {
                scale = heightScale;
            }
        }
        
        // Guards against a zero or negative scale, which would divide by zero or flip the signs of
        // the sizes.
        if (scale <= 0f) {
            scale = 1f;
        }
        
        targetWidth = (int) (imageWidth / scale);
        targetHeight = (int) (imageHeight / scale);
        
        params.width = targetWidth;
        params.height = targetHeight;
        
        // Drawables without an intrinsic size report -1, and a reference not yet measured gives an
        // infinite scale and a size of 0; both cases end at the minimum size.
        if (params.width < minSize) {
            params.width = minSize;
        }
        
        if (params.height < minSize) {
            params.height = minSize;
        }
        
        setLayoutParams(params);
    }

    private void initMinSize() {
        minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Fitting here, after layout, uses the reference view's measured size; the setLayoutParams
        // call inside then requests another layout pass.
        if (needsRelayout) {
            needsRelayout = false;
            fitToReference(getDrawable());
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            needsRelayout = true;
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A view with no size has not been laid out yet, so its params can be set directly before
        // the first layout; later changes wait for onDraw.
        if (getWidth() == 0 || getHeight() == 0) {
            fitToReference(drawable);
            needsRelayout = false;
        } else {
            needsRelayout = true;
        }
    }

    public void setReferenceView(View view) {
        this.referenceView = view;
    }
}
