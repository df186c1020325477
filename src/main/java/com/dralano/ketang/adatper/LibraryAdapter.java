/*
 * Shows libraries with a check state and supports selecting more than one. toggleSelection flips a
 * bean's selected flag, mirrors that change in a separate selected list, and redraws the row.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.LibraryBean;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:库列表Adapter,支持多选
 */
public class LibraryAdapter extends BaseQuickAdapter<LibraryBean, BaseViewHolder> {

    /**
     * Changed only by toggleSelection and independent of the row data. Replacing the data does not
     * empty it.
     */
    private List<LibraryBean> selectedLibraries = new ArrayList<>();
    public LibraryAdapter() {
        super( R.layout.item_list_library);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryBean item) {
        helper.setText(R.id.tv_name, item.getLibraryName());
        // The check icon follows the bean's own flag, not membership in selectedLibraries.
        helper.getView(R.id.iv_select).setSelected(item.isSelected());
    }

    public List<LibraryBean> getSelectedLibraries() {
        return selectedLibraries;
    }

    public void toggleSelection(int index) {
        LibraryBean item = mData.get(index);
        item.setSelected(!item.isSelected());

        // A bean already flagged when the data arrived is not in the list. Toggling it off makes
        // remove a no-op, and toggling it on again adds it.
        if (item.isSelected()) {
            selectedLibraries.add(item);
        } else {
            selectedLibraries.remove(item);
        }
        notifyItemChanged(index);
    }
}
