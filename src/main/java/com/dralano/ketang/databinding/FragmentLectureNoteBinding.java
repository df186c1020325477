/*
 * Wraps the fragment_lecture_note layout, a FrameLayout root with two ImageViews, a LinearLayout,
 * a TextView, a LectureMenuView and a ViewPager2, in a binding whose final fields are set once.
 * Inflating goes through bind, which finds the six children in order and throws on the first one
 * missing, so callers can use every field without null checks.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dralano.ketang.widget.LectureMenuView;

import edu.dralano.ketang.R;

/**
 * 听课笔记
 */
public final class FragmentLectureNoteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCloseNote;

    @NonNull
    public final ImageView ivNoteScreen;

    @NonNull
    public final LinearLayout lyNoteScreen;

    @NonNull
    public final TextView tvStudentInfo;

    @NonNull
    public final LectureMenuView vNoteMenu;

    /**
     * The layout entry at vp_note must be an AndroidX ViewPager2; the binding only holds the
     * reference and sets no adapter, so that is left to the caller.
     */
    @NonNull
    public final ViewPager2 vpNote;

    private FragmentLectureNoteBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivCloseNote, @NonNull ImageView ivNoteScreen,
            @NonNull LinearLayout lyNoteScreen, @NonNull TextView tvStudentInfo,
            @NonNull LectureMenuView vNoteMenu, @NonNull ViewPager2 vpNote) {
        this.rootView = rootView;
        this.ivCloseNote = ivCloseNote;
        this.ivNoteScreen = ivNoteScreen;
        this.lyNoteScreen = lyNoteScreen;
        this.tvStudentInfo = tvStudentInfo;
        this.vNoteMenu = vNoteMenu;
        this.vpNote = vpNote;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLectureNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is never attached during inflation; addView attaches it afterwards when asked,
     * which requires parent to be non-null in that case.
     */
    @NonNull
    public static FragmentLectureNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lecture_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLectureNoteBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order of the fields; if ly_note_screen and vp_note are both absent,
        // ly_note_screen is reported since the block breaks at the first null.
        missingId: {
            id = R.id.iv_close_note;
            ImageView ivCloseNote = rootView.findViewById(id);
            if (ivCloseNote == null) {
                break missingId;
            }

            id = R.id.iv_note_screen;
            ImageView ivNoteScreen = rootView.findViewById(id);
            if (ivNoteScreen == null) {
                break missingId;
            }

            id = R.id.ly_note_screen;
            LinearLayout lyNoteScreen = rootView.findViewById(id);
            if (lyNoteScreen == null) {
                break missingId;
            }

            id = R.id.tv_student_info;
            TextView tvStudentInfo = rootView.findViewById(id);
            if (tvStudentInfo == null) {
                break missingId;
            }

            id = R.id.v_note_menu;
            LectureMenuView vNoteMenu = rootView.findViewById(id);
            if (vNoteMenu == null) {
                break missingId;
            }

            id = R.id.vp_note;
            ViewPager2 vpNote = rootView.findViewById(id);
            if (vpNote == null) {
                break missingId;
            }

            // The cast ties this binding to a FrameLayout root; if the layout's root changes type,
            // this line throws ClassCastException.
            return new FragmentLectureNoteBinding((FrameLayout) rootView, ivCloseNote, ivNoteScreen,
                    lyNoteScreen, tvStudentInfo, vNoteMenu, vpNote);
        }
        // id here always names the failed lookup, because each break sits right after its
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
