/*
 * Shows grouped search results in one list: section headers, result rows for courses, students,
 * classes, micro-course records and course records, and a "more" row per section. convert casts
 * each entity to the class its view type implies, so an entity's getItemType must match its class.
 * searchKey is set together with the data and drives keyword highlighting and tag hints.
 * onlySearchLabel switches off name highlighting for course and record rows. Result rows hide
 * their divider when they are last in the adapter.
 */
package com.dralano.ketang.adatper;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.ResultBean;
import com.dralano.ketang.util.HighlightUtil;

import edu.dralano.ketang.R;

import java.util.List;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The keyword to highlight. It becomes null after a plain setNewData.
     */
    private String searchKey;
    /**
     * When true, course and record names show unhighlighted, while student and class names are
     * still highlighted. It is read only during binding.
     */
    private boolean onlySearchLabel;

    /**
     * Values 1 to 5 match the type numbers that bindGroupHead and bindMore switch on. The values
     * 1000 and 1001 keep header and "more" rows apart from them.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_STUDENT = 2;
    public static final int TYPE_CLASS = 3;
    public static final int TYPE_COURSE_RECORD_WK = 4;
    public static final int TYPE_COURSE_RECORD = 5;
    public static final int TYPE_GROUP_HEAD = 1000;
    public static final int TYPE_MORE = 1001;

    public SearchResultAdapter() {
        super(null);
        addItemType(TYPE_COURSE, R.layout.item_search_course);
        addItemType(TYPE_STUDENT, R.layout.item_search_student_or_class);
        addItemType(TYPE_CLASS, R.layout.item_search_student_or_class);
        // Both record types share one layout. The micro-course binder makes tv_class_name
        // invisible, and the course-record binder writes text into it.
        addItemType(TYPE_COURSE_RECORD, R.layout.item_search_course_record_or_wk);
        addItemType(TYPE_COURSE_RECORD_WK, R.layout.item_search_course_record_or_wk);
        addItemType(TYPE_GROUP_HEAD, R.layout.item_search_group_head);
        addItemType(TYPE_MORE, R.layout.item_search_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_COURSE:
                // An entity whose class does not fit its view type throws ClassCastException here.
                bindCourse(helper, (ResultBean.CourseItem) item);
                break;
            case TYPE_STUDENT:
                bindStudent(helper, (ResultBean.StudentItem) item);
                break;
            case TYPE_CLASS:
                bindClass(helper, (ResultBean.ClassItem) item);
                break;
            case TYPE_COURSE_RECORD:
                bindCourseRecord(helper, (ResultBean.ShareRecordItem) item);
                break;
            case TYPE_COURSE_RECORD_WK:
                bindCourseRecordWk(helper, (ResultBean.RecordItem) item);
                break;
            case TYPE_GROUP_HEAD:
                bindGroupHead(helper, (ResultBean.SectionHeader) item);
                break;
            case TYPE_MORE:
                bindMore(helper, (ResultBean.SectionTitle) item);
                break;
        }

    }

    private void bindClass(BaseViewHolder helper, ResultBean.ClassItem classItem) {
        helper.setText(R.id.tv_name, HighlightUtil.highlightKeyword(classItem.getName(), searchKey));

        int iconId;
        // Type 2 shows the group icon, puts the student count on the first line and clears the
        // second. Every other type shows the class icon, with school name then student count.
        if (classItem.getType() == 2) {
            iconId = R.mipmap.ic_face_group;
            helper.setText(R.id.tv_sub_one, mContext.getString(R.string.dyna_student_num, classItem.getStuNum()));
            helper.setText(R.id.tv_sub_two, null);
        } else {
            iconId = R.mipmap.ic_face_class;
            helper.setText(R.id.tv_sub_one, classItem.getSchoolName());
            helper.setText(R.id.tv_sub_two, mContext.getString(R.string.dyna_student_num, classItem.getStuNum()));
        }
        // The divider shows on every row except the last adapter row. For example, with 6 rows,
        // position 5 equals getItemCount() - 1, so the divider is gone. getItemCount also counts
        // headers and footers.
        helper.setGone(R.id.v_divider, helper.getLayoutPosition() != getItemCount() - 1);
        Glide.with(mContext)
                .load(iconId)
                .placeholder(R.drawable.shape_place_holder)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_avatar));
    }

    private void bindCourse(BaseViewHolder helper, ResultBean.CourseItem courseItem) {
        helper.setText(R.id.tv_course_name, onlySearchLabel ?
                courseItem.getName() :
                HighlightUtil.highlightKeyword(courseItem.getName(), searchKey));

        // When the match came from a label, the tag hint is set and shown. Otherwise it is hidden,
        // so a recycled row drops an old hint.
        if (courseItem.isContainLabel()) {
            helper.setText(R.id.tv_label_tip, HighlightUtil.buildTagHint(searchKey));
            helper.setGone(R.id.tv_label_tip, true);
        } else {
            helper.setGone(R.id.tv_label_tip, false);
        }

        helper.setGone(R.id.v_divider, helper.getLayoutPosition() != getItemCount() - 1);
        Glide.with(mContext)
                .load(courseItem.getThumbnailUrl())
                .placeholder(R.mipmap.ic_place_holder_course)
                .into((ImageView) helper.getView(R.id.iv_course_cover));
    }

    private void bindCourseRecord(BaseViewHolder helper, ResultBean.ShareRecordItem shareRecordItem) {
        helper.setText(R.id.tv_course_name, onlySearchLabel ?
                shareRecordItem.getName() :
                HighlightUtil.highlightKeyword(shareRecordItem.getName(), searchKey));
        helper.setText(R.id.tv_detail_time, shareRecordItem.getSubTitleTime());
        helper.setText(R.id.tv_course_duration, shareRecordItem.getVideoLength());

        int shareId = shareRecordItem.getShareId();
        // A positive shareId shows the sharer's name in a formatted string. A shareId of 0 or less
        // shows the class name instead.
        helper.setText(R.id.tv_class_name, shareId > 0 ? mContext.getString(R.string.dyna_tip_record_share,
                shareRecordItem.getShareName()) : shareRecordItem.getClassName());

        if (shareRecordItem.isContainLabel()) {
            helper.setText(R.id.tv_label_tip, HighlightUtil.buildTagHint(searchKey));
            helper.setGone(R.id.tv_label_tip, true);
        } else {
            helper.setGone(R.id.tv_label_tip, false);
        }
        helper.setGone(R.id.v_divider, helper.getLayoutPosition() != getItemCount() - 1);
        Glide.with(mContext)
                .load(shareRecordItem.getThumbnailUrl())
                .placeholder(R.mipmap.ic_place_holder_course)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_course_cover));
    }

    private void bindGroupHead(BaseViewHolder helper, ResultBean.SectionHeader sectionHeader) {
        // Section types outside 1 to 5 fall back to the class title.
        int titleId = R.string.search_group_class;
        switch (sectionHeader.getType()) {
            case 1:
                titleId = R.string.search_group_course;
                break;
            case 2:
                titleId = R.string.search_group_student;
                break;
            case 3:
                titleId = R.string.search_group_class;
                break;
            case 4:
                titleId = R.string.search_group_micro_course;
                break;
            case 5:
                titleId = R.string.search_group_course_record;
                break;
        }
        helper.setText(R.id.tv_group_title, mContext.getString(titleId));
        // The header's divider is hidden only at position 0, the top of the list.
        helper.setGone(R.id.v_divider, helper.getLayoutPosition() != 0);
    }

    private void bindCourseRecordWk(BaseViewHolder helper, ResultBean.RecordItem wkRecordItem) {

        helper.setText(R.id.tv_course_name, onlySearchLabel ?
                wkRecordItem.getName() :
                HighlightUtil.highlightKeyword(wkRecordItem.getName(), searchKey));
        helper.setText(R.id.tv_detail_time, wkRecordItem.getSubTitleTime());
        helper.setText(R.id.tv_course_duration, wkRecordItem.getVideoLength());
        // setVisible(false) makes the view invisible, so it keeps its space in the layout.
        helper.setVisible(R.id.tv_class_name, false);

        if (wkRecordItem.isContainLabel()) {
            helper.setText(R.id.tv_label_tip, HighlightUtil.buildTagHint(searchKey));
            helper.setGone(R.id.tv_label_tip, true);
        } else {
            helper.setGone(R.id.tv_label_tip, false);
        }

        helper.setGone(R.id.v_divider, helper.getLayoutPosition() != getItemCount() - 1);
        Glide.with(mContext)
                .load(wkRecordItem.getThumbnailUrl())
                .placeholder(R.mipmap.ic_place_holder_course)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_course_cover));

    }

    private void bindMore(BaseViewHolder helper, ResultBean.SectionTitle sectionTitle) {

        // These defaults cover section types outside 1 to 5.
        int titleId = R.string.search_more_class;
        int iconId = R.mipmap.ic_search_more_class;
        switch (sectionTitle.getType()) {
            case 1:
                iconId = R.mipmap.ic_search_more_course;
                titleId = R.string.search_more_course;
                break;
            case 2:
                iconId = R.mipmap.ic_search_more_student;
                titleId = R.string.search_more_student;
                break;
            case 3:
                iconId = R.mipmap.ic_search_more_class;
                titleId = R.string.search_more_class;
                break;
            case 4:
                iconId = R.mipmap.ic_search_more_micro_course;
                titleId = R.string.search_more_micro_course;
                break;
            case 5:
                iconId = R.mipmap.ic_search_more_course_record;
                titleId = R.string.search_more_course_record;
                break;
        }

        helper.setImageResource(R.id.iv_more_type, iconId);
        // titleId is a resource id, so this uses the resource overload of setText.
        helper.setText(R.id.tv_more_title, titleId);
    }

    private void bindStudent(BaseViewHolder helper, ResultBean.StudentItem studentItem) {
        helper.setText(R.id.tv_name, HighlightUtil.highlightKeyword(studentItem.getName(), searchKey));
        String schoolName = studentItem.getSchoolName();
        // Without a school name, the class name moves up to the first line and the second line is
        // cleared.
        if (TextUtils.isEmpty(schoolName)) {
            helper.setText(R.id.tv_sub_one, studentItem.getClassName());
            helper.setText(R.id.tv_sub_two, null);
        } else {
            helper.setText(R.id.tv_sub_one, schoolName);
            helper.setText(R.id.tv_sub_two, studentItem.getClassName());
        }
        helper.setGone(R.id.v_divider, helper.getLayoutPosition() != getItemCount() - 1);
        Glide.with(mContext)
                .load(studentItem.getFaceUrl())
                .placeholder(R.mipmap.ic_default_user_avatar)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_avatar));
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Sets the key before the data, so rows bound during the refresh already see it. Calls
     * super.setNewData because the override below would reset the key and call back into this
     * method.
     */
    public void setSearchKeyAndData(String searchKey, @Nullable List<MultiItemEntity> data) {
        this.searchKey = searchKey;
        super.setNewData(data);
    }

    /**
     * Does not refresh existing rows. Set it before the data so binding picks it up.
     */
    public void setOnlySearchLabel(boolean onlySearchLabel) {
        this.onlySearchLabel = onlySearchLabel;
    }

    /**
     * A plain setNewData clears the search key, so rows then show no keyword highlighting.
     */
    @Override
    public void setNewData(@Nullable List<MultiItemEntity> data) {
        setSearchKeyAndData(null, data);
    }

}
