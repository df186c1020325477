/*
 * A loading dialog that starts non-cancelable and, when shown with a time limit, becomes
 * cancelable after a one-minute countdown. show() always takes the timed path. dismiss() cancels
 * the countdown so it cannot turn cancelable on after the dialog is gone.
 */
package com.dralano.ketang.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import edu.dralano.ketang.R;

public class LoadingDialog extends ProgressDialog {
    private CountDownTimer timer;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    private void startTimer() {
        if (timer == null) {
            // The timer runs for 60,000 ms with 1,000 ms ticks. It is built once and restarted on
            // each timed show.
            timer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // 1分钟后可取消执行
                    setCancelable(true);
                }
            };
        }
        timer.start();
    }

    public void showWithLimit(boolean limitTime) {
        super.show();
        // Set on every show, so a dialog made cancelable by an earlier countdown is locked again.
        setCancelable(false);
        if (limitTime) {
            startTimer();
        }
    }

    @Override
    public void show() {
        showWithLimit(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
