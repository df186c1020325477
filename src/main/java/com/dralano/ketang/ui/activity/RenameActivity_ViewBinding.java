/*
 * Wires a RenameActivity's title-bar texts and name input to the views with matching ids, and
 * clears them again. The one-argument constructor searches from the activity window's decor view,
 * and the two-argument one accepts any root view. After unbind, the activity's three fields are
 * null and this binder no longer holds the activity.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public class RenameActivity_ViewBinding implements Unbinder {
  private RenameActivity target;

  @UiThread
  public RenameActivity_ViewBinding(RenameActivity target) {
    // Using the decor view as the root means every id is searched across the whole window,
    // including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameActivity_ViewBinding(RenameActivity target, View source) {
    this.target = target;

    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditTextWithClear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.editName = null;
  }
}
