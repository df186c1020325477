/*
 * Binds the calendar_custom_day layout, a RelativeLayout holding a date TextView, an ImageView
 * named maker, and two plain Views for the selected and today backgrounds. The inflate overloads
 * create the tree and call bind. bind checks the four ids in order and throws, naming the first
 * absent one, so a returned binding always holds all four views.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class CalendarCustomDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView maker;

  /**
   * Typed as plain View, so only View methods such as visibility or background are reachable
   * without a cast; the same holds for todayBackground.
   */
  @NonNull
  public final View selectedBackground;

  @NonNull
  public final View todayBackground;

  private CalendarCustomDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull ImageView maker, @NonNull View selectedBackground, @NonNull View todayBackground) {
    this.rootView = rootView;
    this.date = date;
    this.maker = maker;
    this.selectedBackground = selectedBackground;
    this.todayBackground = todayBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarCustomDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarCustomDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the day layout's root, with parent only
    // lending layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.calendar_custom_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarCustomDayBinding bind(@NonNull View rootView) {
    // The lookup order is date, maker, selected_background, then today_background. id holds the
    // failing one when the block breaks, and later ids are not checked.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.maker;
      ImageView maker = rootView.findViewById(id);
      if (maker == null) {
        break missingId;
      }

      id = R.id.selected_background;
      View selectedBackground = rootView.findViewById(id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.today_background;
      View todayBackground = rootView.findViewById(id);
      if (todayBackground == null) {
        break missingId;
      }

      // The cast assumes the root is the RelativeLayout from calendar_custom_day; another root
      // type throws ClassCastException.
      return new CalendarCustomDayBinding((RelativeLayout) rootView, date, maker,
          selectedBackground, todayBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
