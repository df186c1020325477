/*
 * Binds the search entry bar: an inner frame, its text and a divider, all under a FrameLayout
 * root. inflate creates the tree and delegates to bind. bind requires all three children by ID, so
 * every field of a returned holder refers to a found view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutSearchEntryBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lySearchEntry;

  @NonNull
  public final TextView tvSearchEntry;

  @NonNull
  public final View vDividerSearchBar;

  private LayoutSearchEntryBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lySearchEntry, @NonNull TextView tvSearchEntry,
      @NonNull View vDividerSearchBar) {
    this.rootView = rootView;
    this.lySearchEntry = lySearchEntry;
    this.tvSearchEntry = tvSearchEntry;
    this.vDividerSearchBar = vDividerSearchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEntryBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEntryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the bar's own root, not the parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.layout_search_entry_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEntryBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order and stop at the first miss, so only that ID is reported even
    // when later ones are also absent.
    missingId: {
      id = R.id.ly_search_entry;
      FrameLayout lySearchEntry = rootView.findViewById(id);
      if (lySearchEntry == null) {
        break missingId;
      }

      id = R.id.tv_search_entry;
      TextView tvSearchEntry = rootView.findViewById(id);
      if (tvSearchEntry == null) {
        break missingId;
      }

      id = R.id.v_divider_search_bar;
      View vDividerSearchBar = rootView.findViewById(id);
      if (vDividerSearchBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout fails here with
      // ClassCastException instead of the missing-ID error.
      return new LayoutSearchEntryBarBinding((FrameLayout) rootView, lySearchEntry, tvSearchEntry,
          vDividerSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
