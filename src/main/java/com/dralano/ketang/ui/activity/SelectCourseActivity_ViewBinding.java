/*
 * Binds SelectCourseActivity's four annotated fields (title text, right title-bar button, refresh
 * layout and course grid) from a view tree and clears them on unbind. The one-argument constructor
 * searches the activity's window decor view. Each lookup throws if the id is absent or the view
 * has another type, so the layout must hold all four. unbind works only once, because it detaches
 * the target first and a second call throws.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.LoadingTextView;

import edu.dralano.ketang.R;

public class SelectCourseActivity_ViewBinding implements Unbinder {
  private SelectCourseActivity target;

  @UiThread
  public SelectCourseActivity_ViewBinding(SelectCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseActivity_ViewBinding(SelectCourseActivity target, View source) {
    this.target = target;

    target.ltvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.ltv_update_title, "field 'ltvUpdateTitle'", LoadingTextView.class);
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.lyRefresh = Utils.findRequiredViewAsType(source, R.id.ly_refresh, "field 'lyRefresh'", SwipeRefreshLayout.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltvUpdateTitle = null;
    target.tvTitleBarRight = null;
    target.lyRefresh = null;
    target.rvCourse = null;
  }
}
