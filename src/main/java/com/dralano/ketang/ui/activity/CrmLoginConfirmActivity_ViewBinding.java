/*
 * Connects CrmLoginConfirmActivity's annotated fields to views in its layout and routes clicks on
 * the two buttons to its onClick. The constructor looks up each view by id in the source view, and
 * unbind later clears those fields and listeners, after which the binding cannot be used again.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class CrmLoginConfirmActivity_ViewBinding implements Unbinder {

    private CrmLoginConfirmActivity target;
    private View ensureView;
    private View cancelView;

    @UiThread
    public CrmLoginConfirmActivity_ViewBinding(CrmLoginConfirmActivity target) {
        // With only the activity given, lookups run against its window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrmLoginConfirmActivity_ViewBinding(final CrmLoginConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // Required lookups throw if the id is absent from the layout, and the description string
        // names the field in that error.
        view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
        target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
        ensureView = view;
        // Debouncing drops clicks that follow closely after one already handled, so a quick double
        // tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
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
        CrmLoginConfirmActivity target = this.target;
        // A second unbind is rejected because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitleBarTitle = null;
        target.tvTip = null;
        target.btnEnsure = null;
        target.btnCancel = null;

        ensureView.setOnClickListener(null);
        ensureView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

}
