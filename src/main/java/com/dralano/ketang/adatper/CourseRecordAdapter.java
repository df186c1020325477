/*
 * Binds lesson records to rows showing date, course name, class name, video length and a cover
 * thumbnail loaded with Glide.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.LessonRecord;

import edu.dralano.ketang.R;

public class CourseRecordAdapter extends BaseQuickAdapter<LessonRecord, BaseViewHolder> {

    public CourseRecordAdapter() {
        super(R.layout.item_course_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonRecord item) {
        helper.setText(R.id.tv_create_date, item.getCreatedDateStr());
        helper.setText(R.id.tv_course_name, item.getCourseName());
        helper.setText(R.id.tv_class_name, item.getClassName());
        helper.setText(R.id.tv_course_duration, item.getVideoLength());
        // The placeholder shows while the cover loads, and fitCenter scales the whole cover into
        // the view without cropping it.
        ImageView imageCover = helper.getView(R.id.iv_course_cover);
        Glide.with(mContext)
                .load(item.getThumbnailUrl())
                .placeholder(R.mipmap.ic_place_holder_course)
                .fitCenter()
                .into(imageCover);
    }

}
