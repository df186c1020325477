/*
 * Binds the item_list_subject layout's ImageView and TextView to final fields, giving list rows
 * typed access without repeated findViewById calls.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.iv_cheack_box; the field name follows that id exactly.
   */
  @NonNull
  public final ImageView ivCheackBox;

  @NonNull
  public final TextView tvName;

  private ItemListSubjectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheackBox,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheackBox = ivCheackBox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is this item's LinearLayout root; the parent,
    // if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_list_subject, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_cheack_box before tv_name and throws on the first that is absent; the LinearLayout
   * cast runs last, so it fails only after both views were found.
   */
  @NonNull
  public static ItemListSubjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cheack_box;
      ImageView ivCheackBox = rootView.findViewById(id);
      if (ivCheackBox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemListSubjectBinding((LinearLayout) rootView, ivCheackBox, tvName);
    }
    // Builds the message from the full resource name of the id still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
