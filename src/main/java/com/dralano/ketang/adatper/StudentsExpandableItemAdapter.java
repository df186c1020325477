/*
 * Shows answer results as groups that open to list the students in them, keeping at most one group
 * open through clicks. Title rows are AnswerDetail beans and student rows are their AnswerStudent
 * children. The base adapter's expand and collapse insert and remove those child rows.
 * expandedPosition remembers which title row was opened last, so the next open can first close it.
 */
package com.dralano.ketang.adatper;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.AnswerDetail;

import edu.dralano.ketang.R;

import java.util.List;

public class StudentsExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = StudentsExpandableItemAdapter.class.getSimpleName();

    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_STUDENT = 1;

    // 5000 means no group is expanded
    public int expandedPosition = 5000;

    public StudentsExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_TITLE, R.layout.item_answer_result_title);
        addItemType(ITEM_TYPE_STUDENT, R.layout.item_answer_result_student);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                final AnswerDetail detail = (AnswerDetail) item;
                // Titles with a count of zero are drawn disabled.
                holder.itemView.setEnabled(detail.getNum() > 0);
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), detail.isCorrectAnswer() ?
                        R.color.CL : R.color.CG));

                holder.setText(R.id.tv_title, detail.getTitle()).
                        setText(R.id.tv_number, String.valueOf(detail.getNum())).
                        setImageResource(R.id
                                .iv_arrow, detail.isExpanded() ? R.mipmap.ic_arrow_down : R.mipmap.ic_small_arrow_right);
                // The listener is set on every bind, replacing the one left from the view's
                // previous item.
                holder.itemView.setOnClickListener(view -> {
                    onGroupClick(holder, detail, view);
                });
                break;
            case ITEM_TYPE_STUDENT:
                AnswerDetail.AnswerStudent student = (AnswerDetail.AnswerStudent) item;
                View layout = holder.getView(R.id.ly_item);
                // Status 0 gets the gray outlined background; any other status gets the other
                // background.
                if(student.getStatus()==0){
                    layout.setBackgroundResource(R.drawable.shape_round_stroke_gray);
                }else{
                    layout.setBackgroundResource(R.drawable.shape_round_ck);
                }
                holder.setText(R.id.tv_member_name, student.getName());
                // The answer view is hidden when the answer is empty.
                holder.setGone(R.id.tv_member_answer, !TextUtils.isEmpty(student.getAnswer()));
                holder.setText(R.id.tv_member_answer, student.getAnswer());
                break;
            default:
                break;
        }

    }

    /**
     * Positions are read from the holder at click time, not captured at bind, because expanding
     * and collapsing shift the rows below.
     */
    private void onGroupClick(final BaseViewHolder holder, final AnswerDetail detail, View view) {
        int pos = holder.getAdapterPosition();
        Log.d(TAG, "Level 0 item pos: " + pos);
        if (detail.isExpanded()) {
            collapse(pos);
        } else {

            // The previously opened group is closed before this one opens.
            if (expandedPosition != 5000) {
                collapse(expandedPosition);
            }

            // The position is read again after the collapse, since removing rows above moves this
            // title. Example: the group at 0 is open with 3 students and the title at 4 is tapped.
            // collapse(0) removes 3 rows, so the title is now at 1, and 1 is expanded and stored.
            expand(holder.getAdapterPosition());
            expandedPosition = holder.getAdapterPosition();
        }
    }
}
