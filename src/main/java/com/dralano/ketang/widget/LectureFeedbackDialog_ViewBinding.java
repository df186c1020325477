/*
 * Finds the tip TextView and the close ImageView in the source view and stores them in the
 * dialog's fields. unbind nulls those fields and the target reference, so the binding no longer
 * holds the dialog or its views.
 */
package com.dralano.ketang.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

/**
 * Binds the tip text and the close icon of the feedback prompt.
 */
public class LectureFeedbackDialog_ViewBinding implements Unbinder {
    private LectureFeedbackDialog target;

    @UiThread
    public LectureFeedbackDialog_ViewBinding(LectureFeedbackDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LectureFeedbackDialog target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTip = null;
        target.ivClose = null;
    }
}
