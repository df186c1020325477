/*
 * Binds the item_lecture_course_ware_media layout, whose root is a BrushLayout, to a
 * WareLoadFailureView and a MediaRemoteControl. Both inflate overloads end in bind. bind first
 * casts the root and exposes it as lyBrush. It then requires v_load_failure and v_remote_control
 * by id, throwing a NullPointerException naming the first that is missing.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.MediaRemoteControl;
import com.dralano.ketang.widget.WareLoadFailureView;

import edu.dralano.ketang.R;

public final class ItemLectureCourseWareMediaBinding implements ViewBinding {
  @NonNull
  private final BrushLayout rootView;

  /**
   * Not a child: this is the root view itself, held under a second name.
   */
  @NonNull
  public final BrushLayout lyBrush;

  @NonNull
  public final WareLoadFailureView vLoadFailure;

  @NonNull
  public final MediaRemoteControl vRemoteControl;

  private ItemLectureCourseWareMediaBinding(@NonNull BrushLayout rootView,
      @NonNull BrushLayout lyBrush, @NonNull WareLoadFailureView vLoadFailure,
      @NonNull MediaRemoteControl vRemoteControl) {
    this.rootView = rootView;
    this.lyBrush = lyBrush;
    this.vLoadFailure = vLoadFailure;
    this.vRemoteControl = vRemoteControl;
  }

  @Override
  @NonNull
  public BrushLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureCourseWareMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureCourseWareMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecture_course_ware_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureCourseWareMediaBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root of another type fails at once with
    // ClassCastException, before any child is searched.
    BrushLayout lyBrush = (BrushLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // v_load_failure is checked before v_remote_control, so if both are missing the message names
    // v_load_failure.
    missingId: {
      id = R.id.v_load_failure;
      WareLoadFailureView vLoadFailure = rootView.findViewById(id);
      if (vLoadFailure == null) {
        break missingId;
      }

      id = R.id.v_remote_control;
      MediaRemoteControl vRemoteControl = rootView.findViewById(id);
      if (vRemoteControl == null) {
        break missingId;
      }

      return new ItemLectureCourseWareMediaBinding((BrushLayout) rootView, lyBrush, vLoadFailure,
          vRemoteControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
