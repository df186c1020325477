/*
 * ButterKnife view binding for the file list screen. It assigns four views to the activity's
 * fields and attaches debounced click listeners to the upload text and the refresh icon. Both
 * listeners forward to target.onClick, which switches on the view id. The two clickable views are
 * kept in fields only so unbind can detach their listeners after clearing the activity's fields. A
 * second unbind throws.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.LoadingTextView;

import edu.dralano.ketang.R;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View titleBarRightView;

  private View refreshView;

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileListActivity_ViewBinding(final FileListActivity target, View source) {
    this.target = target;

    target.ltvUpdateTitle = Utils.findRequiredViewAsType(source, R.id.ltv_update_title, "field 'ltvUpdateTitle'", LoadingTextView.class);
    View view;
    // Looked up once and then cast, so the same View serves both as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight' and method 'onClick'");
    target.tvTitleBarRight = Utils.castView(view, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
    titleBarRightView = view;
    // A debouncing listener collapses rapid repeated taps into a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFileList = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'rvFileList'", RecyclerView.class);
    target.tvPPTTip = Utils.findRequiredViewAsType(source, R.id.tv_ppt_tip, "field 'tvPPTTip'", TextView.class);
    // The refresh icon has no field in the activity. Only its click is wired.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_refresh, "method 'onClick'");
    refreshView = view;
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
    FileListActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltvUpdateTitle = null;
    target.tvTitleBarRight = null;
    target.rvFileList = null;
    target.tvPPTTip = null;

    // Detaches the listeners so the views no longer hold the anonymous listeners that reference
    // the activity.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
