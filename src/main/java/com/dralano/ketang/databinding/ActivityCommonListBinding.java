/*
 * Binds activity_common_list's swipe-refresh container, included title bar and list to fields. The
 * inflate methods produce that layout and pass its root to bind. bind looks up three ids in order
 * and either builds the binding from them or throws a NullPointerException naming the first absent
 * id.
 */
package com.dralano.ketang.databinding;

import android.view.View;

import edu.dralano.ketang.R;

public final class ActivityCommonListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout lyRefresh;

    /**
     * Nested binding for the title bar include, built by LayoutTitleBarBinding.bind from the view
     * found at ly_tlb.
     */
    @androidx.annotation.NonNull
    public final com.dralano.ketang.databinding.LayoutTitleBarBinding lyTlb;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    private ActivityCommonListBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout lyRefresh,
            @androidx.annotation.NonNull com.dralano.ketang.databinding.LayoutTitleBarBinding lyTlb,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvList) {
        this.rootView = rootView;
        this.lyRefresh = lyRefresh;
        this.lyTlb = lyTlb;
        this.rvList = rvList;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityCommonListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so container layout params are not applied and the root stays
        // detached for the caller.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCommonListBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Passes false and adds the view manually below, so bind gets the layout root instead of
        // the parent; attachToParent true with a null parent throws at addView.
        android.view.View root = inflater.inflate(R.layout.activity_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCommonListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Example: with ly_refresh present but ly_tlb absent, id is R.id.ly_tlb when the block is
        // left, rv_list is never looked up, and the message carries the ly_tlb resource name.
        int id;
        missingId:
        {
            id = R.id.ly_refresh;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
            if (lyRefresh == null) {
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

            id = R.id.rv_list;
            androidx.recyclerview.widget.RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the layout root to be
            // a LinearLayout.
            return new ActivityCommonListBinding((android.widget.LinearLayout) rootView, lyRefresh, binding_lyTlb,
                    rvList);
        }
        // Reached only through a break; getResourceName yields the package:id/entry form used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
