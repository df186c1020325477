/*
 * Binds the calendar_item layout, whose RelativeLayout root is also exposed as cvItem, with one
 * TextView inside. inflate creates the tree and calls bind. The text_view id is the only one bind
 * looks up, and it throws with that id's name if the view is absent.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class CalendarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself, cast to RelativeLayout, with no id
   * lookup.
   */
  @NonNull
  public final RelativeLayout cvItem;

  @NonNull
  public final TextView textView;

  private CalendarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cvItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind gets the item's own view; parent only lends layout
    // params unless attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as cvItem directly, so a non-RelativeLayout root throws ClassCastException
      // here, before any id check.
      RelativeLayout cvItem = (RelativeLayout) rootView;

      // id is first assigned here, so text_view is the only id the exception below can report.
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new CalendarItemBinding((RelativeLayout) rootView, cvItem, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
