/*
 * Binds the dialog_select_subject layout to seven required child views under a LinearLayout root:
 * a Button, two FlexboxLayouts, an ImageView, a LinearLayout and two TextViews. inflate builds the
 * tree and passes it to bind. bind looks each view up by ID and builds the binding through the
 * private constructor only when none is missing. Every public field of a returned binding is
 * therefore non-null.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import edu.dralano.ketang.R;

public final class DialogSelectSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button next;

  @NonNull
  public final FlexboxLayout sectionFlex;

  @NonNull
  public final FlexboxLayout subjectFlex;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout teachingMaterial;

  @NonNull
  public final TextView wordSection;

  @NonNull
  public final TextView wordSubject;

  /**
   * This is reached only from bind, which passes the views in this parameter order. Adding or
   * reordering a view means updating the field, this list and the call in bind together.
   */
  private DialogSelectSubjectBinding(@NonNull LinearLayout rootView, @NonNull Button next,
      @NonNull FlexboxLayout sectionFlex, @NonNull FlexboxLayout subjectFlex,
      @NonNull ImageView close, @NonNull LinearLayout teachingMaterial,
      @NonNull TextView wordSection, @NonNull TextView wordSubject) {
    this.rootView = rootView;
    this.next = next;
    this.sectionFlex = sectionFlex;
    this.subjectFlex = subjectFlex;
    this.close = close;
    this.teachingMaterial = teachingMaterial;
    this.wordSection = wordSection;
    this.wordSubject = wordSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only informs layout params. The addView that
    // follows does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_next, flex_section, flex_subject, iv_close, ly_teaching_material,
    // tv_word_section, tv_word_subject, and stop at the first null. If flex_subject and
    // tv_word_subject are both absent, the error names only flex_subject.
    missingId: {
      id = R.id.btn_next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.flex_section;
      // The result is cast to FlexboxLayout on assignment. A view of another class with this ID
      // fails with ClassCastException, not with the missing-view error.
      FlexboxLayout sectionFlex = rootView.findViewById(id);
      if (sectionFlex == null) {
        break missingId;
      }

      id = R.id.flex_subject;
      FlexboxLayout subjectFlex = rootView.findViewById(id);
      if (subjectFlex == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ly_teaching_material;
      LinearLayout teachingMaterial = rootView.findViewById(id);
      if (teachingMaterial == null) {
        break missingId;
      }

      id = R.id.tv_word_section;
      TextView wordSection = rootView.findViewById(id);
      if (wordSection == null) {
        break missingId;
      }

      id = R.id.tv_word_subject;
      TextView wordSubject = rootView.findViewById(id);
      if (wordSubject == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a non-LinearLayout root
      // surfaces here as ClassCastException.
      return new DialogSelectSubjectBinding((LinearLayout) rootView, next, sectionFlex, subjectFlex,
          close, teachingMaterial, wordSection, wordSubject);
    }
    // id still holds the ID that failed, and getResourceName renders it as package:id/entry. An
    // unknown ID raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
