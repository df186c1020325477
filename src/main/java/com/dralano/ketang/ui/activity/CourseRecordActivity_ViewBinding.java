/*
 * Connects CourseRecordActivity's view fields and its search-entry click to the views of a layout
 * through ButterKnife. The constructor looks up each view by id and stores it in the activity's
 * field, failing when a required view is missing. It also routes taps on the search entry to the
 * activity's onClick. unbind undoes all of this once, nulling the fields and removing the
 * listener.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.calendar.view.MonthPager;

import edu.dralano.ketang.R;

public class CourseRecordActivity_ViewBinding implements Unbinder {
    private CourseRecordActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View searchEntryView;

    @UiThread
    public CourseRecordActivity_ViewBinding(CourseRecordActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseRecordActivity_ViewBinding(final CourseRecordActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
        target.textViewYearDisplay = Utils.findRequiredViewAsType(source, R.id.show_year_view, "field 'textViewYearDisplay'", TextView.class);
        target.nextMonthBtn = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonthBtn'", ImageView.class);
        target.lastMonthBtn = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonthBtn'", ImageView.class);
        target.rlChooseDateView = Utils.findRequiredViewAsType(source, R.id.choose_date_view, "field 'rlChooseDateView'", RelativeLayout.class);
        target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
        target.vDividerSearchBar = Utils.findRequiredView(source, R.id.v_divider_search_bar, "field 'vDividerSearchBar'");
        target.tvSearchEntry = Utils.findRequiredViewAsType(source, R.id.tv_search_entry, "field 'tvSearchEntry'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_search_entry, "method 'onClick'");
        searchEntryView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onClick, which then
        // opens the search screen.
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
        CourseRecordActivity target = this.target;
        // A second unbind call fails here, because target was nulled by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleBarTitle = null;
        target.rvRecord = null;
        target.content = null;
        target.textViewYearDisplay = null;
        target.nextMonthBtn = null;
        target.lastMonthBtn = null;
        target.rlChooseDateView = null;
        target.monthPager = null;
        target.vDividerSearchBar = null;
        target.tvSearchEntry = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // target.
        searchEntryView.setOnClickListener(null);
        searchEntryView = null;
    }
}
