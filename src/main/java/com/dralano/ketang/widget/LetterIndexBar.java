/*
 * A vertical letter strip that scrolls a linked list to the first row whose index tag matches the
 * touched letter. setSourceData computes pinyin and a one-letter tag for rows flagged as needing
 * them. updateIndexData then picks the letters: the fixed A to Z plus # list, or the distinct tags
 * in list order. onDraw and onTouchEvent share cellHeight and blockTop, so the drawn rows and the
 * touched rows line up. A press fills the optional hint view and scrolls through the optional
 * layout manager.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralano.ketang.util.DensityUtil;
import com.github.promeg.pinyinhelper.Pinyin;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧字母索引条。setSourceData为需要拼音的条目生成拼音和索引字母（非A-Z的归入#），不改变列表顺序；
 * 按住某个字母时显示提示，并把列表滚到第一个带该字母的条目
 */
public class LetterIndexBar extends View {
    private static final List<String> DEFAULT_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This caps a letter's row height, and shorter bars squeeze the rows below it instead.
     */
    private final int maxCellHeight;
    private final int textColor;
    private final int pressedTextColor;

    /**
     * Starts as the fixed list, which is never modified here, because needRealIndex starts false.
     */
    private List<String> indexData = DEFAULT_INDEX;
    private List<? extends BaseIndexPinyinBean> sourceData;
    private boolean needRealIndex;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    /**
     * The value -1 means no letter is pressed.
     */
    private int pressedIndex = -1;

    public LetterIndexBar(Context context) {
        this(context, null);
    }

    public LetterIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxCellHeight = DensityUtil.dp2px(context, 18);
        textColor = ContextCompat.getColor(context, R.color.CG);
        pressedTextColor = ContextCompat.getColor(context, R.color.CA);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Fills in pinyin and index tag of the items that need them and, with a real index, rebuilds the
     * letters from the tags in list order. The list itself is not reordered.
     */
    public LetterIndexBar setSourceData(List<? extends BaseIndexPinyinBean> sourceData) {
        this.sourceData = sourceData;
        if (sourceData != null) {
            // Rows that do not need pinyin keep whatever tag they already carry, and the index and
            // lookups use it as is.
            for (BaseIndexPinyinBean bean : sourceData) {
                if (bean.isNeedToPinyin()) {
                    String pinyin = toPinyin(bean.getTarget());
                    bean.setBaseIndexPinyin(pinyin);
                    bean.setBaseIndexTag(toTag(pinyin));
                }
            }
        }
        updateIndexData();
        invalidate();
        return this;
    }

    public LetterIndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public LetterIndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * true: show only the tags present in the data; false: always A..Z and #.
     */
    public LetterIndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexData();
        invalidate();
        return this;
    }

    private static String toPinyin(String target) {
        StringBuilder builder = new StringBuilder();
        if (target != null) {
            for (int i = 0; i < target.length(); i++) {
                // Each character is converted on its own, upper-cased and appended with no
                // separator.
                builder.append(Pinyin.toPinyin(target.charAt(i)).toUpperCase());
            }
        }
        return builder.toString();
    }

    private static String toTag(String pinyin) {
        // Only an upper-case ASCII first letter becomes the tag; an empty pinyin, a digit or any
        // other first character falls into #.
        if (pinyin.length() > 0) {
            char first = pinyin.charAt(0);
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    private void updateIndexData() {
        if (!needRealIndex) {
            indexData = DEFAULT_INDEX;
            return;
        }
        List<String> tags = new ArrayList<>();
        if (sourceData != null) {
            for (BaseIndexPinyinBean bean : sourceData) {
                String tag = bean.getBaseIndexTag();
                // Rows without a tag (footers, unsorted rows) get no letter.
                if (tag != null && !tag.isEmpty() && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        indexData = tags;
    }

    /**
     * @return the position of the first item carrying this tag, or -1 when none does
     */
    private int getPositionByTag(String tag) {
        if (sourceData == null || tag == null) {
            return -1;
        }
        for (int i = 0; i < sourceData.size(); i++) {
            if (tag.equals(sourceData.get(i).getBaseIndexTag())) {
                return i;
            }
        }
        return -1;
    }

    private float cellHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each row gets an equal share of the padded height, capped at maxCellHeight, so 27
        // letters in 540px give 20px unless the cap is smaller. An empty letter list yields 0,
        // which onTouchEvent checks before dividing.
        return indexData.isEmpty() ? 0 : Math.min(maxCellHeight, (float) available / indexData.size());
    }

    /**
     * The letters form a block centred vertically in the bar.
     */
    private float blockTop() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Unused height is split evenly above and below; 600px available and 27 rows of 18px leave
        // 114px, so the block starts 57px below the top padding.
        return getPaddingTop() + (available - cellHeight() * indexData.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = cellHeight();
        float top = blockTop();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text between its top and bottom font metrics within the cell; metrics.top is
        // negative, so subtracting it moves the baseline down.
        float baselineOffset = (cellHeight - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < indexData.size(); i++) {
            paint.setColor(i == pressedIndex ? pressedTextColor : textColor);
            canvas.drawText(indexData.get(i), getWidth() / 2f, top + cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = cellHeight();
                if (cellHeight <= 0) {
                    return true;
                }
                // Touches above or below the block are clamped to the first or last letter, so
                // dragging past the ends keeps selecting them.
                int index = (int) ((event.getY() - blockTop()) / cellHeight);
                index = Math.max(0, Math.min(indexData.size() - 1, index));
                // The hint and scroll update only when the finger enters a different letter's row.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    onLetterPressed(indexData.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                if (hintTextView != null) {
                    hintTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onLetterPressed(String letter) {
        if (hintTextView != null) {
            hintTextView.setVisibility(VISIBLE);
            hintTextView.setText(letter);
        }
        int position = getPositionByTag(letter);
        // A letter with no matching row, which the fixed A to Z list allows, leaves the list where
        // it is.
        if (position != -1 && layoutManager != null) {
            // Offset 0 puts the first row with that letter at the top of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
