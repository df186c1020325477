/*
 * Lists students for choosing notice recipients, showing name, code and a highlight taken from
 * each bean's selected flag. Only view type 0 has a layout, so every item given to this adapter is
 * expected to be a notice student bean.
 */
package com.dralano.ketang.adatper;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.bean.NoticeStudentList;

import edu.dralano.ketang.R;

public class SelectNoticeStudentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SelectNoticeStudentAdapter(Context contex) {
        super(null);
        mContext = contex;
        addItemType(0, R.layout.item_select_notice_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        if (helper.getItemViewType() == 0) {
            // The cast assumes every type 0 item is a NoticeStudent; any other bean reporting type
            // 0 throws ClassCastException here.
            NoticeStudentList.NoticeStudent noticeStudent = (NoticeStudentList.NoticeStudent) item;
            helper.setText(R.id.tv_student_name, noticeStudent.getName());
            helper.setText(R.id.tv_student_mac, noticeStudent.getCode());
            helper.itemView.setSelected(noticeStudent.isSelected());

            // The divider is shown only when the next data item is a SchoolItem. A following
            // student, or no item at all, hides it.
            int currentPos = helper.getLayoutPosition() - getHeaderLayoutCount();
            MultiItemEntity nextEntity = (MultiItemEntity) getItem(currentPos + 1);
            helper.setGone(R.id.v_divider_class,
                    nextEntity instanceof SchoolListBean.SchoolItem);
        }
    }
}
