/*
 * Binds the friends-list screen under a LinearLayout root. It holds a RecyclerView, a FrameLayout
 * content area, a LetterIndexBar with an index TextView, and included search-entry and title bars.
 * inflate builds R.layout.activity_friends_list and passes its root to bind. bind checks six ids
 * in order and converts each include into its own binding before creating the instance. The class
 * only holds references; it does no wiring between the index bar and the list.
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

public final class ActivityFriendsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LetterIndexBar comes from the app's widget package, so the layout must declare that class, or
   * a subclass, under index_bar. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LetterIndexBar indexBar;

  @NonNull
  public final FrameLayout listContent;

  @NonNull
  public final LayoutSearchEntryBarBinding searchBar;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView index;

  private ActivityFriendsListBinding(@NonNull LinearLayout rootView,
      @NonNull LetterIndexBar indexBar, @NonNull FrameLayout listContent,
      @NonNull LayoutSearchEntryBarBinding searchBar, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull RecyclerView list, @NonNull TextView index) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.listContent = listContent;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
    this.list = list;
    this.index = index;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.index_bar;
      LetterIndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.ly_list_content;
      FrameLayout listContent = rootView.findViewById(id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.ly_search_bar;
      View searchBar = rootView.findViewById(id);
      // The id ly_search_bar also appears in the course-record layout. This lookup is scoped to
      // rootView's subtree, so it finds this layout's copy.
      if (searchBar == null) {
        break missingId;
      }
      LayoutSearchEntryBarBinding binding_searchBar = LayoutSearchEntryBarBinding.bind(searchBar);

      id = R.id.ly_tlb;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      // Passing the nested bindings instead of the raw include views is what gives searchBar and
      // titleBar their binding types.
      return new ActivityFriendsListBinding((LinearLayout) rootView, indexBar, listContent,
          binding_searchBar, binding_titleBar, list, index);
    }
    // If rv_list is missing but every earlier id exists, this message names rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
