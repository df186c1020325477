/*
 * Sends a share request for an item id and type to the server, passing the current userId as a
 * one-element JSON array. A static sharing flag drops any call made while a request is in flight,
 * and the flag is cleared when the request ends, whether it succeeds or fails.
 */
package com.dralano.ketang.util;

import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享功能 相关
 */
public class ShareUtil {

    /**
     * Read on every share call; whatever value it holds then goes into the request.
     */
    public static int userId;
    /**
     * Static and public; it is not read anywhere in this class.
     */
    public static boolean ready;
    private static boolean sharing;

    /**
     * 分享 调用接口
     */
    public static void share(int id, int type) {
        // Extra calls made during a request are dropped, not queued.
        if (sharing) {
            return;
        }
        sharing = true;
        List<Integer> list = new ArrayList<>();
        list.add(userId);
        // Example: userId 42 becomes the JSON "[42]".
        String json = new Gson().toJson(list);
        RetrofitClient.getInstance().createService(ApiService.class).shareLibrary(id,type, json)
                .compose(SchedulerTransformers.applySchedulers())
                .doFinally(() -> sharing = false)
                .subscribe(new ResultObserver(res -> {
                    sharing = false;
                    ToastUtil.showAppShortToast("分享成功");
                }));
    }
}
