/*
 * Asks the user to grant a permission in system settings, through a MaterialDialog that the back
 * key or an outside tap cannot close, hosted in a DialogFragment. The static builder collects a
 * tip text, a close flag and a listener. It packs the tip and the flag into the fragment
 * arguments, creates the fragment and shows it. onAttach stores the host context, which later
 * supplies colors, the package name and, when the flag is set, the activity to finish. The
 * positive button opens the app's settings screen, the negative one dismisses, and each reports to
 * the listener.
 */
package com.dralano.ketang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import edu.dralano.ketang.R;

/**
 * 权限弹框对话框
 *
 */
public class PermissionDialog extends DialogFragment {

    private PermissionListener listener;
    /**
     * Set in onAttach. The close path casts it to Activity, so a dialog with the close flag set
     * must be hosted by an activity context.
     */
    private Context context;

    public static Builder newBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    private void onNegativeClick(final boolean isClose, MaterialDialog dialog, DialogAction which) {
        // Order: dismiss first, then notify the listener, then finish the host activity if isClose
        // is true.
        dismiss();
        if (listener != null) {
            listener.onCancelClick();
        }
        if (isClose) {
            ((Activity) context).finish();
        }
    }

    /**
     * 跳转系统应用设置
     */
    private void openAppSettings(boolean isClose) {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start even from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FROYO and GINGERBREAD are adjacent API levels, so the two branches together give every
        // version an action. Newer versions open the app details screen by package URI; older ones
        // name the settings component directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
        // Finishing comes after startActivity, so the settings screen has already been requested
        // when the host closes.
        if (isClose) {
            ((Activity) context).finish();
        }
    }

    private void onPositiveClick(final boolean isClose, MaterialDialog dialog, DialogAction which) {
        // Settings are opened, and the host may already be finishing, before the listener hears of
        // the click.
        openAppSettings(isClose);
        if (listener != null) {
            listener.onSettingsClick();
        }
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the two keys that Builder.buildArguments writes, so the fragment needs those
        // arguments set before this runs.
        final String tip = getArguments().getString("tip");
        final boolean isClose = getArguments().getBoolean("isClose");
        // cancelable(false) stops back presses and outside taps from closing the dialog, so only
        // the two buttons end it; both buttons get the same isClose flag.
        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .title("权限申请")
                .content(tip)
                .positiveText("去设置")
                .negativeText("取消")
                .backgroundColor(ContextCompat.getColor(context, R.color.CF))
                .contentColor(ContextCompat.getColor(context, R.color.CE))
                .titleColor(ContextCompat.getColor(context, R.color.CG))
                .negativeColor(ContextCompat.getColor(context, R.color.CD))
                .positiveColor(ContextCompat.getColor(context, R.color.CA))
                .cancelable(false)
                .onPositive((dialog1, dialogAction) -> onPositiveClick(isClose, dialog1, dialogAction))
                .onNegative((dialog1, dialogAction) -> onNegativeClick(isClose, dialog1, dialogAction))
                .build();
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits an ordinary transaction, which throws once the manager has saved its
        // state. The fallback adds the fragment with commitAllowingStateLoss, so the dialog still
        // appears, but that add is not kept if state is later restored.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    public interface PermissionListener {
        void onSettingsClick();

        void onCancelClick();
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        String tip = "请设置相关权限";
        /**
         * Stored under the key isClose and applied to both buttons, not only the confirm one: true
         * finishes the host activity after either choice.
         */
        boolean closeOnConfirm = true;
        private PermissionListener listener;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Bundle buildArguments() {
            Bundle arguments = new Bundle();
            arguments.putString("tip", tip);
            arguments.putBoolean("isClose", closeOnConfirm);
            return arguments;
        }

        public Builder setCloseOnConfirm(boolean closeOnConfirm) {
            this.closeOnConfirm = closeOnConfirm;
            return this;
        }

        public PermissionDialog.Builder setListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public PermissionDialog show() {
            // Fragment.instantiate creates the fragment by class name with the arguments attached.
            // The listener is set directly on the instance and is not part of the arguments.
            PermissionDialog dialog = (PermissionDialog) Fragment.instantiate(context, PermissionDialog.class.getName(), buildArguments());
            dialog.setListener(listener);
            dialog.show(fragmentManager, "PermissionDialog");
            return dialog;
        }
    }


}
