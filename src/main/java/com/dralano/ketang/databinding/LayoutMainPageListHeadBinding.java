/*
 * Binds the main page list header: a LinearLayout root, a search bar whose own views are bound by
 * a nested LayoutSearchEntryBarBinding, and a web login TextView. bind resolves the search bar
 * first, hands it to the nested binding, then looks up the text view.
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

public final class LayoutMainPageListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; its getRoot gives the search bar view itself.
   */
  @NonNull
  public final LayoutSearchEntryBarBinding lySearchBar;

  @NonNull
  public final TextView tvWebLogin;

  private LayoutMainPageListHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchEntryBarBinding lySearchBar, @NonNull TextView tvWebLogin) {
    this.rootView = rootView;
    this.lySearchBar = lySearchBar;
    this.tvWebLogin = tvWebLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainPageListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainPageListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for LayoutParams but only attached by the addView
    // below, which throws on a null parent.
    View root = inflater.inflate(R.layout.layout_main_page_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainPageListHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_search_bar;
      // Kept as a plain View because its concrete type is handled by the nested binding.
      View lySearchBar = rootView.findViewById(id);
      if (lySearchBar == null) {
        break missingId;
      }
      // Runs before the tv_web_login lookup; if a view inside the search bar is missing, the
      // nested bind's own exception escapes and this method's later check never runs.
      LayoutSearchEntryBarBinding binding_lySearchBar = LayoutSearchEntryBarBinding.bind(lySearchBar);

      id = R.id.tv_web_login;
      TextView tvWebLogin = (TextView) rootView.findViewById(id);
      if (tvWebLogin == null) {
        break missingId;
      }

      return new LayoutMainPageListHeadBinding((LinearLayout) rootView, binding_lySearchBar,
          tvWebLogin);
    }
    // Only reached for ly_search_bar or tv_web_login, the two ids this method checks itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
