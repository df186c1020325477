/*
 * Text field that shows a clear icon in the right compound-drawable slot only while it holds text,
 * and empties itself when that icon is tapped. A text watcher registered in init toggles the icon
 * after every edit. onDraw computes the icon's hit rectangle lazily, and onLayout throws it away
 * when the size changes. onTouchEvent uses that rectangle to tell a press on the icon from
 * ordinary touches, sharing the clearRect, clearDrawable and clearPressed fields with the other
 * callbacks.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import edu.dralano.ketang.R;

/**
 * 带清除按钮的EditText
 */
public class EditTextWithClear extends AppCompatEditText implements TextWatcher {
    /**
     * Set when ACTION_DOWN lands on the icon; the text is only cleared if ACTION_UP also lands on
     * it, so a press that slides off the icon does nothing.
     */
    private boolean clearPressed;
    /**
     * Hit area of the clear icon in view coordinates; it stays empty until the first draw after a
     * layout change, so touches before that never match it.
     */
    private Rect clearRect;
    private Drawable clearDrawable;

    public EditTextWithClear(Context context) {
        super(context);
        init();
    }


    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here; the initial icon state follows whatever text the super
     * constructor already applied from attributes.
     */
    private void init() {
        clearRect = new Rect();
        addTextChangedListener(this);
        setClearBtn(getText().length() > 0);
    }

    /**
     * Recomputes only while the rectangle is empty, so once per layout change; the icon sits flush
     * right inside the padding and is centred vertically. Example: width 300, paddingRight 10, a
     * 40x40 icon, height 100, top and bottom padding 10 give right 290, left 250, top 10 +
     * (100-10-10-40)/2 = 30, bottom 70.
     */
    private void updateClearRect() {
        if (getCompoundDrawables()[2] != null) {
            if (clearRect.isEmpty()) {
                Drawable drawable = getCompoundDrawables()[2];
                int right = getWidth() - getPaddingRight();
                int left = right - drawable.getIntrinsicWidth();
                int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - drawable.getIntrinsicHeight()) / 2;
                int bottom = top + drawable.getIntrinsicHeight();
                clearRect.set(left, top, right, bottom);
            }
        }
    }

    /**
     * 设置清除按钮是否显示
     *
     * @param isShow 是否显示  true/false
     */
    private void setClearBtn(boolean isShow) {
        Drawable[] compoundDrawables = getCompoundDrawables();

        // The icon is cached once: the right drawable from the layout if one was set, otherwise
        // the bundled resource with bounds set, since setCompoundDrawables draws nothing without
        // bounds.
        if (clearDrawable == null) {
            clearDrawable = compoundDrawables[2];
            if (clearDrawable == null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_edit_clear);
                clearDrawable = drawable;
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
                }
            }
        }
        // Left, top and bottom drawables are kept; only the right slot is swapped between the icon
        // and null.
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                isShow ? clearDrawable : null,
                compoundDrawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Also runs after setText(null) from a tap on the icon, which hides the icon again.
        setClearBtn(editable.length() > 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the first draw, when width, height and the right drawable are known.
        updateClearRect();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // A size change moves the icon, so the rectangle is emptied and rebuilt on the next
            // draw.
            clearRect.setEmpty();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Drawable drawable = getCompoundDrawables()[2];
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (clearPressed && drawable != null && clearRect.contains((int) x, (int) y)) {
                    // Clearing fires afterTextChanged, which removes the icon.
                    setText(null);
                    clearPressed = false;
                    return true;
                }
                clearPressed = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // The press is consumed here and not passed to super, so the base field does not
                // handle it and the later UP is still delivered to this view.
                if (drawable != null && clearRect.contains((int) x, (int) y)) {
                    clearPressed = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPressed = false;
                break;
            default:
                break;
        }
        // Touches outside the icon fall through to normal text editing.
        return super.onTouchEvent(event);
    }

    /**
     * 设置左侧图标
     */
    public void setCompoundDrawableLeft(@DrawableRes int resId) {
        // Only the left slot changes; if the resource resolves to null the left drawable is
        // removed.
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable drawableLeft = ContextCompat.getDrawable(getContext(), resId);
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        }
        setCompoundDrawables(drawableLeft, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }
}
