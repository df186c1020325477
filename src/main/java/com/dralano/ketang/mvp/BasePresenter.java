/*
 * Base for presenters: holds the view, creates Retrofit services from the shared RetrofitClient,
 * and wraps loading calls so they do nothing once the view is gone.
 */
package com.dralano.ketang.mvp;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.net.RetrofitClient;

public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    protected final int pageSize;

    public BasePresenter(@NonNull V mView) {
        pageSize = 20;
        view = mView;
    }

    public <T> T getService(final Class<T> service) {
        return RetrofitClient.getInstance().createService(service);
    }

    /**
     * Callbacks check view for null, but the request methods read view directly, so they must run
     * before this.
     */
    public void detachView() {
        this.view = null;
    }

    protected void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    protected void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }
}
