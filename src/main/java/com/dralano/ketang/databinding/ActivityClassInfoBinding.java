/*
 * Binds the views of the activity_class_info layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated view straight to bind. bind finds each
 * required id under the root, wraps the included title bar in its own binding, and hands
 * everything to the private constructor. The first id it cannot find aborts the whole bind with a
 * NullPointerException naming that id. The resulting object only holds final references.
 */
package com.dralano.ketang.databinding;

import android.view.View;

import edu.dralano.ketang.R;

public final class ActivityClassInfoBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires; bind
     * casts the incoming root to LinearLayout, so a layout with any other root class fails there
     * with ClassCastException.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.Button btnDeleteClass;

    @androidx.annotation.NonNull
    public final com.dralano.ketang.widget.SGridView gvStudents;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lyClassName;

    @androidx.annotation.NonNull
    public final android.widget.TextView lyFaceCapture;

    @androidx.annotation.NonNull
    public final android.widget.TextView lyGroupManage;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lyGroupQrcode;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lyItemsThree;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lyItemsTwo;

    /**
     * Holds a nested binding rather than a view: bind wraps the view found at ly_tlb with
     * LayoutTitleBarBinding.bind, so the title bar's children are reached through this field's own
     * members.
     */
    @androidx.annotation.NonNull
    public final com.dralano.ketang.databinding.LayoutTitleBarBinding lyTlb;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lyWorkAttendance;

    @androidx.annotation.NonNull
    public final android.widget.TextView lyWorkAttendanceStatistic;

    @androidx.annotation.NonNull
    public final android.widget.Space spaceGroupManage;

    @androidx.annotation.NonNull
    public final android.widget.Space spaceHomeNotice;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvClassName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvClassTip;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvCourseShare;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvHomeNotice;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvShareTip;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTipWorkAttendance;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvWordName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvWordWorkAttendance;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the arguments arrive in the same order as the fields they fill.
     */
    private ActivityClassInfoBinding(
            @androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.Button btnDeleteClass,
            @androidx.annotation.NonNull com.dralano.ketang.widget.SGridView gvStudents,
            @androidx.annotation.NonNull android.widget.LinearLayout lyClassName,
            @androidx.annotation.NonNull android.widget.TextView lyFaceCapture,
            @androidx.annotation.NonNull android.widget.TextView lyGroupManage,
            @androidx.annotation.NonNull android.widget.LinearLayout lyGroupQrcode,
            @androidx.annotation.NonNull android.widget.LinearLayout lyItemsThree,
            @androidx.annotation.NonNull android.widget.LinearLayout lyItemsTwo,
            @androidx.annotation.NonNull com.dralano.ketang.databinding.LayoutTitleBarBinding lyTlb,
            @androidx.annotation.NonNull android.widget.LinearLayout lyWorkAttendance,
            @androidx.annotation.NonNull android.widget.TextView lyWorkAttendanceStatistic,
            @androidx.annotation.NonNull android.widget.Space spaceGroupManage,
            @androidx.annotation.NonNull android.widget.Space spaceHomeNotice,
            @androidx.annotation.NonNull android.widget.TextView tvClassName,
            @androidx.annotation.NonNull android.widget.TextView tvClassTip,
            @androidx.annotation.NonNull android.widget.TextView tvCourseShare,
            @androidx.annotation.NonNull android.widget.TextView tvHomeNotice,
            @androidx.annotation.NonNull android.widget.TextView tvShareTip,
            @androidx.annotation.NonNull android.widget.TextView tvTipWorkAttendance,
            @androidx.annotation.NonNull android.widget.TextView tvWordName,
            @androidx.annotation.NonNull android.widget.TextView tvWordWorkAttendance) {
        this.rootView = rootView;
        this.btnDeleteClass = btnDeleteClass;
        this.gvStudents = gvStudents;
        this.lyClassName = lyClassName;
        this.lyFaceCapture = lyFaceCapture;
        this.lyGroupManage = lyGroupManage;
        this.lyGroupQrcode = lyGroupQrcode;
        this.lyItemsThree = lyItemsThree;
        this.lyItemsTwo = lyItemsTwo;
        this.lyTlb = lyTlb;
        this.lyWorkAttendance = lyWorkAttendance;
        this.lyWorkAttendanceStatistic = lyWorkAttendanceStatistic;
        this.spaceGroupManage = spaceGroupManage;
        this.spaceHomeNotice = spaceHomeNotice;
        this.tvClassName = tvClassName;
        this.tvClassTip = tvClassTip;
        this.tvCourseShare = tvCourseShare;
        this.tvHomeNotice = tvHomeNotice;
        this.tvShareTip = tvShareTip;
        this.tvTipWorkAttendance = tvTipWorkAttendance;
        this.tvWordName = tvWordName;
        this.tvWordWorkAttendance = tvWordWorkAttendance;
    }

    /**
     * Returns the same LinearLayout that bind received, narrowing the View return type declared by
     * ViewBinding.getRoot.
     */
    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params from a container are applied, and the root is
     * left detached for the caller to install.
     */
    @androidx.annotation.NonNull
    public static ActivityClassInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater uses it to build the root's layout params even though
     * attaching is deferred; attachToParent true requires a non-null parent, since parent.addView
     * would otherwise throw NullPointerException.
     */
    @androidx.annotation.NonNull
    public static ActivityClassInfoBinding inflate(
            @androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // Always passes false and attaches manually below, because inflating with attach true
        // returns the parent; this way the layout's own root is what reaches bind.
        android.view.View root = inflater.inflate(R.layout.activity_class_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up 21 ids under rootView in a fixed order and stops at the first one missing. Example:
     * if btn_delete_class is found but gv_students is not, id equals R.id.gv_students at the
     * break, no later id is looked up, and the exception message ends with the resource name of
     * gv_students.
     */
    @androidx.annotation.NonNull
    public static ActivityClassInfoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Assigned before every lookup so that, after a break, it still holds the id that failed;
        // because each break follows such an assignment, Java's definite-assignment check also
        // accepts the read below the block.
        int id;
        // Labeled block used as a jump target: a missing view breaks out to the error path, while
        // full success returns from inside, so the code after the block runs only on failure.
        missingId:
        {
            id = R.id.btn_delete_class;
            // findViewById is generic, so a view that has this id but is not a Button fails the
            // implicit cast at this assignment with ClassCastException instead of reaching the
            // missing-id error.
            android.widget.Button btnDeleteClass = rootView.findViewById(id);
            if (btnDeleteClass == null) {
                break missingId;
            }

            id = R.id.gv_students;
            com.dralano.ketang.widget.SGridView gvStudents = rootView.findViewById(id);
            if (gvStudents == null) {
                break missingId;
            }

            id = R.id.ly_class_name;
            android.widget.LinearLayout lyClassName = rootView.findViewById(id);
            if (lyClassName == null) {
                break missingId;
            }

            id = R.id.ly_face_capture;
            android.widget.TextView lyFaceCapture = rootView.findViewById(id);
            if (lyFaceCapture == null) {
                break missingId;
            }

            id = R.id.ly_group_manage;
            android.widget.TextView lyGroupManage = rootView.findViewById(id);
            if (lyGroupManage == null) {
                break missingId;
            }

            id = R.id.ly_group_qrcode;
            android.widget.LinearLayout lyGroupQrcode = rootView.findViewById(id);
            if (lyGroupQrcode == null) {
                break missingId;
            }

            id = R.id.ly_items_three;
            android.widget.LinearLayout lyItemsThree = rootView.findViewById(id);
            if (lyItemsThree == null) {
                break missingId;
            }

            id = R.id.ly_items_two;
            android.widget.LinearLayout lyItemsTwo = rootView.findViewById(id);
            if (lyItemsTwo == null) {
                break missingId;
            }

            // The included title bar is fetched as a plain View and only then passed to
            // LayoutTitleBarBinding.bind, before the remaining ids are checked; if a later id is
            // missing, the nested binding built here is dropped along with everything else.
            id = R.id.ly_tlb;
            View lyTlb = rootView.findViewById(id);
            com.dralano.ketang.databinding.LayoutTitleBarBinding binding_lyTlb;
            if (lyTlb != null) {
                binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);
            } else {
                break missingId;
            }

            id = R.id.ly_work_attendance;
            android.widget.LinearLayout lyWorkAttendance = rootView.findViewById(id);
            if (lyWorkAttendance == null) {
                break missingId;
            }

            id = R.id.ly_work_attendance_statistic;
            android.widget.TextView lyWorkAttendanceStatistic = rootView.findViewById(id);
            if (lyWorkAttendanceStatistic == null) {
                break missingId;
            }

            id = R.id.space_group_manage;
            android.widget.Space spaceGroupManage = rootView.findViewById(id);
            if (spaceGroupManage == null) {
                break missingId;
            }

            id = R.id.space_home_notice;
            android.widget.Space spaceHomeNotice = rootView.findViewById(id);
            if (spaceHomeNotice == null) {
                break missingId;
            }

            id = R.id.tv_class_name;
            android.widget.TextView tvClassName = rootView.findViewById(id);
            if (tvClassName == null) {
                break missingId;
            }

            id = R.id.tv_class_tip;
            android.widget.TextView tvClassTip = rootView.findViewById(id);
            if (tvClassTip == null) {
                break missingId;
            }

            id = R.id.tv_course_share;
            android.widget.TextView tvCourseShare = rootView.findViewById(id);
            if (tvCourseShare == null) {
                break missingId;
            }

            id = R.id.tv_home_notice;
            android.widget.TextView tvHomeNotice = rootView.findViewById(id);
            if (tvHomeNotice == null) {
                break missingId;
            }

            id = R.id.tv_share_tip;
            android.widget.TextView tvShareTip = rootView.findViewById(id);
            if (tvShareTip == null) {
                break missingId;
            }

            id = R.id.tv_tip_work_attendance;
            android.widget.TextView tvTipWorkAttendance = rootView.findViewById(id);
            if (tvTipWorkAttendance == null) {
                break missingId;
            }

            id = R.id.tv_word_name;
            android.widget.TextView tvWordName = rootView.findViewById(id);
            if (tvWordName == null) {
                break missingId;
            }

            id = R.id.tv_word_work_attendance;
            android.widget.TextView tvWordWorkAttendance = rootView.findViewById(id);
            if (tvWordWorkAttendance == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeed; the title bar goes in as its binding, not
            // as the raw view.
            return new ActivityClassInfoBinding((android.widget.LinearLayout) rootView, btnDeleteClass,
                    gvStudents, lyClassName, lyFaceCapture, lyGroupManage, lyGroupQrcode, lyItemsThree,
                    lyItemsTwo, binding_lyTlb, lyWorkAttendance, lyWorkAttendanceStatistic,
                    spaceGroupManage, spaceHomeNotice, tvClassName, tvClassTip, tvCourseShare,
                    tvHomeNotice, tvShareTip, tvTipWorkAttendance, tvWordName, tvWordWorkAttendance);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // so the message names the view rather than a raw number; the local shares the label's
        // name, which Java allows because labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partial binding means no field of a returned instance is
        // ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
