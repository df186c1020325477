/*
 * Holds typed references to the button and picture view of the layout_guide_page layout, whose
 * root is a ConstraintLayout. inflate builds the layout and hands it to bind, and bind can also
 * wrap a view inflated elsewhere. bind returns only after both views are found, so neither field
 * is null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class LayoutGuidePageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnUse;

    @NonNull
    public final ImageView ivPic;

    private LayoutGuidePageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUse,
            @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.btnUse = btnUse;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuidePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attaching is done by addView, which
        // throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_guide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuidePageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // btn_use is searched first; if it is missing, iv_pic is never looked up and the exception
        // names btn_use.
        missingId: {
            id = R.id.btn_use;
            Button btnUse = rootView.findViewById(id);
            if (btnUse == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutGuidePageBinding((ConstraintLayout) rootView, btnUse, ivPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
