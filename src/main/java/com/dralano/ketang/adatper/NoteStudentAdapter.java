/*
 * Lists students in a class's notes. Names are highlighted by the current keyword, an offline icon
 * shows the pen status, and the row matching the static LectureNoteFragment.currentNoteId gets the
 * selected style. setDataWithKeyword sets the keyword before replacing the data, so the rows drawn
 * from the new data use it.
 */
package com.dralano.ketang.adatper;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.NoteStudent;
import com.dralano.ketang.ui.fragment.LectureNoteFragment;
import com.dralano.ketang.util.HighlightUtil;

import edu.dralano.ketang.R;

import java.util.List;

/**
 * 班级笔记中学生笔记列表的Adapter
 */
public class NoteStudentAdapter extends BaseQuickAdapter<NoteStudent, BaseViewHolder> {

    public NoteStudentAdapter() {
        super(R.layout.item_list_note_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteStudent item) {
        helper.setText(R.id.tv_student_name, HighlightUtil.highlightKeyword(item.getName(), keyword));
        // Status 1 uses the red icon and any other non-zero status uses the gray one. Status 0
        // hides the icon.
        helper.setImageResource(R.id.iv_note_offline, item.getPenStatus() == 1 ? R.mipmap.ic_note_offline_red : R.mipmap.ic_note_offline_gray);
        helper.setGone(R.id.iv_note_offline, item.getPenStatus() != 0);

        // 当前选中
        if (LectureNoteFragment.currentNoteId == item.getId()) {
            helper.setTextColor(R.id.tv_student_name, ContextCompat.getColor(mContext, R.color.CA));
            helper.setBackgroundRes(R.id.ly_item, R.drawable.shape_note_student_select);
        } else {
            helper.setTextColor(R.id.tv_student_name, ContextCompat.getColor(mContext, R.color.CG));
            helper.setBackgroundRes(R.id.ly_item, R.drawable.shape_note_menu_box);
        }
    }

    private String keyword;

    public void setDataWithKeyword(String keyword, @Nullable List<NoteStudent> data) {
        // The keyword is set first because setNewData triggers the redraw that reads it.
        this.keyword = keyword;
        super.setNewData(data);
    }

}
