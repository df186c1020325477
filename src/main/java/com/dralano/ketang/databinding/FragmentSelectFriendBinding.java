/*
 * Binds the views of the fragment_select_friend layout to typed fields, so callers reach the
 * search box, letter index bar, list container, list, index and count labels and the search-friend
 * view without repeated lookups. Each inflate overload builds the view tree and hands it to bind.
 * bind can also be called directly on a tree inflated elsewhere. It finds each required child by
 * id and builds the instance through the private constructor. All references are final and set
 * once, so a binding stays tied to the one tree it was built from.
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

import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.LetterIndexBar;
import com.dralano.ketang.widget.SearchFriendView;

import edu.dralano.ketang.R;

public final class FragmentSelectFriendBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the layout root to LinearLayout, so a layout with a
   * different top element fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithClear edtSearchBox;

  @NonNull
  public final LetterIndexBar indexBar;

  @NonNull
  public final FrameLayout lyListContent;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final SearchFriendView vSearchFriend;

  private FragmentSelectFriendBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithClear edtSearchBox, @NonNull LetterIndexBar indexBar,
      @NonNull FrameLayout lyListContent, @NonNull RecyclerView rvList, @NonNull TextView tvIndex,
      @NonNull TextView tvSelectCount, @NonNull SearchFriendView vSearchFriend) {
    this.rootView = rootView;
    this.edtSearchBox = edtSearchBox;
    this.indexBar = indexBar;
    this.lyListContent = lyListContent;
    this.rvList = rvList;
    this.tvIndex = tvIndex;
    this.tvSelectCount = tvSelectCount;
    this.vSearchFriend = vSearchFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams and the root stays
   * unattached. The caller must place it in a hierarchy.
   */
  @NonNull
  public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes resolve against it. Inflating
    // unattached and then calling addView means the binding always wraps the layout root, not the
    // parent that an attaching inflate would return. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectFriendBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // A null lookup leaves the labeled block at once. The first missing view in the order below is
    // the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.edt_search_box;
      EditTextWithClear edtSearchBox = rootView.findViewById(id);
      if (edtSearchBox == null) {
        break missingId;
      }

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

      id = R.id.tv_select_count;
      TextView tvSelectCount = rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.v_search_friend;
      SearchFriendView vSearchFriend = rootView.findViewById(id);
      if (vSearchFriend == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new FragmentSelectFriendBinding((LinearLayout) rootView, edtSearchBox, indexBar,
          lyListContent, rvList, tvIndex, tvSelectCount, vSearchFriend);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message. A missing view is reported by throwing, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
