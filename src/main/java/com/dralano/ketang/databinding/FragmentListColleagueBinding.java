/*
 * Maps the colleague list screen's layout to typed fields: a letter index bar, a list container, a
 * RecyclerView, an index text view and two nested bindings for the search bar and title bar. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each child by ID
 * in order and fails fast on the first missing one; otherwise it builds the binding around a
 * LinearLayout root.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.LetterIndexBar;

import edu.dralano.ketang.R;

/**
 * 同事列表页面布局映射类
 */
public final class FragmentListColleagueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LetterIndexBar indexBar;

  @NonNull
  public final FrameLayout lyListContent;

  /**
   * Holds a nested binding rather than a view, so the search bar's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutSearchEntryBarBinding lySearchBar;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvIndex;

  private FragmentListColleagueBinding(@NonNull LinearLayout rootView,
      @NonNull LetterIndexBar indexBar, @NonNull FrameLayout lyListContent,
      @NonNull LayoutSearchEntryBarBinding lySearchBar, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull RecyclerView rvList, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.lyListContent = lyListContent;
    this.lySearchBar = lySearchBar;
    this.lyTlb = lyTlb;
    this.rvList = rvList;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListColleagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListColleagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the new root, sized with the parent's layout
    // params. Attaching is done by addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_colleague, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListColleagueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.index_bar;
      LetterIndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.ly_list_content;
      FrameLayout lyListContent = rootView.findViewById(id);
      if (lyListContent == null) {
        break missingId;
      }

      id = R.id.ly_search_bar;
      // The view under this ID is fetched as a plain View and then wrapped by
      // LayoutSearchEntryBarBinding.bind, so the outer binding exposes the nested binding instead
      // of the raw view.
      View lySearchBar = rootView.findViewById(id);
      if (lySearchBar == null) {
        break missingId;
      }
      LayoutSearchEntryBarBinding binding_lySearchBar = LayoutSearchEntryBarBinding.bind(lySearchBar);

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      return new FragmentListColleagueBinding((LinearLayout) rootView, indexBar, lyListContent,
          binding_lySearchBar, binding_lyTlb, rvList, tvIndex);
    }
    // Reached only by a break. id still holds the ID whose lookup returned null, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
