/*
 * Binds the course editing page layout, which exposes no child views, only its ConstraintLayout
 * root. inflate delegates to bind, which does no lookups and just wraps the root.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 编辑课程页面布局映射类
 */
public final class FragmentOperateCourseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentOperateCourseBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOperateCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOperateCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the page root; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_operate_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOperateCourseBinding bind(@NonNull View rootView) {
        // Despite the NonNull annotation, a null root is rejected explicitly with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new FragmentOperateCourseBinding((ConstraintLayout) rootView);
    }
}
