/*
 * Binds course records shared by others, showing the date, name, a line naming the sharer, the
 * duration and a cover loaded with Glide.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.CourseRecordInfo;

import edu.dralano.ketang.R;

public class CourseRecordFriendAdapter extends BaseQuickAdapter<CourseRecordInfo, BaseViewHolder> {

    public CourseRecordFriendAdapter() {
        super(R.layout.item_course_record_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRecordInfo item) {
        helper.setText(R.id.tv_date, item.getTimeStr());
        helper.setText(R.id.tv_course_name, item.getName());
        // The sharer's name is filled into the dyna_tip_record_share format string rather than
        // shown raw.
        helper.setText(R.id.tv_share_name, mContext.getString(R.string.dyna_tip_record_share, item.getShareName()));
        helper.setText(R.id.tv_course_duration, item.getDuration());
        ImageView coverImage = helper.getView(R.id.iv_course_cover);
        // fitCenter keeps the whole cover visible inside the view, and the placeholder stays up
        // until loading ends.
        Glide.with(mContext)
                .load(item.getCover())
                .placeholder(R.mipmap.ic_place_holder_course)
                .fitCenter()
                .into(coverImage);
    }
}
