/*
 * Binds the general settings layout, giving typed access to an included title bar and two Switch
 * toggles. inflate produces the tree, and bind does all the lookups. bind wraps the title bar
 * container in its own LayoutTitleBarBinding before it looks up the switches. An instance exists
 * only when all three children were found.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * [通用设置]页面布局
 */
public final class ActivitySettingCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final Switch switchSaveTempPhoto;

  @NonNull
  public final Switch switchShowFaceTip;

  private ActivitySettingCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding lyTlb, @NonNull Switch switchSaveTempPhoto,
      @NonNull Switch switchShowFaceTip) {
    this.rootView = rootView;
    this.lyTlb = lyTlb;
    this.switchSaveTempPhoto = switchSaveTempPhoto;
    this.switchShowFaceTip = switchShowFaceTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached afterwards only when requested; a null parent
    // with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_setting_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCommonBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The title bar is checked first, so a layout missing several views reports ly_tlb ahead of
      // either switch.
      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // Children of the title bar are resolved inside LayoutTitleBarBinding.bind, from the
      // container found above, not from the root.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.switch_save_temp_photo;
      // These switches are typed as android.widget.Switch, unlike the SwitchCompat used in the
      // message-notice binding. The layout must therefore define them with a compatible class.
      Switch switchSaveTempPhoto = rootView.findViewById(id);
      if (switchSaveTempPhoto == null) {
        break missingId;
      }

      id = R.id.switch_show_face_tip;
      Switch switchShowFaceTip = rootView.findViewById(id);
      if (switchShowFaceTip == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view; the root must be a LinearLayout for
      // the cast.
      return new ActivitySettingCommonBinding((LinearLayout) rootView, binding_lyTlb,
          switchSaveTempPhoto, switchShowFaceTip);
    }
    // Only the first missing id reaches this message; later lookups were never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
