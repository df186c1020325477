/*
 * Gathers static helpers for formatting timestamps and durations, parsing numbers and JSON without
 * throwing, and simple string checks. Date formatters are created per call in the default time
 * zone, except formatMinuteSecond, which formats in GMT so a duration is not shifted by the local
 * offset. JSON goes through one shared Gson instance unless a caller asks for a specific naming
 * policy.
 */
package com.dralano.ketang.util;

import com.orhanobut.logger.Logger;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtil {

    // Gson 解析
    private static Gson gson = new Gson();

    /**
     * 同一天只显示时间，否则显示完整日期
     */
    public static String formatDateOrTime(long timeStamp) {
        // Both the given time and now are rendered as yyyy-MM-dd in the default time zone, and
        // equal strings mean the same calendar day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String time = formatter.format(timeStamp);
        // 当前时间和传入的时间是否处于同一天，是则返回时间
        if (formatter.format(System.currentTimeMillis()).equals(time)) {
            // The same formatter is reused with a time-only pattern once the day has matched.
            formatter.applyPattern("HH:mm");
            return formatter.format(timeStamp);
        } else {
            return formatFullDate(timeStamp);
        }
    }

    /**
     * 秒转换 小时:分钟:秒
     */
    public static String formatDuration(String duration) {
        // Stays 0 for negative, null or unparseable input, which then formats as "00:00".
        long longDuration = 0;
        try {
            BigDecimal d = new BigDecimal(duration);
            if (d.compareTo(BigDecimal.ZERO) >= 0) {
                // Example: "3725.5" seconds becomes 3725500 ms, which formatClock shows as
                // "01:02:05".
                longDuration = d.multiply(new BigDecimal(1000)).longValue();
            }
        } catch (Exception ignored) {
        }
        return formatClock(longDuration);
    }

    public static String formatClock(long milliSecond) {
        milliSecond = milliSecond < 0 ? 0 : milliSecond;
        long totalSeconds = milliSecond / 1000;
        long h = totalSeconds / 3600;
        long m = totalSeconds % 3600 / 60;
        long s = totalSeconds % 60;
        // Hours are printed only when non-zero and are not wrapped at 24; 90000 seconds gives
        // "25:00:00", and 125 seconds gives "02:05".
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 把毫秒数 格式化成 时分秒
     */
    public static String formatMinuteSecond(long milliSecond) {
        SimpleDateFormat dateFormat;
        // Example: 125000 ms gives "02:05", and 3725000 ms gives "01:02:05".
        if (milliSecond < 3600 * 1000) {    // 小于1小时返回 分钟:秒
            dateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        } else {                            // 大于1小时返回 小时：分钟：秒
            dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        }
        // 按时长格式化，不受本地时区影响
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(milliSecond);
    }

    /**
     * 根据日期智能显示时间
     */
    public static String formatSmartDate(long milliSecond) {
        Calendar today = Calendar.getInstance();
        // The current year is read before setTimeInMillis replaces the calendar's time with the
        // target moment.
        int thisYer = today.get(Calendar.YEAR);
        today.setTimeInMillis(milliSecond);
        String timeTempelt = "yyyy-MM-dd HH:mm";
        if (today.get(Calendar.YEAR) == thisYer) {    // 判断是否是今年， 是返回 月日 和小时
            timeTempelt = "MM-dd HH:mm";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeTempelt, Locale.CHINA);
        return dateFormat.format(milliSecond);
    }

    /**
     * 将 milliSecond 格式化成 时间 HH:mm:ss
     */
    public static String formatTimeOfDay(long timeStamp) {
        // Uses the default time zone, so the result is the local wall-clock time of that instant.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return format.format(timeStamp);
    }

    /**
     * 格式化为 年月日 时分
     */
    public static String formatFullDate(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("y年M月d日 HH:mm", Locale.CHINA);
        return format.format(timeStamp);
    }

    /**
     * 时，分，秒转成00:00:00
     */
    public static String formatHms(long time) {
        // Each part is padded to two digits; hours above 99 keep all their digits. Example:
        // 3725000 ms gives "01:02:05".
        long second = time / 1000;

        //转换小时
        String hour = (second / 3600) > 9 ? (second / 3600) + "" : "0" + (second / 3600);

        //转换分钟
        String minute = (second % 3600 / 60) > 9 ? (second % 3600 / 60) + "" : "0" + (second % 3600 / 60);
        //转换秒
        String seconds = (second % 60) > 9 ? (second % 60) + "" : "0" + (second % 60);

        return hour + ":" + minute + ":" + seconds;
    }

    /**
     * 将 JSON 解析为指定类型的对象，失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Any parse failure is logged with the raw JSON and target class name, and the caller
            // gets null instead of an exception.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.e("json Error----" + json + "--to--" + clazz.getSimpleName());
            return null;
        }
    }

    /**
     * 空值转换为空字符串
     */
    public static String nullToEmpty(String str) {
        // TextUtils.isEmpty treats both null and "" as empty, so the result is never null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * 手机电话号码隐藏
     */
    public static String maskPhone(String moblie) {
        // The pattern needs 11 digits in a row (3, 4, 4) anywhere in the string. Example:
        // "13812345678" becomes "138****5678"; shorter digit runs are left as they are.
        return moblie.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");     //隐藏中间4位，如 138****0000
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() <= 0;
    }

    public static boolean isHttpUrl(String url) {
        // Only the text prefix is checked, and the check is case-sensitive.
        return isNotEmpty(url) && (url.startsWith("http") || url.startsWith("https"));

    }

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 将 String 转为 double 类型
     */
    public static double parseDouble(String str) {
        double res = 0d;
        try {
            // Catching Throwable also covers null input, so null, blank and malformed strings all
            // return 0.0.
            res = Double.parseDouble(str);
        } catch (Throwable ignored) {
        }
        return res;
    }

    /**
     * 将 String 转为 int 类型
     */
    public static int parseInt(String str) {
        int res = 0;
        try {
            // Null, blank, decimal or out-of-range text all return 0.
            res = Integer.parseInt(str);
        } catch (Exception ignored) {
        }
        return res;
    }

    /**
     * 将 对象转为 转为 String 类型
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String toJsonWithPolicy(Object object, int type) {
        // Type 1 uses a default Gson and type 2 one with IDENTITY naming, so in both cases field
        // names are written as declared; any other type returns an empty string rather than JSON.
        if (type == 1) {
            return new Gson().toJson(object);
        } else if (type == 2) { // 字段名原样输出
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .create()
                    .toJson(object);
        }
        return "";
    }

}
