/*
 * Observes one ApiResponse request and sends its outcome to the handlers given at construction. A
 * successful response passes its data to the ResultHandler. A failed one goes to the
 * BusinessErrorHandler if there is one; otherwise it becomes a ResponseException for onError.
 * onError offers the exception to the ErrorHandler, and if that handler does not claim it, a toast
 * is chosen from the error code or its cause. The observer keeps its own state in the
 * AtomicReference it extends, and a handler that throws is turned into an error as well.
 */
package com.dralano.ketang.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.util.NetworkUtils;
import com.dralano.ketang.util.ToastUtil;
import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * The held value is the upstream Disposable, or DisposableHelper.DISPOSED once the observer has
 * ended; isDisposed tests only for that marker.
 */
public class ResultObserver<T> extends AtomicReference<Disposable> implements Observer<ApiResponse<T>>, Disposable {

    /**
     * Claims every error, so nothing is shown.
     */
    public static ErrorHandler ERROR_IGNORE = new ErrorHandler() {
        @Override
        public boolean handleError(ResponseException e) {
            return true;
        }
    };

    public interface ResultHandler<T> {
        void handleResult(T t);
    }

    public interface ErrorHandler {
        /**
         * Returns true once the error is handled; false lets the default toast run.
         */
        boolean handleError(ResponseException e);
    }

    public interface BusinessErrorHandler {
        void handleBusinessError(int errorCode, String error);
    }

    private ResultHandler<T> resultConsumer;
    private ErrorHandler errorConsumer;
    /**
     * No constructor sets this together with errorConsumer, so when it is present, any later
     * onError finds no errorConsumer.
     */
    private BusinessErrorHandler businessErrorConsumer;

    public ResultObserver() {
    }

    public ResultObserver(ResultHandler<T> resultConsumer) {
        this.resultConsumer = resultConsumer;
    }

    /**
     * Varargs, so that a one-argument lambda always means the ResultHandler constructor; only the
     * first handler is used.
     */
    public ResultObserver(ErrorHandler... errorConsumer) {
        this.errorConsumer = errorConsumer[0];
    }

    public ResultObserver(ResultHandler<T> resultConsumer, ErrorHandler errorConsumer) {
        this.resultConsumer = resultConsumer;
        this.errorConsumer = errorConsumer;
    }

    public ResultObserver(ResultHandler<T> resultConsumer, BusinessErrorHandler businessErrorConsumer) {
        this.resultConsumer = resultConsumer;
        this.businessErrorConsumer = businessErrorConsumer;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Keeps the first upstream Disposable so that dispose() can cancel the request.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onNext(ApiResponse<T> response) {
        // Items that arrive after dispose, an error or completion are dropped.
        if (isDisposed()) {
            return;
        }
        if (response.isSuccess()) {
            try {
                if (resultConsumer != null) {
                    resultConsumer.handleResult(response.getData());
                }
            } catch(Throwable e) {
                Log.w("ResultConsumer", "======LocalError Start==========");
                e.printStackTrace();
                Log.w("ResultConsumer", "=======LocalError End===========");

                // Fatal errors are rethrown. Otherwise the upstream is cancelled, but the stored
                // reference is unchanged, so isDisposed stays false and onError still runs,
                // wrapping e as a non-business ResponseException.
                io.reactivex.exceptions.Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        } else {
            // With a business handler, the failure stops here and onError is not called. Without
            // one, it carries the server code and counts as business unless that code is -9527.
            if (businessErrorConsumer != null) {
                try {
                    businessErrorConsumer.handleBusinessError(response.getCode(), response.getErrorInfo());
                } catch (Throwable e) {
                    Log.w("BusinessErrorConsumer", "======LocalError Start==========");
                    e.printStackTrace();
                    Log.w("BusinessErrorConsumer", "=======LocalError End===========");

                    io.reactivex.exceptions.Exceptions.throwIfFatal(e);
                    get().dispose();
                    onError(e);
                }
            } else {
                onError(new ResponseException(response.getCode(), response.getErrorInfo()));
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (isDisposed()) {
            return;
        }
        // Marks the end first, so a second error or a later onNext is ignored. The upstream is not
        // disposed here.
        lazySet(DisposableHelper.DISPOSED);
        final ResponseException exception;
        // A ResponseException keeps its code. Any other throwable becomes the cause under the
        // default code, so it takes the connection branch of defaultHandleError.
        if (t instanceof ResponseException) {
            exception = (ResponseException)t;
        } else {
            exception = new ResponseException(t);
        }

        try {
            if (errorConsumer != null && errorConsumer.handleError(exception)) {
                return;
            }
        } catch (Throwable th) {
            Log.w("ErrorConsumer", "======LocalError Start==========");
            th.printStackTrace();
            Log.w("ErrorConsumer", "=======LocalError End===========");

            // If the handler itself throws, the default handling reports that throwable in place
            // of the original error.
            io.reactivex.exceptions.Exceptions.throwIfFatal(th);
            defaultHandleError(new ResponseException(th));
            return;
        }

        defaultHandleError(exception);
    }

    private void defaultHandleError(ResponseException exception) {
        // Business errors show the server message. For example, a SocketTimeoutException arrives
        // wrapped, and getCause returns it. With a connection up, the timeout toast is shown; with
        // none, the network toast is checked first and wins.
        if (exception.isBusinessException()) {
            ToastUtil.showAppShortToast(exception.getMessage());
        }
        else {
            Throwable t = exception.getCause();
            if (!NetworkUtils.isNetworkConnected(ElsApplication.getInstance())) {
                ToastUtil.showNetworkError(ElsApplication.getInstance());
            } else if (t instanceof SocketException) {
                ToastUtil.showAppShortToast("网络连接错误，请检查网络设置！");
            } else if (t instanceof ConnectTimeoutException
                    || t instanceof SocketTimeoutException) {
                ToastUtil.showAppShortToast("网络连接超时");
            } else if (t instanceof HttpException) {
                ToastUtil.showAppShortToast("服务器连接错误");
            } else if (t instanceof JsonParseException
                    || t instanceof JSONException
                    || t instanceof ParseException) {
                ToastUtil.showAppShortToast("数据解析错误");
            } else {
                ToastUtil.showAppShortToast("请求失败，请稍后重试！");
            }
        }
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // Only marks the end, since the upstream has already completed.
            lazySet(DisposableHelper.DISPOSED);
        }
    }

    @Override
    public final void dispose() {
        // Swaps in the DISPOSED marker and disposes the upstream it held.
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

}
