/*
 * Turns the dialog_ware_list layout into a typed holder of its root LinearLayout and three
 * required children. Both inflate overloads end in bind, which finds each child by id and throws
 * if one is absent, so a returned binding never holds a null view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 课件列表弹出框
 */
public final class DialogWareListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lyIndexLoc;

    @NonNull
    public final FrameLayout lyOutside;

    @NonNull
    public final RecyclerView rvList;

    private DialogWareListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyIndexLoc,
            @NonNull FrameLayout lyOutside, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.lyIndexLoc = lyIndexLoc;
        this.lyOutside = lyOutside;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the parent only lends layout params, then attaches by
     * addView; a true flag therefore needs a non-null parent.
     */
    @NonNull
    public static DialogWareListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ware_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWareListBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in order and the first missing one breaks out with id still set to it;
        // if ly_outside and rv_list are both absent, the message names ly_outside.
        missingId: {
            id = R.id.ly_index_loc;
            LinearLayout lyIndexLoc = rootView.findViewById(id);
            if (lyIndexLoc == null) {
                break missingId;
            }

            id = R.id.ly_outside;
            FrameLayout lyOutside = rootView.findViewById(id);
            if (lyOutside == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even when
            // every child was found.
            return new DialogWareListBinding((LinearLayout) rootView, lyIndexLoc, lyOutside,
                    rvList);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
