/*
 * Binds the home screen layout: a floating build button, a SwipeRefreshLayout, a RecyclerView of
 * courses and a badge title bar exposed as its own nested binding. inflate delegates to bind,
 * which resolves each child by ID and wraps the title bar view with
 * LayoutTitleBarBadgeBinding.bind. It returns a binding rooted at a LinearLayout, or throws on the
 * first missing ID.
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

import com.dralano.ketang.widget.FloatBuildButton;

import edu.dralano.ketang.R;

/**
 * 首页页面布局映射类
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatBuildButton btnBuild;

  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  /**
   * This is a nested binding, not a view; its root is the view found under ly_tlb.
   */
  @NonNull
  public final LayoutTitleBarBadgeBinding lyTlb;

  @NonNull
  public final RecyclerView rvCourse;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull FloatBuildButton btnBuild,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull LayoutTitleBarBadgeBinding lyTlb,
      @NonNull RecyclerView rvCourse) {
    this.rootView = rootView;
    this.btnBuild = btnBuild;
    this.lyRefresh = lyRefresh;
    this.lyTlb = lyTlb;
    this.rvCourse = rvCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent argument may be null; with true, the parent must be
    // non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_build;
      FloatBuildButton btnBuild = rootView.findViewById(id);
      if (btnBuild == null) {
        break missingId;
      }

      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      // The title bar ID is checked for null before binding, so a missing title bar is reported
      // under its own ID by the shared error path below.
      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarBadgeBinding binding_lyTlb = LayoutTitleBarBadgeBinding.bind(lyTlb);

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
        break missingId;
      }

      return new FragmentMainBinding((LinearLayout) rootView, btnBuild, lyRefresh, binding_lyTlb,
          rvCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
