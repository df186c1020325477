/*
 * Draws a sectioned list of schools and their classes for picking who receives a notice. Type 0
 * rows are school headers and type 1 rows are classes with a student count. Both kinds take their
 * highlight from the bean's selected flag through the row view's selected state.
 */
package com.dralano.ketang.adatper;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.SchoolListBean;

import edu.dralano.ketang.R;

public class SelectNoticeClassAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SelectNoticeClassAdapter(Context contex) {
        super(null);
        mContext = contex;
        addItemType(0, R.layout.item_select_notice_class_section);
        addItemType(1, R.layout.item_select_notice_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        if (helper.getItemViewType() == 0) {
            SchoolListBean.SchoolGroup schoolInfo = (SchoolListBean.SchoolGroup) item;
            helper.setText(R.id.tv_group_name, schoolInfo.getName());
            helper.itemView.setSelected(schoolInfo.isSelected());

        } else {

            SchoolListBean.SchoolItem classInfo = (SchoolListBean.SchoolItem) item;
            helper.setText(R.id.tv_class_name, classInfo.getName());
            helper.setText(R.id.tv_students_num, mContext.getString(R.string.dyna_student_num,
                    classInfo.getStudentNum()));
            helper.itemView.setSelected(classInfo.isSelected());

            // Subtracting header views turns the layout position into a data index. The divider
            // under a class shows only when another class follows it. Before a school header, or
            // at the end where getItem gives null and instanceof is false, it is hidden.
            int currentPos = helper.getLayoutPosition() - getHeaderLayoutCount();
            MultiItemEntity nextEntity = (MultiItemEntity) getItem(currentPos + 1);
            helper.setGone(R.id.v_divider_class,
                    nextEntity instanceof SchoolListBean.SchoolItem);
        }
    }
}
