/*
 * Wraps the activity_revoke_account_pre layout in a typed holder. inflate builds the view tree and
 * hands it to bind, which looks up the title bar include and the RecyclerView by id and fails fast
 * if either is absent. The resulting object keeps the LinearLayout root for getRoot and exposes
 * the two children as final fields, so callers never repeat findViewById.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityRevokeAccountPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of LayoutTitleBarBinding.bind on the ly_tlb view, not the raw view itself.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final RecyclerView rvList;

  private ActivityRevokeAccountPreBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding lyTlb, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.lyTlb = lyTlb;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRevokeAccountPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRevokeAccountPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so parent only supplies layout params.
    // Attaching is done by hand below, and bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_revoke_account_pre, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRevokeAccountPreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // Bound only after the null check passed, so the nested binding never receives a null view.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityRevokeAccountPreBinding((LinearLayout) rootView, binding_lyTlb, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by break, and id then holds the first id in lookup order that was not found.
    // For example, it names rv_list when ly_tlb resolved but the list did not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
