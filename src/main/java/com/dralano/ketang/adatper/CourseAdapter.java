/*
 * Binds course rows showing a cover, title, page and question counts, an "updating" mask and a
 * red-point share mask. Two pieces of state steer each bind. updateCourseIds holds the ids
 * currently being updated. readCourseIds holds help-course ids already opened; it is loaded from
 * ClassPrefsHolder under "read_system_courses" and written back there. setCourseUpdating and
 * setUpdateCourseIds change the updating ids and redraw the whole list, while markItemRead
 * persists a read id and redraws just that row so convert recomputes its red point.
 */
package com.dralano.ketang.adatper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.util.ClassPrefsHolder;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    /**
     * Ids whose rows are disabled and masked. Because this is a List, an id added twice stays
     * masked until it is removed twice.
     */
    private List<Integer> updateCourseIds = new ArrayList<>();
    private Set<String> readCourseIds;

    public CourseAdapter() {
        super(R.layout.item_list_course);
        readCourseIds = ClassPrefsHolder.getInstance().getStringSet("read_system_courses");
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        final View lyItem = helper.getView(R.id.ly_item);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView imageMore = helper.getView(R.id.iv_more);
        ImageView imageCover = helper.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getPicUrl())
                .placeholder(R.mipmap.ic_place_holder_course)
                .into(imageCover);

        tvTitle.setText(item.getName());
        helper.setText(R.id.tv_page_num, mContext.getString(R.string.dyna_page_num, item.getPicCount()));
        helper.setText(R.id.tv_question_num, mContext.getString(R.string.dyna_question_num, item.getAnswerCount()));

        // These register child clicks, which reach the item-child click listener rather than the
        // item click listener.
        helper.addOnClickListener(R.id.ly_item)
                .addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.tv_title);

        if (updateCourseIds.contains(item.getId())) {
            // 正在更新中
            lyItem.setEnabled(false);
            tvTitle.setEnabled(false);
            imageMore.setEnabled(false);
            helper.setGone(R.id.ly_update_mask, true);
        } else {
            lyItem.setEnabled(true);
            tvTitle.setEnabled(true);
            imageMore.setEnabled(true);
            helper.setGone(R.id.ly_update_mask, false);
        }

        // For help courses the red point is derived again on every bind, overwriting whatever the
        // item carried, so once the id is in readCourseIds the point stays off.
        if (item.isHelpCourse()) {
            // 系统课程，已读过的不再显示红点
            item.setShowRedPoint(!readCourseIds.contains(String.valueOf(item.getId())));
            item.setShareName("系统");
        }

        // Share text is written only when the mask will be shown; a hidden mask keeps whatever
        // text the recycled view already had.
        if (item.isShowRedPoint()) {
            String tipShareInfo;
            if (TextUtils.isEmpty(item.getShareName())) {
                tipShareInfo = mContext.getString(R.string.tip_item_share_other);
            } else {
                tipShareInfo = mContext.getString(R.string.dyna_tip_item_share, item.getShareName());
            }
            helper.setText(R.id.tv_share_info, tipShareInfo);
        }
        helper.setGone(R.id.ly_share_mask, item.isShowRedPoint());
    }

    /**
     * Returns the live list; edits made through it show only after the next notify.
     */
    public List<Integer> getUpdateCourseIds() {
        return updateCourseIds;
    }

    public void markItemRead(int position, CourseBean item) {
        // Nothing happens unless the row shows a red point. A shared course gets type 0, and a
        // help course has its id saved as a string with the whole set persisted, so its point
        // stays off after a restart.
        if (item.isShowRedPoint()) {
            if (item.isShareCourse()) {
                item.setType(0);
            }
            if (item.isHelpCourse()) {
                // 系统课程需记录是否已读
                readCourseIds.add(String.valueOf(item.getId()));
                ClassPrefsHolder.getInstance().putStringSet("read_system_courses", readCourseIds);
            }
            refreshItem(position);
        }
    }

    public void removeCourse(int courseId) {
        // Ids of zero or below are ignored. Only the first matching row is removed, and remove
        // applies the header offset and notifies.
        if (courseId > 0) {
            int count = getData().size();
            for (int i = 0; i < count; ++i) {
                if (courseId == getData().get(i).getId()) {
                    remove(i);
                    break;
                }
            }
        }
    }

    public void setCourseUpdating(int courseId, boolean isShowProgress) {
        if (isShowProgress) {
            updateCourseIds.add(courseId);
        } else {
            // 更新完成
            updateCourseIds.remove(Integer.valueOf(courseId));
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole set; a null list clears it.
     */
    public void setUpdateCourseIds(List<Integer> updateCourseIdList) {
        updateCourseIds.clear();
        if (updateCourseIdList != null) {
            updateCourseIds.addAll(updateCourseIdList);
        }
        notifyDataSetChanged();
    }

    public void refreshItem(int pos) {
        // Data positions exclude headers, so the header count is added, e.g. data position 2 with
        // one header notifies adapter position 3.
        notifyItemChanged(getHeaderLayoutCount() + pos);
    }
}
