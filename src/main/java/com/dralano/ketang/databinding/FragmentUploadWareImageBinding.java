/*
 * Binds the fragment_upload_ware_image layout's rotate image, list and preview pager to typed
 * fields on a LinearLayout root. inflate builds the view tree and passes it to bind. bind finds
 * each child by id in the order ivRotate, rvList, vpPreview and throws on the first one absent.
 * Callers read the views through the public fields and reach the whole tree through getRoot.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import edu.dralano.ketang.R;

public final class FragmentUploadWareImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ViewPager2 vpPreview;

  private FragmentUploadWareImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRotate, @NonNull RecyclerView rvList, @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.ivRotate = ivRotate;
    this.rvList = rvList;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadWareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no container LayoutParams, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadWareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_ware_image, parent, false);
    // Attaching here rather than inside inflate keeps one inflate call for both flag values and
    // keeps the returned root the layout's own root. A true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadWareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_rotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      ViewPager2 vpPreview = rootView.findViewById(id);
      if (vpPreview == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Otherwise ClassCastException
      // is thrown even though all three lookups passed.
      return new FragmentUploadWareImageBinding((LinearLayout) rootView, ivRotate, rvList,
          vpPreview);
    }
    // id still holds the failing lookup. For example, if ivRotate is found but the list is absent,
    // id is R.id.rv_list and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
