/*
 * Error handler for RxJava subscriptions that logs each failure and then turns it into a short
 * toast. Subclasses can override shouldIgnoreError to silence chosen errors after they are logged.
 * Otherwise the connection state is checked first, and only while a connection is up is the
 * exception type matched to pick a message. For a BusinessException the toast shows the server's
 * own text.
 */
package com.dralano.ketang.net;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.util.NetworkUtils;
import com.dralano.ketang.util.ToastUtil;
import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

public class DefaultErrorConsumer implements Consumer<Throwable>{

    @Override
    public void accept(@NonNull Throwable t) throws Exception {
        com.orhanobut.logger.Logger.t("RequestError").e(t, "");
        if (shouldIgnoreError(t)) {
            return;
        }

        // This is checked before the exception type, so while offline even a BusinessException
        // shows only the network toast.
        if (!NetworkUtils.isNetworkConnected(ElsApplication.getInstance())) {
            ToastUtil.showNetworkError(ElsApplication.getInstance());
        } else {
            if (t instanceof SocketException) {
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
            } else if (t instanceof BusinessException) {
                ToastUtil.showAppShortToast(t.getMessage());
            } else {
                ToastUtil.showAppShortToast("请求失败，请稍后重试！");
            }
        }
    }

    /**
     * Hook for subclasses. The default returns false, so every error reaches a toast.
     */
    public boolean shouldIgnoreError(@NonNull Throwable t) {
        return false;
    }

}
