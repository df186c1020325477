/*
 * Looks up the search box and the two lists that SearchTypeActivity uses and stores them in its
 * fields, then nulls those fields on unbind. The one-argument constructor searches the activity
 * window's decor view, and each lookup throws if the id is absent or the view has another type.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public class SearchTypeActivity_ViewBinding implements Unbinder {
  private SearchTypeActivity target;

  @UiThread
  public SearchTypeActivity_ViewBinding(SearchTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTypeActivity_ViewBinding(SearchTypeActivity target, View source) {
    this.target = target;

    target.edtSearchBox = Utils.findRequiredViewAsType(source, R.id.edt_search_box, "field 'edtSearchBox'", EditTextWithClear.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.rvDefaultKey = Utils.findRequiredViewAsType(source, R.id.rv_default_key, "field 'rvDefaultKey'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeActivity target = this.target;
    // Detaching the target before clearing makes a second unbind call throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchBox = null;
    target.rvSearchResult = null;
    target.rvDefaultKey = null;
  }
}
