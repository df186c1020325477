/*
 * Lays out label tags as wrapping chips that toggle selection, folding them to two rows with an
 * expand/collapse arrow when they need more. setData rebuilds the chips and marks a fold as
 * pending. The fold happens in dispatchDraw, because flex-line positions exist only after layout,
 * and for tag type 1 an add button is appended last. Selection is held both in each LabelInfo's
 * flag and in a SparseArray keyed by label id, and every rebuild syncs the flags from the map.
 * setDefaultSelectedTag seeds that map, so it must be called before setData to show up.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.bean.LabelInfo;
import com.dralano.ketang.util.DensityUtil;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class WareTagSelector extends FlexboxLayout {
    private int tagHeight;
    private int tagMargin;

    private List<LabelInfo> tags;
    /**
     * Maps label id to label for the selected tags. setData does not clear it, so chips rebuilt
     * later come back selected.
     */
    private SparseArray<LabelInfo> selectedTags;
    /**
     * Set by addTagViews and cleared on the next draw. The fold and button insertion therefore run
     * once per rebuild, even though adding views causes further draws.
     */
    private boolean needsFold;
    private boolean collapsed = true;

    /**
     * A value of 0 picks the exam colours and background, and any other value picks the custom
     * ones. Only 1 adds the add button.
     */
    private int tagType;
    private OnAddTagListener addListener;
    private OnTagSelectListener selectListener;

    public WareTagSelector(Context context) {
        this(context, null);
    }

    public WareTagSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WareTagSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedTags = new SparseArray<>();
        tags = new ArrayList<>();

        tagHeight = DensityUtil.dp2px(context, 28);
        tagMargin = DensityUtil.dp2px(context, 10);
        setFlexWrap(FlexWrap.WRAP);
    }

    private void addAddButton() {
        TextView tagItem = new TextView(getContext());
        tagItem.setTextSize(13);
        tagItem.setTextColor(0xFFAAAAAA);
        int paddingLR = DensityUtil.dp2px(getContext(), 10);
        tagItem.setPadding(paddingLR, 0, paddingLR, 0);
        tagItem.setMaxLines(1);
        tagItem.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tagItem.setText(getContext().getString(R.string.add_custom_tag));
        tagItem.setBackgroundResource(R.drawable.bg_tag_add);
        tagItem.setGravity(Gravity.CENTER);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
        params.leftMargin = tagMargin;
        params.bottomMargin = tagMargin;

        tagItem.setOnClickListener(v -> onAddClick(v));
        addView(tagItem, params);
    }

    private void onAddClick(View v) {
        if (addListener != null) addListener.onAddTag();
    }

    /**
     * Clears every child and rebuilds from tags. The rebuild sets needsFold, so the next draw
     * folds again using the new state.
     */
    private void toggleCollapsed(View v) {
        collapsed = !collapsed;
        removeAllViews();
        addTagViews();
    }

    /**
     * Flips the label's own flag and mirrors it into selectedTags and the chip's selected state,
     * then notifies the listener.
     */
    private void onTagClick(final LabelInfo tag, final TextView tagItem, View v) {
        tag.setSelected(!tag.isSelected());
        if (tag.isSelected()) {
            selectedTags.put(tag.getId(), tag);
        } else {
            selectedTags.remove(tag.getId());
        }
        tagItem.setSelected(tag.isSelected());
        if (selectListener != null) selectListener.onTagSelected(tag);
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean onTagLongClick(final TextView tagItem, final LabelInfo tag, View v) {
        if (addListener != null) addListener.onTagLongPress(tagItem, tag);
        return true;
    }

    private void addTagViews() {
        Context context = getContext();
        for (int i = 0, size = tags.size(); i < size; i++) {
            LabelInfo tag = tags.get(i);
            // Restores selection from the id map, overwriting whatever flag the incoming label
            // carried.
            tag.setSelected(selectedTags.indexOfKey(tag.getId()) >= 0);
            TextView tagItem = new TextView(context);
            tagItem.setTextSize(13);
            tagItem.setTextColor(ContextCompat.getColorStateList(getContext(), tagType == 0 ? R.color.color_tag_exam_txt : R.color.color_tag_custom_txt));
            int paddingLR = DensityUtil.dp2px(context, 10);
            tagItem.setPadding(paddingLR, 0, paddingLR, 0);
            tagItem.setMaxLines(1);
            tagItem.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tagItem.setText(tag.getLabelName());
            tagItem.setBackgroundResource(tagType == 0 ? R.drawable.bg_tag_exam_item : R.drawable.bg_tag_custom_item);
            tagItem.setGravity(Gravity.CENTER);
            tagItem.setSelected(tag.isSelected());

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
            params.leftMargin = tagMargin;
            params.bottomMargin = tagMargin;

            tagItem.setOnClickListener(v -> onTagClick(tag, tagItem, v));
            if (tag.getLabelType() == 3) {
                tagItem.setOnLongClickListener(v -> onTagLongClick(tagItem, tag, v));
            }
            addView(tagItem, params);
        }

        needsFold = true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (needsFold) {// 行信息要到绘制时才可用，故在此处折叠
            needsFold = false;
            // With more than two lines and collapsed set, every child from the first one on the
            // third line to the end is removed. For example, 12 chips over 4 lines whose third
            // line starts at index 7 keep only children 0 to 6. The arrow appears whenever there
            // were more than two lines, pointing down when collapsed and up when expanded.
            if (getFlexLines().size() > 2) {
                FlexLine thirdLine = getFlexLines().get(2);
                if (collapsed) {
                    int foldStartIndex = thirdLine.getFirstIndex();
                    removeViews(foldStartIndex, getChildCount() - foldStartIndex);
                }

                ImageView expandIcon = new ImageView(getContext());
                expandIcon.setBackgroundResource(R.drawable.bg_tag_exam_item);
                expandIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                expandIcon.setImageResource(collapsed ? R.mipmap.ic_txt_arrow_down : R.mipmap.ic_txt_arrow_up);
                expandIcon.setOnClickListener(v -> toggleCollapsed(v));

                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(tagHeight, tagHeight);
                params.leftMargin = tagMargin;
                params.bottomMargin = tagMargin;
                addView(expandIcon, params);
            }

            // Added after any arrow, so the add button always ends up last.
            if (tagType == 1) {
                addAddButton();
            }

        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<LabelInfo> getDataList() {
        return tags;
    }

    /**
     * Reads each label's flag, so the order follows tags rather than click order.
     */
    public List<LabelInfo> getSelectedList() {
        List<LabelInfo> selects = new ArrayList<>();
        for (LabelInfo tag : tags) {
            if (tag.isSelected()) selects.add(tag);
        }
        return selects;
    }

    /**
     * Old chips are removed first. With a null or empty list, only tag type 1 shows anything: the
     * add button alone, added directly because no fold is pending.
     */
    public void setData(List<LabelInfo> datas) {
        tags.clear();
        removeAllViews();
        if (datas != null) tags.addAll(datas);
        if (tags.size() > 0) {
            addTagViews();
        } else {
            if (tagType == 1) {
                addAddButton();
            }
        }
    }

    /**
     * Replaces the id map only, so chips already on screen keep their state until the next
     * rebuild. A null or empty list leaves the map cleared.
     */
    public void setDefaultSelectedTag(List<LabelInfo> selectedTags) {
        this.selectedTags.clear();
        if (selectedTags == null || selectedTags.isEmpty()) {
            return;
        }
        for (LabelInfo tag : selectedTags) {
            this.selectedTags.put(tag.getId(), tag);
        }
    }

    public void setOnAddTagListener(WareTagSelector.OnAddTagListener addListener) {
        this.addListener = addListener;
    }

    public void setOnTagSelectListener(WareTagSelector.OnTagSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }


    public interface OnTagSelectListener {
        void onTagSelected(LabelInfo tag);
    }

    public interface OnAddTagListener {
        void onAddTag();

        void onTagLongPress(View tagItem, LabelInfo tag);
    }
}
