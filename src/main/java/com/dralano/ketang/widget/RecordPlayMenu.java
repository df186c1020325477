/*
 * Shows a right-aligned, full-height popup whose switch sets a recording's publicity, and reports
 * only the changes the user makes to a listener.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import edu.dralano.ketang.R;

/**
 * 录制菜单
 */
public class RecordPlayMenu extends PopupWindow {

    private SwitchCompat publicitySwitch;
    /**
     * May be null; switch changes are then ignored.
     */
    private PublicityListener listener;

    public RecordPlayMenu(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_video_menu, null));

        setWidth(getContentView().getResources().getDimensionPixelSize(R.dimen.dp_210));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        publicitySwitch = getContentView().findViewById(R.id.switch_publicity);
        publicitySwitch.setOnCheckedChangeListener(this::onPublicityChanged);
    }

    private void onPublicityChanged(CompoundButton compoundButton, boolean isChecked) {
        // setChecked in showWithPublicity also fires this callback, but the switch is not pressed
        // then, so only user taps reach the listener.
        if (compoundButton.isPressed() && listener != null) {
            listener.onPublicityChanged(isChecked);
        }
    }

    public void setListener(PublicityListener listener) {
        this.listener = listener;
    }

    public void showWithPublicity(View parent, int publicity) {
        // Only the value 1 turns the switch on; any other value, such as 0, leaves it off.
        publicitySwitch.setChecked(publicity == 1);
        showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    public interface PublicityListener {
        void onPublicityChanged(boolean isPublicity);
    }
}
