/*
 * Wraps the layout_delete_tag_menu layout, a BubbleLayout root holding a single delete text view.
 * inflate builds the layout and passes it to bind, and bind checks that the text view is present
 * before building the instance.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;

import edu.dralano.ketang.R;

public final class LayoutDeleteTagMenuBinding implements ViewBinding {
    @NonNull
    private final BubbleLayout rootView;

    @NonNull
    public final TextView tvDelete;

    private LayoutDeleteTagMenuBinding(@NonNull BubbleLayout rootView, @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public BubbleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDeleteTagMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDeleteTagMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; it is attached through addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_delete_tag_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDeleteTagMenuBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // With a single lookup, id can only be R.id.tv_delete when the break is taken.
        missingId: {
            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            // The root must be a BubbleLayout, or this cast throws ClassCastException.
            return new LayoutDeleteTagMenuBinding((BubbleLayout) rootView, tvDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
