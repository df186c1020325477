/*
 * Formats question data for display. It turns answer codes into symbols, builds a colored tag
 * line, and maps question type codes 1, 2 and 3 (single choice, multiple choice, true/false) to
 * icons and names. setBigTypeIcon, setSmallTypeIcon and setAnswerText hide their view when there
 * is nothing to show.
 */
package com.dralano.ketang.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.annotations.NonNull;

import edu.dralano.ketang.R;

import org.litepal.LitePalApplication;

public class QuestionUtils {
    public static String convertAnswerSymbol(String originAnswer) {
        String answer = originAnswer;
        // Only the exact strings "0" and "1" become ✕ and ✓; any other answer, such as "AB", is
        // returned unchanged, and null stays null.
        if ("0".equals(originAnswer)) {
            answer = "✕";
        } else if ("1".equals(originAnswer)) {
            answer = "✓";
        }
        return answer;
    }

    /** 创建标签文字 ，标签之间用逗号隔开 */
    public static CharSequence buildTagText(String examTag, String customTag, String subjectTag) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (CommonUtil.isNotEmpty(examTag)) {
            final int start = builder.length();
            builder.append(examTag);
            builder.append(", ");
            // Each colored span covers the tag plus its trailing ", ", so the separator takes the
            // tag's color as well.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.tag_exam_outline)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (CommonUtil.isNotEmpty(customTag)) {
            final int start = builder.length();
            builder.append(customTag);
            builder.append(", ");
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LitePalApplication.getContext(), R.color.tag_custom)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The subject tag gets no color span and keeps the text view's default color.
        if (CommonUtil.isNotEmpty(subjectTag)) {
            builder.append(subjectTag);
            builder.append(", ");
        }
        // Strips the final ", " left by whichever tag came last; with exam "A" and subject "B",
        // the text goes from "A, B, " to "A, B".
        if (builder.length() > 2) {
            //删除最后的","
            builder.replace(builder.length() - 2, builder.length(), "");
        }
        // The label is inserted at position 0 and the existing spans shift along with their text,
        // so the example above becomes "标签：A, B".
        if (builder.length() > 0) {
            //添加标题
            builder.replace(0, 0, "标签：");
        }
        // Returns a plain empty string, not an empty builder, when all three tags are empty.
        return builder.length() > 0 ? builder : "";
    }

    public static void setBigTypeIcon(ImageView imageView, int type) {
        int resId = getTypeIconRes(type, true);
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void setSmallTypeIcon(ImageView imageView, int type) {
        int resId = getTypeIconRes(type, false);
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static int getTypeIconRes(int type, boolean big) {
        // Zero means no icon; any type other than 1, 2 or 3 keeps it, and the two setters then
        // hide the view.
        int resId = 0;
        switch (type) {
            case 1:
                resId = big ? R.mipmap.ic_tag_single_b : R.mipmap.ic_tag_single_s;
                break;
            case 2:
                resId = big ? R.mipmap.ic_tag_multiple_b : R.mipmap.ic_tag_multiple_s;
                break;
            case 3:
                resId = big ? R.mipmap.ic_tag_judge_b : R.mipmap.ic_tag_judge_s;
                break;
        }
        return resId;
    }

    public static boolean setAnswerText(@NonNull TextView tvAnswer, final String answer) {
        final boolean hasShow;
        // The return value tells the caller whether the answer view ended up visible.
        if (CommonUtil.isEmpty(answer)) {
            tvAnswer.setVisibility(View.GONE);
            hasShow = false;
        } else {
            String answerContent = convertAnswerSymbol(answer);
            // The converted symbol, not the raw code, is placed into the dyna_answer_is format
            // string.
            tvAnswer.setText(tvAnswer.getContext().getString(R.string.dyna_answer_is, answerContent));
            tvAnswer.setVisibility(View.VISIBLE);
            hasShow = true;
        }
        return hasShow;
    }

    public static String getAnswerTypeName(int answerType) {
        // Unknown type codes yield an empty name rather than null.
        String answerTypeInfo = "";
        switch (answerType) {
            case 1:
                answerTypeInfo = "单选题";
                break;
            case 2:
                answerTypeInfo = "多选题";
                break;
            case 3:
                answerTypeInfo = "判断题";
                break;
        }
        return answerTypeInfo;
    }
}
