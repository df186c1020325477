package com.dralano.ketang.net;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.util.NetworkUtils;
import com.dralano.ketang.util.ToastUtils;
import com.google.gson.JsonParseException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * Shows one toast per failed request, chosen by the error type.
 */
public class DefaultErrorConsumer implements Consumer<Throwable>{

    @Override
    public void accept(@NonNull Throwable t) throws Exception {
        // Logged before the ignore check, so ignored errors still leave a trace.
        com.orhanobut.logger.Logger.t("RequestError").e(t, "");
        if (shouldIgnoreError(t)) {
            return;
        }

        // Offline wins over every error type, so the message names the real cause.
        if (!NetworkUtils.isNetworkConnected(ElsApplication.getInstance())) {
            ToastUtils.showNetworkError(ElsApplication.getInstance());
        } else {
            if (t instanceof SocketException) {
                ToastUtils.showAppShortToast("网络连接错误，请检查网络设置！");
            } else if (t instanceof ConnectTimeoutException
                        || t instanceof SocketTimeoutException) {
                ToastUtils.showAppShortToast("网络连接超时");
            } else if (t instanceof HttpException) {
                ToastUtils.showAppShortToast("服务器连接错误");
            } else if (t instanceof JsonParseException
                    || t instanceof JSONException
                    || t instanceof ParseException) {
                ToastUtils.showAppShortToast("数据解析错误");
            } else if (t instanceof BusinessException) {
                // Shows the server's own text as-is, which may be null.
                ToastUtils.showAppShortToast(t.getMessage());
            } else {
                ToastUtils.showAppShortToast("请求失败，请稍后重试！");
            }
        }
    }

    /**
     * Override and return true to skip the toast; the error is still logged.
     */
    public boolean shouldIgnoreError(@NonNull Throwable t) {
        return false;
    }

}
