/*
 * Wraps the layout_video_share_menu layout, a LinearLayout root holding three LinearLayout
 * children: lyShareQq, lyShareWechat and lyShareWechatCircle. inflate always goes through bind,
 * which looks up the three ids in that order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutVideoShareMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout lyShareQq;

  @NonNull
  public final LinearLayout lyShareWechat;

  @NonNull
  public final LinearLayout lyShareWechatCircle;

  private LayoutVideoShareMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyShareQq, @NonNull LinearLayout lyShareWechat,
      @NonNull LinearLayout lyShareWechatCircle) {
    this.root = rootView;
    this.lyShareQq = lyShareQq;
    this.lyShareWechat = lyShareWechat;
    this.lyShareWechatCircle = lyShareWechatCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVideoShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoShareMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The view is attached by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_share_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoShareMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // If ly_share_wechat and ly_share_wechat_circle are both absent, the break at the second check
    // fires first, so only ly_share_wechat is named.
    missingId: {
      id = R.id.ly_share_qq;
      LinearLayout lyShareQq = rootView.findViewById(id);
      if (lyShareQq == null) {
        break missingId;
      }

      id = R.id.ly_share_wechat;
      LinearLayout lyShareWechat = rootView.findViewById(id);
      if (lyShareWechat == null) {
        break missingId;
      }

      id = R.id.ly_share_wechat_circle;
      LinearLayout lyShareWechatCircle = rootView.findViewById(id);
      if (lyShareWechatCircle == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout comes last, so a root of another type throws
      // ClassCastException only once all three children have been found.
      return new LayoutVideoShareMenuBinding((LinearLayout) rootView, lyShareQq, lyShareWechat,
          lyShareWechatCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
