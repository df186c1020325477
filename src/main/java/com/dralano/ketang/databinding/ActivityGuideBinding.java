/*
 * Wraps the views of the activity_guide layout in a typed holder for a ViewPager and its
 * ViewPagerIndicator. Either inflate overload builds the view tree and passes it to bind, which
 * looks up each required child by ID and builds the holder only when all of them are present.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dralano.ketang.widget.ViewPagerIndicator;

import edu.dralano.ketang.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager guidePager;

  @NonNull
  public final ViewPagerIndicator guideIndicator;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager vpGuide,
      @NonNull ViewPagerIndicator vpIndicator) {
    this.rootView = rootView;
    this.guidePager = vpGuide;
    this.guideIndicator = vpIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so the root gets layout params suited to it, but
    // attaching is left to the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the throw with id still holding the ID being
    // searched, so the message names the first missing view; a tree with vp_Guide but no
    // vp_Indicator reports vp_Indicator.
    missingId: {
      id = R.id.vp_Guide;
      ViewPager vpGuide = rootView.findViewById(id);
      if (vpGuide == null) {
        break missingId;
      }

      id = R.id.vp_Indicator;
      ViewPagerIndicator vpIndicator = rootView.findViewById(id);
      if (vpIndicator == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, vpGuide, vpIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
