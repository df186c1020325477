/*
 * Gives typed access to the views of pop_genderpicker: one WheelView, the title containers, and
 * the cancel, confirm and title TextViews. Both inflate overloads lead to bind, which checks each
 * child id in turn and throws a NullPointerException for the first one it cannot find. Callers
 * therefore get either a complete binding or an exception. llRoot and getRoot return the same root
 * view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lljjcoder.citypickerview.widget.wheel.WheelView;

import edu.dralano.ketang.R;

public final class PopGenderpickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The only wheel in this layout; bind finds it under the id id_province.
     */
    @NonNull
    public final WheelView idProvince;
    @NonNull
    public final RelativeLayout llRoot;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTitleBackground;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind builds instances only after every required view has been found.
     */
    private PopGenderpickerBinding(@NonNull RelativeLayout rootView, @NonNull WheelView idProvince,
            @NonNull RelativeLayout llRoot, @NonNull LinearLayout llTitle,
            @NonNull LinearLayout llTitleBackground, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.idProvince = idProvince;
        this.llRoot = llRoot;
        this.llTitle = llTitle;
        this.llTitleBackground = llTitleBackground;
        this.rlTitle = rlTitle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopGenderpickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopGenderpickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching separately keeps the returned
        // root as the inflated layout rather than the parent.
        View root = inflater.inflate(R.layout.pop_genderpicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopGenderpickerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to that view's id. The
        // id_province check is the first one that can be reported.
        missingId: {
            id = R.id.id_province;
            WheelView idProvince = rootView.findViewById(id);
            if (idProvince == null) {
                break missingId;
            }

            // Not looked up: the root itself is cast, so a root that is not a RelativeLayout
            // throws ClassCastException here, ahead of the remaining id checks.
            RelativeLayout llRoot = (RelativeLayout) rootView;

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.ll_title_background;
            LinearLayout llTitleBackground = rootView.findViewById(id);
            if (llTitleBackground == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopGenderpickerBinding((RelativeLayout) rootView, idProvince, llRoot, llTitle,
                    llTitleBackground, rlTitle, tvCancel, tvConfirm, tvTitle);
        }
        // Converts the failed numeric id into its package-qualified resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
