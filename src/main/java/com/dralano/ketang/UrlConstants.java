package com.dralano.ketang;

/**
 * The full URLs repeat the host from AppConfig.CM_BASE_URL and K_BASE_URL. Changing a base URL
 * does not update them.
 */
public class UrlConstants {

    // 在线服务协议
    public static final String AGREEMENT_URL= "https://cm.edu-platform.example/parent/agree.html";

    // 隐私政策
    public static final String PRIVACY_URL = "https://cm.edu-platform.example/parent/privacy.html";

    public static final String CARD_URL = "https://cm.edu-platform.example/app/getCard";

    // 帮助
    public static final String HELP_URL = "https://cm.edu-platform.example/parent/helpList.html";

    // 应用详情
    public static final String APP_DETAIL_URL = "https://app.eduyun.cn/bmp-web/mapp/mappAppDetail?id=YOUR_APP_ID";

    // 在线服务协议
    public static final String K_AGREEMENT_URL= "https://k.edu-platform.example/agree.html";

    // 自动检测类型
    public static final String K_CHECK_URL= "https://k.edu-platform.example/check.html";

    // 自动检测数量
    public static final String K_CHECK_COUNT_URL= "https://k.edu-platform.example/checkCount.html";

}
