/*
 * Binds activity_course_record's month pager, date chooser, coordinator container, previous and
 * next month images, record list and year label to fields. The inflate methods produce that layout
 * and hand its root to bind. bind looks up the seven ids in the order listed, stops at the first
 * missing one, and otherwise passes all seven to the private constructor. No nested bindings are
 * involved, so every field is a view found directly under the root.
 */
package com.dralano.ketang.databinding;

import edu.dralano.ketang.R;

public final class ActivityCourseRecordBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final com.dralano.ketang.widget.calendar.view.MonthPager calendarView;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout chooseDateView;

    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout content;

    @androidx.annotation.NonNull
    public final android.widget.ImageView lastMonth;

    @androidx.annotation.NonNull
    public final android.widget.ImageView nextMonth;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecord;

    @androidx.annotation.NonNull
    public final android.widget.TextView showYearView;

    private ActivityCourseRecordBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull com.dralano.ketang.widget.calendar.view.MonthPager calendarView,
            @androidx.annotation.NonNull android.widget.RelativeLayout chooseDateView,
            @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout content,
            @androidx.annotation.NonNull android.widget.ImageView lastMonth,
            @androidx.annotation.NonNull android.widget.ImageView nextMonth,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvRecord,
            @androidx.annotation.NonNull android.widget.TextView showYearView) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.chooseDateView = chooseDateView;
        this.content = content;
        this.lastMonth = lastMonth;
        this.nextMonth = nextMonth;
        this.rvRecord = rvRecord;
        this.showYearView = showYearView;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityCourseRecordBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, container layout params are not applied and the root is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCourseRecordBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches below so the layout's own root, not the parent, is handed to
        // bind; attachToParent true with a null parent throws at addView.
        android.view.View root = inflater.inflate(R.layout.activity_course_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCourseRecordBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Tracks the current lookup for the error path. If next_month is absent, calendar_view,
        // choose_date_view, content and last_month have already been found, id equals
        // R.id.next_month at the break, and rv_record and show_year_view are never looked up.
        int id;
        missingId:
        {
            id = R.id.calendar_view;
            com.dralano.ketang.widget.calendar.view.MonthPager calendarView = rootView.findViewById(id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.choose_date_view;
            android.widget.RelativeLayout chooseDateView = rootView.findViewById(id);
            if (chooseDateView == null) {
                break missingId;
            }

            // R.id.content resolves against the R class imported at the top of the file, not
            // android.R, so this looks up the app's own id of that name.
            id = R.id.content;
            androidx.coordinatorlayout.widget.CoordinatorLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.last_month;
            android.widget.ImageView lastMonth = rootView.findViewById(id);
            if (lastMonth == null) {
                break missingId;
            }

            id = R.id.next_month;
            android.widget.ImageView nextMonth = rootView.findViewById(id);
            if (nextMonth == null) {
                break missingId;
            }

            id = R.id.rv_record;
            androidx.recyclerview.widget.RecyclerView rvRecord = rootView.findViewById(id);
            if (rvRecord == null) {
                break missingId;
            }

            id = R.id.show_year_view;
            android.widget.TextView showYearView = rootView.findViewById(id);
            if (showYearView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast requires the layout root to be
            // a LinearLayout.
            return new ActivityCourseRecordBinding((android.widget.LinearLayout) rootView, calendarView,
                    chooseDateView, content, lastMonth, nextMonth, rvRecord, showYearView);
        }
        // Converts the failing id to its package:id/entry name for the message, so a returned
        // binding never has a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
