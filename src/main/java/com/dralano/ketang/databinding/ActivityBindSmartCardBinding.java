/*
 * Binds the activity_bind_smart_card layout. It follows the same inflate-then-bind path: bind
 * finds each child by id, wraps the included title bar as a LayoutTitleBarBinding, and hands
 * everything to the private constructor. The layout holds a refresh image, a grid of students, a
 * swipe-to-refresh container, four separate password text views and a student count text view. The
 * first view not found ends binding with a NullPointerException that carries that view's resource
 * name.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityBindSmartCardBinding implements ViewBinding {
  /**
   * The private root, cast to LinearLayout in bind. A root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final GridView gvStudents;

  /**
   * The SwipeRefreshLayout container; callers reach its refresh state and listener through this
   * reference.
   */
  @NonNull
  public final SwipeRefreshLayout lyRefresh;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final TextView tvPwdFour;

  @NonNull
  public final TextView tvPwdOne;

  @NonNull
  public final TextView tvPwdThree;

  @NonNull
  public final TextView tvPwdTwo;

  @NonNull
  public final TextView tvStudentCount;

  private ActivityBindSmartCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRefresh, @NonNull GridView gvStudents,
      @NonNull SwipeRefreshLayout lyRefresh, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull TextView tvPwdFour, @NonNull TextView tvPwdOne, @NonNull TextView tvPwdThree,
      @NonNull TextView tvPwdTwo, @NonNull TextView tvStudentCount) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.gvStudents = gvStudents;
    this.lyRefresh = lyRefresh;
    this.lyTlb = lyTlb;
    this.tvPwdFour = tvPwdFour;
    this.tvPwdOne = tvPwdOne;
    this.tvPwdThree = tvPwdThree;
    this.tvPwdTwo = tvPwdTwo;
    this.tvStudentCount = tvStudentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSmartCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSmartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by the addView below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_smart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSmartCardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order written, so the reported id is the earliest missing one. For
    // example, the password views are checked four, one, three, two; if tv_pwd_one and tv_pwd_two
    // are both absent, tv_pwd_one is named.
    missingId: {
      id = R.id.btn_refresh;
      ImageView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.gv_students;
      GridView gvStudents = rootView.findViewById(id);
      if (gvStudents == null) {
        break missingId;
      }

      id = R.id.ly_refresh;
      SwipeRefreshLayout lyRefresh = rootView.findViewById(id);
      if (lyRefresh == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The included title bar is wrapped as its own binding before the remaining lookups
      // continue.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.tv_pwd_four;
      TextView tvPwdFour = rootView.findViewById(id);
      if (tvPwdFour == null) {
        break missingId;
      }

      id = R.id.tv_pwd_one;
      TextView tvPwdOne = rootView.findViewById(id);
      if (tvPwdOne == null) {
        break missingId;
      }

      id = R.id.tv_pwd_three;
      TextView tvPwdThree = rootView.findViewById(id);
      if (tvPwdThree == null) {
        break missingId;
      }

      id = R.id.tv_pwd_two;
      TextView tvPwdTwo = rootView.findViewById(id);
      if (tvPwdTwo == null) {
        break missingId;
      }

      id = R.id.tv_student_count;
      TextView tvStudentCount = rootView.findViewById(id);
      if (tvStudentCount == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityBindSmartCardBinding((LinearLayout) rootView, btnRefresh, gvStudents,
          lyRefresh, binding_lyTlb, tvPwdFour, tvPwdOne, tvPwdThree, tvPwdTwo, tvStudentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
