/*
 * Binds the fragment_find layout: a LinearLayout root, eight TextViews, a LinearLayout, a Space
 * and a nested title bar whose view is wrapped in its own LayoutTitleBarBinding. bind resolves the
 * eleven children in a fixed order, stops at the first missing one and throws with its name; only
 * when all are present does it call the private constructor, so every public field is non-null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 找找看
 */
public final class FragmentFindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The eight fields from here through lyStationery are TextViews, so each matching view in the
     * layout must be a TextView or subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView lyComplaint;

    @NonNull
    public final TextView lyHelpFeedback;

    @NonNull
    public final TextView lyHomeNotice;

    @NonNull
    public final TextView lyKeXun;

    @NonNull
    public final TextView lyNotices;

    @NonNull
    public final TextView lyScanCode;

    @NonNull
    public final TextView lySmartCard;

    @NonNull
    public final TextView lyStationery;

    /**
     * Holds a nested binding rather than a raw view; it is built from the view found at ly_tlb
     * during bind.
     */
    @NonNull
    public final LayoutTitleBarBinding lyTlb;

    @NonNull
    public final LinearLayout lyWebItem;

    @NonNull
    public final Space spaceWebItem;

    private FragmentFindBinding(@NonNull LinearLayout rootView, @NonNull TextView lyComplaint,
            @NonNull TextView lyHelpFeedback, @NonNull TextView lyHomeNotice,
            @NonNull TextView lyKeXun, @NonNull TextView lyNotices, @NonNull TextView lyScanCode,
            @NonNull TextView lySmartCard, @NonNull TextView lyStationery,
            @NonNull LayoutTitleBarBinding lyTlb, @NonNull LinearLayout lyWebItem,
            @NonNull Space spaceWebItem) {
        this.rootView = rootView;
        this.lyComplaint = lyComplaint;
        this.lyHelpFeedback = lyHelpFeedback;
        this.lyHomeNotice = lyHomeNotice;
        this.lyKeXun = lyKeXun;
        this.lyNotices = lyNotices;
        this.lyScanCode = lyScanCode;
        this.lySmartCard = lySmartCard;
        this.lyStationery = lyStationery;
        this.lyTlb = lyTlb;
        this.lyWebItem = lyWebItem;
        this.spaceWebItem = spaceWebItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent lets the inflater use its layout params without attaching; addView then
     * attaches only when asked, and needs a non-null parent.
     */
    @NonNull
    public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_find, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFindBinding bind(@NonNull View rootView) {
        int id;
        // The order here decides which id the exception names; for example, with ly_notices and
        // space_web_item both absent, ly_notices is reported because it is checked first.
        missingId: {
            id = R.id.ly_complaint;
            TextView lyComplaint = rootView.findViewById(id);
            if (lyComplaint == null) {
                break missingId;
            }

            id = R.id.ly_help_feedback;
            TextView lyHelpFeedback = rootView.findViewById(id);
            if (lyHelpFeedback == null) {
                break missingId;
            }

            id = R.id.ly_home_notice;
            TextView lyHomeNotice = rootView.findViewById(id);
            if (lyHomeNotice == null) {
                break missingId;
            }

            id = R.id.ly_ke_xun;
            TextView lyKeXun = rootView.findViewById(id);
            if (lyKeXun == null) {
                break missingId;
            }

            id = R.id.ly_notices;
            TextView lyNotices = rootView.findViewById(id);
            if (lyNotices == null) {
                break missingId;
            }

            id = R.id.ly_scan_code;
            TextView lyScanCode = rootView.findViewById(id);
            if (lyScanCode == null) {
                break missingId;
            }

            id = R.id.ly_smart_card;
            TextView lySmartCard = rootView.findViewById(id);
            if (lySmartCard == null) {
                break missingId;
            }

            id = R.id.ly_stationery;
            TextView lyStationery = rootView.findViewById(id);
            if (lyStationery == null) {
                break missingId;
            }

            id = R.id.ly_tlb;
            // Found as a plain View and then handed to LayoutTitleBarBinding.bind, whose result is
            // what this binding stores; that call runs before ly_web_item and space_web_item are
            // looked up.
            View lyTlb = rootView.findViewById(id);
            if (lyTlb == null) {
                break missingId;
            }
            LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

            id = R.id.ly_web_item;
            LinearLayout lyWebItem = rootView.findViewById(id);
            if (lyWebItem == null) {
                break missingId;
            }

            id = R.id.space_web_item;
            Space spaceWebItem = rootView.findViewById(id);
            if (spaceWebItem == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; eight TextViews sit side by
            // side, so swapping two of them would still compile but bind the wrong views.
            return new FragmentFindBinding((LinearLayout) rootView, lyComplaint, lyHelpFeedback,
                    lyHomeNotice, lyKeXun, lyNotices, lyScanCode, lySmartCard, lyStationery,
                    binding_lyTlb, lyWebItem, spaceWebItem);
        }
        // id still holds the lookup that failed, since every break follows right after its
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
