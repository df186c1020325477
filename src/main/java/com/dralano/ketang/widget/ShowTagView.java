/*
 * Shows a single-line tag summary with a toggle that expands it to all lines. setTags joins up to
 * three tags with commas and colors the first two. It adds a label prefix, limits the text to one
 * line and posts updateToggleVisibility to run after layout. That method reads the text layout and
 * shows the toggle in folded or expanded form, or hides it when everything fits. onToggleClicked
 * flips between one line and unlimited lines, using the folded flag that setSpreadText keeps.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

import org.litepal.LitePalApplication;

public class ShowTagView extends LinearLayout {

    /**
     * True while the text is limited to one line and the toggle offers expansion.
     */
    private boolean folded;
    private TextView tagText, toggleText;

    public ShowTagView(Context context) {
        this(context, null);
    }

    public ShowTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        tagText = new TextView(context);
        tagText.setTextSize(13);
        tagText.setTextColor(Color.BLACK);
        tagText.setEllipsize(TextUtils.TruncateAt.END);
        // A zero width with weight 1 gives the tag text all the space the toggle doesn't use.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        addView(tagText, lp);

        toggleText = new TextView(context);
        toggleText.setTextSize(11);
        toggleText.setTextColor(0xff999ca0);
        toggleText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_5));
        toggleText.setOnClickListener(this::onToggleClicked);
        toggleText.setVisibility(GONE);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toggleText.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_10), 0, 0, 0);
        addView(toggleText, lp);
    }

    /**
     * When folded, shows all lines and the up arrow; otherwise goes back to one line and the down
     * arrow.
     */
    private void onToggleClicked(View v) {
        if (folded) {
            setSpreadText(false);
            tagText.setMaxLines(Integer.MAX_VALUE);
        } else {
            setSpreadText(true);
            tagText.setMaxLines(1);
        }
    }

    /**
     * setTags posts this call because getLayout() returns null until the text has been laid out; a
     * null layout leaves the toggle unchanged.
     */
    private void updateToggleVisibility() {
        Layout layout = tagText.getLayout();
        if (layout == null) {
            return;
        }
        // Ellipsized characters on the last line mean text was cut, so the toggle opens in folded
        // form. Several lines without an ellipsis mean the text is already expanded, so the up
        // arrow is shown. One line that fits hides the toggle.
        int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
        if (ellipsisCount > 0) {
            setSpreadText(true);
        } else {
            if (layout.getLineCount() > 1) {
                setSpreadText(false);
            } else {
                toggleText.setVisibility(GONE);
            }
        }
    }

    /**
     * fold=true shows the text and the down arrow; fold=false clears the text and leaves only the
     * up arrow.
     */
    private void setSpreadText(boolean fold) {
        folded = fold;
        toggleText.setVisibility(VISIBLE);
        toggleText.setText(fold ? "更多标签" : null);
        Drawable upArrow = ContextCompat.getDrawable(getContext(), fold ? R.mipmap.ic_txt_arrow_down : R.mipmap.ic_txt_arrow_up);
        if (null != upArrow) {
            // setCompoundDrawables uses the drawable's own bounds, so they have to be set to the
            // intrinsic size here or the arrow may not be drawn.
            upArrow.setBounds(0, 0, upArrow.getIntrinsicWidth(), upArrow.getIntrinsicHeight());
            toggleText.setCompoundDrawables(null, null, upArrow, null);
        }
    }

    public void setTags(String customTag, String examTag, String chapterTag) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (CommonUtil.isNotEmpty(customTag)) {
            int start = builder.length();
            builder.append(customTag).append(", ");
            // The color span covers the tag and its trailing ", ".
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.tag_custom)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (CommonUtil.isNotEmpty(examTag)) {
            int start = builder.length();
            builder.append(examTag).append(", ");
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.tag_exam_outline)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (CommonUtil.isNotEmpty(chapterTag)) {
            // The chapter tag keeps the view's default black color.
            builder.append(chapterTag).append(", ");
        }

        // remove trailing comma
        if (builder.length() > 2) {
            // Removes the last two characters, the final ", "; for example, "A, B, " becomes "A,
            // B".
            builder.replace(builder.length() - 2, builder.length(), "");
        }
        if (builder.length() > 0) {
            // Inserting at index 0 shifts the existing color spans along with the text they cover.
            tagText.setText(builder.replace(0, 0, "标签："));
            tagText.setMaxLines(1);
            setVisibility(View.VISIBLE);
            post(this::updateToggleVisibility);
        } else {
            setVisibility(View.GONE);
        }
    }
}
