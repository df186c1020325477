/*
 * Lists class groups and the classes under them for picking. Group rows show the group name and
 * class count. Class rows show the class name, student count and, in multi-select mode, a selected
 * state read from selectedClasses. toggleSelect changes that list and redraws one row, and callers
 * read the result through getSelectedClasses, which returns the live list.
 */
package com.dralano.ketang.adatper;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassGroupItem;

import edu.dralano.ketang.R;

import java.util.ArrayList;

/**
 *  选择班级
 */
public class SelectClassAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_GROUP = 10;
    public static final int TYPE_CLASS = 11;

    /**
     * Membership checks go through contains and remove, so they rely on ClassBean.equals.
     */
    private final ArrayList<ClassBean> selectedClasses = new ArrayList<>();
    private boolean multiSelect;

    public SelectClassAdapter(Context context, boolean multiSelect) {
        super(null);
        this.multiSelect = multiSelect;
        // convert reads string resources through mContext.
        this.mContext = context;
        addItemType(TYPE_GROUP, R.layout.item_class_group);
        addItemType(TYPE_CLASS, R.layout.item_select_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        if (helper.getItemViewType() == TYPE_GROUP) {
            ClassGroupItem classGroupItem = (ClassGroupItem) item;
            helper.setText(R.id.tv_group_name, classGroupItem.getGroupName());
            helper.setText(R.id.tv_class_num, String.valueOf(classGroupItem.getClassNum()));
            // Clears any click listener on group rows.
            helper.itemView.setOnClickListener(null);
        } else {
            ClassBean classBean = (ClassBean) item;
            helper.setText(R.id.tv_class_name, classBean.getClassName());
            helper.setText(R.id.tv_students_num, mContext.getString(R.string.dyna_student_num, classBean.getStudentNum()));

            if (multiSelect) {
                helper.itemView.setSelected(selectedClasses.contains(classBean));

            } else {
                // In single-select mode the check box is hidden.
                helper.setGone(R.id.cb_select, false);
            }

            // Looks at the next data item. The divider shows unless the next item is a group
            // header, and a missing next item is not a ClassGroupItem, so the last row shows it.
            MultiItemEntity nextItem = getItem(helper.getLayoutPosition() - getHeaderLayoutCount() + 1);
            helper.setGone(R.id.v_divider_class, !(nextItem instanceof ClassGroupItem));
        }

    }

    public ArrayList<ClassBean> getSelectedClasses() {
        return selectedClasses;
    }

    /**
     * layoutPosition is the adapter position, including headers, and is passed straight to
     * notifyItemChanged.
     */
    public void toggleSelect(ClassBean bean, int layoutPosition) {
        if (selectedClasses.contains(bean)) {
            selectedClasses.remove(bean);
        } else {
            selectedClasses.add(bean);
        }
        notifyItemChanged(layoutPosition);
    }
}
