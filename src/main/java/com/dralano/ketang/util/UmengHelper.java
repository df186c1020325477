/*
 * Sets up the Umeng SDK and its share platforms. preInitUmeng always pre-initialises with the app
 * key and default channel. It runs the full initUmeng, which also registers the WeChat and QQ
 * share settings, only when the stored "agreement_is_agree" preference is true. EventKeys holds
 * the event id strings used for usage statistics.
 */
package com.dralano.ketang.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmengHelper {

    private static final String umengAppKey = "YOUR_UMENG_APP_KEY";

    public static class EventKeys {
        /* 各种消息总量 */
        public static final String courseRecord = "course_record";
        public static final String createClass = "create_class";
        public static final String createCourse = "create_course";
        public static final String startLecture = "start_lecture";
        public static final String smartCard = "smart_card";
        public static final String makeMicroCourse = "make_micro_course";
        public static final String shareMicroCourse = "share_micro_course";
        public static final String inviteColleague = "invite_colleague";

        /* 各功能使用统计 */
        public static final String copyCourse = "copy_course";
        public static final String checkAnsweredList = "check_answered_list";
        public static final String checkChoseList = "check_chose_list";
        public static final String eyeAnswer = "eye_answer";
        public static final String eyeChooseAnswer = "eye_choose_answer";
    }

    public static void initUmeng(Context context) {
        // Passes the application context so no activity is retained, with a phone device type and
        // a null third argument.
        UMConfigure.init(context.getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        configPlatforms();

    }

    /*
     * 预初始化Umeng，用户已同意协议时再正式初始化
     */
    public static void preInitUmeng(Context context) {
        UMConfigure.preInit(context.getApplicationContext(), umengAppKey, DeviceInfo.getDefaultChannel());
        boolean userAgreement = ClassPrefsHolder.getInstance().getBoolean("agreement_is_agree");
        if (userAgreement) {
            // When the preference is false, only pre-initialisation has happened, and initUmeng
            // must be called later to complete setup.
            initUmeng(context);
        }
    }

    /**
     * 配置分享平台
     */
    private static void configPlatforms() {
        // 微信 AppID 与 AppSecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 适配android7.0(provider)
        PlatformConfig.setWXFileProvider("edu.dralano.ketang.fileprovider");
        // QQ和Qzone appid
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //qq 适配android7.0(provider)
        PlatformConfig.setQQFileProvider("edu.dralano.ketang.fileprovider");
    }

}
