/*
 * Wraps the item_home_notice_range_section layout, whose root is itself a single TextView. The
 * root and groupName fields therefore refer to the same view. bind does no child lookup: it checks
 * the root for null and casts it to TextView.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class ItemHomeNoticeRangeSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; writing text here changes the root itself.
   */
  @NonNull
  public final TextView groupName;

  private ItemHomeNoticeRangeSectionBinding(@NonNull TextView rootView,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.groupName = tvGroupName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNoticeRangeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNoticeRangeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_notice_range_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNoticeRangeSectionBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast.
    Objects.requireNonNull(rootView, "rootView");
    TextView groupName = (TextView) rootView;

    // The one TextView fills both constructor slots, since it is both the root and the group name.
    return new ItemHomeNoticeRangeSectionBinding(groupName, groupName);
  }
}
