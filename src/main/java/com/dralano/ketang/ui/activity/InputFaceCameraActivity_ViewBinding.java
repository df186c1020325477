/*
 * Binds the camera view into the activity's viewCamera field and clears it again on unbind, in the
 * form ButterKnife expects.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.custom.InputFaceCameraView;

import edu.dralano.ketang.R;

public class InputFaceCameraActivity_ViewBinding implements Unbinder {
    private InputFaceCameraActivity target;

    @UiThread
    public InputFaceCameraActivity_ViewBinding(InputFaceCameraActivity target) {
        // Looks the view up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputFaceCameraActivity_ViewBinding(InputFaceCameraActivity target, View source) {
        this.target = target;

        // Throws if view_camera is absent from the layout or is not an InputFaceCameraView.
        target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", InputFaceCameraView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputFaceCameraActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCamera = null;
    }
}
