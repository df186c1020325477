/*
 * Binds one item_answer_student_name row. The row container is the root itself, and the answer and
 * name text views are found inside it. Each inflate overload creates the row and routes it through
 * bind. bind returns a full binding or throws a NullPointerException naming the first missing id.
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

public final class ItemAnswerStudentNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyItemStudent;

  @NonNull
  public final TextView tvStudentAnswer;

  @NonNull
  public final TextView tvStudentName;

  private ItemAnswerStudentNameBinding(@NonNull LinearLayout rootView,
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
  public static ItemAnswerStudentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, so the returned object is
    // always the row root and never the parent.
    View root = inflater.inflate(R.layout.item_answer_student_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerStudentNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than by id, so lyItemStudent and getRoot() are one object. A
      // non-LinearLayout root throws ClassCastException before either lookup.
      LinearLayout lyItemStudent = (LinearLayout) rootView;
      id = R.id.tv_student_answer;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicate id binds the first one in tree order.
      TextView tvStudentAnswer = rootView.findViewById(id);
      if (tvStudentAnswer == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new ItemAnswerStudentNameBinding((LinearLayout) rootView, lyItemStudent,
          tvStudentAnswer, tvStudentName);
    }
    // id holds whichever lookup broke out, checked as tv_student_answer first, then
    // tv_student_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
