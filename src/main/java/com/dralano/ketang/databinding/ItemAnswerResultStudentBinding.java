/*
 * Binds one item_answer_result_student row, exposing the row container and its answer and name
 * text views. bind needs only two id lookups, because lyItem is the root view itself, cast to
 * LinearLayout, rather than a child found by id. Each inflate overload creates the row and passes
 * it to bind, which returns the binding or throws naming the missing id.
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

public final class ItemAnswerResultStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final TextView tvMemberAnswer;

  @NonNull
  public final TextView tvMemberName;

  private ItemAnswerResultStudentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyItem, @NonNull TextView tvMemberAnswer,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.tvMemberAnswer = tvMemberAnswer;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerResultStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerResultStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer_result_student, parent, false);
    // When true, parent must be non-null. addView appends the row as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerResultStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The row container is the root, so lyItem and getRoot() are the same object and can never
      // be the missing view. A root of another type throws ClassCastException here, before any id
      // is checked.
      LinearLayout lyItem = (LinearLayout) rootView;
      id = R.id.tv_member_answer;
      // findViewById also checks the root itself and returns the first match in tree order, so
      // with duplicate ids the first one found is bound.
      TextView tvMemberAnswer = rootView.findViewById(id);
      if (tvMemberAnswer == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = rootView.findViewById(id);
      if (tvMemberName == null) {
        break missingId;
      }

      return new ItemAnswerResultStudentBinding((LinearLayout) rootView, lyItem, tvMemberAnswer,
          tvMemberName);
    }
    // id is whichever lookup failed, tv_member_answer before tv_member_name, and its resource name
    // becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
