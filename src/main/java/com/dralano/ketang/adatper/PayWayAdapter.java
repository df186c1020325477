/*
 * Lists accounts to pay from, each showing its school name and balance. The account whose id
 * equals selectedId is marked with a checked icon.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ClassOrderBean;

import edu.dralano.ketang.R;

/**
 *  选择支付方式
 */
public class PayWayAdapter extends BaseQuickAdapter<ClassOrderBean.OrderInfo3.AccountInfo, BaseViewHolder> {

    /**
     * Starts at 0, so no row is checked unless an account has id 0.
     */
    private int selectedId;

    public PayWayAdapter() {
        super(R.layout.item_list_pay_way);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassOrderBean.OrderInfo3.AccountInfo item) {
        helper.setText(R.id.tv_way_content, mContext.getString(R.string.dyna_pay_way_quota,
                item.getSchoolName(), item.getBalance()));
        int iconRes;
        if (selectedId == item.getId()) {
            iconRes = R.mipmap.ic_check_box_checked;
        } else {
            // Resource 0 clears the icon, so a recycled row drops an old check mark.
            iconRes = 0;
        }
        helper.setImageResource(R.id.iv_select, iconRes);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // Redraws every row, since both the previously selected row and the newly selected one
        // must change.
        notifyDataSetChanged();
    }
}
