/*
 * Binds the preview fragment's seven view fields by id when constructed, and sets them all to null
 * in unbind. These are the two title bar controls, the top rotate and delete icons, the pager, the
 * thumbnail list and the bottom rotate icon. unbind may run only once: it clears its target
 * reference first, so a second call throws IllegalStateException. Each lookup passes a field
 * description to Utils.findRequiredViewAsType, which uses it when the view is missing or has the
 * wrong type.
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

public class PreviewImageFragment_ViewBinding implements Unbinder {
  private PreviewImageFragment fragment;

  @UiThread
  public PreviewImageFragment_ViewBinding(PreviewImageFragment target, View source) {
    this.fragment = target;

    target.ivTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    // The field named tvTitleBarRight is bound to the view with id tv_finish, the finish button.
    target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvTitleBarRight'", TextView.class);
    target.ivTopRotate = Utils.findRequiredViewAsType(source, R.id.iv_top_rotate, "field 'ivTopRotate'", ImageView.class);
    target.ivTopDelete = Utils.findRequiredViewAsType(source, R.id.iv_top_delete, "field 'ivTopDelete'", ImageView.class);
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vp_preview, "field 'vpPreview'", ViewPager2.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImageFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.ivTitleBarLeft = null;
    fragment.tvTitleBarRight = null;
    fragment.ivTopRotate = null;
    fragment.ivTopDelete = null;
    fragment.vpPreview = null;
    fragment.rvList = null;
    fragment.ivRotate = null;
  }
}
