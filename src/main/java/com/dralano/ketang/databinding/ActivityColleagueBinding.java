/*
 * Binds the activity_colleague layout's index bar, list container, list, index text and two
 * included layouts to fields. The inflate methods inflate that layout and pass its root to bind.
 * bind looks up six ids in order and wraps each included layout in its own binding class. It
 * constructs the instance only when all six are present, and otherwise throws with the first
 * missing id's name.
 */
package com.dralano.ketang.databinding;

import android.view.View;

import edu.dralano.ketang.R;

public final class ActivityColleagueBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final com.dralano.ketang.widget.LetterIndexBar indexBar;

    /**
     * Holds a binding for the included layout at ly_empty_tip rather than the view itself, built
     * by LayoutSearchColleagueFailBinding.bind.
     */
    @androidx.annotation.NonNull
    public final com.dralano.ketang.databinding.LayoutSearchColleagueFailBinding lyEmptyTip;

    /**
     * Likewise holds the binding built from the include at ly_invite_friend by
     * LayoutColleagueListHeadBinding.bind.
     */
    @androidx.annotation.NonNull
    public final com.dralano.ketang.databinding.LayoutColleagueListHeadBinding lyInviteFriend;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout lyListContent;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvIndex;

    private ActivityColleagueBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull com.dralano.ketang.widget.LetterIndexBar indexBar,
            @androidx.annotation.NonNull com.dralano.ketang.databinding.LayoutSearchColleagueFailBinding lyEmptyTip,
            @androidx.annotation.NonNull com.dralano.ketang.databinding.LayoutColleagueListHeadBinding lyInviteFriend,
            @androidx.annotation.NonNull android.widget.FrameLayout lyListContent,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvList,
            @androidx.annotation.NonNull android.widget.TextView tvIndex) {
        this.rootView = rootView;
        this.indexBar = indexBar;
        this.lyEmptyTip = lyEmptyTip;
        this.lyInviteFriend = lyInviteFriend;
        this.lyListContent = lyListContent;
        this.rvList = rvList;
        this.tvIndex = tvIndex;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityColleagueBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Without a parent, the root's layout params from a container are not applied and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityColleagueBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches below so the returned view is this layout's root, which bind
        // expects, rather than the parent; attachToParent true with a null parent throws at
        // addView.
        android.view.View root = inflater.inflate(R.layout.activity_colleague, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityColleagueBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the id of the current lookup so the error path after the block names the one that
        // failed. For example, a missing ly_invite_friend breaks out with id equal to
        // R.id.ly_invite_friend, after the index bar and the empty-tip binding were already
        // obtained.
        int id;
        missingId:
        {
            id = R.id.index_bar;
            com.dralano.ketang.widget.LetterIndexBar indexBar = rootView.findViewById(id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.ly_empty_tip;
            // Found as a plain View since only its binding is kept; the nested bind runs here,
            // before the later ids are checked.
            View lyEmptyTip = rootView.findViewById(id);
            com.dralano.ketang.databinding.LayoutSearchColleagueFailBinding binding_lyEmptyTip;
            if (lyEmptyTip != null) {
                binding_lyEmptyTip = LayoutSearchColleagueFailBinding.bind(lyEmptyTip);
            } else {
                break missingId;
            }

            id = R.id.ly_invite_friend;
            View lyInviteFriend = rootView.findViewById(id);
            com.dralano.ketang.databinding.LayoutColleagueListHeadBinding binding_lyInviteFriend;
            if (lyInviteFriend != null) {
                binding_lyInviteFriend = LayoutColleagueListHeadBinding.bind(lyInviteFriend);
            } else {
                break missingId;
            }

            id = R.id.ly_list_content;
            android.widget.FrameLayout lyListContent = rootView.findViewById(id);
            if (lyListContent == null) {
                break missingId;
            }

            id = R.id.rv_list;
            androidx.recyclerview.widget.RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_index;
            android.widget.TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast requires the layout root to be a
            // LinearLayout.
            return new ActivityColleagueBinding((android.widget.LinearLayout) rootView, indexBar,
                    binding_lyEmptyTip, binding_lyInviteFriend, lyListContent, rvList, tvIndex);
        }
        // Converts the failing id to its resource name for the message; because of this throw, no
        // returned instance has a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
