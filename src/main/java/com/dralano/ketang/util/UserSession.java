/*
 * Holds the current user in a static field that is loaded lazily from UserDao, and provides
 * session checks and logout flows. getCurrentUser fills the field from the database, but getSid,
 * getToken and isLoggedIn read it directly, so they report no session until it has been loaded or
 * set. Logout unbinds push, closes activities, the socket and the recorder, deletes stored users,
 * and opens the login screen. saveUser and persistUser write the user back to the database.
 */
package com.dralano.ketang.util;

import android.content.Context;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.cache.UserDao;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.recordaudio.AudioRecorder;
import com.dralano.ketang.ui.activity.LoginActivity;
import com.igexin.sdk.PushManager;

public class UserSession {

    private static UserBean currentUser;

    /**
     * Tears down UI, socket and recording, then ends the process; stored user data is left in
     * place.
     */
    public static void logoutAndExit() {
        ElsApplication.getInstance().finishAllActivities();
        WebSocketClient2.getInstance().disconnect();
        AudioRecorder.getInstance().stop();
        System.exit(0);
    }

    public static UserBean getCurrentUser() {
        // Loads only while the field is null, so a database lookup returning null is retried on
        // the next call.
        if (currentUser == null) {
            currentUser = UserDao.findLoggedIn();
        }
        return currentUser;
    }

    public static String getSid() {
        // Returns an empty string rather than null when no user is loaded.
        if (currentUser != null) {
            return currentUser.getSid();
        }
        return "";
    }

    public static String getToken() {
        if (currentUser != null) {
            return currentUser.getToken();
        }
        return "";
    }

    public static boolean isBindMobile() {
        // isLoggedIn is checked first, so the database is not queried when no user is cached.
        if (isLoggedIn()) {
            return getCurrentUser().isBindMobile();
        }
        return false;
    }

    public static boolean isLoggedIn() {
        // A user counts as logged in only with the login flag set and a non-empty sid and token.
        return currentUser != null && currentUser.isLogin()
                && !CommonUtil.isEmpty(currentUser.getSid())
                && !CommonUtil.isEmpty(currentUser.getToken());
    }

    /**
     * The unbind request reads the push client id before the push service is stopped, and is
     * waited for, so it still carries the session cleared below.
     */
    private static void doLogout(@NonNull Context context, boolean isKick) {
        // A stored login not read yet is loaded, so the unbind carries its session and it is
        // deleted below.
        getCurrentUser();
        // 取消绑定cid
        unbindPush(context);
        ElsApplication.getInstance().finishAllActivities();
        WebSocketClient2.getInstance().disconnect();
        AudioRecorder.getInstance().stop();
        PushManager.getInstance().stopService(context);
        // Stored users are deleted only when a user was loaded; the field is then nulled so later
        // checks report logged out.
        if (currentUser != null) {
            UserDao.deleteAll();
            currentUser = null;
        }
        // isKick is passed on so the login screen can tell a kick from a normal logout.
        LoginActivity.launch(context, isKick);
    }

    public static void logoutAndKick(Context context) {
        doLogout(context, true);
    }

    public static void logout(Context context) {
        doLogout(context, false);
    }

    private static void unbindPush(Context context) {
        // blockingSubscribe waits for the request, and ResultObserver.ERROR_IGNORE means a failed
        // unbind does not stop logout.
        RetrofitClient.getInstance().createService(ApiService.class)
                .logout(PushManager.getInstance().getClientid(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingSubscribe(new ResultObserver(ResultObserver.ERROR_IGNORE));
    }

    public static void saveUser(UserBean userInfo) {
        if (userInfo == null) return;
        // 保存用户信息到数据库 并更新当前user
        UserDao.save(userInfo);
        // 当前user不是传入对象时从数据库重新读取
        if (currentUser != userInfo) {
            // Reloading from the database keeps the cached user equal to what was stored; when the
            // same object is passed, it is already current.
            currentUser = UserDao.findLoggedIn();
        }
    }


    public static void setCurrentUser(UserBean userInfo) {
        // Only sets the in-memory field; nothing is written to the database.
        currentUser = userInfo;
    }

    public static void persistUser() {
        // Writes the cached user back, matched by sid; it expects a current user to have been
        // loaded or set.
        UserDao.updateBySid(currentUser);
    }

}
