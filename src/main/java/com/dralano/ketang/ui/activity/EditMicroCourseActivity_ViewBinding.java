/*
 * Looks up the four views of EditMicroCourseActivity's layout and stores them in the activity's
 * fields; unbind nulls them again. Each lookup throws IllegalStateException when its id is missing
 * or the view has another type. No click listeners are attached here; the activity sets them in
 * initAfterViews.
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

public class EditMicroCourseActivity_ViewBinding implements Unbinder {
  private EditMicroCourseActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs.
   */
  @UiThread
  public EditMicroCourseActivity_ViewBinding(EditMicroCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMicroCourseActivity_ViewBinding(EditMicroCourseActivity target, View source) {
    this.target = target;

    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.editMicroName = Utils.findRequiredViewAsType(source, R.id.edit_micro_name, "field 'editMicroName'", EditTextWithClear.class);
    target.editMicroCourseInfo = Utils.findRequiredViewAsType(source, R.id.edit_micro_course_info, "field 'editMicroCourseInfo'", EditText.class);
  }

  /**
   * Valid once per binding: this.target is cleared first, so a second call throws
   * IllegalStateException without touching the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditMicroCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.editMicroName = null;
    target.editMicroCourseInfo = null;
  }
}
