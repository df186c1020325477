/*
 * Text button for requesting a verification code. Once startCountDown is called, it disables
 * itself and counts down 60 seconds, updating its label each second. resetState returns it to the
 * initial enabled label, and the timer's onFinish switches to a retry label. Detaching from the
 * window stops the timer and resets the button.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import edu.dralano.ketang.R;

public class GetVCodeButton extends AppCompatTextView {

    /**
     * Created on the first countdown, reused for later ones and nulled on detach.
     */
    private CountDownTimer countDownTimer;
    /**
     * Makes startCountDown return early while a countdown is running.
     */
    private boolean counting;

    public GetVCodeButton(Context context) {
        super(context);
        initView();
    }

    public GetVCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GetVCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private String getFormattedText(@StringRes int resId, Object...formatArg){
        return getResources().getString(resId,formatArg);
    }

    private void initView() {
        // The size is taken from the dimension resource in pixels, so no further scaling is
        // applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.S2));
        setTextColor(getResources().getColorStateList(R.color.color_vcode_btn_txt));
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        resetState();
    }

    public void resetState() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        counting = false;
        setText(R.string.get_verify_code);
        setEnabled(true);
    }

    public void startCountDown() {
        if (counting) {
            return;
        }
        counting = true;
        setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated: 59500 ms gives 59.
                    setText(getFormattedText(R.string.dyna_afresh_get,millisUntilFinished/1000));
                }

                @Override
                public void onFinish() {
                    setText(R.string.afresh_get_verify_code);
                    setEnabled(true);
                    counting = false;
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets only when a timer exists, since the button leaves its initial state only through
        // startCountDown, which creates one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            resetState();
        }
    }
}
