/*
 * Connects the add-student, add-friend and cancel rows of an AddMemberMenu to the menu's one
 * onClick method. It finds those views under the target's window decor view. Each click listener
 * is debounced. unbind detaches all three listeners and drops the references, and a second unbind
 * throws.
 */
package com.dralano.ketang.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class AddMemberMenu_ViewBinding implements Unbinder {
  private AddMemberMenu target;

  private View viewAddStudent;

  private View viewAddFriend;

  private View viewCancel;

  @UiThread
  public AddMemberMenu_ViewBinding(AddMemberMenu target) {
    // The search starts at the window's decor view, so the three ids must already be in the
    // content set on the target's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberMenu_ViewBinding(final AddMemberMenu target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView raises an exception that names the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.ly_add_student, "method 'onClick'");
    viewAddStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_friend, "method 'onClick'");
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cancel, "method 'onClick'");
    viewCancel = view;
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
    // A null target marks an instance that is already unbound, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddStudent.setOnClickListener(null);
    viewAddStudent = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
