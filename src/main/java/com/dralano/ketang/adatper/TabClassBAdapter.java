/*
 * The same kind of class tab row as TabClassAdapter, with a different layout and color rules. The
 * chosen tab is a position starting at 0, and on change only the old and new rows are redrawn.
 */
package com.dralano.ketang.adatper;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ClassBean;

import edu.dralano.ketang.R;

public class TabClassBAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    private int selectedPosition;

    public TabClassBAdapter() {
        super(R.layout.item_tab_class_b);
    }

    private void notifyItemSafely(int position) {
        if (position >= 0 && position < getItemCount()) {
            super.notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassBean item) {


        helper.setText(R.id.tv_name, item.getClassName());
        // Entries with a class id of 0 or less get their own color regardless of isMySelect; real
        // classes are colored by isMySelect.
        helper.setTextColor(R.id.tv_name, item.getClassId() > 0 ?
                (item.isMySelect() ? 0xFFff9800 : 0xFF000000) : 0xFF38a0ff);
        // Unlike the other tab adapter, the indicator here uses INVISIBLE rather than GONE, so it
        // keeps its space on unselected tabs.
        helper.setVisible(R.id.v_indicator, helper.getAdapterPosition()==selectedPosition);
    }

    /**
     * Returns whether the selection changed; each of the two rows is refreshed only if it is in
     * range.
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
