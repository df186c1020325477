/*
 * Connects a MicroCourseMoreDialog to its views. It looks up three views by id in the dialog's
 * view tree, stores two of them in the dialog's fields, and sends clicks on all three to the
 * dialog's onClick. The views are also kept here so that unbind can detach their listeners and
 * clear the fields. unbind may run only once: a second call finds the target already cleared and
 * throws.
 */
package com.dralano.ketang.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class MicroCourseMoreDialog_ViewBinding implements Unbinder {

    @UiThread
    public MicroCourseMoreDialog_ViewBinding(MicroCourseMoreDialog target) {
        // Uses the window's decor view as the root for the search, so the dialog must already have
        // a window that holds its content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MicroCourseMoreDialog_ViewBinding(final MicroCourseMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the tree; the quoted text only names this
        // binding in that error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        // Clicks go through a debouncing listener, which drops further clicks until its posted
        // re-enable runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_lesson, "field 'tvEditLesson' and method 'onClick'");
        target.tvEditLesson = Utils.castView(view, R.id.tv_edit_lesson, "field 'tvEditLesson'", TextView.class);
        editLessonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The delete view has no field on the dialog; only this binding keeps it, so its listener
        // can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_delete_course, "method 'onClick'");
        deleteCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MicroCourseMoreDialog target = this.target;
        // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvEditLesson = null;

        // Removing the listeners ends the views' references to the dialog held through the
        // anonymous listener classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        editLessonView.setOnClickListener(null);
        editLessonView = null;
        deleteCourseView.setOnClickListener(null);
        deleteCourseView = null;
    }

    private MicroCourseMoreDialog target;

    private View cancelView;

    private View editLessonView;

    private View deleteCourseView;
}
