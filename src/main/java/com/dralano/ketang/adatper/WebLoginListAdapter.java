/*
 * Binds each WebLoginRecord to a row showing the channel code with a label prefix, the browser
 * name and the login time formatted as a time of day.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.WebLoginRecord;
import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

public class WebLoginListAdapter extends BaseQuickAdapter<WebLoginRecord, BaseViewHolder> {

    public WebLoginListAdapter() {
        super(R.layout.item_list_web_login);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebLoginRecord item) {
        helper.setText(R.id.tv_code, "同屏码：" + item.getChannelCode());
        helper.setText(R.id.tv_web_name, item.getBrowser());
        helper.setText(R.id.tv_login_time, CommonUtil.formatTimeOfDay(item.getCreatedDate()));

        // Registers tv_logout as a child click, so the logout tap reaches the adapter's child
        // click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_logout);
    }
}
