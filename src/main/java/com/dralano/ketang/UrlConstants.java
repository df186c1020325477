/*
 * Page URLs built by appending fixed paths to AppConfig.CM_BASE_URL or K_BASE_URL; the app detail
 * entry is a complete fixed string instead. The values are computed when this class loads, so any
 * system property override must be set before then.
 */
package com.dralano.ketang;

/**
 * Full page URLs, built on AppConfig.CM_BASE_URL and K_BASE_URL.
 */
public class UrlConstants {

    // 在线服务协议
    public static final String AGREEMENT_URL= AppConfig.CM_BASE_URL + "/parent/agree.html";

    // 隐私政策
    public static final String PRIVACY_URL = AppConfig.CM_BASE_URL + "/parent/privacy.html";

    /**
     * Like its neighbours, this relies on the base URL having no trailing slash.
     */
    public static final String CARD_URL = AppConfig.CM_BASE_URL + "/app/getCard";

    // 帮助
    public static final String HELP_URL = AppConfig.CM_BASE_URL + "/parent/helpList.html";

    // 应用详情
    public static final String APP_DETAIL_URL = "https://app.eduyun.cn/bmp-web/mapp/mappAppDetail?id=YOUR_APP_ID";

    // 在线服务协议
    public static final String K_AGREEMENT_URL= AppConfig.K_BASE_URL + "/agree.html";

    // 自动检测类型
    public static final String K_CHECK_URL= AppConfig.K_BASE_URL + "/check.html";

    // 自动检测数量
    public static final String K_CHECK_COUNT_URL= AppConfig.K_BASE_URL + "/checkCount.html";

}
