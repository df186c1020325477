/*
 * Binds a small layout with a LinearLayout root and one required TextView, tvReedit, looked up by
 * bind, which throws naming the id when it is absent.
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

public final class LayoutNoticeListReeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReedit;

  private LayoutNoticeListReeditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReedit) {
    this.rootView = rootView;
    this.tvReedit = tvReedit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeListReeditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped because nothing can produce
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeListReeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment happens below and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_notice_list_reedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeListReeditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_reedit;
      // The only lookup, so this id is the only one the error can name.
      TextView tvReedit = (TextView) rootView.findViewById(id);
      if (tvReedit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new LayoutNoticeListReeditBinding((LinearLayout) rootView, tvReedit);
    }
    // Builds the message from the failed id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
