/*
 * Binds the item_lecture_course_ware_image layout, whose root is a BrushLayout, to an ScImageView
 * for the courseware image and a WareLoadFailureView. inflate always delegates to bind. bind finds
 * iv_course_ware and v_load_failure by id. It exposes the root a second time as lyBrush, casting
 * it rather than looking it up, so the layout needs no ly_brush id. A missing child throws a
 * NullPointerException naming it.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.ScImageView;
import com.dralano.ketang.widget.WareLoadFailureView;

import edu.dralano.ketang.R;

public final class ItemLectureCourseWareImageBinding implements ViewBinding {
  @NonNull
  private final BrushLayout rootView;

  @NonNull
  public final ScImageView ivCourseWare;

  /**
   * The same object as rootView; both fields point at the root BrushLayout.
   */
  @NonNull
  public final BrushLayout lyBrush;

  @NonNull
  public final WareLoadFailureView vLoadFailure;

  private ItemLectureCourseWareImageBinding(@NonNull BrushLayout rootView,
      @NonNull ScImageView ivCourseWare, @NonNull BrushLayout lyBrush,
      @NonNull WareLoadFailureView vLoadFailure) {
    this.rootView = rootView;
    this.ivCourseWare = ivCourseWare;
    this.lyBrush = lyBrush;
    this.vLoadFailure = vLoadFailure;
  }

  @Override
  @NonNull
  public BrushLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureCourseWareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureCourseWareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecture_course_ware_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureCourseWareImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in order iv_course_ware, then v_load_failure; whichever is first absent is
    // the id reported.
    missingId: {
      id = R.id.iv_course_ware;
      ScImageView ivCourseWare = rootView.findViewById(id);
      if (ivCourseWare == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a non-BrushLayout root with a missing
      // iv_course_ware reports the missing id instead of a ClassCastException.
      BrushLayout lyBrush = (BrushLayout) rootView;

      id = R.id.v_load_failure;
      WareLoadFailureView vLoadFailure = rootView.findViewById(id);
      if (vLoadFailure == null) {
        break missingId;
      }

      return new ItemLectureCourseWareImageBinding((BrushLayout) rootView, ivCourseWare, lyBrush,
          vLoadFailure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
