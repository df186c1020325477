/*
 * Binds SyncScreenCodeActivity's code grid to its field and sends clicks on the close icon to
 * onClick. Unbind clears the field and the listener, and it throws if it is called a second time.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;

import edu.dralano.ketang.R;

public class SyncScreenCodeActivity_ViewBinding implements Unbinder {
  private SyncScreenCodeActivity activity;
  private View closeView;

  @UiThread
  public SyncScreenCodeActivity_ViewBinding(SyncScreenCodeActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncScreenCodeActivity_ViewBinding(final SyncScreenCodeActivity activity, View source) {
    this.activity = activity;
    activity.gridPwd = Utils.findRequiredViewAsType(source, R.id.grid_pwd, "field 'gridPwd'", GridPasswordView.class);
    View view;
    // The close icon has no field; it is looked up only to attach the debounced click listener,
    // and findRequiredView throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncScreenCodeActivity activity = this .activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes a repeated unbind throw.
    this .activity = null;
    activity.gridPwd = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
