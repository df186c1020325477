/*
 * Adds a presenter to VBaseActivity: onPrepare creates it before the superclass inflates the
 * binding and runs the view hooks, so those hooks can use it.
 */
package com.dralano.ketang.ui;

import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.mvp.BasePresenter;

public abstract class MVPActivity<VB extends ViewBinding,P extends BasePresenter<?>> extends VBaseActivity<VB> {
    protected P presenter;

    @Override
    protected void onPrepare() {
        presenter=createPresenter();
        super.onPrepare();
    }

    protected abstract P createPresenter();
}
