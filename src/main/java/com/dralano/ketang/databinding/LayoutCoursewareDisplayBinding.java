/*
 * Holds typed references to the eight views of the layout_courseware_display layout, whose root is
 * a LinearLayout. These include two custom widget views, a FlexboxLayout and several text and
 * image views. inflate builds the layout and hands the root to bind; bind can also be called on a
 * view that is already inflated. bind finds every view or throws, so a constructed instance never
 * carries a null field.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.CourseWareImageView;
import com.dralano.ketang.widget.CourseWarePlayView;
import com.google.android.flexbox.FlexboxLayout;

import edu.dralano.ketang.R;

public final class LayoutCoursewareDisplayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CourseWareImageView ivCourseWare;

    @NonNull
    public final ImageView ivQuestionType;

    @NonNull
    public final ImageView ivTagSpread;

    /**
     * This field's declared type decides the cast at lookup. If the view with id ly_tag is not a
     * FlexboxLayout or a subclass, bind throws ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final FlexboxLayout lyTag;

    @NonNull
    public final TextView tvCourseWareAnswer;

    @NonNull
    public final TextView tvCourseWareTag;

    @NonNull
    public final TextView tvEmptyCourseWare;

    @NonNull
    public final CourseWarePlayView vWarePlayer;

    private LayoutCoursewareDisplayBinding(@NonNull LinearLayout rootView,
            @NonNull CourseWareImageView ivCourseWare, @NonNull ImageView ivQuestionType,
            @NonNull ImageView ivTagSpread, @NonNull FlexboxLayout lyTag,
            @NonNull TextView tvCourseWareAnswer, @NonNull TextView tvCourseWareTag,
            @NonNull TextView tvEmptyCourseWare, @NonNull CourseWarePlayView vWarePlayer) {
        this.rootView = rootView;
        this.ivCourseWare = ivCourseWare;
        this.ivQuestionType = ivQuestionType;
        this.ivTagSpread = ivTagSpread;
        this.lyTag = lyTag;
        this.tvCourseWareAnswer = tvCourseWareAnswer;
        this.tvCourseWareTag = tvCourseWareTag;
        this.tvEmptyCourseWare = tvEmptyCourseWare;
        this.vWarePlayer = vWarePlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCoursewareDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the root keeps no container layout
        // params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCoursewareDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from it
        // without adding the view. The explicit addView then attaches only when asked, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_courseware_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCoursewareDisplayBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // The eight lookups run in the same order as the fields and stop at the first null. If
        // only tv_course_ware_tag is missing, the first five lookups succeed, id ends as
        // R.id.tv_course_ware_tag, and tv_empty_course_ware and v_ware_player are never searched.
        // A search reaches the root and all its descendants, so a matching id nested deeper still
        // counts.
        missingId: {
            id = R.id.iv_course_ware;
            CourseWareImageView ivCourseWare = rootView.findViewById(id);
            if (ivCourseWare == null) {
                break missingId;
            }

            id = R.id.iv_question_type;
            ImageView ivQuestionType = rootView.findViewById(id);
            if (ivQuestionType == null) {
                break missingId;
            }

            id = R.id.iv_tag_spread;
            ImageView ivTagSpread = rootView.findViewById(id);
            if (ivTagSpread == null) {
                break missingId;
            }

            id = R.id.ly_tag;
            FlexboxLayout lyTag = rootView.findViewById(id);
            if (lyTag == null) {
                break missingId;
            }

            id = R.id.tv_course_ware_answer;
            TextView tvCourseWareAnswer = rootView.findViewById(id);
            if (tvCourseWareAnswer == null) {
                break missingId;
            }

            id = R.id.tv_course_ware_tag;
            TextView tvCourseWareTag = rootView.findViewById(id);
            if (tvCourseWareTag == null) {
                break missingId;
            }

            id = R.id.tv_empty_course_ware;
            TextView tvEmptyCourseWare = rootView.findViewById(id);
            if (tvEmptyCourseWare == null) {
                break missingId;
            }

            id = R.id.v_ware_player;
            CourseWarePlayView vWarePlayer = rootView.findViewById(id);
            if (vWarePlayer == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; another root type throws
            // ClassCastException after all lookups have passed.
            return new LayoutCoursewareDisplayBinding((LinearLayout) rootView, ivCourseWare,
                    ivQuestionType, ivTagSpread, lyTag, tvCourseWareAnswer, tvCourseWareTag,
                    tvEmptyCourseWare, vWarePlayer);
        }
        // The resource name is resolved only on failure, from the id left by the last lookup
        // attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
