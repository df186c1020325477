/*
 * Binds question rows of a lesson record: a type icon, the answer result text, the question image
 * loaded with Glide, and three label groups in a tag view.
 */
package com.dralano.ketang.adatper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.util.QuestionUtils;
import com.dralano.ketang.widget.ShowTagView;

import edu.dralano.ketang.R;

public class VideoDetailAdapter extends BaseQuickAdapter<LessonRecord.QuestionVo, BaseViewHolder> {

    public VideoDetailAdapter() {
        super(R.layout.item_record_anwer_detail);
    }


    @Override
    protected void convert(BaseViewHolder helper, LessonRecord.QuestionVo item) {
        QuestionUtils.setSmallTypeIcon((ImageView) helper.getView(R.id.iv_question_type), item.getAnswerType());
        // Empty or null results show as blank text.
        helper.setText(R.id.tv_result, TextUtils.isEmpty(item.getAnwerResult()) ? "" : item.getAnwerResult());
        // Registers the row's go-to area so the adapter's child click listener receives its taps.
        helper.addOnClickListener(R.id.ll_go_to);

        final ShowTagView tagView = helper.getView(R.id.tag_view);
        // The placeholder shows while loading, and fitCenter scales the whole image into the view.
        Glide.with(mContext).load(item.getImagePath())
                .placeholder(R.mipmap.ic_place_holder_course)
                .fitCenter()
                .into((ImageView) helper.getView(R.id.iv_question));

        tagView.setTags(item.getCustomLabel(), item.getTestLabel(), item.getChapterLabel());
    }
}
