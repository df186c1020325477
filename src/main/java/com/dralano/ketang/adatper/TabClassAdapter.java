/*
 * Draws a row of class tabs and marks the chosen one with an indicator. The chosen tab is tracked
 * by position only, starting at 0, and setSelectedPosition redraws just the old and new rows.
 */
package com.dralano.ketang.adatper;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ClassBean;

import edu.dralano.ketang.R;

public class TabClassAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    private int selectedPosition;

    public TabClassAdapter() {
        super(R.layout.item_tab_class);
    }

    /**
     * Positions outside the list are skipped, such as an old selection after the data shrank, so
     * no notify is sent for a row that does not exist.
     */
    private void notifyItemSafely(int position) {
        if (position >= 0 && position < getItemCount()) {
            super.notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassBean item) {

        helper.setText(R.id.tv_name, item.getClassName());
        helper.setTextColor(R.id.tv_name, item.isMySelect() ? 0xFFffe400 : 0xFFffffff);
        // Only the selected row shows the indicator, using GONE otherwise. The last row hides its
        // divider with INVISIBLE, which keeps its space.
        helper.setGone(R.id.v_indicator, helper.getAdapterPosition() == selectedPosition);
        helper.setVisible(R.id.v_divider, helper.getAdapterPosition() != getItemCount() - 1);

    }

    /**
     * Returns false and does nothing when the position is already selected. Example: moving from 2
     * to 5 redraws rows 2 and 5 and returns true.
     */
    public boolean setSelectedPosition(int position) {
        if (selectedPosition != position) {

            int oldPosition = selectedPosition;
            selectedPosition = position;

            notifyItemSafely(oldPosition);
            notifyItemSafely(selectedPosition);
            return true;
        }
        return false;
    }
}
