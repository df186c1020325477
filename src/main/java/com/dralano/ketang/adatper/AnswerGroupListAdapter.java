/*
 * Binds each ClassInfo to one row of the group answer list, putting its name and its info text
 * into the row's two text views.
 */
package com.dralano.ketang.adatper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ClassInfo;

import edu.dralano.ketang.R;

/**
 * 名称：分组回答结果列表Adapter
 */
public class AnswerGroupListAdapter extends BaseQuickAdapter<ClassInfo, BaseViewHolder> {

    public AnswerGroupListAdapter() {
        super(R.layout.item_list_answer_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfo item) {
        helper.setText(R.id.tv_group_name, item.getName());
        helper.setText(R.id.tv_answer_info, item.getInfo());
    }
}
