/*
 * Looks up the four views of EditCourseRecordActivity's layout and stores them in the activity's
 * fields; unbind nulls them again. Each lookup throws IllegalStateException when its id is missing
 * or the view has another type. No click listeners are attached here, so the activity wires its
 * own.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public class EditCourseRecordActivity_ViewBinding implements Unbinder {
  private EditCourseRecordActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  @UiThread
  public EditCourseRecordActivity_ViewBinding(EditCourseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCourseRecordActivity_ViewBinding(EditCourseRecordActivity target, View source) {
    this.target = target;

    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.editRecordName = Utils.findRequiredViewAsType(source, R.id.edit_record_name, "field 'editRecordName'", EditTextWithClear.class);
    target.editRecordInfo = Utils.findRequiredViewAsType(source, R.id.edit_record_info, "field 'editRecordInfo'", EditText.class);
  }

  /**
   * Valid once per binding: this.target is cleared first, so a second call throws
   * IllegalStateException before touching the activity's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditCourseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.editRecordName = null;
    target.editRecordInfo = null;
  }
}
