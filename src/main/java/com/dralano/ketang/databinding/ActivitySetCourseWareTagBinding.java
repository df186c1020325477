/*
 * Binds the activity_set_course_ware_tag layout, exposing two WareTagSelector views, a
 * LinearLayout section and two TextViews. inflate creates the tree, and bind then resolves the
 * five children in a fixed order. bind stops at the first one that is missing and throws, naming
 * that id. Callers can therefore use every public field without null checks once they hold an
 * instance.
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

import com.dralano.ketang.widget.WareTagSelector;

import edu.dralano.ketang.R;

public final class ActivitySetCourseWareTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WareTagSelector flexCustomTag;

  @NonNull
  public final WareTagSelector flexExamOutlineTag;

  @NonNull
  public final LinearLayout lyExamOutlineTag;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvSubject;

  private ActivitySetCourseWareTagBinding(@NonNull LinearLayout rootView,
      @NonNull WareTagSelector flexCustomTag, @NonNull WareTagSelector flexExamOutlineTag,
      @NonNull LinearLayout lyExamOutlineTag, @NonNull TextView tvChapter,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.flexCustomTag = flexCustomTag;
    this.flexExamOutlineTag = flexExamOutlineTag;
    this.lyExamOutlineTag = lyExamOutlineTag;
    this.tvChapter = tvChapter;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetCourseWareTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetCourseWareTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only on request; attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_set_course_ware_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetCourseWareTagBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // The order here sets which id the error names. If both tag selectors are missing,
    // flex_custom_tag is reported because it is checked first.
    missingId: {
      id = R.id.flex_custom_tag;
      // findViewById infers the WareTagSelector type from the assignment, so a view of another
      // class under this id fails with ClassCastException, not the missing-view error.
      WareTagSelector flexCustomTag = rootView.findViewById(id);
      if (flexCustomTag == null) {
        break missingId;
      }

      id = R.id.flex_exam_outline_tag;
      WareTagSelector flexExamOutlineTag = rootView.findViewById(id);
      if (flexExamOutlineTag == null) {
        break missingId;
      }

      // ly_exam_outline_tag is bound as its own LinearLayout field, separately from the selector
      // it may contain, so callers can handle that section as a whole.
      id = R.id.ly_exam_outline_tag;
      LinearLayout lyExamOutlineTag = rootView.findViewById(id);
      if (lyExamOutlineTag == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      TextView tvChapter = rootView.findViewById(id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed, which is what lets every
      // constructor parameter be non-null.
      return new ActivitySetCourseWareTagBinding((LinearLayout) rootView, flexCustomTag,
          flexExamOutlineTag, lyExamOutlineTag, tvChapter, tvSubject);
    }
    // Reached only through a break, so id holds the one view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
