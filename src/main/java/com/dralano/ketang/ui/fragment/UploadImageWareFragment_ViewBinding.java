/*
 * Connects UploadImageWareFragment's seven view fields to views found by id in the root view and
 * clears them on unbind. Each lookup fails, with a message naming the field, when its view is
 * missing or has another type. unbind throws if called after the bindings are already cleared.
 */
package com.dralano.ketang.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class UploadImageWareFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private UploadImageWareFragment target;

  @UiThread
  public UploadImageWareFragment_ViewBinding(UploadImageWareFragment target,
      View source) {
    this.target = target;

    target.ivTitleBarLeft = Utils.findRequiredViewAsType(source,
        R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    // The tv_finish view is stored in tvTitleBarRight, the field the fragment uses for the finish
    // button.
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source,
        R.id.tv_finish, "field 'tvTitleBarRight'", TextView.class);
    target.ivSetQuestion = Utils.findRequiredViewAsType(source,
        R.id.iv_set_tip, "field 'ivSetQuestion'", ImageView.class);
    target.ivTopRotate = Utils.findRequiredViewAsType(source,
        R.id.iv_top_rotate, "field 'ivTopRotate'", ImageView.class);
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vp_preview,
        "field 'vpPreview'", ViewPager2.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list,
        "field 'rvList'", RecyclerView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate,
        "field 'ivRotate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageWareFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so any later unbind fails fast.
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarRight = null;
    target.ivSetQuestion = null;
    target.ivTopRotate = null;
    target.vpPreview = null;
    target.rvList = null;
    target.ivRotate = null;
  }
}
