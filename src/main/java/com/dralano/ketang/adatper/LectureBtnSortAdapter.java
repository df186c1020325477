/*
 * Shows lecture buttons in a sortable list with an icon chosen by button id and a name. moveItem
 * reorders the backing data during a drag. The first two adapter positions are drawn in a dimmed
 * style, and every other position uses normal colours.
 */
package com.dralano.ketang.adatper;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ButtonBean;

import edu.dralano.ketang.R;

/**
 * 描述:课堂按钮的排序适配器
 */
public class LectureBtnSortAdapter extends BaseQuickAdapter<ButtonBean, BaseViewHolder> {

    public LectureBtnSortAdapter() {
        super( R.layout.item_list_sort_lecture_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, ButtonBean item) {

        // Ids outside 1–6 match no case, so resId stays 0.
        int resId = 0;
        switch (item.getId()) {
            case 1: {
                resId = R.mipmap.ic_sort_question;
                break;
            }
            case 2: {
                resId = R.mipmap.ic_sort_camera;
                break;
            }
            case 3: {
                resId = R.mipmap.ic_sort_draw;
                break;
            }
            case 4: {
                resId = R.mipmap.ic_sort_ware;
                break;
            }
            case 5: {
                resId = R.mipmap.ic_sort_compare;
                break;
            }
            case 6: {
                resId = R.mipmap.ic_sort_note;
                break;
            }
        }
        helper.setImageResource(R.id.iv_icon, resId);
        helper.setText(R.id.tv_name, item.getName());

        // Styling follows the current adapter position, so a row changes style when it is moved
        // into or out of the first two slots and rebound.
        if (helper.getAdapterPosition() < 2) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.CG_40));
            helper.itemView.setBackgroundColor(0xFFF4F4F4);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.CG));
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.CF));
        }
    }

    /**
     * Removes the item first, so destPosition is read against the shortened list. With 6 items,
     * moving 2 to 5 leaves 5 items, and since 5 is not below 5 the item is appended. An
     * out-of-range srcPosition throws from the list.
     */
    public void moveItem(int srcPosition, int destPosition) {
        ButtonBean item = mData.remove(srcPosition);
        if (destPosition < mData.size()) {
            mData.add(destPosition, item);
        } else {
            mData.add(item);
        }
        // The move is announced only when destPosition is below getItemCount(). The data change
        // above happens either way.
        if (destPosition < getItemCount()) {
            notifyItemMoved(srcPosition, destPosition);
        }
    }

}
