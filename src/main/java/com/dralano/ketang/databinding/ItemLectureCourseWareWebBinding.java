/*
 * Binds the item_lecture_course_ware_web layout, whose root is a BrushLayout, to a
 * WareLoadFailureView and an ScWebView for the courseware page. inflate inflates the layout and
 * calls bind. bind casts the root to get lyBrush, then requires v_load_failure and web_course_ware
 * by id. If either is missing it throws a NullPointerException naming the first missing one.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.ScWebView;
import com.dralano.ketang.widget.WareLoadFailureView;

import edu.dralano.ketang.R;

public final class ItemLectureCourseWareWebBinding implements ViewBinding {
  @NonNull
  private final BrushLayout rootView;

  /**
   * Refers to the root itself, so it and rootView are one BrushLayout.
   */
  @NonNull
  public final BrushLayout lyBrush;

  @NonNull
  public final WareLoadFailureView vLoadFailure;

  @NonNull
  public final ScWebView webCourseWare;

  private ItemLectureCourseWareWebBinding(@NonNull BrushLayout rootView,
      @NonNull BrushLayout lyBrush, @NonNull WareLoadFailureView vLoadFailure,
      @NonNull ScWebView webCourseWare) {
    this.rootView = rootView;
    this.lyBrush = lyBrush;
    this.vLoadFailure = vLoadFailure;
    this.webCourseWare = webCourseWare;
  }

  @Override
  @NonNull
  public BrushLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureCourseWareWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureCourseWareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecture_course_ware_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureCourseWareWebBinding bind(@NonNull View rootView) {
    // A root that is not a BrushLayout throws ClassCastException here, before any child lookup.
    BrushLayout lyBrush = (BrushLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is v_load_failure, then web_course_ware; the first null lookup ends the block with
    // its id kept.
    missingId: {
      id = R.id.v_load_failure;
      WareLoadFailureView vLoadFailure = rootView.findViewById(id);
      if (vLoadFailure == null) {
        break missingId;
      }

      id = R.id.web_course_ware;
      ScWebView webCourseWare = rootView.findViewById(id);
      if (webCourseWare == null) {
        break missingId;
      }

      return new ItemLectureCourseWareWebBinding((BrushLayout) rootView, lyBrush, vLoadFailure,
          webCourseWare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
