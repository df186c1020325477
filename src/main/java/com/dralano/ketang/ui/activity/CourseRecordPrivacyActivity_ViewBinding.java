/*
 * Butter Knife binder that looks up the title text and the publicity switch by ID in a source
 * view, by default the activity's window decor view, and stores them in the activity's fields;
 * unbind clears those fields again.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class CourseRecordPrivacyActivity_ViewBinding implements Unbinder {
    private CourseRecordPrivacyActivity target;

    @UiThread
    public CourseRecordPrivacyActivity_ViewBinding(CourseRecordPrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseRecordPrivacyActivity_ViewBinding(CourseRecordPrivacyActivity target, View source) {
        this.target = target;

        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.switchOpenCourseRecord = Utils.findRequiredViewAsType(source, R.id.switch_open_course_record, "field 'switchOpenCourseRecord'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseRecordPrivacyActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBarTitle = null;
        target.switchOpenCourseRecord = null;
    }
}
