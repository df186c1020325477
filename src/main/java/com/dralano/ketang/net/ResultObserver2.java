package com.dralano.ketang.net;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Plain Observer for streams that are not ApiResponse: subclasses override onNext, errors are
 * only logged.
 */
public abstract class ResultObserver2<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.t("ResultObserver2").e(e, "");
    }

    @Override
    public void onComplete() {
    }
}
