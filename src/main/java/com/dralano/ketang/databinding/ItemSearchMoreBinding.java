/*
 * Binds the item_search_more layout, a LinearLayout root holding an icon ImageView and a title
 * TextView. The inflate overloads create the tree, optionally add it to a parent, and pass the
 * root to bind. Bind resolves both children by id and either returns a fully populated binding or
 * throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemSearchMoreBinding implements ViewBinding {
  /**
   * This is the root type the layout must have; bind casts to LinearLayout, and any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView title;

  private ItemSearchMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView typeIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.typeIcon = typeIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned binding wraps this row and not the
    // parent.
    View root = inflater.inflate(R.layout.item_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMoreBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // The icon is checked before the title, so when both are missing the message names
    // iv_more_type.
    missingId: {
      id = R.id.iv_more_type;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.tv_more_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null views.
      return new ItemSearchMoreBinding((LinearLayout) rootView, typeIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
