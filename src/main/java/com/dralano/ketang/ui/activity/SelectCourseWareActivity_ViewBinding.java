/*
 * Generated view binding that fills the activity's five annotated view fields from the layout and
 * clears them again on unbind.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.CourseWareDisplayView;

import edu.dralano.ketang.R;

public class SelectCourseWareActivity_ViewBinding implements Unbinder {
  private SelectCourseWareActivity target;

  @UiThread
  public SelectCourseWareActivity_ViewBinding(SelectCourseWareActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseWareActivity_ViewBinding(SelectCourseWareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.vDisplayCourseWare = Utils.findRequiredViewAsType(source, R.id.v_display_courseware, "field 'vDisplayCourseWare'", CourseWareDisplayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseWareActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared first so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.tvTitleBarRight = null;
    target.tvTip = null;
    target.rvCourseList = null;
    target.vDisplayCourseWare = null;
  }
}
