/*
 * Binds the item_student_name layout, a LinearLayout root holding a student name and an answer
 * text view, to a holder with one field per view. The inflate overloads create the views and pass
 * the root to bind. bind resolves the two text views by id and throws, naming the id, if either is
 * absent.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemStudentNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root itself rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout lyItemStudent;

  @NonNull
  public final TextView tvStudentAnswer;

  @NonNull
  public final TextView tvStudentName;

  private ItemStudentNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyItemStudent, @NonNull TextView tvStudentAnswer,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.lyItemStudent = lyItemStudent;
    this.tvStudentAnswer = tvStudentAnswer;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the parent must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_student_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root serves as lyItemStudent, so it needs no findViewById or null check; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout lyItemStudent = (LinearLayout) rootView;

      id = R.id.tv_student_answer;
      TextView tvStudentAnswer = (TextView) rootView.findViewById(id);
      if (tvStudentAnswer == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = (TextView) rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemStudentNameBinding((LinearLayout) rootView, lyItemStudent, tvStudentAnswer,
          tvStudentName);
    }
    // getResourceName turns the last id tried into its full resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
