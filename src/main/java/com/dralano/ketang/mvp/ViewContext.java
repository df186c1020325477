/*
 * Gives presenters the Android Context and the RxLifecycle provider they bind requests to.
 */
package com.dralano.ketang.mvp;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleProvider;

public interface ViewContext<T> {

    LifecycleProvider<T> getLifecycleProvider();

    Context getContext();

}
