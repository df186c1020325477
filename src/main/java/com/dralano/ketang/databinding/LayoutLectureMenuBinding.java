/*
 * Binds a lecture menu layout that is inflated straight into a caller-supplied parent: inflate
 * adds the layout's views to that parent and then binds the parent itself. The binding therefore
 * exposes the parent as its root, together with twelve typed views: image buttons, brush radio
 * buttons, the radio group, two linear containers and a MaxSizeRecyclerView. bind looks each view
 * up in a fixed order and stops at the first one that is absent, throwing with that view's
 * resource name.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.MaxSizeRecyclerView;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class LayoutLectureMenuBinding implements ViewBinding {
  /**
   * Holds whatever view was handed to bind; after inflate this is the caller's parent, not a view
   * created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBrushClear;

  @NonNull
  public final ImageView btnBrushClose;

  @NonNull
  public final RadioButton btnBrushColorBlue;

  @NonNull
  public final RadioButton btnBrushColorRed;

  @NonNull
  public final RadioButton btnBrushEraser;

  @NonNull
  public final ImageView btnMenuDown;

  @NonNull
  public final ImageView btnMenuScaleRecover;

  @NonNull
  public final ImageView btnMenuTop;

  @NonNull
  public final LinearLayout lyMenu;

  @NonNull
  public final LinearLayout lyMenuBrush;

  @NonNull
  public final RadioGroup radioGroupBrush;

  @NonNull
  public final MaxSizeRecyclerView rvMenu;

  private LayoutLectureMenuBinding(@NonNull View rootView, @NonNull ImageView btnBrushClear,
      @NonNull ImageView btnBrushClose, @NonNull RadioButton btnBrushColorBlue,
      @NonNull RadioButton btnBrushColorRed, @NonNull RadioButton btnBrushEraser,
      @NonNull ImageView btnMenuDown, @NonNull ImageView btnMenuScaleRecover,
      @NonNull ImageView btnMenuTop, @NonNull LinearLayout lyMenu,
      @NonNull LinearLayout lyMenuBrush, @NonNull RadioGroup radioGroupBrush,
      @NonNull MaxSizeRecyclerView rvMenu) {
    this.rootView = rootView;
    this.btnBrushClear = btnBrushClear;
    this.btnBrushClose = btnBrushClose;
    this.btnBrushColorBlue = btnBrushColorBlue;
    this.btnBrushColorRed = btnBrushColorRed;
    this.btnBrushEraser = btnBrushEraser;
    this.btnMenuDown = btnMenuDown;
    this.btnMenuScaleRecover = btnMenuScaleRecover;
    this.btnMenuTop = btnMenuTop;
    this.lyMenu = lyMenu;
    this.lyMenuBrush = lyMenuBrush;
    this.radioGroupBrush = radioGroupBrush;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag and requires a non-null parent, because the two-argument
   * LayoutInflater.inflate with a non-null root always adds the inflated views to that root. A
   * second call on the same parent adds another set of children.
   */
  @NonNull
  public static LayoutLectureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs before anything is inflated, so a null parent fails with the message "parent" and
    // leaves nothing half-added.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_lecture_menu, parent);
    // Binds the parent, so lookups search the parent's whole subtree and not only the children
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutLectureMenuBinding bind(@NonNull View rootView) {
    // Always set to the id being looked up just before that lookup, so after a break it still
    // names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block; code after the block runs only on a
    // miss, and a full success returns from inside it.
    missingId: {
      id = R.id.btn_brush_clear;
      ImageView btnBrushClear = (ImageView) rootView.findViewById(id);
      if (btnBrushClear == null) {
        break missingId;
      }

      id = R.id.btn_brush_close;
      ImageView btnBrushClose = (ImageView) rootView.findViewById(id);
      if (btnBrushClose == null) {
        break missingId;
      }

      id = R.id.btn_brush_color_blue;
      RadioButton btnBrushColorBlue = (RadioButton) rootView.findViewById(id);
      if (btnBrushColorBlue == null) {
        break missingId;
      }

      id = R.id.btn_brush_color_red;
      RadioButton btnBrushColorRed = (RadioButton) rootView.findViewById(id);
      if (btnBrushColorRed == null) {
        break missingId;
      }

      id = R.id.btn_brush_eraser;
      RadioButton btnBrushEraser = (RadioButton) rootView.findViewById(id);
      if (btnBrushEraser == null) {
        break missingId;
      }

      id = R.id.btn_menu_down;
      ImageView btnMenuDown = (ImageView) rootView.findViewById(id);
      if (btnMenuDown == null) {
        break missingId;
      }

      id = R.id.btn_menu_scale_recover;
      ImageView btnMenuScaleRecover = (ImageView) rootView.findViewById(id);
      if (btnMenuScaleRecover == null) {
        break missingId;
      }

      id = R.id.btn_menu_top;
      ImageView btnMenuTop = (ImageView) rootView.findViewById(id);
      if (btnMenuTop == null) {
        break missingId;
      }

      id = R.id.ly_menu;
      LinearLayout lyMenu = (LinearLayout) rootView.findViewById(id);
      if (lyMenu == null) {
        break missingId;
      }

      id = R.id.ly_menu_brush;
      LinearLayout lyMenuBrush = (LinearLayout) rootView.findViewById(id);
      if (lyMenuBrush == null) {
        break missingId;
      }

      id = R.id.radio_group_brush;
      RadioGroup radioGroupBrush = (RadioGroup) rootView.findViewById(id);
      if (radioGroupBrush == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      // The cast expects the custom recycler class; a view with this id of another type throws
      // ClassCastException rather than the missing-view exception.
      MaxSizeRecyclerView rvMenu = (MaxSizeRecyclerView) rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new LayoutLectureMenuBinding(rootView, btnBrushClear, btnBrushClose, btnBrushColorBlue,
          btnBrushColorRed, btnBrushEraser, btnMenuDown, btnMenuScaleRecover, btnMenuTop, lyMenu,
          lyMenuBrush, radioGroupBrush, rvMenu);
    }
    // getResourceName yields the package:type/entry form, so a missing btn_menu_top produces
    // "Missing required view with ID: <package>:id/btn_menu_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
