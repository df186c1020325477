/*
 * Holds typed references to the seven child views of the item_list_file layout, whose root is a
 * LinearLayout. Each inflate overload builds the layout and passes its root to bind. bind looks up
 * every child by id, in a fixed order, and either returns a binding whose fields are all set or
 * throws a NullPointerException naming the first missing view.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ItemListFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectBox;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  /**
   * Only bind calls this, once all seven lookups have found a view, so every field is non-null.
   */
  private ItemListFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectBox,
      @NonNull ImageView fileType, @NonNull ImageView thumbnail,
      @NonNull FrameLayout thumbnailLayout, @NonNull TextView duration,
      @NonNull TextView fileName, @NonNull TextView fileSize) {
    this.rootView = rootView;
    this.selectBox = selectBox;
    this.fileType = fileType;
    this.thumbnail = thumbnail;
    this.thumbnailLayout = thumbnailLayout;
    this.duration = duration;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root, so its own layout size
    // attributes take effect only after it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it is used only to build layout params; the root
    // joins the parent in the next step, and only on request.
    View root = inflater.inflate(R.layout.item_list_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, so when the block is left the id names the view just
    // missed; with tv_file_name and tv_file_size both absent, the message names tv_file_name.
    missingId: {
      id = R.id.cb_select;
      // findViewById is generic here, so a view with this id that is not an ImageView throws
      // ClassCastException on assignment instead of breaking out.
      ImageView selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.ly_thumbnail;
      FrameLayout thumbnailLayout = rootView.findViewById(id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemListFileBinding((LinearLayout) rootView, selectBox, fileType, thumbnail,
          thumbnailLayout, duration, fileName, fileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
