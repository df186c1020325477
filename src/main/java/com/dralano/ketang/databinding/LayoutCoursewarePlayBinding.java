/*
 * Holds typed references to the play button, two image views, two text views and a
 * BDCloudVideoView of the layout_courseware_play layout, whose root is a ConstraintLayout. inflate
 * builds the layout and delegates to bind, and bind can also wrap an existing view. bind either
 * fills every field or throws, so users of an instance need no null checks.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmetia.videoplayer.BDCloudVideoView;

import edu.dralano.ketang.R;

public final class LayoutCoursewarePlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnMediaPlay;

    @NonNull
    public final ImageView ivAuto;

    @NonNull
    public final ImageView ivBgm;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvMediaName;

    @NonNull
    public final BDCloudVideoView vPlayer;

    private LayoutCoursewarePlayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnMediaPlay, @NonNull ImageView ivAuto, @NonNull ImageView ivBgm,
            @NonNull TextView tvDuration, @NonNull TextView tvMediaName,
            @NonNull BDCloudVideoView vPlayer) {
        this.rootView = rootView;
        this.btnMediaPlay = btnMediaPlay;
        this.ivAuto = ivAuto;
        this.ivBgm = ivBgm;
        this.tvDuration = tvDuration;
        this.tvMediaName = tvMediaName;
        this.vPlayer = vPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCoursewarePlayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCoursewarePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned root is the inflated layout
        // itself. Attachment happens only through the explicit addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_courseware_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCoursewarePlayBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // Each lookup sets id before searching, and a null result breaks out at once. For example,
        // a missing iv_bgm leaves id at R.id.iv_bgm after btn_media_play and iv_auto were found,
        // and the last three lookups are skipped.
        missingId: {
            id = R.id.btn_media_play;
            ImageButton btnMediaPlay = rootView.findViewById(id);
            if (btnMediaPlay == null) {
                break missingId;
            }

            id = R.id.iv_auto;
            ImageView ivAuto = rootView.findViewById(id);
            if (ivAuto == null) {
                break missingId;
            }

            id = R.id.iv_bgm;
            ImageView ivBgm = rootView.findViewById(id);
            if (ivBgm == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_media_name;
            TextView tvMediaName = rootView.findViewById(id);
            if (tvMediaName == null) {
                break missingId;
            }

            // The player is looked up last, so a layout missing both it and an earlier view
            // reports the earlier one.
            id = R.id.v_player;
            BDCloudVideoView vPlayer = rootView.findViewById(id);
            if (vPlayer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a different root class fails this cast with
            // ClassCastException.
            return new LayoutCoursewarePlayBinding((ConstraintLayout) rootView, btnMediaPlay,
                    ivAuto, ivBgm, tvDuration, tvMediaName, vPlayer);
        }
        // On failure the numeric id is turned into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
