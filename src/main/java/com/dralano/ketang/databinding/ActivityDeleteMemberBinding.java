/*
 * Binds the activity_delete_member layout to an included title bar and a RecyclerView. inflate
 * creates the tree, then bind finds ly_tlb, wraps it in a LayoutTitleBarBinding and finds rv_list.
 * bind returns a holder only if both are present and otherwise throws with the missing resource's
 * name.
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

public final class ActivityDeleteMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the wrapping binding of the included title bar rather than the bare view.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so a holder exists only after both views have been found by bind.
   */
  private ActivityDeleteMemberBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDeleteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root itself on request; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_delete_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so the code after this block knows which view caused the
    // break.
    missingId: {
      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found; if rv_list then turns out to be missing,
      // this wrapper is discarded along with everything else.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityDeleteMemberBinding((LinearLayout) rootView, binding_lyTlb, rvList);
    }
    // For example, a layout with ly_tlb but no rv_list yields a message ending with the resource
    // name of R.id.rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
