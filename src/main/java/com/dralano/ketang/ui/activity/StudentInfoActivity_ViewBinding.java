/*
 * Binds StudentInfoActivity's views by id and sends clicks on the avatar and the face-capture
 * button to its onClick, and unbind undoes this. The constructor fills the activity's fields and
 * keeps the two clickable views so that unbind can detach their listeners later. Unbind works only
 * once, because the activity reference it checks is cleared on the first call.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

public class StudentInfoActivity_ViewBinding implements Unbinder {
  private StudentInfoActivity activity;
  private View avatarView;
  private View faceCaptureView;

  @UiThread
  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // With no explicit root view, lookups search the whole window decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInfoActivity_ViewBinding(final StudentInfoActivity activity, View source) {
    this.activity = activity;
    activity.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    View view;
    // Utils.findRequiredView throws if the id is not in the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    activity.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the first one is handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    activity.lyFaceCapture = Utils.findRequiredViewAsType(source, R.id.ly_face_capture, "field 'lyFaceCapture'", LinearLayout.class);
    // The face-capture button has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_face_capture, "method 'onClick'");
    faceCaptureView = view;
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
    StudentInfoActivity activity = this .activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any second unbind throw instead of nulling the fields
    // again.
    this .activity = null;
    activity.tvTitleBarTitle = null;
    activity.ivAvatar = null;
    activity.tvName = null;
    activity.tvDeviceNum = null;
    activity.lyFaceCapture = null;
    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    faceCaptureView.setOnClickListener(null);
    faceCaptureView = null;
  }
}
