/*
 * Holds typed references to the two text views of the layout_header_answer_group layout, whose
 * root is a LinearLayout. inflate builds the layout and calls bind, and bind can also be used
 * directly on an existing view. bind either finds both views and builds the instance or throws
 * naming the first one missing.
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

public final class LayoutHeaderAnswerGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLabelList;

    @NonNull
    public final TextView tvMicroCourseInfo;

    private LayoutHeaderAnswerGroupBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvLabelList, @NonNull TextView tvMicroCourseInfo) {
        this.rootView = rootView;
        this.tvLabelList = tvLabelList;
        this.tvMicroCourseInfo = tvMicroCourseInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderAnswerGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and no attaching, so the root has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeaderAnswerGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, comes back for binding.
        // addView attaches it only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_header_answer_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeaderAnswerGroupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // Lookups follow field order and stop at the first null. If tv_label_list exists but
        // tv_micro_course_info does not, id ends as R.id.tv_micro_course_info.
        missingId: {
            id = R.id.tv_label_list;
            TextView tvLabelList = rootView.findViewById(id);
            if (tvLabelList == null) {
                break missingId;
            }

            id = R.id.tv_micro_course_info;
            TextView tvMicroCourseInfo = rootView.findViewById(id);
            if (tvMicroCourseInfo == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root class throws ClassCastException
            // here.
            return new LayoutHeaderAnswerGroupBinding((LinearLayout) rootView, tvLabelList,
                    tvMicroCourseInfo);
        }
        // The full resource name is resolved only on this failure path, from the id left by the
        // last lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
