/*
 * View contract adding loading indicator control to the context and lifecycle access of
 * ViewContext.
 */
package com.dralano.ketang.mvp;

public interface BaseView<T> extends ViewContext<T> {

    void showLoading();

    void hideLoading();
}
