/*
 * Holds typed references to an action view, a tip icon and a tip text of the layout_empty_view
 * layout, whose root is a LinearLayout. Instances come from inflate, which delegates to bind, or
 * from bind on an existing view. bind fills every field or throws, so the fields are never null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view is typed as a TextView, so the lookup succeeds for a TextView or any subclass with
     * id btn_do. Only TextView methods are available through this field.
     */
    @NonNull
    public final TextView btnDo;

    @NonNull
    public final ImageView ivTip;

    @NonNull
    public final TextView tvTip;

    private LayoutEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDo,
            @NonNull ImageView ivTip, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnDo = btnDo;
        this.ivTip = ivTip;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching; addView attaches afterwards and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // Lookups stop at the first null. If btn_do is absent, id stays R.id.btn_do and neither
        // iv_tip nor tv_tip is searched.
        missingId: {
            id = R.id.btn_do;
            TextView btnDo = rootView.findViewById(id);
            if (btnDo == null) {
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

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutEmptyViewBinding((LinearLayout) rootView, btnDo, ivTip, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
