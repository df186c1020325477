/*
 * Connects SelectFriendFragment's seven view fields to views looked up by id in the given root
 * view, and clears them again on unbind. Utils.findRequiredViewAsType fails with an error naming
 * the field when a view is missing or has the wrong type. unbind may succeed only once.
 */
package com.dralano.ketang.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.LetterIndexBar;
import com.dralano.ketang.widget.SearchFriendView;

import edu.dralano.ketang.R;

public class SelectFriendFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private SelectFriendFragment target;

  @UiThread
  public SelectFriendFragment_ViewBinding(SelectFriendFragment target,
                                          View source) {
    this.target = target;

    // The quoted field name is used only in the error message if lookup fails.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list,
        "field 'rvList'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar,
        "field 'indexBar'", LetterIndexBar.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index,
        "field 'tvIndex'", TextView.class);
    target.lyListContent = Utils.findRequiredViewAsType(source,
        R.id.ly_list_content, "field 'lyListContent'", FrameLayout.class);
    target.editSearchBox = Utils.findRequiredViewAsType(source,
        R.id.edt_search_box, "field 'editSearchBox'",
        EditTextWithClear.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source,
        R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.searchFriendView =
        Utils.findRequiredViewAsType(source, R.id.v_search_friend,
            "field 'searchFriendView'", SearchFriendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fragment fields are nulled so the fragment holds no views once its layout is gone.
    this.target = null;

    target.rvList = null;
    target.indexBar = null;
    target.tvIndex = null;
    target.lyListContent = null;
    target.editSearchBox = null;
    target.tvSelectCount = null;
    target.searchFriendView = null;
  }
}
