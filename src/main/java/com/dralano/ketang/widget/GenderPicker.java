/*
 * Shows a bottom sheet with a single wheel of strings over the current activity and reports the
 * chosen entry. A Builder packs the title, entries and start index into the fragment arguments,
 * creates the fragment and calls show, which posts a transaction adding it to the back stack.
 * onCreateView does not return this layout. It builds a dimmed overlay, adds it straight to the
 * activity's decor view and animates it in; onDestroyView animates it out and removes it later.
 * The dismissed flag, kept across recreation, gates show and dismiss so each runs once per
 * opening. Confirm and cancel report through the listener set with setListener before dismissing.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lljjcoder.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;
import com.lljjcoder.citypickerview.widget.wheel.OnWheelChangedListener;

import edu.dralano.ketang.R;

public class GenderPicker extends Fragment implements OnWheelChangedListener, View.OnClickListener {

  /**
   * Bundle key under which onSaveInstanceState stores dismissed and onCreate reads it back.
   */
  private static final String KEY_DISMISSED = "extra_dismissed";
  /**
   * Mask fade length in milliseconds. onDestroyView also waits this long before removing the
   * overlay, which is longer than the 200 ms slide-out, so both exit animations finish first.
   */
  private static final int ALPHA_DURATION = 300;
  private static final int KEY_TRANSLATE_DURATION = 200;
  /**
   * Id given to the mask so onClick can tell a tap on the dim background from other clicks.
   */
  private static final int MASK_ID = 10;
  /**
   * True while the picker is not showing. It starts true so the first show proceeds; show sets it
   * false and dismiss sets it back.
   */
  private boolean dismissed = true;
  /**
   * Root view of the activity window. The overlay is added to and removed from it directly instead
   * of going through a fragment container.
   */
  private ViewGroup decorView;
  private LinearLayout contentLayout;
  private View overlayView;
  private View maskView;
  private View pickerView;
  private Context context;
  private OnGenderSelectListener dismissListener;

  // number of visible wheel items
  private int visibleItems;
  // text size of the wheel items
  private int itemTextSize;
  // text color of the wheel items
  private int itemTextColor;
  // padding of the wheel items
  private int itemPadding;
  // text colors of the confirm and cancel buttons
  private String cancelColor;
  private String confirmColor;
  private String title;
  private String titleBackgroundColor;
  private String titleTextColor;
  /**
   * Currently selected value.
   */
  protected String selectedValue;

  /**
   * All selectable values.
   */
  protected String[] data;

  /**
   * Set through setListener. The confirm handler calls onGenderSelected on it whenever the wheel
   * has moved, so it must be set before the user can confirm.
   */
  protected OnGenderSelectListener listener;

  private WheelView wheelView;
  /**
   * Index initially selected when the picker was opened.
   */
  private int initialIndex;
  private RelativeLayout titleBar;
  private TextView confirmView;
  private TextView titleView;
  private TextView cancelView;

  private Animation createFadeInAnimation() {
    AlphaAnimation animation = new AlphaAnimation(0, 1);
    animation.setDuration(ALPHA_DURATION);
    return animation;
  }

  private Animation createFadeOutAnimation() {
    AlphaAnimation animation = new AlphaAnimation(1, 0);
    animation.setDuration(ALPHA_DURATION);
    // Keeps the end state so the mask stays invisible until the overlay is removed, instead of
    // snapping back.
    animation.setFillAfter(true);
    return animation;
  }

  private Animation createSlideInAnimation() {
    // Moves from one parent height below (Y from 1 to 0 in parent-relative units) to the resting
    // position, so the sheet rises from the bottom edge.
    TranslateAnimation animation = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0,
        Animation.RELATIVE_TO_PARENT, 0,
        Animation.RELATIVE_TO_PARENT, 1,
        Animation.RELATIVE_TO_PARENT, 0
    );
    animation.setDuration(KEY_TRANSLATE_DURATION);
    return animation;
  }

  private Animation createSlideOutAnimation() {
    TranslateAnimation animation = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0,
        Animation.RELATIVE_TO_PARENT, 0,
        Animation.RELATIVE_TO_PARENT, 0,
        Animation.RELATIVE_TO_PARENT, 1
    );
    animation.setDuration(KEY_TRANSLATE_DURATION);
    // Holds the sheet at its off-screen end position until the delayed removal in onDestroyView
    // runs.
    animation.setFillAfter(true);
    return animation;
  }

  /**
   * Collects the picker arguments. A currentIndex of -1 means no preset wheel position, and tag
   * names the fragment in the transaction.
   */
  public static class Builder {

    private String title = "";
    private Context context;
    private final FragmentManager fragmentManager;
    private String[] data;

    private int currentIndex = -1;
    private String tag = "GenderPicker";

    public Builder(Context context, @NonNull FragmentManager fragmentManager) {
      this.context = context;
      this.fragmentManager = fragmentManager;
    }

    public Builder setTitle(String mtitle) {
      this.title = mtitle;
      return this;
    }

    public Builder setData(String mData[]) {
      this.data = mData;
      return this;
    }


    /**
     * Keys here must match those read in initViews, initData and initWheel. initViews also reads
     * titleBackgroundColorStr and titleTextColorStr, which are not put here, so the default
     * colors set there stay.
     */
    public Bundle buildArguments() {
      Bundle arguments = new Bundle();
      arguments.putString("mTitle", title);
      arguments.putStringArray("mData", data);
      arguments.putInt("currentIndex", currentIndex);

      return arguments;
    }

    public Builder setCurrentIndex(int index) {
      currentIndex = index;
      return this;
    }

    /**
     * Creates the fragment through Fragment.instantiate so the arguments bundle is attached and
     * survives recreation. show only posts the add transaction, so the returned picker is not yet
     * attached when this returns and setListener can still be called on it.
     */
    public GenderPicker showPicker() {
      Fragment fragment = Fragment
          .instantiate(context, GenderPicker.class.getName(), buildArguments());
      GenderPicker picker = (GenderPicker) fragment;
      picker.show(fragmentManager, tag);
      return picker;
    }
  }

  public static Builder newBuilder(Context context, @NonNull FragmentManager fragmentManager) {
    return new Builder(context, fragmentManager);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores dismissed so a recreated picker keeps its shown state and show and dismiss keep
    // working.
    if (savedInstanceState != null) {
      dismissed = savedInstanceState.getBoolean(KEY_DISMISSED);
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // hide the soft keyboard
    InputMethodManager imm = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard of whichever view has focus so it does not cover the sheet.
    if (imm.isActive()) {
      View view = getActivity().getCurrentFocus();
      if (null != view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
    // Order matters: createRootView creates contentLayout, initViews adds the inflated picker to
    // it and loads data, and initWheel then hands that data to the adapter.
    overlayView = createRootView();
    decorView = (ViewGroup) getActivity().getWindow().getDecorView();
    initViews();
    initWheel();

    decorView.addView(overlayView);
    maskView.startAnimation(createFadeInAnimation());
    contentLayout.startAnimation(createSlideInAnimation());
    // The overlay lives in the decor view, so no layout of this fragment's own is supplied here.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // Starts both exit animations, then removes the overlay 300 ms later so the slide and the fade
    // play out on screen.
    contentLayout.startAnimation(createSlideOutAnimation());
    maskView.startAnimation(createFadeOutAnimation());
    overlayView.postDelayed(new Runnable() {
      @Override
      public void run() {
        decorView.removeView(overlayView);
      }
    }, ALPHA_DURATION);
    if (null != dismissListener) {
      dismissListener.onCancel();
    }
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Stores dismissed for onCreate to restore after recreation.
    outState.putBoolean(KEY_DISMISSED, dismissed);
  }


  private View createRootView() {
    FrameLayout rootView = new FrameLayout(getActivity());
    rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));
    // mask
    maskView = new View(getActivity());
    maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));
    // Semi-transparent black layer over the whole screen; a tap on it dismisses the picker through
    // onClick.
    maskView.setBackgroundColor(Color.argb(0x88, 0x00, 0x00, 0x00));
    maskView.setId(MASK_ID);
    maskView.setOnClickListener(this);

    contentLayout = new LinearLayout(getActivity());
    FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
    // The content fills the width, wraps its height and sits at the bottom of the overlay.
    contentLayoutParams.gravity = Gravity.BOTTOM;
    contentLayout.setLayoutParams(contentLayoutParams);
    contentLayout.setOrientation(LinearLayout.VERTICAL);

    // keep the content above the navigation bar
    int bottom = getNavigationBarHeight(getActivity());
    // The padding is on the whole root, so the mask also stops above the bar.
    rootView.setPadding(0, 0, 0, bottom);

    rootView.addView(maskView);
    rootView.addView(contentLayout);
    return rootView;
  }

  /**
   * Sets up the picker views and their defaults.
   */
  private void initViews() {
    // init data and set default
    itemTextColor = 0xff585858;
    itemTextSize = 18;
    visibleItems = 5;
    itemPadding = 5;
    cancelColor = "#38A0FF";
    confirmColor = "#38A0FF";
    titleBackgroundColor = "#ceced2";
    titleTextColor = "#E9E9E9";
    title = "";
    itemTextColor = 0xff585858;
    itemTextSize = 18;
    // These later assignments win, so the wheel shows 7 visible items.
    visibleItems = 7;
    itemPadding = 5;
    title = getArguments().getString("mTitle");
    titleBackgroundColor = getArguments().getString("titleBackgroundColorStr", titleBackgroundColor);
    titleTextColor = getArguments().getString("titleTextColorStr", titleTextColor);

    // init view
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflated with the context saved in onAttach and no parent, then attached to contentLayout
    // below.
    pickerView = layoutInflater.inflate(R.layout.pop_genderpicker, null);
    wheelView = pickerView.findViewById(R.id.id_province);
    titleBar = pickerView.findViewById(R.id.rl_title);

    confirmView = pickerView.findViewById(R.id.tv_confirm);
    titleView = pickerView.findViewById(R.id.tv_title);
    cancelView = pickerView.findViewById(R.id.tv_cancel);

    contentLayout.addView(pickerView);
    // Each color is applied only when non-empty. Color.parseColor throws on a string it cannot
    // read, such as one without the leading '#'.
    if (!TextUtils.isEmpty(titleBackgroundColor)) {
      titleBar.setBackgroundColor(Color.parseColor(titleBackgroundColor));
    }
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }

    if (!TextUtils.isEmpty(titleTextColor)) {
      titleView.setTextColor(Color.parseColor(titleTextColor));
    }
    if (!TextUtils.isEmpty(confirmColor)) {
      confirmView.setTextColor(Color.parseColor(confirmColor));
    }

    if (!TextUtils.isEmpty(cancelColor)) {
      cancelView.setTextColor(Color.parseColor(cancelColor));
    }
    // load the data
    initData(context);

    // From here on onChanged keeps selectedValue in step with the wheel.
    wheelView.addChangingListener(this);

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancel notifies the listener, when one is set, before dismissing.
        if (null != listener) {
          listener.onCancel();
        }
        dismiss();
      }
    });

    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reports only when the wheel sits somewhere other than where it opened. Opened at index 1
        // and left at 1, confirm just dismisses. With no preset (-1), a wheel at 0 differs and is
        // reported.
        if (initialIndex != wheelView.getCurrentItem()) {
          listener.onGenderSelected(selectedValue);
        }
        dismiss();
      }
    });

  }

  @Override
  public void onClick(View v) {
    // Only the mask is registered with this listener; the buttons have their own anonymous
    // handlers.
    if (v.getId() == MASK_ID) {
      dismiss();
    }
  }

  /**
   * dismiss the picker
   */
  public void dismiss() {
    // Prevents a second dismissal, such as a mask tap right after confirm, from queuing a second
    // removal.
    if (dismissed) {
      return;
    }
    dismissed = true;
    // Posted to run after the current event. It pops the back stack entry that show added and
    // removes the fragment, committing even after state is saved. Without a FragmentManager it
    // does nothing.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        FragmentManager fm = getFragmentManager();
        if (null == fm) {
          return;
        }
        fm.popBackStack();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(GenderPicker.this);
        ft.commitAllowingStateLoss();
      }
    });
  }

  /**
   * Height of the navigation bar to leave free at the bottom, or 0 if there is none.
   *
   * @param context
   * @return
   */
  public int getNavigationBarHeight(Context context) {
    // From API 21 on, the height is read from the system dimen resource navigation_bar_height.
    // Older versions, a missing resource or no bar give 0.
    if (Build.VERSION.SDK_INT >= 21) {
      Resources rs = context.getResources();
      int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
      if (id > 0 && hasNavigationBar()) {
        return rs.getDimensionPixelSize(id);
      }
    }
    return 0;
  }

  public boolean hasNavigationBar() {
    boolean hasNavigationBar = false;
    // From API 17 on, a bar is assumed when the real display height exceeds the usable height. For
    // example, real 1920 px against usable 1794 px means a bar; equal heights mean none.
    if (Build.VERSION.SDK_INT >= 17) {
      Display display = getActivity().getWindowManager().getDefaultDisplay();
      Point point = new Point();
      Point realPoint = new Point();

      display.getSize(point);
      display.getRealSize(realPoint);
      if (realPoint.y == point.y) {
        hasNavigationBar = false;
      } else {
        hasNavigationBar = true;
      }

    } else {
      // Before API 17, the lack of both a hardware menu key and a back key is taken to mean
      // on-screen keys.
      boolean hasMenuKey = ViewConfiguration.get(getActivity()).hasPermanentMenuKey();
      boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
      if (!hasMenuKey && !hasBackKey) {
        hasNavigationBar = true;
      } else {
        hasNavigationBar = false;
      }
    }
    return hasNavigationBar;
  }


  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    // Uses the wheel's current item rather than newValue, as an index into data.
    if (wheel == wheelView) {
      selectedValue = data[wheelView.getCurrentItem()];
    }
  }

  /**
   * Callback sending the selected value back.
   */
  public interface OnGenderSelectListener {

    /**
     * On value selected.
     *
     * @param gender Selected value.
     */
    void onGenderSelected(String gender);

    /**
     * Called by the cancel button on listener, and from onDestroyView on dismissListener.
     */
    void onCancel();
  }


  /**
   * 根据传递过来的数据进行设置
   *
   * @param context
   */
  protected void initData(Context context) {

    // Requires a non-empty array under mData. selectedValue starts at the first entry until the
    // wheel reports a change.
    data = getArguments().getStringArray("mData");
    selectedValue = data[0];
  }

  public void setListener(OnGenderSelectListener listener) {
    this.listener = listener;
  }


  /**
   * 初始化滚轮
   */
  protected void initWheel() {
    // Kept for the confirm button, which compares it with the wheel's position at confirm time.
    initialIndex = getArguments().getInt("currentIndex");
    //设置 wheel Item Views
    ArrayWheelAdapter<String> addressAdapter = new ArrayWheelAdapter<>(context,
        data);
    wheelView.setViewAdapter(addressAdapter);

    // -1 means no preset selection
    if (-1 != initialIndex) {
      wheelView.setCurrentItem(initialIndex);
    }
    // Not cyclic, so the wheel stops at the first and last entries instead of wrapping around.
    wheelView.setVisibleItems(visibleItems);
    wheelView.setCyclic(false);
    addressAdapter.setPadding(itemPadding);
    addressAdapter.setTextColor(itemTextColor);
    addressAdapter.setTextSize(itemTextSize);
  }

  /**
   * Runs only while dismissed and while the FragmentManager is alive. Clearing dismissed before
   * posting means a second show before the post runs is ignored. The add goes on the back stack so
   * dismiss can pop it.
   */
  public void show(final FragmentManager fragmentManager, final String tag) {
    if (!dismissed) {
      return;
    }
    if(fragmentManager.isDestroyed()){
      return;
    }
    dismissed = false;
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(GenderPicker.this, tag);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    // Keeps the host context for inflating the picker layout and building the wheel adapter.
    this.context = context;
    super.onAttach(context);
  }
}
