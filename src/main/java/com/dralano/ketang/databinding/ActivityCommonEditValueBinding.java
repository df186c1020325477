/*
 * Binds activity_common_edit_value's edit field and included title bar to fields; inflate creates
 * the layout and defers to bind, which checks both ids in order and throws a NullPointerException
 * naming the first one absent.
 */
package com.dralano.ketang.databinding;

import android.view.View;

import edu.dralano.ketang.R;

public final class ActivityCommonEditValueBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final com.dralano.ketang.widget.EditTextWithClear editValue;

    /**
     * Binding for the include at ly_tlb, produced by LayoutTitleBarBinding.bind once that view is
     * found.
     */
    @androidx.annotation.NonNull
    public final com.dralano.ketang.databinding.LayoutTitleBarBinding lyTlb;

    private ActivityCommonEditValueBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull com.dralano.ketang.widget.EditTextWithClear editValue,
            @androidx.annotation.NonNull com.dralano.ketang.databinding.LayoutTitleBarBinding lyTlb) {
        this.rootView = rootView;
        this.editValue = editValue;
        this.lyTlb = lyTlb;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityCommonEditValueBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCommonEditValueBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and attaches below so the root, not the parent, reaches bind;
        // a null parent with attachToParent true throws at addView.
        android.view.View root = inflater.inflate(R.layout.activity_common_edit_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCommonEditValueBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Set before each lookup. If edit_value is missing, the block is left at once with id
        // equal to R.id.edit_value, and ly_tlb is never looked up.
        int id;
        missingId:
        {
            id = R.id.edit_value;
            com.dralano.ketang.widget.EditTextWithClear editValue = rootView.findViewById(id);
            if (editValue == null) {
                break missingId;
            }

            id = R.id.ly_tlb;
            View lyTlb = rootView.findViewById(id);
            com.dralano.ketang.databinding.LayoutTitleBarBinding binding_lyTlb;
            if (lyTlb != null) {
                binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);
            } else {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root class throws
            // ClassCastException here.
            return new ActivityCommonEditValueBinding((android.widget.LinearLayout) rootView, editValue,
                    binding_lyTlb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
