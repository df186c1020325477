/*
 * Binds the two title bar views of ClassAddTeacherActivity by id, from the window's decor view or
 * from a given root, and clears them on unbind. findRequiredViewAsType fails when a view is
 * missing or has another type. unbind can run once.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class ClassAddTeacherActivity_ViewBinding implements Unbinder {
	private ClassAddTeacherActivity target;
	
	@UiThread
	public ClassAddTeacherActivity_ViewBinding(ClassAddTeacherActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public ClassAddTeacherActivity_ViewBinding(ClassAddTeacherActivity target, View source) {
		this.target = target;
		
		target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
		target.tvTitleBarRight = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_right, "field 'tvTitleBarRight'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ClassAddTeacherActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.tvTitleBarTitle = null;
		target.tvTitleBarRight = null;
	}
}
