/*
 * Shows course contents as a two-level expandable list, with type 1 rows as top-level wares and
 * type 2 rows as their children, for picking pictures to compare. The ware whose id equals
 * currWareId gets a highlighted background. toggleSelect takes an adapter position and adds or
 * removes picture items in selectedItems, up to four. convert marks every row whose item is in
 * that list as selected. Parent rows carry an expand icon that calls the library's expand and
 * collapse.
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
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：比较课件适配器
 */
public class CompareWareAdapter extends BaseMultiItemQuickAdapter<CourseContent, BaseViewHolder> {

    private final int currWareId;
    private final List<CourseContent> selectedItems = new ArrayList<>();
    private final int maxSelect = 4;

    public CompareWareAdapter(int currWareId) {
        super(null);
        addItemType(1, R.layout.item_list_compare_ware_p);
        addItemType(2, R.layout.item_list_compare_ware_c);
        this.currWareId = currWareId;
    }


    private void onExpandClick(CourseContent item, BaseViewHolder helper, ImageView ivExpand, View v) {
        // Uses the item's current expanded state to choose collapse or expand at this row's
        // adapter position, then swaps the icon to match.
        if (item.isExpanded()) {
            collapse(helper.getAdapterPosition());
            ivExpand.setImageResource(R.drawable.ic_ware_expand);
        } else {
            expand(helper.getAdapterPosition());
            ivExpand.setImageResource(R.drawable.ic_ware_collapse);
        }
    }

    private void convertChild(BaseViewHolder helper, CourseContent item) {
        helper.itemView.setBackgroundResource(R.drawable.bg_course_ware_item);
        // Duration and tag are hidden first so a recycled row keeps neither; only the BGM audio
        // case and the type 2 case show them again.
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_tag, false);
        // The animation mark shows for HTML items, and the mask for anything that is not a
        // picture.
        helper.setGone(R.id.iv_anim_mark, item.isHtml());
        helper.setGone(R.id.v_mask, !item.isPicture());
        ImageView wareView = helper.getView(R.id.iv_course_ware);
        if (item.getType() == 1) {
            wareView.setImageResource(R.mipmap.ic_courseware_audio_s);
            if (item.isBgm()) {
                helper.setText(R.id.tv_tag, "BGM");
                helper.setGone(R.id.tv_tag, true);
            }
        } else if (item.getType() == 2) {
            Glide.with(mContext)
                    .load(item.getCover())
                    .placeholder(R.mipmap.ic_course_ware_default)
                    .into(wareView);
            helper.setText(R.id.tv_duration, CommonUtil.formatDuration(item.getDuration()));
            helper.setGone(R.id.tv_duration, true);
        } else {
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.mipmap.ic_course_ware_default)
                    .into(wareView);
        }
        // The bottom space shows only when the next row is top-level, that is after the last child
        // of a parent. After the final row, getItem gives null and the space stays hidden.
        CourseContent nextItem = getItem(helper.getAdapterPosition() + 1);
        boolean showParentLastSpace = nextItem != null && nextItem.getLevel() == 1;
        helper.setGone(R.id.space_last_item, showParentLastSpace);
    }

    private void convertParent(BaseViewHolder helper, CourseContent item) {
        helper.itemView.setBackgroundResource(item.getId() == currWareId ?
                R.drawable.bg_course_ware_item_curr : R.drawable.bg_course_ware_item);
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.iv_anim_mark, item.isHtml());
        helper.setGone(R.id.v_mask, !item.isPicture());
        helper.setGone(R.id.v_new_ware, item.isLecNewAdd());
        ImageView wareView = helper.getView(R.id.iv_course_ware);
        if (item.getType() == 1) {
            wareView.setImageResource(R.mipmap.ic_courseware_audio_s);
        } else if (item.getType() == 2) {
            Glide.with(mContext)
                    .load(item.getCover())
                    .placeholder(R.mipmap.ic_course_ware_default)
                    .into(wareView);
            helper.setText(R.id.tv_duration, CommonUtil.formatDuration(item.getDuration()));
            helper.setGone(R.id.tv_duration, true);
        } else {
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.mipmap.ic_course_ware_default)
                    .into(wareView);
        }
        QuestionUtils.setSmallTypeIcon((ImageView) helper.getView(R.id.iv_question_type), item.getAnswerType());
        if (item.hasChild()) {
            ImageView ivExpand = helper.getView(R.id.iv_expand);
            // The icon follows the stored expanded state, so it stays correct when rows are
            // rebound.
            ivExpand.setImageResource(item.isExpanded() ? R.drawable.ic_ware_collapse : R.drawable.ic_ware_expand);
            ivExpand.setOnClickListener(v -> onExpandClick(item, helper, ivExpand, v));
            helper.setGone(R.id.iv_expand, true);
        } else {
            helper.setGone(R.id.iv_expand, false);
        }
    }

    public boolean toggleSelect(int position) {
        // Returns true when the selection changed, and refuses items that are missing or not
        // pictures. Example: with four selected, tapping one of them removes it, while tapping a
        // fifth picture shows a toast and returns false.
        CourseContent item = getItem(position);
        if (item == null || !item.isPicture()) {
            return false;
        }
        // Lookup uses CourseContent.equals, so it matches whatever that method treats as the same
        // item.
        int index = selectedItems.indexOf(item);
        if (index >= 0) {
            selectedItems.remove(index);
            notifyItemChanged(position);
            return true;
        } else if (selectedItems.size() < maxSelect) {
            selectedItems.add(item);
            notifyItemChanged(position);
            return true;
        } else {
            ToastUtil.showAppShortToast("最多选择" + maxSelect + "张图片进行比较");
            return false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContent item) {
        // Every row's selected state is set from selectedItems before the type-specific binding.
        helper.itemView.setSelected(selectedItems.contains(item));
        if (helper.getItemViewType() == 1) {
            convertParent(helper, item);
        } else {
            convertChild(helper, item);
        }
    }

    public int getCurrWareId() {
        return currWareId;
    }

    public List<CourseContent> getSelectedItems() {
        // Returns the live list, not a copy.
        return selectedItems;
    }

    public boolean isDataEmpty() {
        // Counts only the backing data, so header or footer rows are not included.
        return mData.size() == 0;
    }
}
