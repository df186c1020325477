/*
 * Binds the activity_browse_attachment layout, which shows an index text view beside a ViewPager2.
 * There is no standalone inflate: the layout is inflated straight into a caller-supplied parent,
 * and the binding's root is that parent, not a view created here.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import edu.dralano.ketang.R;

import java.util.Objects;

public final class ActivityBrowseAttachmentBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in, so no LinearLayout cast
   * happens.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ViewPager2 vpBrowse;

  private ActivityBrowseAttachmentBinding(@NonNull View rootView, @NonNull TextView tvIndex,
      @NonNull ViewPager2 vpBrowse) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.vpBrowse = vpBrowse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent because parent is non-null.
    // That is why bind is called on parent rather than on the returned view.
    inflater.inflate(R.layout.activity_browse_attachment, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityBrowseAttachmentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.vp_browse;
      ViewPager2 vpBrowse = rootView.findViewById(id);
      if (vpBrowse == null) {
        break missingId;
      }

      return new ActivityBrowseAttachmentBinding(rootView, tvIndex, vpBrowse);
    }
    // Reached only when tv_index or vp_browse is absent, with id naming whichever was checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
