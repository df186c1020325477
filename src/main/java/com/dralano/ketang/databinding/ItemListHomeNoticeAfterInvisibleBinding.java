/*
 * Binds the item_list_home_notice_after_invisible layout, a LinearLayout root with one required
 * TextView, tv_set_range. inflate creates the layout and passes it to bind, which either returns a
 * binding holding that TextView or throws a NullPointerException naming the missing id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListHomeNoticeAfterInvisibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setRange;

  private ItemListHomeNoticeAfterInvisibleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setRange) {
    this.rootView = rootView;
    this.setRange = setRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHomeNoticeAfterInvisibleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHomeNoticeAfterInvisibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built for the root; the root is attached
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_home_notice_after_invisible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHomeNoticeAfterInvisibleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With only one lookup, the block is left only when tv_set_range is absent, and that is the id
    // reported.
    missingId: {
      id = R.id.tv_set_range;
      TextView setRange = rootView.findViewById(id);
      if (setRange == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListHomeNoticeAfterInvisibleBinding((LinearLayout) rootView, setRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
