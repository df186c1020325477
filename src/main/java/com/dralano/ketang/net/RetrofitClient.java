/*
 * Builds the app's single Retrofit instance and creates API service proxies from it. Responses are
 * parsed with Gson, and ApiResponse types go through ResponseDeserializer, which also reacts to
 * login-expiry codes; calls are adapted to RxJava 2 types. Every request uses an OkHttp client
 * with 60-second timeouts and a 20 MiB disk cache. An interceptor adds fixed headers, plus device,
 * version and, when logged in, session query parameters.
 */
package com.dralano.ketang.net;

import android.app.Activity;

import com.dralano.ketang.AppConfig;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.util.DeviceInfo;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private Retrofit retrofit;

    public static RetrofitClient getInstance() {
        // The holder class is initialized on the first call, so the client is built lazily and
        // only once; JVM class initialization makes this thread-safe.
        return SingletonHolder.instance;
    }

    public <T> T createService(final Class<T> service) {
        return retrofit.create(service);
    }

    private RetrofitClient() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // This is a hierarchy adapter, so subclasses such as ListApiResponse are parsed through
        // ResponseDeserializer too.
        gsonBuilder.registerTypeHierarchyAdapter(ApiResponse.class, new ResponseDeserializer());

        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.C_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .client(createHttpClient())
                .build();
    }

    private OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE, the interceptor is installed but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        int timeoutInSeconds = 60;
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logging)
                .cache(createCache())
                .build();
    }

    private Cache createCache() {
        // 20 * 1024 * 1024 = 20,971,520 bytes of response cache.
        return new Cache(FileUtils2.getHttpCacheDir(), 20 * 1024 * 1024);
    }

    private static class SingletonHolder {
        static RetrofitClient instance = new RetrofitClient();
    }

    private static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder()
                    .addHeader("Content-Type", "application/json;charset=UTF-8")
                    .addHeader("User-Agent", "android");

            // Query parameters are appended, so a request that already has one of these names ends
            // up with two values.
            HttpUrl.Builder urlBuilder = request.url().newBuilder()
                    .addQueryParameter("deviceInfo", DeviceInfo.getDeviceId())
                    .addQueryParameter("appVersion", DeviceInfo.getVersionName());

            // Session parameters are added only while logged in; logged-out calls carry just the
            // device id and app version.
            if (UserSession.isLoggedIn()) {
                urlBuilder.addQueryParameter("sid", UserSession.getSid());
                urlBuilder.addQueryParameter("token", UserSession.getToken());
            }
            return chain.proceed(builder.url(urlBuilder.build()).build());
        }

    }

    private static class ResponseDeserializer implements JsonDeserializer<ApiResponse<Object>> {

        /**
         * A plain Gson without this adapter, so parsing inside deserialize does not call back into
         * itself.
         */
        private Gson gson = new Gson();

        /**
         * Set while a logout is posted to the UI thread, so concurrent expiry replies post only one.
         */
        private final AtomicBoolean logoutPending = new AtomicBoolean(false);

        private void handleErrorCode(ApiResponse<Object> response) {
            final int code = response.getCode();
            if (code == ResultCode.SUCCESS) {
                return;
            }
            // Session no longer valid: log out on the UI thread and show the server's message
            if (code == ResultCode.LOGIN_EXPIRED || code == ResultCode.LOGIN_REQUIRED) {
                Activity activity = ElsApplication.getInstance().getTopActivity();
                // Skipped when no activity is on top or the session has already ended, so expiry
                // replies after logout do nothing here.
                if (activity != null && UserSession.isLoggedIn()) {
                    final String info = response.getErrorInfo();
                    // The server message moves from the response into the toast below. It is
                    // cleared even when a logout is already pending and nothing is posted.
                    response.setErrorInfo(null);
                    if (!logoutPending.compareAndSet(false, true)) {
                        return;
                    }
                    // Parsing may run on a background thread, so logout and the toast are posted
                    // to the UI thread.
                    activity.runOnUiThread(() -> {
                        UserSession.logout(activity);
                        // The flag is cleared only after logout has run, so replies that arrive
                        // meanwhile post nothing.
                        logoutPending.set(false);
                        ToastUtil.showAppShortToast(info);
                    });
                }
            }
        }

        @Override
        public ApiResponse<Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // typeOfT is the full requested type, so data is parsed into the service method's own
            // generic type before the code is checked.
            ApiResponse<Object> response = gson.fromJson(json, typeOfT);
            handleErrorCode(response);
            return response;
        }
    }
}
