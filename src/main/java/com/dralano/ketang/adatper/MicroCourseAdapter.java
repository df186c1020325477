/*
 * Shows micro-course records. Each row loads a thumbnail with Glide, falling back to a placeholder
 * while loading, and shows the name, creation date and video length as provided by the bean.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.VideoRecordBean;

import edu.dralano.ketang.R;

/**
 * 描述:微课列表Adapter
 */
public class MicroCourseAdapter extends BaseQuickAdapter<VideoRecordBean, BaseViewHolder> {

    public MicroCourseAdapter() {
        super(  R.layout.item_course_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoRecordBean item) {
        // Glide binds the request to the image view, so a recycled row's earlier request is
        // replaced by this one.
        Glide.with(mContext)
                .load(item.getThumbnailUrl())
                .placeholder(R.mipmap.ic_place_holder_course)
                .fitCenter()
                .into((ImageView) helper.getView(R.id.iv_course_cover));

        helper.setText(R.id.tv_course_name, item.getCourseName());
        helper.setText(R.id.tv_create_date, item.getCreatedDateStr());
        helper.setText(R.id.tv_course_duration, item.getVideoLength());
    }
}
