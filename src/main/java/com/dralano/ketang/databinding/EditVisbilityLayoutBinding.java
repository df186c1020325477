/*
 * Binds the edit_visbility_layout layout, a LinearLayout holding an EditTextWithClear and an
 * ImageView, into final typed fields. Callers either inflate a fresh copy or pass an existing view
 * to bind; both routes check each child and throw on the first one that is missing.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

/**
 * EditText切换密码明文密文布局
 */
public final class EditVisbilityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditTextWithClear edtCode;

    @NonNull
    public final ImageView ivPassVisibility;

    private EditVisbilityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull EditTextWithClear edtCode, @NonNull ImageView ivPassVisibility) {
        this.rootView = rootView;
        this.edtCode = edtCode;
        this.ivPassVisibility = ivPassVisibility;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditVisbilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the view is added by addView after inflation, so parent must
     * then be non-null.
     */
    @NonNull
    public static EditVisbilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_visbility_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditVisbilityLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edt_code;
            // The view at edt_code must be an EditTextWithClear or a subclass, or this assignment
            // from findViewById throws ClassCastException.
            EditTextWithClear edtCode = rootView.findViewById(id);
            if (edtCode == null) {
                break missingId;
            }

            id = R.id.iv_pass_visibility;
            ImageView ivPassVisibility = rootView.findViewById(id);
            if (ivPassVisibility == null) {
                break missingId;
            }

            return new EditVisbilityLayoutBinding((LinearLayout) rootView, edtCode,
                    ivPassVisibility);
        }
        // Reached only through a break, with id set to the first absent view, for example
        // iv_pass_visibility if edt_code was found but it was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
