/*
 * Shows a course's courseware as an ordered single-selection list that can be reordered and
 * trimmed. Selection is held twice: selectedCourseWareId is the authority, with -100 meaning none,
 * and selectedPosition is a cached index. convert resynchronises that index whenever the row with
 * the selected id is bound. Each item's sortOrder is its 1-based display number. moveSelection
 * swaps the numbers of two neighbours, while renumberItems, which removeSelected also calls,
 * rewrites all of them from list order.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.QuestionUtils;

import edu.dralano.ketang.R;

import java.util.Collections;

public class CourseWareAdapter extends BaseQuickAdapter<CourseContent, BaseViewHolder> {

    /**
     * Index of the selected row; it can go stale after data changes until a bind or a select call
     * corrects it.
     */
    private int selectedPosition;

    /**
     * -100 marks that nothing is selected.
     */
    private int selectedCourseWareId = -100;

    public CourseWareAdapter() {
        super(R.layout.item_list_course_ware);
    }

    /**
     * sortOrder is left untouched, so the displayed numbers stay old until renumberItems runs. A
     * target at or past the end, counted after the removal, appends the item instead.
     */
    public void moveItem(int fromPosition, int toPosition) {
        CourseContent item = mData.remove(fromPosition);
        if (toPosition < getItemCount()) {
            mData.add(toPosition, item);
        } else {
            mData.add(item);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Sets each sortOrder to its position plus one, so three items become 1, 2 and 3, then redraws
     * every row.
     */
    public void renumberItems() {
        int count = mData.size();
        for (int i = 0; i < count; ++i) {
            mData.get(i).setSortOrder(i + 1);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCourseWareId() {
        return selectedCourseWareId;
    }

    /**
     * Returns null on an empty list. Otherwise the position from getSelectedPosition is used.
     */
    public CourseContent getSelectedItem() {
        if (getItemCount() == 0) {
            return null;
        }
        return mData.get(getSelectedPosition());
    }

    /**
     * 获取已选中项序号
     */
    public int getSelectedPosition() {
        // A stale index at or past the end, e.g. 3 in a list now holding 3 items, reads as 0.
        if (selectedPosition >= getItemCount()) {
            return 0;
        }
        return selectedPosition;
    }

    /**
     * 上移或下移当前选中项
     *
     * @param up 是否上移，否则下移
     */
    public boolean moveSelection(boolean up) {
        // Moving the first row up or the last row down is refused and returns false.
        if (selectedPosition == 0 && up
                || selectedPosition == getItemCount() - 1 && !up) {
            return false;
        }
        // 当前待选中项
        int nextPosition = up ? selectedPosition - 1 : selectedPosition + 1;

        // 交换seq
        mData.get(selectedPosition).setSortOrder(nextPosition + 1);
        mData.get(nextPosition).setSortOrder(selectedPosition + 1);

        Collections.swap(mData, selectedPosition, nextPosition);
        notifyItemChanged(selectedPosition);
        notifyItemChanged(nextPosition);
        // The selection follows the moved item.
        selectedPosition = nextPosition;
        return true;
    }

    public void removeSelected() {
        // An out-of-range index does nothing.
        if (selectedPosition < getItemCount() && selectedPosition >= 0) {
            int removedPos = selectedPosition;
            mData.remove(removedPos);
            if (getItemCount() > 0) {
                // Otherwise the row that slid into the same index becomes selected. Removing the
                // last row moves the selection back one, e.g. with three rows and index 2 removed,
                // index 1 becomes selected.
                if (selectedPosition >= getItemCount()) {
                    selectedPosition = getItemCount() - 1;
                }
                selectedCourseWareId = mData.get(selectedPosition).getId();
            } else {
                selectedCourseWareId = -100;
            }
            notifyItemRemoved(removedPos);
            // Closes the numbering gap left by the removal and redraws all rows.
            renumberItems();
        }
    }

    public void selectByLongPress(int position) {
        selectIndex(position, true);
    }

    public void selectById(int courseWareId) {
        // Does nothing when the id is already selected or is not in the list. A match redraws the
        // whole list so the old highlight clears.
        if (selectedCourseWareId != courseWareId) {
            int count = mData.size();
            for (int i = 0; i < count; ++i) {
                if (courseWareId == mData.get(i).getId()) {
                    // 选中
                    selectedCourseWareId = courseWareId;
                    selectedPosition = i;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void selectByTap(int position) {
        selectIndex(position, false);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContent item) {
        // This is the RecyclerView's position, cached as the selection when this row holds the
        // selected id.
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_index, String.valueOf(item.getSortOrder()));
        ImageView imageCourseWare = helper.getView(R.id.iv_course_ware);
        if (item.getId() == selectedCourseWareId) {
            selectedPosition = adapterPosition;
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
        // Type 1 shows a fixed audio icon, type 2 loads the video cover, and any other type loads
        // the page picture. Both loads fall back to the default image while loading and on error.
        if (item.getType() == 1) {
            // 音频
            imageCourseWare.setImageResource(R.mipmap.ic_courseware_audio_s);
        } else if (item.getType() == 2) {
            // 视频
            Glide.with(mContext)
                    .load(item.getCover())
                    .placeholder(R.mipmap.ic_course_ware_default)
                    .error(R.mipmap.ic_course_ware_default)
                    .into(imageCourseWare);
        } else {
            // 课件
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.mipmap.ic_course_ware_default)
                    .error(R.mipmap.ic_course_ware_default)
                    .into(imageCourseWare);
        }
        helper.setGone(R.id.iv_anim_mark, item.isHtml());
        QuestionUtils.setSmallTypeIcon(helper.getView(R.id.iv_question_type), item.getAnswerType());
        // Videos always show the duration view. A duration that does not parse above zero leaves
        // its text null, so the view shows empty.
        if (item.getType() == 2) {
            String duration = null;
            if (CommonUtil.parseDouble(item.getDuration()) > 0) {
                duration = CommonUtil.formatDuration(item.getDuration());
            }
            helper.setText(R.id.tv_duration, duration);
            helper.setGone(R.id.tv_duration, true);
        } else {
            helper.setGone(R.id.tv_duration, false);
        }
    }

    private void selectIndex(int position, boolean longPress) {
        // Empty lists and out-of-range positions are ignored. Re-selecting the current id only
        // corrects the cached index, without a redraw.
        if (getItemCount() == 0) {
            return;
        }
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int courseWareId = mData.get(position).getId();
        if (courseWareId == selectedCourseWareId) {
            selectedPosition = position;
            return;
        } else {
            selectedCourseWareId = courseWareId;
        }
        // 取消之前的选中
        notifyItemChanged(selectedPosition);
        // 选中之后的项目
        selectedPosition = position;
        if (!longPress) {
            // 非长按时刷新新选中项
            notifyItemChanged(selectedPosition);
        }
    }
}
