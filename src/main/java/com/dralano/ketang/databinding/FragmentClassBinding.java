/*
 * Gives typed access to the fragment_class layout: a LinearLayout root with a SwipeRefreshLayout
 * and a RecyclerView. A binding comes only from bind, directly or via inflate, and bind guarantees
 * both children exist before calling the private constructor.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 课程
 */
public final class FragmentClassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout lyRefresh;

    @NonNull
    public final RecyclerView rvClassList;

    private FragmentClassBinding(@NonNull LinearLayout rootView,
            @NonNull SwipeRefreshLayout lyRefresh, @NonNull RecyclerView rvClassList) {
        this.rootView = rootView;
        this.lyRefresh = lyRefresh;
        this.rvClassList = rvClassList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; the parent, when given, supplies layout params, and
     * addView attaches the view only if asked, which requires a non-null parent.
     */
    @NonNull
    public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassBinding bind(@NonNull View rootView) {
        int id;
        // Each findViewById searches the whole tree under rootView, so the children need not be
        // direct children; the first one not found ends the block.
        missingId: {
            id = R.id.ly_refresh;
            SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
            if (lyRefresh == null) {
                break missingId;
            }

            id = R.id.rv_class_list;
            RecyclerView rvClassList = rootView.findViewById(id);
            if (rvClassList == null) {
                break missingId;
            }

            return new FragmentClassBinding((LinearLayout) rootView, lyRefresh, rvClassList);
        }
        // The name of the missing id, not its number, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
