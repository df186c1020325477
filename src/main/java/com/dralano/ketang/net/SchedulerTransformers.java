package com.dralano.ketang.net;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Subscription runs on the Schedulers.io() scheduler; results are delivered on the Android main
        // thread.
        return observable ->   observable.subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread());
    }

}
