/*
 * Binds the dialog_share_menu layout to a RecyclerView and two TextViews under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves rv_menu, tv_cancel and tv_title in that
 * order. bind then calls the private constructor, so a returned binding never holds a null view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogShareMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final TextView title;

  /**
   * menu comes before cancel here, unlike the field declarations. bind passes the arguments in
   * this order, so both must change together.
   */
  private DialogShareMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView menu,
      @NonNull TextView cancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.menu = menu;
    this.cancel = cancel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The addView below attaches the view and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareMenuBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the block with id still set to its ID. For example, if rv_menu
    // is absent, the error names rv_menu even when tv_title is absent too.
    missingId: {
      id = R.id.rv_menu;
      RecyclerView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast is checked only after all three lookups pass, so a non-LinearLayout root
      // throws ClassCastException here.
      return new DialogShareMenuBinding((LinearLayout) rootView, menu, cancel, title);
    }
    // The failing int ID becomes a package:id/entry name. getResourceName throws
    // Resources.NotFoundException if these resources lack that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
