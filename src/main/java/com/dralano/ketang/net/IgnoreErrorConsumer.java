/*
 * Error handler that only logs the throwable under its own logger tag and shows nothing to the
 * user.
 */
package com.dralano.ketang.net;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(@NonNull Throwable t) throws Exception {
        com.orhanobut.logger.Logger.t("RequestIgnoreError").e(t, "");
    }
}
