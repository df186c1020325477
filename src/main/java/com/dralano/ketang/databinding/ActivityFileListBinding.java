/*
 * Binds the file-list layout, which has a RecyclerView for the files and a tip TextView under a
 * LinearLayout root. The inflate overloads build the view tree from R.layout.activity_file_list
 * and pass its root to bind. bind finds both children by id, so callers get non-null fields or an
 * exception naming the missing id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView pptTip;

  private ActivityFileListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fileList,
      @NonNull TextView pptTip) {
    this.rootView = rootView;
    this.fileList = fileList;
    this.pptTip = pptTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The no-parent overload passes false,
      // so it never reaches addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_file_list;
      // The order of the lookups decides which id is reported. If both views are absent, the error
      // names rv_file_list.
      RecyclerView fileList = rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.tv_ppt_tip;
      TextView pptTip = rootView.findViewById(id);
      if (pptTip == null) {
        break missingId;
      }

      return new ActivityFileListBinding((LinearLayout) rootView, fileList, pptTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
