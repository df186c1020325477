/*
 * Binds the activity_rename layout, which has a single EditTextWithClear under a LinearLayout
 * root. inflate creates the tree and bind performs the one lookup, throwing a NullPointerException
 * with the id's resource name if that view is missing.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class ActivityRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditTextWithClear nameInput;

  private ActivityRenameBinding(@NonNull LinearLayout rootView, @NonNull EditTextWithClear editName) {
    this.rootLayout = rootView;
    this.nameInput = editName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenameBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the block is left id is always R.id.edit_name.
    missingId: {
      id = R.id.edit_name;
      EditTextWithClear editName = (EditTextWithClear) rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws a
      // ClassCastException here.
      return new ActivityRenameBinding((LinearLayout) rootView, editName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
