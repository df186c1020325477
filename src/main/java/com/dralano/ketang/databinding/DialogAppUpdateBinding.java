/*
 * Provides typed access to the dialog_app_update layout: a LinearLayout root holding TextViews
 * under btn_cancel, btn_update and tv_title and a WebView under web_view. inflate builds the tree
 * without attaching it, optionally adds it to a parent, then calls bind. bind looks up the four
 * views in that order and throws if any is absent.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Declared as TextView although its ID is btn_cancel; update under btn_update is also a
   * TextView, so code must treat both as TextViews.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView title;

  /**
   * Found under R.id.web_view and checked last, so a layout missing both tv_title and web_view
   * reports only tv_title.
   */
  @NonNull
  public final WebView webView;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView update, @NonNull TextView title, @NonNull WebView webView) {
    this.root = rootView;
    this.cancel = cancel;
    this.update = update;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload, equivalent to inflating with no parent and no attachment, so the
    // caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.btn_update;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((LinearLayout) rootView, cancel, update, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
