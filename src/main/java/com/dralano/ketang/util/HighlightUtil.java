/*
 * Builds SpannableStrings that color keyword matches, or a tag inside a fixed hint, with the app
 * color CA. Matching is case-insensitive: the text and the keyword are both upper-cased, the
 * keyword is regex-escaped so it matches literally, and the match offsets are applied as spans to
 * the original text.
 */
package com.dralano.ketang.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import edu.dralano.ketang.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePalApplication;

public class HighlightUtil {
    /**
     * 将搜索关键字中出现的需要在正则中转义的字符全部转义掉,
     * 不存在这些符号时不进行转义
     */
    public static String escapeRegex(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Backslash comes first so that backslashes added for later characters are not escaped
            // again. Example: "a.b" becomes "a\.b".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[",
                    "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (str.contains(key)) {
                    str = str.replace(key, "\\" + key);
                }
            }
        }
        return str;
    }

    public static CharSequence highlightKeyword(String text, String keyword) {
        return highlightMatches(text, keyword, false);
    }

    public static CharSequence highlightMatches(String text, String keyword, boolean isMobile) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return text;
        }

        SpannableString ss = new SpannableString(text); // 完整的字符串
        // Span offsets found in the upper-cased copy are applied to the original text, which
        // assumes upper-casing keeps every character's position.
        String lowerCase = text.toUpperCase();  // 文本中要高亮问题要转为大写才能匹配
        if (isMobile) {
            // Three spaces replace the three characters of "+86", so offsets still line up while
            // the country code itself cannot match.
            lowerCase = lowerCase.replace("+86", "   ");
        }
        keyword = HighlightUtil.escapeRegex(keyword.toUpperCase());
        try {
            Pattern p = Pattern.compile(keyword);  // 关键词也要大写
            Matcher m = p.matcher(lowerCase);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.CA)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return ss;
    }

    public static CharSequence buildTagHint(String tag) {
        if (CommonUtil.isEmpty(tag)) {
            return "";
        }
        String str = "包含: " + tag + " 相关的标签内容";
        SpannableString ss = new SpannableString(str);
        // Offset 4 is the length of the prefix "包含: " (two characters, a colon and a space), so
        // the span covers exactly the tag.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.CA)), 0 + 4, 4 + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
