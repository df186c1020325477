/*
 * Binds the activity_answer_info layout: a refresh container, an included title bar and two lists.
 * inflate builds the tree and calls bind, which finds each view in declaration order. bind returns
 * the binding only when every view is present, otherwise it throws for the first missing id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityAnswerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  /**
   * Nested binding created from the included title bar's root view.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * Reached only from bind, so every field is non-null once the object exists.
   */
  private ActivityAnswerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvTab) {
    this.rootView = rootView;
    this.lyRefresh = lyRefresh;
    this.lyTlb = lyTlb;
    this.rvList = rvList;
    this.rvTab = rvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment happens below only on request, so a null parent is fine only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_answer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that view, skipping the return.
    missingId: {
      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // Binding the include right after finding it means a fault inside the title bar throws
      // before the lists are checked.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      // Fails with ClassCastException if the given root is not a LinearLayout.
      return new ActivityAnswerInfoBinding((LinearLayout) rootView, lyRefresh, binding_lyTlb, rvList,
          rvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
