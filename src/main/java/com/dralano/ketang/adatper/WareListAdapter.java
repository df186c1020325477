/*
 * Shows CourseContent entries as a two-level expandable list. Rows of view type 1 are drawn by
 * convertParentItem and can expand or collapse their children; every other row is drawn by
 * convertLeafItem. Two ids are kept: currentWareId marks the entry drawn with the current
 * background, and selectedWareId marks the row whose itemView is selected. selectItem moves these
 * ids and redraws only the old and new rows, while setAnswering and setCurrentWareId redraw every
 * row.
 */
package com.dralano.ketang.adatper;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.QuestionUtils;

import edu.dralano.ketang.R;

/**
 * 讲义列表
 */

public class WareListAdapter extends BaseMultiItemQuickAdapter<CourseContent, BaseViewHolder> {
    /**
     * Id of the entry drawn with the current background. A value of 0 or less makes selectItem
     * skip looking up an earlier row.
     */
    private int currentWareId;
    /**
     * Id of the selected row, compared with each item's id in convert. Selecting the same id again
     * is ignored by selectItem.
     */
    private int selectedWareId;
    /**
     * While true, parent rows other than the current one show v_mask, and selectItem refuses
     * level-1 items.
     */
    private boolean answering;

    /**
     * Null data gives an adapter with no rows. Type 1 maps to the parent layout and type 2 to the
     * child layout.
     */
    public WareListAdapter() {
        super(null);
        addItemType(1, R.layout.item_list_lecture_ware_p);
        addItemType(2, R.layout.item_list_lecture_ware_c);
    }

    /**
     * Expands or collapses the row at the holder's adapter position, read at click time, through
     * the base adapter, then swaps the arrow icon to match the new state.
     */
    private void toggleExpand(final CourseContent item, final BaseViewHolder helper, final ImageView ivExpand, View v) {
        if (item.isExpanded()) {
            collapse(helper.getAdapterPosition());
            ivExpand.setImageResource(R.drawable.ic_ware_expand);
        } else {
            expand(helper.getAdapterPosition());
            ivExpand.setImageResource(R.drawable.ic_ware_collapse);
        }
    }

    /**
     * Duration and tag are hidden first and shown again only for the matching type, so a recycled
     * holder never keeps them from an earlier row. Type 1 uses a fixed audio icon and adds a BGM
     * tag when isBgm is set. Type 2 loads the cover and shows the formatted duration. Any other
     * type loads picUrl; both loaded images use a default placeholder.
     */
    private void convertLeafItem(BaseViewHolder helper, CourseContent item) {
        helper.itemView.setBackgroundResource(R.drawable.bg_course_ware_item);

        helper.setText(R.id.tv_sort, String.valueOf(item.getSortOrder()));
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_tag, false);

        helper.setGone(R.id.iv_anim_mark, item.isHtml());

        ImageView ivCourseWare = helper.getView(R.id.iv_course_ware);
        if (item.getType() == 1) {
            ivCourseWare.setImageResource(R.mipmap.ic_courseware_audio_s);

            if (item.isBgm()) {
                helper.setText(R.id.tv_tag, "BGM");
                helper.setGone(R.id.tv_tag, true);
            }
        } else if (item.getType() == 2) {
            Glide.with(mContext).load(item.getCover())
                    .placeholder(R.mipmap.ic_course_ware_default).into(ivCourseWare);

            helper.setText(R.id.tv_duration, CommonUtil.formatDuration(item.getDuration()));
            helper.setGone(R.id.tv_duration, true);
        } else {
            Glide.with(mContext).load(item.getPicUrl())
                    .placeholder(R.mipmap.ic_course_ware_default).into(ivCourseWare);
        }

        // spacing after the last child of a group
        CourseContent next = getItem(helper.getAdapterPosition() + 1);
        // The spacer shows only when a next row exists and is level 1; on the last row getItem
        // gives null, so no spacer is shown.
        helper.setGone(R.id.space_last_item, next != null && next.getLevel() == 1);
    }

    /**
     * The background marks the current entry, and a mask covers the other entries while answering.
     * The icon is picked by type as for leaf rows, the answer-type icon comes from QuestionUtils,
     * and the expand arrow appears only when the item has children.
     */
    private void convertParentItem(BaseViewHolder helper, CourseContent item) {
        helper.itemView.setBackgroundResource(item.getId() == currentWareId
                ? R.drawable.bg_course_ware_item_curr : R.drawable.bg_course_ware_item);
        helper.setGone(R.id.v_mask, answering && item.getId() != currentWareId);
        helper.setText(R.id.tv_sort, String.valueOf(item.getSortOrder()));
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.iv_anim_mark, item.isHtml());
        helper.setGone(R.id.v_new_ware, item.isLecNewAdd());

        ImageView ivCourseWare = helper.getView(R.id.iv_course_ware);
        if (item.getType() == 1) {
            ivCourseWare.setImageResource(R.mipmap.ic_courseware_audio_s);
        } else if (item.getType() == 2) {
            Glide.with(mContext).load(item.getCover())
                    .placeholder(R.mipmap.ic_course_ware_default).into(ivCourseWare);

            helper.setText(R.id.tv_duration, CommonUtil.formatDuration(item.getDuration()));
            helper.setGone(R.id.tv_duration, true);
        } else {
            Glide.with(mContext).load(item.getPicUrl())
                    .placeholder(R.mipmap.ic_course_ware_default).into(ivCourseWare);
        }

        ImageView ivQuesType = helper.getView(R.id.iv_question_type);
        QuestionUtils.setSmallTypeIcon(ivQuesType, item.getAnswerType());

        if (item.hasChild()) {
            ImageView ivExpand = helper.getView(R.id.iv_expand);
            ivExpand.setImageResource(item.isExpanded() ? R.drawable.ic_ware_collapse : R.drawable.ic_ware_expand);
            ivExpand.setOnClickListener(v -> toggleExpand(item, helper, ivExpand, v));
            helper.setGone(R.id.iv_expand, true);
        } else {
            helper.setGone(R.id.iv_expand, false);
        }
    }

    /**
     * Returns false and changes nothing for a missing item, for the already selected id, or for a
     * level-1 item while answering. A level-1 item also becomes current, while other levels only
     * move the selection. Example: with current and selected both 5, selecting level-1 id 8
     * redraws the row of 5 twice and the row at pos, leaving both ids at 8.
     */
    public boolean selectItem(int pos) {
        CourseContent item = getItem(pos);
        if (item == null || selectedWareId == item.getId()) {
            return false;
        }

        int prevSel = -1;

        if (item.getLevel() == 1) {
            if (answering) {
                return false;
            }

            if (currentWareId != item.getId()) {
                // An earlier row is found by indexOf on a CourseContent built from the id alone,
                // so the match depends on CourseContent's equals; -1 skips the redraw.
                int prevCur = currentWareId > 0 ? mData.indexOf(new CourseContent(currentWareId)) : -1;
                currentWareId = item.getId();
                if (prevCur >= 0) {
                    notifyItemChanged(prevCur);
                }
            }
        }

        prevSel = selectedWareId > 0 ? mData.indexOf(new CourseContent(selectedWareId)) : -1;
        selectedWareId = item.getId();

        if (prevSel >= 0) {
            notifyItemChanged(prevSel);
        }
        notifyItemChanged(pos);
        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContent item) {
        // Selection state is set before dispatching, so both kinds of row reflect it.
        helper.itemView.setSelected(item.getId() == selectedWareId);

        if (helper.getItemViewType() == 1) {
            convertParentItem(helper, item);
        } else {
            convertLeafItem(helper, item);
        }
    }

    public boolean isListEmpty() {
        return mData.size() == 0;
    }

    /**
     * Every row is redrawn because each parent row's mask depends on this flag; an empty list is
     * not notified.
     */
    public void setAnswering(boolean answering) {
        this.answering = answering;

        if (getItemCount() > 0) {
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Leaves selectedWareId unchanged and redraws all rows so that backgrounds and masks follow
     * the new id.
     */
    public void setCurrentWareId(int currWareId) {
        this.currentWareId = currWareId;

        if (getItemCount() > 0) {
            notifyItemRangeChanged(0, getItemCount());
        }
    }
}
