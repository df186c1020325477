package com.dralano.ketang.net;

import b.a.e1.b_2;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Subscription runs on the b_2.c() scheduler; results are delivered on the Android main
        // thread.
        return observable ->   observable.subscribeOn(b_2.c())
                                         .observeOn(AndroidSchedulers.mainThread());
    }

}
