/*
 * Gives typed access to the root LinearLayout and two TextViews of layout_ware_load_failure. Both
 * inflate overloads end in bind, which finds each child by id and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutWareLoadFailureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnWareReload;
    @NonNull
    public final TextView tvWareReload;

    private LayoutWareLoadFailureBinding(@NonNull LinearLayout rootView, @NonNull TextView btnWareReload, @NonNull TextView tvWareReload) {
        this.rootView = rootView;
        this.btnWareReload = btnWareReload;
        this.tvWareReload = tvWareReload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWareLoadFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWareLoadFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching separately keeps the returned
        // root as the inflated layout rather than the parent.
        View root = inflater.inflate(R.layout.layout_ware_load_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWareLoadFailureBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, which the lines after the block report.
        missingId: {
            id = R.id.btn_ware_reload;
            TextView btnWareReload = rootView.findViewById(id);
            if (btnWareReload == null) {
                break missingId;
            }

            id = R.id.tv_ware_reload;
            TextView tvWareReload = rootView.findViewById(id);
            if (tvWareReload == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LayoutWareLoadFailureBinding((LinearLayout) rootView, btnWareReload,
                    tvWareReload);
        }
        // Turns the numeric id into its package-qualified name, such as package:id/tv_ware_reload
        // when the second lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
