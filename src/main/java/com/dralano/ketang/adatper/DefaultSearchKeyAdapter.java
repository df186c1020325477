/*
 * Lists search filter options as section title rows (type 0) and clickable option rows (type 1),
 * with each row's type taken from the FilterItem itself.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.FilterOptions;

import edu.dralano.ketang.R;

public class DefaultSearchKeyAdapter extends BaseMultiItemQuickAdapter<FilterOptions.FilterItem, BaseViewHolder> {

    public DefaultSearchKeyAdapter() {
        super(null);
        addItemType(0, R.layout.item_list_key_title);
        addItemType(1, R.layout.item_list_key_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterOptions.FilterItem item) {
        if (helper.getItemViewType() == 0) {
            helper.setText(R.id.tv_title, item.getContent());
        } else {
            helper.setText(R.id.tv_content, item.getContent());
            // Option taps reach the item-child click listener together with the tapped row's
            // position.
            helper.addOnClickListener(R.id.tv_content);
        }
    }
}
