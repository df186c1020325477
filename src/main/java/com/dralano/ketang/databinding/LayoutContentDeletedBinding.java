/*
 * Holds typed references to the close button, close icon, tip icon and tip text of the
 * layout_content_deleted layout, whose root is a ConstraintLayout. Callers get an instance from
 * inflate, which builds the layout and then calls bind, or from bind directly on a view that is
 * already inflated. Both paths end in the private constructor, so every public field is non-null
 * once an instance exists.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutContentDeletedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final TextView tvTip;

    private LayoutContentDeletedBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnClose, @NonNull ImageView ivClose, @NonNull ImageView ivTip,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivClose = ivClose;
        this.ivTip = ivTip;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContentDeletedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContentDeletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can derive layout params
        // from it, while attaching is left to addView below. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_content_deleted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContentDeletedBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // Lookups run in field order and break out at the first null, so id still names the
        // missing view. For example, if iv_close is absent, btn_close is found, id becomes
        // R.id.iv_close, the break skips iv_tip and tv_tip, and the exception names iv_close.
        missingId: {
            id = R.id.btn_close;
            Button btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_tip;
            ImageView ivTip = rootView.findViewById(id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new LayoutContentDeletedBinding((ConstraintLayout) rootView, btnClose, ivClose,
                    ivTip, tvTip);
        }
        // getResourceName returns the full package:type/entry form, so the message identifies the
        // view without a lookup table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
