/*
 * Holds typed references into the dialog_add_member_menu layout: the root LinearLayout, a TextView
 * under ly_add_friend, a LinearLayout under ly_add_student and a TextView under ly_cancel. Callers
 * get an instance from inflate, which inflates and then delegates to bind, or from bind on an
 * existing view. Either way, all three children are looked up once and must exist.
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

public final class DialogAddMemberMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addFriend;

  /**
   * Typed as LinearLayout, not TextView; findViewById's generic result is cast on assignment, so a
   * different widget under ly_add_student makes bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout addStudent;

  @NonNull
  public final TextView cancel;

  private DialogAddMemberMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView addFriend,
      @NonNull LinearLayout addStudent, @NonNull TextView cancel) {
    this.root = rootView;
    this.addFriend = addFriend;
    this.addStudent = addStudent;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAddMemberMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container resolves the root's layout_ attributes, so the root
    // gets default params from whichever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMemberMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_member_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMemberMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.ly_add_friend;
      TextView addFriend = rootView.findViewById(id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.ly_add_student;
      LinearLayout addStudent = rootView.findViewById(id);
      if (addStudent == null) {
        break missingId;
      }

      id = R.id.ly_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      return new DialogAddMemberMenuBinding((LinearLayout) rootView, addFriend, addStudent, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
