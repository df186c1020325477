/*
 * Binds course rows for a list where each course can be picked singly, or with checkmarks when
 * multi-select is on. Two id lists drive the display: ids of courses being updated get a mask, and
 * ids the user picked get the checked icon. Both lists change through the methods below, each of
 * which refreshes rows. convert works out an availability tag per row and stores it on the row's
 * clickable layout, so a click handler can tell usable rows from ones without pages or still
 * updating.
 */
package com.dralano.ketang.adatper;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.CourseBean;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    private boolean supportMultiSelected;

    private List<Integer> updatingCourseIds = new ArrayList<>(); //正在更新资源的课程id
    private List<Integer> selectedCourseIds = new ArrayList<>(); //被选中的课程

    public SelectCourseAdapter(boolean supportMultiSelected) {
        super(R.layout.item_list_select_course);
        this.supportMultiSelected = supportMultiSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        // Availability tag: 0 means usable, 1 means no pages and 2 means updating. The updating
        // check runs later, so a course with no pages that is also updating ends up as 2.
        int tag = 0;

        if (item.getPicCount() == 0) {
            tag = 1; // 不能使用（没有资源）
        }
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        Glide.with(mContext).load(item.getPicUrl())
                .placeholder(R.mipmap.ic_place_holder_course)
                .into(ivCover);
        tvTitle.setText(item.getName());
        helper.setText(R.id.tv_page_num, mContext.getString(R.string.dyna_page_num, item.getPicCount()));
        helper.setText(R.id.tv_question_num, mContext.getString(R.string.dyna_question_num, item.getAnswerCount()));
        // In multi-select mode the check icon comes from selectedCourseIds; in single-select mode
        // the icon view is hidden.
        if (supportMultiSelected) {
            helper.setImageResource(R.id.iv_checked, selectedCourseIds.contains(item.getId()) ?
                    R.mipmap.ic_check_b_check : R.mipmap.ic_check_b_normal);
            helper.setGone(R.id.iv_checked, true);
        } else {
            helper.setGone(R.id.iv_checked, false);
        }
        if (updatingCourseIds.contains(item.getId())) {
            /*不能使用（更新中）*/
            tag = 2;
            helper.setGone(R.id.ly_update_mask, true);
        } else {
            helper.setGone(R.id.ly_update_mask, false);
        }

        // The share text is set only when the mask will be shown; a hidden mask keeps whatever
        // text the recycled view had.
        if (item.isShowRedPoint()) {
            helper.setText(R.id.tv_share_info, TextUtils.isEmpty(item.getShareName()) ?
                    mContext.getString(R.string.tip_item_share_other) :
                    mContext.getString(R.string.dyna_tip_item_share, item.getShareName()));
        }
        helper.setGone(R.id.ly_share_mask, item.isShowRedPoint());
        helper.addOnClickListener(R.id.ly_item);
        // Whoever handles the ly_item child click can read this tag from the view to tell rows
        // tagged 1 or 2 from usable ones.
        helper.setTag(R.id.ly_item, tag);

        // Runs after the selection icon was set, so a disabled row shows the disabled icon even if
        // its id is still in selectedCourseIds.
        if (tag != 0) {
            helper.setImageResource(R.id.iv_checked, R.mipmap.ic_check_b_disable);
        }
    }

    /**
     * Returns the live list, not a copy; changes made by the caller alter what rows display after
     * the next refresh.
     */
    public List<Integer> getSelectedCourseIds() {
        return selectedCourseIds;
    }

    public List<Integer> getUpdatingCourseIds() {
        return updatingCourseIds;
    }

    /**
     * Ids of zero or below are ignored. Only the first row with a matching id is removed, and the
     * selected and updating lists are left untouched.
     */
    public void removeCourse(int courseId) {
        if (courseId > 0) {
            int size = getData().size();
            for (int i = 0; i < size; i++) {
                if (courseId == getData().get(i).getId()) {
                    remove(i);
                    return;
                }
            }
        }
    }

    public void toggleSelect(int position, int courseId) {
        // Removing by the index found here keeps the int id from being taken as a list position.
        int index = selectedCourseIds.indexOf(courseId);
        if (index < 0) {
            selectedCourseIds.add(courseId);
        } else {
            selectedCourseIds.remove(index);
        }
        notifyItemChanged(position);
    }

    public void setCourseUpdating(int courseId, boolean showProgress) {
        if (showProgress) {
            // Ids are not deduplicated: adding the same id twice needs two false calls to clear
            // it, since remove(Object) drops one occurrence.
            updatingCourseIds.add(courseId);
            // Integer.valueOf makes remove pick remove(Object); a bare int would remove by
            // position. Marking a course as updating also drops it from the selection.
            selectedCourseIds.remove(Integer.valueOf(courseId));
        } else {
            updatingCourseIds.remove(Integer.valueOf(courseId));
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole updating set, and null just clears it. Unlike setCourseUpdating, this
     * keeps current selections.
     */
    public void setUpdatingCourses(List<Integer> updateCourseIdList) {
        updatingCourseIds.clear();
        if (updateCourseIdList != null) {
            updatingCourseIds.addAll(updateCourseIdList);
        }
        notifyDataSetChanged();
    }
}
