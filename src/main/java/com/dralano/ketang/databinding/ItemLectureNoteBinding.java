/*
 * Binds the item_lecture_note layout, a FrameLayout root holding a BrushLayout and an ScNoteView,
 * to typed fields. The inflate overloads route through bind. bind looks up ly_brush and then
 * note_view by id, and only when both exist does it cast the root to FrameLayout and build the
 * holder. A missing child throws a NullPointerException naming it.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.BrushLayout;
import com.dralano.ketang.widget.ScNoteView;

import edu.dralano.ketang.R;

public final class ItemLectureNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id under the FrameLayout root, not the root itself.
   */
  @NonNull
  public final BrushLayout lyBrush;

  @NonNull
  public final ScNoteView noteView;

  private ItemLectureNoteBinding(@NonNull FrameLayout rootView, @NonNull BrushLayout lyBrush,
      @NonNull ScNoteView noteView) {
    this.rootView = rootView;
    this.lyBrush = lyBrush;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecture_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ly_brush;
      BrushLayout lyBrush = rootView.findViewById(id);
      if (lyBrush == null) {
        break missingId;
      }

      id = R.id.note_view;
      ScNoteView noteView = rootView.findViewById(id);
      if (noteView == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so it is reached only once both children have been found.
      return new ItemLectureNoteBinding((FrameLayout) rootView, lyBrush, noteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
