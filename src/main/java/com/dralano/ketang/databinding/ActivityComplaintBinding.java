/*
 * Binds activity_complaint's single edit field; inflate creates the layout and calls bind, which
 * returns a binding only when tv_edit_value is present under the root, and otherwise throws a
 * NullPointerException naming that id.
 */
package com.dralano.ketang.databinding;

import edu.dralano.ketang.R;

public final class ActivityComplaintBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.EditText tvEditValue;

    private ActivityComplaintBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.EditText tvEditValue) {
        this.rootView = rootView;
        this.tvEditValue = tvEditValue;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityComplaintBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityComplaintBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Attaches manually below rather than here, so bind receives the layout root;
        // attachToParent true with a null parent fails at addView.
        android.view.View root = inflater.inflate(R.layout.activity_complaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityComplaintBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId:
        {
            // The only id checked, so it is the only name the error path below can report.
            id = R.id.tv_edit_value;
            android.widget.EditText tvEditValue = rootView.findViewById(id);
            if (tvEditValue == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root class throws
            // ClassCastException here.
            return new ActivityComplaintBinding((android.widget.LinearLayout) rootView, tvEditValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
