/*
 * Binds the title, group name, member count and join button views into the activity's fields and
 * clears them on unbind, in ButterKnife's form.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import edu.dralano.ketang.R;

public class JoinGroupConfirmActivity_ViewBinding implements Unbinder {
    private JoinGroupConfirmActivity target;

    @UiThread
    public JoinGroupConfirmActivity_ViewBinding(JoinGroupConfirmActivity target) {
        // Uses the window's decor view as the root, so the lookups only succeed once the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinGroupConfirmActivity_ViewBinding(JoinGroupConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has another type;
        // the description string names the field in that error.
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
        target.btnJoinGroup = Utils.findRequiredViewAsType(source, R.id.btn_join_group, "field 'btnJoinGroup'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinGroupConfirmActivity target = this.target;
        // Only one unbind is allowed; the target is nulled before the fields, so a repeat call
        // fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBarTitle = null;
        target.tvGroupName = null;
        target.tvMemberCount = null;
        target.btnJoinGroup = null;
    }
}
