/*
 * Binds the item_list_note_student layout, whose RelativeLayout root also serves as lyItem, to its
 * offline icon and its student name view. bind looks up iv_note_offline, then takes the root as
 * lyItem, then looks up tv_student_name. The binding is built only if both lookups succeed;
 * otherwise a NullPointerException names the missing ID.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListNoteStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoteOffline;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child view.
   */
  @NonNull
  public final RelativeLayout lyItem;

  @NonNull
  public final TextView tvStudentName;

  private ItemListNoteStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoteOffline, @NonNull RelativeLayout lyItem,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.ivNoteOffline = ivNoteOffline;
    this.lyItem = lyItem;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNoteStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNoteStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_note_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNoteStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_note_offline;
      ImageView ivNoteOffline = rootView.findViewById(id);
      if (ivNoteOffline == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is always present. A root of another
      // view type throws ClassCastException here, after iv_note_offline has already been found.
      RelativeLayout lyItem = (RelativeLayout) rootView;

      id = R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemListNoteStudentBinding((RelativeLayout) rootView, ivNoteOffline, lyItem,
          tvStudentName);
    }
    // If tv_student_name is missing, id was last set to R.id.tv_student_name, so that resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
