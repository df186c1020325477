/*
 * Gives typed access to the fragment_lecture_compare layout: a FrameLayout root with fourteen
 * required children, among them five ImageViews, five TextViews and four project widgets
 * (BrushLayout, ScaleConstraintLayout, AnswerChooseView, LectureMenuView). Both inflate overloads
 * delegate to bind, which looks the children up in a fixed order and throws on the first absent
 * one. The fields are final and filled only by the private constructor, so a binding either holds
 * all fourteen views or is never created.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.AnswerChooseView;
import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.LectureMenuView;
import com.dralano.ketang.widget.ScaleConstraintLayout;

import edu.dralano.ketang.R;

/**
 * Each public field holds the child whose id is the snake_case form of its name, for example
 * ivCompareClose for iv_compare_close, as the lookups in bind show.
 */
public final class FragmentLectureCompareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The compare images are declared A, B, C, Close, D, in alphabetical order of their ids, and
     * bind looks them up in that same order.
     */
    @NonNull
    public final ImageView ivCompareA;

    @NonNull
    public final ImageView ivCompareB;

    @NonNull
    public final ImageView ivCompareC;

    @NonNull
    public final ImageView ivCompareClose;

    @NonNull
    public final ImageView ivCompareD;

    /**
     * Fields typed with project widgets require the matching views in the layout to be those
     * classes or subclasses; a plain view there makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final BrushLayout lyCompareBrush;

    @NonNull
    public final ScaleConstraintLayout lyCompareContent;

    @NonNull
    public final TextView tvAnswerA;

    @NonNull
    public final TextView tvAnswerB;

    @NonNull
    public final TextView tvAnswerC;

    @NonNull
    public final TextView tvAnswerD;

    @NonNull
    public final TextView tvCompareTip;

    @NonNull
    public final AnswerChooseView vAnswerChoose;

    @NonNull
    public final LectureMenuView vCompareMenu;

    private FragmentLectureCompareBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivCompareA, @NonNull ImageView ivCompareB,
            @NonNull ImageView ivCompareC, @NonNull ImageView ivCompareClose,
            @NonNull ImageView ivCompareD, @NonNull BrushLayout lyCompareBrush,
            @NonNull ScaleConstraintLayout lyCompareContent, @NonNull TextView tvAnswerA,
            @NonNull TextView tvAnswerB, @NonNull TextView tvAnswerC, @NonNull TextView tvAnswerD,
            @NonNull TextView tvCompareTip, @NonNull AnswerChooseView vAnswerChoose,
            @NonNull LectureMenuView vCompareMenu) {
        // Stores references only; it runs after bind has confirmed every argument is non-null, so
        // it performs no checks of its own.
        this.rootView = rootView;
        this.ivCompareA = ivCompareA;
        this.ivCompareB = ivCompareB;
        this.ivCompareC = ivCompareC;
        this.ivCompareClose = ivCompareClose;
        this.ivCompareD = ivCompareD;
        this.lyCompareBrush = lyCompareBrush;
        this.lyCompareContent = lyCompareContent;
        this.tvAnswerA = tvAnswerA;
        this.tvAnswerB = tvAnswerB;
        this.tvAnswerC = tvAnswerC;
        this.tvAnswerD = tvAnswerD;
        this.tvCompareTip = tvCompareTip;
        this.vAnswerChoose = vAnswerChoose;
        this.vCompareMenu = vCompareMenu;
    }

    /**
     * Returns the FrameLayout that bind received, typed narrower than View, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLectureCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only for layout params; attaching is a separate addView, which
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static FragmentLectureCompareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lecture_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLectureCompareBinding bind(@NonNull View rootView) {
        int id;
        // Checks run top to bottom and break out at the first null, leaving id on that view; if
        // iv_compare_close and v_compare_menu are both absent, the error names iv_compare_close.
        missingId: {
            id = R.id.iv_compare_a;
            ImageView ivCompareA = rootView.findViewById(id);
            if (ivCompareA == null) {
                break missingId;
            }

            id = R.id.iv_compare_b;
            ImageView ivCompareB = rootView.findViewById(id);
            if (ivCompareB == null) {
                break missingId;
            }

            id = R.id.iv_compare_c;
            ImageView ivCompareC = rootView.findViewById(id);
            if (ivCompareC == null) {
                break missingId;
            }

            id = R.id.iv_compare_close;
            ImageView ivCompareClose = rootView.findViewById(id);
            if (ivCompareClose == null) {
                break missingId;
            }

            id = R.id.iv_compare_d;
            ImageView ivCompareD = rootView.findViewById(id);
            if (ivCompareD == null) {
                break missingId;
            }

            id = R.id.ly_compare_brush;
            BrushLayout lyCompareBrush = rootView.findViewById(id);
            if (lyCompareBrush == null) {
                break missingId;
            }

            id = R.id.ly_compare_content;
            ScaleConstraintLayout lyCompareContent = rootView.findViewById(id);
            if (lyCompareContent == null) {
                break missingId;
            }

            id = R.id.tv_answer_a;
            TextView tvAnswerA = rootView.findViewById(id);
            if (tvAnswerA == null) {
                break missingId;
            }

            id = R.id.tv_answer_b;
            TextView tvAnswerB = rootView.findViewById(id);
            if (tvAnswerB == null) {
                break missingId;
            }

            id = R.id.tv_answer_c;
            TextView tvAnswerC = rootView.findViewById(id);
            if (tvAnswerC == null) {
                break missingId;
            }

            id = R.id.tv_answer_d;
            TextView tvAnswerD = rootView.findViewById(id);
            if (tvAnswerD == null) {
                break missingId;
            }

            id = R.id.tv_compare_tip;
            TextView tvCompareTip = rootView.findViewById(id);
            if (tvCompareTip == null) {
                break missingId;
            }

            id = R.id.v_answer_choose;
            AnswerChooseView vAnswerChoose = rootView.findViewById(id);
            if (vAnswerChoose == null) {
                break missingId;
            }

            id = R.id.v_compare_menu;
            LectureMenuView vCompareMenu = rootView.findViewById(id);
            if (vCompareMenu == null) {
                break missingId;
            }

            // The fourteen arguments follow the constructor's parameter order exactly; since many
            // share a type, a swapped pair such as tvAnswerB and tvAnswerC would still compile but
            // bind the wrong views.
            return new FragmentLectureCompareBinding((FrameLayout) rootView, ivCompareA, ivCompareB,
                    ivCompareC, ivCompareClose, ivCompareD, lyCompareBrush, lyCompareContent,
                    tvAnswerA, tvAnswerB, tvAnswerC, tvAnswerD, tvCompareTip, vAnswerChoose,
                    vCompareMenu);
        }
        // Reached only by a break; getResourceName gives the id's readable name so the
        // NullPointerException points at the layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
