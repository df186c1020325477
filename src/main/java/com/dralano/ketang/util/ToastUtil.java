/*
 * Static helpers for toasts. The error variants inflate a custom layout shown centred, the Res
 * variants resolve a string resource, and the App variants use the application instance as
 * context. The plain message variants and the error variant return without showing anything for an
 * empty message. showStyledToast builds its own padded TextView, and showTopLongToast pins a
 * standard long toast to the top edge.
 */
package com.dralano.ketang.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.ElsApplication;

import edu.dralano.ketang.R;

public class ToastUtil {

    /**
     * Resolves the resource with the given context, then follows the same empty check and layout
     * as showErrorToast.
     */
    public static void showErrorToastRes(@NonNull Context context, @StringRes int resId) {
        //noinspection ResourceType
        showErrorToast(context, context.getString(resId));
    }
    /**
     * 红色通知提示
     *
     * @param context 上下文
     * @param message 提示内容，为空时不显示
     */
        public static void showErrorToast(@NonNull Context context, CharSequence message) {
        if(CommonUtil.isEmpty(message)) return;
        Toast toast = new Toast(context);
        // The inflated layout must contain a TextView with id tv_toast, which receives the
        // message.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_error_toast, null);
        TextView tv_toast = view.findViewById(R.id.tv_toast);
        tv_toast.setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Uses the application instance, so it can be called without an activity.
     */
    public static void showAppLongToastRes(@StringRes int resId) {
        showLongToastRes(ElsApplication.getInstance(), resId);
    }

    public static void showLongToastRes(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, CharSequence message) {
        if(CommonUtil.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showAppLongToast(String message) {
        showLongToast(ElsApplication.getInstance(), message);
    }

    /**
     * Shows the network-unusable string in the red error style.
     */
    public static void showNetworkError(@NonNull Context context) {
        //noinspection ResourceType
        showErrorToast(context, context.getString(R.string.toast_network_unusable));
    }

    public static void showAppShortToastRes(@StringRes int resId) {
        showShortToastRes(ElsApplication.getInstance(), resId);
    }

    public static void showShortToastRes(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, CharSequence message) {
        if(CommonUtil.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAppShortToast(String message) {
        showShortToast(ElsApplication.getInstance(), message);
    }


    /**
     * Uses the application context and no empty check; gravity TOP with zero offsets places it at
     * the top edge.
     */
    public static void showTopLongToast(String message) {

        Toast toast = Toast.makeText(ElsApplication.getInstance(), message, Toast.LENGTH_LONG);

        toast.setGravity(Gravity.TOP, 0, 0);

        toast.show();

    }


    public static void showStyledToast(Context context, CharSequence text) {

        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        TextView v = new TextView(context);
        // At least four ems wide, so short texts still get a visible bubble.
        v.setMinEms(4);
        v.setGravity(Gravity.CENTER);
        v.setText(text);
        v.setTextColor(ContextCompat.getColor(context, R.color.CG));
        v.setBackgroundResource(R.drawable.shape_toast_bg);
        // 20 dp horizontal and 10 dp vertical padding are converted to pixels for the device
        // density before setPadding.
        int hPadding = DensityUtil.dp2px(context, 20.0F);
        int vPadding = DensityUtil.dp2px(context, 10.0F);
        v.setPadding(hPadding, vPadding, hPadding, vPadding);
        toast.setView(v);

        toast.show();
    }


}
