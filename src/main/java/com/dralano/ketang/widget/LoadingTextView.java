/*
 * Draws a horizontal row holding an optional indeterminate spinner followed by a single-line label
 * that is ellipsized at the end. init reads text size, colour, maximum width, spinner visibility
 * and text from styled attributes and builds both children in code. The spinner is sized as a
 * square matching the text's line height plus 4dp. Orientation is pinned to horizontal, and
 * afterwards callers can change only the text and the spinner's visibility.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.AttrStyleables;

import edu.dralano.ketang.R;

/**
 * 加载中状态显示的组件
 */
public class LoadingTextView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Held in pixels. It defaults to 13sp converted with the display metrics unless attribute
     * index 4 gives a dimension.
     */
    private float textSize;
    private int textColor = Color.WHITE;
    /**
     * Zero or less means no width cap; only positive values are applied to the label.
     */
    private int maxWidth;
    private boolean showProgress;

    public LoadingTextView(Context context) {
        super(context);
        init(null);
    }

    public LoadingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoadingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrStyleables.CustomViewStyleables.LoadingTextView);
        // getDimension already returns pixels, so the size is later applied with COMPLEX_UNIT_PX
        // to avoid scaling it twice.
        textSize = typedArray.getDimension(4, textSize);
        textColor = typedArray.getColor(2, textColor);
        maxWidth = (int) typedArray.getDimension(3, 0);
        showProgress = typedArray.getBoolean(0, false);
        CharSequence text = typedArray.getText(1);
        typedArray.recycle();
        // This goes through the override below, which forces HORIZONTAL whatever is passed.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(getContext());
        if (maxWidth > 0) {
            textView.setMaxWidth(maxWidth);
        }
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 使文本与进度条大小相等
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        // Ascent is negative, so this is the full font height. For example, ascent -30 and descent
        // 8 give 38 px.
        int height = (int) (paint.descent() - paint.ascent());
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_course_update));
        int offset = 4;
        // Here the offset is used as 4dp. At density 2, a 38 px height becomes a 46 px square.
        int size = height + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, getResources().getDisplayMetrics());
        LayoutParams layoutParams = new LayoutParams(size, size);
        // Here the same offset is used as a raw pixel count: 4 / 4 gives a 1 px right margin.
        layoutParams.setMargins(0, 0, offset / 4, 0);
        // The spinner is added before the label so it sits on the left.
        addView(progressBar, layoutParams);
        progressBar.setVisibility(showProgress ? VISIBLE : GONE);
        addView(textView);
    }

    /**
     * 设置进度条的显示状态
     *
     * @param isShow true 显示 false 否则
     */
    public void setProgressVisible(boolean isShow) {
        progressBar.setVisibility(isShow ? VISIBLE : GONE);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    public void setOrientation(int orientation) {
        // The argument is ignored, so the row can never become vertical.
        super.setOrientation(HORIZONTAL);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }
}
