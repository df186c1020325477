/*
 * Ties the activity_about layout to typed fields, one per required view, plus a nested binding for
 * the included title bar. inflate builds the view tree and hands it to bind. bind looks up every
 * view by id and builds the object only if all are present. The first missing id stops the lookup
 * and raises an exception naming that resource.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's top LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lyCheckUpdate;

  @NonNull
  public final LinearLayout lyEmail;

  @NonNull
  public final TextView lyLocationProtocol;

  @NonNull
  public final TextView lyPrivacyPolicy;

  @NonNull
  public final LinearLayout lyQqGroup;

  @NonNull
  public final LinearLayout lyRecordId;

  /**
   * Wraps the included title bar layout, so its own views are reached through this nested binding.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final TextView lyUserProtocol;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView lyCheckUpdate,
      @NonNull LinearLayout lyEmail, @NonNull TextView lyLocationProtocol,
      @NonNull TextView lyPrivacyPolicy, @NonNull LinearLayout lyQqGroup,
      @NonNull LinearLayout lyRecordId, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull TextView lyUserProtocol, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.lyCheckUpdate = lyCheckUpdate;
    this.lyEmail = lyEmail;
    this.lyLocationProtocol = lyLocationProtocol;
    this.lyPrivacyPolicy = lyPrivacyPolicy;
    this.lyQqGroup = lyQqGroup;
    this.lyRecordId = lyRecordId;
    this.lyTlb = lyTlb;
    this.lyUserProtocol = lyUserProtocol;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it instead, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it holds the id of the missing view.
    int id;
    // Any break leaves this block and falls through to the throw; a normal pass returns from
    // inside it.
    missingId: {
      id = R.id.ly_check_update;
      TextView lyCheckUpdate = rootView.findViewById(id);
      if (lyCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ly_email;
      LinearLayout lyEmail = rootView.findViewById(id);
      if (lyEmail == null) {
        break missingId;
      }

      id = R.id.ly_location_protocol;
      TextView lyLocationProtocol = rootView.findViewById(id);
      if (lyLocationProtocol == null) {
        break missingId;
      }

      id = R.id.ly_privacy_policy;
      TextView lyPrivacyPolicy = rootView.findViewById(id);
      if (lyPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ly_qq_group;
      LinearLayout lyQqGroup = rootView.findViewById(id);
      if (lyQqGroup == null) {
        break missingId;
      }

      id = R.id.ly_record_id;
      LinearLayout lyRecordId = rootView.findViewById(id);
      if (lyRecordId == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The include's root is bound by the title bar binding's own bind, which can itself throw if
      // one of its views is missing.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.ly_user_protocol;
      TextView lyUserProtocol = rootView.findViewById(id);
      if (lyUserProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, otherwise this cast fails with
      // ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, lyCheckUpdate, lyEmail,
          lyLocationProtocol, lyPrivacyPolicy, lyQqGroup, lyRecordId, binding_lyTlb, lyUserProtocol,
          tvVersion);
    }
    // getResourceName gives the full resource name, so the message shows which id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
