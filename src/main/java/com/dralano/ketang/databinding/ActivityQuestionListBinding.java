/*
 * Binds the activity_question_list layout, which has a SwipeRefreshLayout and a RecyclerView under
 * a LinearLayout root. inflate produces the tree and bind resolves the two ids in turn, throwing a
 * NullPointerException with the resource name of whichever id is missing first.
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

public final class ActivityQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView questionList;

  private ActivityQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull RecyclerView rvList) {
    this.rootLayout = rootView;
    this.refreshLayout = lyRefresh;
    this.questionList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than through the inflater, so a true value
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // ly_refresh is checked before rv_list. If both are absent, only ly_refresh is reported.
    missingId: {
      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must use one at its top level.
      return new ActivityQuestionListBinding((LinearLayout) rootView, lyRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
