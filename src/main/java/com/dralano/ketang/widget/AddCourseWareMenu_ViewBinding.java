/*
 * Connects AddCourseWareMenu to its views by looking up the required RecyclerView into rvMenu and
 * routing clicks on the cancel row to onClick through a DebouncingOnClickListener. unbind undoes
 * both and clears the target, so a second unbind throws IllegalStateException.
 */
package com.dralano.ketang.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class AddCourseWareMenu_ViewBinding implements Unbinder {
  private AddCourseWareMenu target;

  private View viewLyCancel;

  @UiThread
  public AddCourseWareMenu_ViewBinding(AddCourseWareMenu target) {
    // The one-argument form searches the dialog window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCourseWareMenu_ViewBinding(final AddCourseWareMenu target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent, naming the field or method in the message.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ly_cancel, "method 'onClick'");
    viewLyCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCourseWareMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;

    viewLyCancel.setOnClickListener(null);
    viewLyCancel = null;
  }
}
