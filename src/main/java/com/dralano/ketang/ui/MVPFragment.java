/*
 * Adds a presenter to VBaseFragment, created in onViewCreated before the superclass runs the init
 * hooks and lazy loading. A new presenter is created on every onViewCreated, even when a cached
 * view skips the hooks.
 */
package com.dralano.ketang.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.mvp.BasePresenter;

public abstract class MVPFragment<VB extends ViewBinding,P extends BasePresenter<?>> extends VBaseFragment<VB> {
    protected P presenter;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter=createPresenter();
        super.onViewCreated(view, savedInstanceState);

    }

    protected abstract P createPresenter();
}
