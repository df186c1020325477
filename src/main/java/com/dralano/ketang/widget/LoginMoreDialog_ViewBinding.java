/*
 * Connects the two item rows and the cancel row of a LoginMoreDialog to that dialog's onClick
 * handler, and disconnects them again. The constructor needs a root view containing all three ids.
 * unbind clears the listeners and references, and it may be called only once.
 */
package com.dralano.ketang.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class LoginMoreDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is also how a repeated unbind is detected.
     */
    private LoginMoreDialog target;

    private View itemOneView;
    private View itemTwoView;
    private View cancelView;

    @UiThread
    public LoginMoreDialog_ViewBinding(final LoginMoreDialog target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from source. The text names the binding
        // for that error.
        itemOneView = Utils.findRequiredView(source, R.id.tv_item_one, "method 'onClick'");
        // Each accepted click is passed on with the clicked view, so onClick can tell the three
        // rows apart by id.
        itemOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        itemTwoView = Utils.findRequiredView(source, R.id.tv_item_two, "method 'onClick'");
        itemTwoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners releases the anonymous classes, which hold the captured target.
        itemOneView.setOnClickListener(null);
        itemOneView = null;
        itemTwoView.setOnClickListener(null);
        itemTwoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
