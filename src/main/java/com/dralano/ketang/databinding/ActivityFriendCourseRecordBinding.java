/*
 * Binds the friend course-record screen under a LinearLayout root. It holds a MonthPager calendar
 * with previous and next month arrows, a year label, a CoordinatorLayout content area, a record
 * RecyclerView, and included search-entry and title bars. The inflate overloads build
 * R.layout.activity_friend_course_record and hand the root to bind. bind looks up eight ids in
 * alphabetical order and wraps the two includes in their own binding classes before constructing
 * the instance. The first lookup that returns null stops the sequence and raises a
 * NullPointerException naming that id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.calendar.view.MonthPager;

import edu.dralano.ketang.R;

public final class ActivityFriendCourseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as MonthPager, so the view under calendar_view must be that class or a
   * subclass. A different view type fails with ClassCastException on assignment in bind.
   */
  @NonNull
  public final MonthPager calendar;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final ImageView lastMonth;

  /**
   * This is a nested binding for the included search-entry bar. Its views are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final LayoutSearchEntryBarBinding searchBar;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView yearView;

  private ActivityFriendCourseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MonthPager calendar, @NonNull CoordinatorLayout content,
      @NonNull ImageView lastMonth, @NonNull LayoutSearchEntryBarBinding searchBar,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull ImageView nextMonth,
      @NonNull RecyclerView recordList, @NonNull TextView yearView) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.content = content;
    this.lastMonth = lastMonth;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
    this.nextMonth = nextMonth;
    this.recordList = recordList;
    this.yearView = yearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_course_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCourseRecordBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.calendar_view;
      MonthPager calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.content;
      CoordinatorLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.last_month;
      ImageView lastMonth = rootView.findViewById(id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.ly_search_bar;
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // The include is bound right after its null check. So a failure inside
      // LayoutSearchEntryBarBinding.bind surfaces before ly_tlb and the later ids are looked up.
      LayoutSearchEntryBarBinding binding_searchBar = LayoutSearchEntryBarBinding.bind(searchBar);

      id = R.id.ly_tlb;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.next_month;
      ImageView nextMonth = rootView.findViewById(id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.show_year_view;
      TextView yearView = rootView.findViewById(id);
      if (yearView == null) {
        break missingId;
      }

      // lastMonth and nextMonth have the same type, so swapping them in this argument list would
      // still compile. Each field would then be bound to the other arrow.
      return new ActivityFriendCourseRecordBinding((LinearLayout) rootView, calendar, content,
          lastMonth, binding_searchBar, binding_titleBar, nextMonth, recordList, yearView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
