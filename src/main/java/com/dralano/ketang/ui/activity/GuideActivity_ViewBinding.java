/*
 * Looks up the guide pager and its indicator in the activity's view tree, stores them in the
 * activity's fields, and clears those fields again on unbind.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.ViewPagerIndicator;

import edu.dralano.ketang.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // With only the activity given, the search starts from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws if either view id is absent or names a view of another type, rather than leaving the
    // field null.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_Guide, "field 'vpGuide'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_Indicator, "field 'vpIndicator'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.vpIndicator = null;
  }
}
