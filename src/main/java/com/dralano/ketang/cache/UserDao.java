/*
 * Static helpers over the LitePal table of UserBean rows, using the sid as the logical key. save
 * finds a row's database id through findDbIdBySid and updates that row, or inserts a new one if
 * none exists. updateBySid writes to every row with the sid. findLoggedIn returns the first row
 * whose loginState is 1. Write errors are logged, not rethrown.
 */
package com.dralano.ketang.cache;

import com.orhanobut.logger.Logger;

import android.util.Log;

import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.util.CommonUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class UserDao {
    private static final String TAG = "UserDao";

    /**
     * 删除全部用户信息
     */
    public static int deleteAll() {
        return DataSupport.deleteAll(UserBean.class);
    }

    public static void logAll(String tag) {
        List<UserBean> list = DataSupport.findAll(UserBean.class);
        Log.d(tag, "userInfoList===" + list);
        for (UserBean userInfo : list) {
            Log.d(tag, "userInfo===" + userInfo.toString());
        }
    }

    /**
     * 新增或更新
     */
    public static void save(UserBean userInfo) {
        if (userInfo == null) return;
        // Users with an empty sid are silently not stored, since they cannot be matched later.
        if (!CommonUtil.isEmpty(userInfo.getSid())) {
            long dbId = findDbIdBySid(userInfo.getSid());
            try {
                // findDbIdBySid returns -1 when no row has the sid, which sends the user to the
                // insert branch.
                if (dbId > 0) {
                    userInfo.update(dbId);
                } else {
                    userInfo.save();
                }
            } catch (Exception e) {
                Logger.t(TAG).e("saveError===" + e.getMessage());
            }
        }
    }


    /**
     * 根据'是否登录过'的状态，获取用户信息
     */
    public static UserBean findLoggedIn() {
        // Null when no stored user has loginState 1; with several, only the first found is
        // returned.
        return DataSupport.where("loginState=?", String.valueOf(1)).findFirst(UserBean.class);
    }

    private static long findDbIdBySid(String sid) {
        UserBean userInfo = DataSupport.where("sid=?", sid).findFirst(UserBean.class);
        if (userInfo != null) {
            return userInfo.getDbId();
        }
        return -1;
    }

    /**
     * 根据sid更新用户信息
     */
    public static int updateBySid(UserBean userInfo) {
        if (userInfo == null) return 0;
        try {
            //更新全部
            return userInfo.updateAll("sid=?", String.valueOf(userInfo.getSid()));
        } catch (Exception e) {
            Logger.t(TAG).e("updateError===" + e.getMessage());
        }
        return 0;
    }

}
