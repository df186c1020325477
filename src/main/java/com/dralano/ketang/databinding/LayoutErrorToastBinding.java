/*
 * Wraps the layout_error_toast layout, whose root is itself the only view, a TextView. bind
 * therefore does no id lookup and stores the same object as both the root and tvToast.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutErrorToastBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvToast;

    private LayoutErrorToastBinding(@NonNull TextView rootView, @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_error_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorToastBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is "rootView"; no
        // missing-id check is needed since nothing is looked up by id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast directly, so a root that is not a TextView throws ClassCastException
        // here.
        TextView tvToast = (TextView) rootView;

        return new LayoutErrorToastBinding((TextView) rootView, tvToast);
    }
}
