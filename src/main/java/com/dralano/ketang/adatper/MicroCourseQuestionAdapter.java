/*
 * Shows answer records. Each row has a small type icon, the answer result text, a clickable go-to
 * area, the question image loaded with Glide, and the record's custom, test and chapter tags.
 */
package com.dralano.ketang.adatper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.AnswerRecord;
import com.dralano.ketang.util.QuestionUtils;
import com.dralano.ketang.widget.ShowTagView;

import edu.dralano.ketang.R;

public class MicroCourseQuestionAdapter extends BaseQuickAdapter<AnswerRecord, BaseViewHolder> {

    public MicroCourseQuestionAdapter() {
        super( R.layout.item_record_anwer_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerRecord item) {
        // 答题类型
        ImageView imgViewType = helper.getView(R.id.iv_question_type);
        QuestionUtils.setSmallTypeIcon(imgViewType, item.getAnswerType());


        // 答案结果
        String result = "";
        // A null or empty result falls back to an empty string, so a recycled row never keeps the
        // previous row's text.
        if (!TextUtils.isEmpty(item.getAnswerResult())) {
            result = item.getAnswerResult();
        }
        helper.setText(R.id.tv_result, result);

        // 跳转按钮点击事件
        helper.addOnClickListener(R.id.ll_go_to);

        // 题目图片
        Glide.with(mContext)
                .load(item.getImagePath())
                .placeholder(R.mipmap.ic_place_holder_course)
                .fitCenter()
                .into((ImageView) helper.getView(R.id.iv_question));
        // 题目标签
        ShowTagView tagView = helper.getView(R.id.tag_view);
        tagView.setTags(item.getCustomLabel(), item.getTestLabel(), item.getChapterLabel());
    }
}
