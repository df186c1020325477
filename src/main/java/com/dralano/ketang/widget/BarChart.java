/*
 * Draws a horizontal bar chart of option statistics from plain child views rather than custom
 * drawing. setBarDataList clears the chart and adds one vertical column per OptionStat, with a
 * short baseline segment between neighbouring columns. Each column stacks a count-and-percent
 * text, a bar sized by the percent, a baseline line and a label. Clicking the text or the bar
 * passes that column's OptionStat to the registered ClickListener.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dralano.ketang.bean.OptionStat;

import java.util.List;

public class BarChart extends LinearLayout {

    /**
     * Pixel sizes filled in by initDimens from dp values; the text sizes below are passed to
     * setTextSize and are therefore in sp.
     */
    private int separatorHeight;
    private int barWidth;
    private int separatorWidth;
    private int labelHeight;
    private int itemSpacing;
    private int separatorColor = 0xFF979797;
    private int valueTextSize = 13;
    private int labelTextSize = 15;
    private int textColor = Color.WHITE;
    /**
     * Measured once from the first value text and kept across later setBarDataList calls, so every
     * column reserves the same height for its value text.
     */
    private int labelMeasuredHeight;

    public BarChart(Context context) {
        super(context);
        initDimens(context);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public BarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
    }

    private void addSeparator() {
        View separatorView = new View(getContext());
        separatorView.setBackgroundColor(separatorColor);
        LayoutParams layoutParams = new LayoutParams(separatorWidth, separatorHeight);
        layoutParams.gravity = Gravity.BOTTOM;
        // The bottom margin of labelHeight lines this segment up with the baseline lines inside
        // the columns, joining them into one axis.
        layoutParams.bottomMargin = labelHeight;
        addView(separatorView, layoutParams);
    }

    private void addBarItem(final OptionStat data) {
        LinearLayout item = new LinearLayout(getContext());
        item.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        item.setOrientation(VERTICAL);

        TextView valueText = new TextView(getContext());
        valueText.setTextColor(textColor);
        valueText.setTextSize(valueTextSize);
        valueText.setText(String.format("%s人\n（%s）", data.getValue(), data.getPercent()));
        valueText.setGravity(Gravity.CENTER_HORIZONTAL);
        // An unspecified measure spec gives the text's natural height, including both lines.
        if (labelMeasuredHeight == 0) {
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            valueText.measure(spec, spec);
            labelMeasuredHeight = valueText.getMeasuredHeight();
        }
        int textHeight = labelMeasuredHeight;
        LayoutParams valueParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textHeight);
        valueParams.bottomMargin = itemSpacing;
        item.addView(valueText, valueParams);

        valueText.setOnClickListener(v -> notifyValueClicked(data, v));

        View barView = new View(getContext());
        barView.setBackgroundColor(data.getColor());
        int percent = 0;
        // Only the digits before the first "%" are parsed; a null or empty percent gives a bar of
        // height 0.
        if (!TextUtils.isEmpty(data.getPercent())) {
            int index = data.getPercent().indexOf("%");
            String realPer = data.getPercent().substring(0, index);
            percent = Integer.parseInt(realPer);
        }
        // Space left after the text, spacing, baseline and label is scaled by the percent; e.g. a
        // 400 px chart at density 2 with 60 px text and "45%" gives (400 - 60 - 16 - 2 - 72) * 45
        // / 100 = 112 px. getHeight() is read now, so bars are not resized on a later layout.
        int barHeight = (getHeight() - labelMeasuredHeight - itemSpacing - separatorHeight - labelHeight) * percent / 100;
        item.addView(barView, new LayoutParams(barWidth, barHeight));
        barView.setOnClickListener(v -> notifyPercentClicked(data, v));

        View labelSeparator = new View(getContext());
        labelSeparator.setBackgroundColor(separatorColor);
        item.addView(labelSeparator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorHeight));

        TextView labelText = new TextView(getContext());
        labelText.setTextColor(textColor);
        labelText.setTextSize(labelTextSize);
        labelText.setText(data.getShowLabel());
        labelText.setGravity(Gravity.CENTER);
        item.addView(labelText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight));

        // Columns fill the chart's height, and the bottom gravity set above pushes their contents
        // down onto the shared baseline.
        addView(item, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void initDimens(Context context) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        separatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, dm);
        barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
        separatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm);
        labelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, dm);
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        // The chart lays columns side by side and centres the group.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * The value text and the bar both report the same OptionStat to the listener.
     */
    private void notifyValueClicked(final OptionStat data, View view) {
        if (barClickListener != null) {
            barClickListener.onBarClick(data);
        }
    }

    private void notifyPercentClicked(final OptionStat data, View view) {
        if (barClickListener != null) {
            barClickListener.onBarClick(data);
        }
    }

    public void setBarDataList(List<OptionStat> stats) {
        // Clearing first means each call fully replaces the previous chart; passing null leaves it
        // empty.
        removeAllViews();
        if (stats == null) {
            return;
        }
        for (int index = 0, size = stats.size(); index < size; index++) {
            addBarItem(stats.get(index));
            // Separators go only between columns, so n stats produce n - 1 separators.
            if (index < size - 1) {
                addSeparator();
            }
        }
    }

    public void setOnClickBarListener(ClickListener listener) {
        this.barClickListener = listener;
    }

    private ClickListener barClickListener;

    public interface ClickListener {
        void onBarClick(OptionStat stat);
    }

}
