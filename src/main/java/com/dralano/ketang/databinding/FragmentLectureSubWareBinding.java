/*
 * Wraps the course-ware preview panel layout so callers get typed references to its close icon,
 * brush layout and menu view without repeated lookups. Either inflate overload leads into bind,
 * which resolves every required child by ID and builds an immutable instance. The root must be a
 * FrameLayout.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.LectureMenuView;

import edu.dralano.ketang.R;

/**
 * 课件预览面板布局映射类
 */
public final class FragmentLectureSubWareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSubWareClose;

  @NonNull
  public final BrushLayout lySubWareBrush;

  @NonNull
  public final LectureMenuView vSubWareMenu;

  private FragmentLectureSubWareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSubWareClose, @NonNull BrushLayout lySubWareBrush,
      @NonNull LectureMenuView vSubWareMenu) {
    this.rootView = rootView;
    this.ivSubWareClose = ivSubWareClose;
    this.lySubWareBrush = lySubWareBrush;
    this.vSubWareMenu = vSubWareMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureSubWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureSubWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params for the root.
    // The later addView keeps the returned view the inflated root rather than the parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_lecture_sub_ware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureSubWareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves the ID of the
    // first missing view for the error message. Lookups run in field order, so with two views
    // missing the close icon's ID is reported.
    missingId: {
      id = R.id.iv_sub_ware_close;
      ImageView ivSubWareClose = rootView.findViewById(id);
      if (ivSubWareClose == null) {
        break missingId;
      }

      id = R.id.ly_sub_ware_brush;
      BrushLayout lySubWareBrush = rootView.findViewById(id);
      if (lySubWareBrush == null) {
        break missingId;
      }

      id = R.id.v_sub_ware_menu;
      LectureMenuView vSubWareMenu = rootView.findViewById(id);
      if (vSubWareMenu == null) {
        break missingId;
      }

      return new FragmentLectureSubWareBinding((FrameLayout) rootView, ivSubWareClose, lySubWareBrush,
          vSubWareMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
