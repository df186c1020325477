/*
 * Renders the notice feed. Each FeedItem's type picks one of three row layouts and one binder, and
 * the binder copies that type's sub-bean into the shared title, key/value and image views. Before
 * any binder runs, convert compares the item's creation time with the previous data item and shows
 * the time label only when the two are at least a minute apart. Binders register ly_content as a
 * child click target, so taps reach whoever set the adapter's child click listener.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.FeedItem;
import com.dralano.ketang.util.CommonUtil;

import edu.dralano.ketang.R;

public class NoticeListAdapter extends BaseMultiItemQuickAdapter<FeedItem, BaseViewHolder> {

    /**
     * FeedItem's getItemType must return one of these values. The value selects both the layout
     * registered in the constructor and the binder called in convert.
     */
    public static final int TYPE_DANGER_REGION = 1; // 危险区域
    public static final int TYPE_COURSE_SHARE = 2; // 课程分享
    public static final int TYPE_COURSE_RECORD = 3; // 课程记录
    public static final int TYPE_MICRO_COURSE = 4; // 微课记录
    public static final int TYPE_FEEDBACK_REPLY = 5; // 意见反馈回复
    public static final int TYPE_VIDEO_DOWNLOAD = 6; // 课程记录视频
    public static final int TYPE_MICRO_VIDEO_DOWNLOAD = 7; // 微课视频
    public static final int TYPE_COURSE_RECORD_SHARE = 8; // 课程记录分享

    /**
     * Starts with no data. Several types share a layout: types 1, 3, 4 and 8 inflate
     * item_list_notice_a, types 2 and 5 inflate item_list_notice_b, and types 6 and 7 inflate
     * item_list_notice_c. Binders of one layout write the same view ids.
     */
    public NoticeListAdapter() {
        super(null);
        addItemType(TYPE_DANGER_REGION, R.layout.item_list_notice_a);
        addItemType(TYPE_COURSE_SHARE, R.layout.item_list_notice_b);
        addItemType(TYPE_COURSE_RECORD, R.layout.item_list_notice_a);
        addItemType(TYPE_MICRO_COURSE, R.layout.item_list_notice_a);
        addItemType(TYPE_FEEDBACK_REPLY, R.layout.item_list_notice_b);
        addItemType(TYPE_VIDEO_DOWNLOAD, R.layout.item_list_notice_c);
        addItemType(TYPE_MICRO_VIDEO_DOWNLOAD, R.layout.item_list_notice_c);
        addItemType(TYPE_COURSE_RECORD_SHARE, R.layout.item_list_notice_a);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedItem item) {

        // Layout position minus the header count gives this item's data index, and one less gives
        // the item above it. For example, with one header at layout position 3 this item is index
        // 2 and lastBean is index 1. For the first item the index is -1, and a null lastBean shows
        // the time.
        FeedItem lastBean = getItem(helper.getLayoutPosition() - getHeaderLayoutCount() - 1);

        // 如果距离时间小于 1 分钟，就不显示了
        if (lastBean != null && Math.abs(item.getCreatedDate() - lastBean.getCreatedDate()) < 60 * 1000) {
            // Both branches set visibility because rows are recycled, so a row that hid its time
            // earlier must show it again. For example, created values 120000 and 165000 differ by
            // 45000, which is below 60000, so the label is hidden. Math.abs makes the order of the
            // two times irrelevant.
            helper.setGone(R.id.tv_notice_time, false);
        } else {
            String createTime = CommonUtil.formatDateOrTime(item.getCreatedDate());
            helper.setText(R.id.tv_notice_time, createTime);
            helper.setGone(R.id.tv_notice_time, true);
        }

        // A type with no case here gets only the time label.
        switch (helper.getItemViewType()) {
            case TYPE_DANGER_REGION:
                bindDangerRegion(helper, item);
                break;
            case TYPE_COURSE_SHARE:
                bindCourseShare(helper, item);
                break;
            case TYPE_COURSE_RECORD:
                bindCourseRecord(helper, item);
                break;
            case TYPE_MICRO_COURSE:
                bindMicroCourse(helper, item);
                break;
            case TYPE_FEEDBACK_REPLY:
                bindFeedbackReply(helper, item);
                break;
            case TYPE_VIDEO_DOWNLOAD:
                bindVideoDownload(helper, item);
                break;
            case TYPE_MICRO_VIDEO_DOWNLOAD:
                bindMicroVideoDownload(helper, item);
                break;
            case TYPE_COURSE_RECORD_SHARE:
                bindCourseRecordShare(helper, item);
                break;
        }
    }

    /**
     * Each binder returns early when its sub-bean is null. The time label has already been handled
     * by then, but no body view is written.
     */
    private void bindCourseRecord(BaseViewHolder helper, FeedItem item) {
        FeedItem.CourseRecordBean courseRecordBean = item.getCourseRecordBean();
        if (courseRecordBean == null) return;
        helper.setText(R.id.tv_notice_title, courseRecordBean.getTitle());
        helper.setText(R.id.tv_key_a, mContext.getString(R.string.key_lecture_time));
        helper.setText(R.id.tv_value_a, courseRecordBean.getTime());
        helper.setText(R.id.tv_key_b, mContext.getString(R.string.key_type));
        helper.setText(R.id.tv_value_b, courseRecordBean.getType());
        helper.setText(R.id.tv_key_c, mContext.getString(R.string.key_lecture_class));
        helper.setText(R.id.tv_value_c, courseRecordBean.getClassName());
        // 图片
        Glide.with(mContext)
                .load(courseRecordBean.getPhoto())
                .placeholder(R.mipmap.ic_place_holder_notice)
                .into((ImageView) helper.getView(R.id.iv_notice));
        // Registers ly_content for child clicks, so the adapter's child click listener receives
        // them with the row position.
        helper.addOnClickListener(R.id.ly_content);
    }

    private void bindCourseRecordShare(BaseViewHolder helper, FeedItem item) {
        FeedItem.CourseRecordShareBean courseRecordShareBean = item.getCourseRecordShareBean();
        if (courseRecordShareBean == null) return;
        // Unlike the other binders, this one uses literal Chinese labels rather than string
        // resources.
        helper.setText(R.id.tv_notice_title, "课程记录分享");
        helper.setText(R.id.tv_key_a, "课程记录名称：");
        helper.setText(R.id.tv_value_a, courseRecordShareBean.getTitle());
        helper.setText(R.id.tv_key_b, "分享时间：");
        helper.setText(R.id.tv_value_b, courseRecordShareBean.getTime());
        helper.setText(R.id.tv_key_c, "分享人：");
        helper.setText(R.id.tv_value_c, courseRecordShareBean.getShareName());
        // 图片
        Glide.with(mContext)
                .load(courseRecordShareBean.getPhoto())
                .placeholder(R.mipmap.ic_place_holder_notice)
                .into((ImageView) helper.getView(R.id.iv_notice));
        helper.addOnClickListener(R.id.ly_content);
    }

    private void bindVideoDownload(BaseViewHolder helper, FeedItem item) {
        FeedItem.VideoDownloadBean videoDownloadBean = item.getVideoDownloadBean();
        if (videoDownloadBean == null) return;
        helper.setText(R.id.tv_notice_title, videoDownloadBean.getTitle());
        // Sets only the title, one fixed message and the photo. No key views are written for this
        // layout.
        helper.setText(R.id.tv_value_a, "课程记录视频生成成功，请去详情页下载！");
        // 图片
        Glide.with(mContext)
                .load(videoDownloadBean.getPhoto())
                .placeholder(R.mipmap.ic_place_holder_notice)
                .into((ImageView) helper.getView(R.id.iv_notice));
        helper.addOnClickListener(R.id.ly_content);
    }

    private void bindCourseShare(BaseViewHolder helper, FeedItem item) {
        FeedItem.CourseShareBean courseShareBean = item.getCourseShareBean();
        if (courseShareBean == null) return;
        helper.setText(R.id.tv_notice_title, courseShareBean.getTitle());
        // Writes the first value without setting tv_key_a.
        helper.setText(R.id.tv_value_a, courseShareBean.getShareTime());

        helper.setText(R.id.tv_key_b, mContext.getString(R.string.key_share_from));
        helper.setText(R.id.tv_value_b, courseShareBean.getTeacherName());
        helper.addOnClickListener(R.id.ly_content);
    }

    private void bindDangerRegion(BaseViewHolder helper, FeedItem item) {
        FeedItem.DangerRegionBean dangerRegionBean = item.getDangerRegionBean();
        if (dangerRegionBean == null) return;
        helper.setText(R.id.tv_notice_title, dangerRegionBean.getTitle());
        helper.setText(R.id.tv_key_a, mContext.getString(R.string.key_danger_region));
        helper.setText(R.id.tv_value_a, dangerRegionBean.getRegionName());
        helper.setText(R.id.tv_key_b, mContext.getString(R.string.key_happen_time));
        helper.setText(R.id.tv_value_b, dangerRegionBean.getHappenTime());
        helper.setText(R.id.tv_key_c, mContext.getString(R.string.key_student_names));
        helper.setText(R.id.tv_value_c, dangerRegionBean.getStudentNames());
        // 图片
        Glide.with(mContext)
                .load(dangerRegionBean.getPhoto())
                .placeholder(R.mipmap.ic_place_holder_notice)
                .into((ImageView) helper.getView(R.id.iv_notice));
        helper.addOnClickListener(R.id.ly_content);
    }

    private void bindFeedbackReply(BaseViewHolder helper, FeedItem item) {
        FeedItem.FeedbackReplyBean feedbackReplyBean = item.getFeedbackReplyBean();
        if (feedbackReplyBean == null) return;
        helper.setText(R.id.tv_notice_title, feedbackReplyBean.getTitle());
        helper.setText(R.id.tv_value_a, feedbackReplyBean.getTime());

        helper.setText(R.id.tv_key_b, mContext.getString(R.string.key_your_feedback));
        helper.setText(R.id.tv_value_b, feedbackReplyBean.getFeedback());

        helper.addOnClickListener(R.id.ly_content);
    }

    private void bindMicroCourse(BaseViewHolder helper, FeedItem item) {
        // Hides the third key/value row before the null check, so the row is hidden even when the
        // bean is missing. Micro courses fill only two rows of the shared layout.
        helper.setGone(R.id.tv_key_c, false);
        helper.setGone(R.id.tv_value_c, false);

        // Micro courses reuse CourseRecordBean, read through getMicroCourseBean.
        FeedItem.CourseRecordBean courseRecordBean = item.getMicroCourseBean();
        if (courseRecordBean == null) return;

        helper.setText(R.id.tv_notice_title, courseRecordBean.getTitle());
        helper.setText(R.id.tv_key_a, mContext.getString(R.string.key_lecture_time));
        helper.setText(R.id.tv_value_a, courseRecordBean.getTime());

        helper.setText(R.id.tv_key_b, mContext.getString(R.string.key_type));
        helper.setText(R.id.tv_value_b, courseRecordBean.getType());

        // 图片
        Glide.with(mContext)
                .load(courseRecordBean.getPhoto())
                .placeholder(R.mipmap.ic_place_holder_notice)
                .into((ImageView) helper.getView(R.id.iv_notice));
        helper.addOnClickListener(R.id.ly_content);
    }

    private void bindMicroVideoDownload(BaseViewHolder helper, FeedItem item) {
        // Reads the same VideoDownloadBean as bindVideoDownload. Only the fixed message differs.
        FeedItem.VideoDownloadBean videoDownloadBean = item.getVideoDownloadBean();
        if (videoDownloadBean == null) return;
        helper.setText(R.id.tv_notice_title, videoDownloadBean.getTitle());
        helper.setText(R.id.tv_value_a, "微课视频生成成功，请去详情页下载！");
        // 图片
        Glide.with(mContext)
                .load(videoDownloadBean.getPhoto())
                .placeholder(R.mipmap.ic_place_holder_notice)
                .into((ImageView) helper.getView(R.id.iv_notice));
        helper.addOnClickListener(R.id.ly_content);
    }

}
