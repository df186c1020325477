/*
 * Renders a flat list that mixes class-group rows (type 10) and class rows (type 11). Group rows
 * show the group name and class count and have their click listener cleared. Class rows show the
 * class name, the student count and a divider.
 */
package com.dralano.ketang.adatper;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassGroupItem;

import edu.dralano.ketang.R;

public class ClassInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_CLASS_GROUP = 10;
    public static final int TYPE_MY_CLASS = 11;

    public ClassInfoAdapter(Context context) {
        super(null);
        mContext = context;
        addItemType(TYPE_CLASS_GROUP, R.layout.item_class_group);
        addItemType(TYPE_MY_CLASS, R.layout.item_my_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = helper.getItemViewType();
        if (type == TYPE_CLASS_GROUP) {
            ClassGroupItem groupItem = (ClassGroupItem) item;
            helper.setText(R.id.tv_group_name, groupItem.getGroupName());
            helper.setText(R.id.tv_class_num, String.valueOf(groupItem.getClassNum()));
            //禁用父节点的点击效果
            helper.itemView.setOnClickListener(null);
        } else {
            ClassBean classItem = (ClassBean) item;
            helper.setText(R.id.tv_class_name, classItem.getClassName());
            helper.setText(R.id.tv_students_num, mContext.getString(R.string.dyna_student_num, classItem.getStudentNum()));
            // Converts the layout position to the data index of the next item. When that item is a
            // group row, this class is the last before a new group, so the divider is hidden. Past
            // the end, getItem returns null and the divider stays.
            int index = helper.getLayoutPosition() - getHeaderLayoutCount() + 1; //根据实际index获取对应的数据
            boolean isGroupItem = getItem(index) instanceof ClassGroupItem; //判断是否需要展示底部分隔
            helper.setGone(R.id.v_divider_class, !isGroupItem);
        }
    }
}
