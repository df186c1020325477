/*
 * Lists classes with their name and a student count formatted through the dyna_student_num string
 * resource.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ClassBean;

import edu.dralano.ketang.R;

/**
 * 描述:需要调整的班级列表
 */
public class NeedAlterGroupAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    public NeedAlterGroupAdapter() {
        super( R.layout.item_need_alter_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean item) {
        helper.setText(R.id.tv_group_name, item.getClassName());
        // The count is passed as a format argument to the resource string.
        helper.setText(R.id.tv_students_num, mContext.getString(R.string.dyna_student_num, item.getStudentNum()));
    }
}
