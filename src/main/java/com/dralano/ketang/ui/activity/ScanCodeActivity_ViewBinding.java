/*
 * Connects ScanCodeActivity's six view fields to the views with matching ids and releases them on
 * unbind. Lookups start from the given root, which by default is the activity window's decor view.
 * A lookup fails at once if an id is missing or the view has the wrong type. unbind drops the
 * target and sets every field to null.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import edu.dralano.ketang.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    // ivTitleBarLeft is declared as a plain View, so it is looked up without a type check.
    target.ivTitleBarLeft = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'");
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    target.zbarView = Utils.findRequiredViewAsType(source, R.id.zbar_view, "field 'zbarView'", ZBarView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second call finds the target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBarTitle = null;
    target.ivTitleBarLeft = null;
    target.tvTitleBarRight = null;
    target.zbarView = null;
    target.tvTip = null;
    target.ivGallery = null;
  }
}
