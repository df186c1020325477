/*
 * Unwraps an ApiResponse for an RxJava subscriber. A failed response is thrown as a
 * BusinessException carrying its code and error text; otherwise its data goes to onSuccess.
 */
package com.dralano.ketang.net;

import io.reactivex.functions.Consumer;

public abstract class ApiResultConsumer<T> implements Consumer<ApiResponse<T>>{

    @Override
    public final void accept(ApiResponse<T> response) throws Exception {
        if (!response.isSuccess()) {
            throw new BusinessException(response.getCode(), response.getErrorInfo());
        }
        onSuccess(response.getData());
    }

    public abstract void onSuccess(T data);
}
