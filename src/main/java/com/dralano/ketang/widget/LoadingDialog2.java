/*
 * Non-cancelable progress dialog with optional text that closes itself 20 seconds after each show.
 * show starts a CountDownTimer whose onFinish calls dismiss, and dismiss cancels that timer, so a
 * manual dismiss stops the pending auto-close.
 */
package com.dralano.ketang.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import edu.dralano.ketang.R;

public class LoadingDialog2 extends ProgressDialog {
    private String message = "";
    private CountDownTimer dismissTimer;

    public LoadingDialog2(Context context, String msg) {
        super(context, R.style.LoadingDialog);
        message = msg;
    }

    private void startDismissTimer() {
        if (dismissTimer == null) {
            // Created once and reused: 20000 ms in total, with ticks every 1000 ms that do
            // nothing. A later show restarts the countdown from 20 s.
            dismissTimer = new CountDownTimer(20000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };
        }

        dismissTimer.start();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_with_text);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            TextView tv = findViewById(R.id.tv_tip);
            tv.setText(message);
        }
        // The back key cannot close it; only dismiss or the timer does.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        startDismissTimer();
    }
}
