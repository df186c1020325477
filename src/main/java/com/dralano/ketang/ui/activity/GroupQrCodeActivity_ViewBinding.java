/*
 * Binds GroupQrCodeActivity's six view fields by id and clears them on unbind. The one-argument
 * constructor searches the window's decor view. findRequiredViewAsType fails with the field's
 * description when an id is missing or the view has another type.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.GridCodeView;

import edu.dralano.ketang.R;

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
    private GroupQrCodeActivity target;

    @UiThread
    public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target, View source) {
        this.target = target;

        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.gridCode = Utils.findRequiredViewAsType(source, R.id.grid_code, "field 'gridCode'", GridCodeView.class);
        target.lyContentCard = Utils.findRequiredViewAsType(source, R.id.ly_content_card, "field 'lyContentCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupQrCodeActivity target = this.target;
        // A second unbind throws. target is nulled first, so the bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tvTitleBarTitle = null;
        target.ivTitleBarRight = null;
        target.tvGroupName = null;
        target.ivQrCode = null;
        target.gridCode = null;
        target.lyContentCard = null;
    }
}
