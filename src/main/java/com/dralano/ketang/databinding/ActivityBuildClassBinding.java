/*
 * Binds the activity_build_class layout: two buttons, a name field with a clear control, and the
 * included title bar. inflate builds the tree; bind resolves each child by id, wraps the title bar
 * in a LayoutTitleBarBinding, and calls the private constructor. The first missing view ends
 * binding with an exception naming its resource.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class ActivityBuildClassBinding implements ViewBinding {
  /**
   * The root view, cast to LinearLayout in bind. A root of another type throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuildClass;

  @NonNull
  public final Button btnBuildClassBind;

  @NonNull
  public final EditTextWithClear editName;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  private ActivityBuildClassBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuildClass, @NonNull Button btnBuildClassBind,
      @NonNull EditTextWithClear editName, @NonNull LayoutTitleBarBinding lyTlb) {
    this.rootView = rootView;
    this.btnBuildClass = btnBuildClass;
    this.btnBuildClassBind = btnBuildClassBind;
    this.editName = editName;
    this.lyTlb = lyTlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuildClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuildClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_build_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuildClassBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // If, say, both btn_build_class_bind and edit_name are missing, the break at
    // btn_build_class_bind fires first and that id is reported.
    missingId: {
      id = R.id.btn_build_class;
      Button btnBuildClass = rootView.findViewById(id);
      if (btnBuildClass == null) {
        break missingId;
      }

      id = R.id.btn_build_class_bind;
      Button btnBuildClassBind = rootView.findViewById(id);
      if (btnBuildClassBind == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditTextWithClear editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The title bar View is wrapped so its children are resolved within it.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      return new ActivityBuildClassBinding((LinearLayout) rootView, btnBuildClass,
          btnBuildClassBind, editName, binding_lyTlb);
    }
    // getResourceName turns the recorded id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
