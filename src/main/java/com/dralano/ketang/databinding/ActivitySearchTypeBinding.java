/*
 * Holds two RecyclerViews from activity_search_type, rv_default_key and rv_search_result, under a
 * LinearLayout root. bind resolves rv_default_key first and rv_search_result second, and builds
 * the holder only when both exist. Both inflate overloads end in bind.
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

public final class ActivitySearchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the RecyclerView type with rvSearchResult, so swapping the two ids in the layout would
   * pass every cast in bind unnoticed.
   */
  @NonNull
  public final RecyclerView rvDefaultKey;

  @NonNull
  public final RecyclerView rvSearchResult;

  private ActivitySearchTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDefaultKey, @NonNull RecyclerView rvSearchResult) {
    this.rootView = rootView;
    this.rvDefaultKey = rvDefaultKey;
    this.rvSearchResult = rvSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and id constants come from the R class of edu.dralano.ketang, not from this
    // binding's package.
    View root = inflater.inflate(R.layout.activity_search_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_default_key;
      RecyclerView rvDefaultKey = (RecyclerView) rootView.findViewById(id);
      if (rvDefaultKey == null) {
        break missingId;
      }

      // Looked up only when rv_default_key was found, so a missing result list is reported only if
      // the first list exists.
      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      return new ActivitySearchTypeBinding((LinearLayout) rootView, rvDefaultKey, rvSearchResult);
    }
    // id holds the value assigned just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
