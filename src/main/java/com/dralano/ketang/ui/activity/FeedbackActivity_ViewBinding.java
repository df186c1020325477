/*
 * Looks up the three views of FeedbackActivity's layout and stores them in the activity's fields;
 * unbind nulls them again. Each lookup throws IllegalStateException when its id is missing or the
 * view has another type.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Searches the window's decor view, so the feedback layout must be set before this runs.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.tvEditValue = Utils.findRequiredViewAsType(source, R.id.tv_edit_value, "field 'tvEditValue'", EditText.class);
  }

  /**
   * Valid once per binding: clearing this.target first makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.tvEditValue = null;
  }
}
