/*
 * Lists notice-range choices as section headers (view type 0) and selectable range rows (view type
 * 1) backed by ChoiceBean and ChoiceBean.ChoiceRange. One range per school can be marked.
 * selectRange records it in a school-to-range map and redraws every row, and convert reads that
 * map to show the check icon.
 */
package com.dralano.ketang.adatper;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.ChoiceBean;

import edu.dralano.ketang.R;

import java.util.HashMap;

/**
 * 描述:主页通知选择范围的Adapter
 */
public class HomeNoticeRangeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Maps school id to the chosen range id. put replaces any earlier choice, so each school holds
     * at most one selection.
     */
    private final HashMap<Integer, Integer> selectedRangeBySchool = new HashMap<>();

    public HomeNoticeRangeAdapter(Context context) {
        super(null);
        mContext = context;
        addItemType(0, R.layout.item_home_notice_range_section);
        addItemType(1, R.layout.item_home_notice_range);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            ChoiceBean group = (ChoiceBean) item;
            helper.setText(R.id.tv_group_name, group.getName());
        } else {
            // Rows of any view type other than 0 are cast to ChoiceRange, so items must match the
            // types registered in the constructor.
            ChoiceBean.ChoiceRange range = (ChoiceBean.ChoiceRange) item;
            helper.setText(R.id.tv_range, range.getName());
            Integer schoolId = range.getSchoolId();
            Integer selectedId = selectedRangeBySchool.get(schoolId);
            // A school with no entry yields null, which never equals the boxed range id, so no row
            // of that school shows the check icon.
            helper.setGone(R.id.iv_select, Integer.valueOf(range.getId()).equals(selectedId));
            // Shows the divider only when the next row is also a range. Before a section header,
            // or on the last row, it is hidden.
            helper.setGone(R.id.v_divider, (getItem(helper.getLayoutPosition() - getHeaderLayoutCount() + 1) instanceof ChoiceBean.ChoiceRange));
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter what rows display on
     * their next bind.
     */
    public HashMap<Integer, Integer> getSelectedRanges() {
        return selectedRangeBySchool;
    }

    public void selectRange(int schoolId, int rangeId) {
        selectedRangeBySchool.put(schoolId, rangeId);
        // Redraws all rows, because the row that lost the check can be anywhere in the list.
        if (getItemCount() > 0) {
            notifyItemRangeChanged(0, getItemCount());
        }
    }
}
