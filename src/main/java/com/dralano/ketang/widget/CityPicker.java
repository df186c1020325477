/*
 * Shows a province, city and district chooser as a bottom sheet of three linked wheels, drawn over
 * the activity's decor view with a dimmed mask behind it. Builder packs colours, title, default
 * names and region data into the fragment's arguments, and show commits the fragment. onCreateView
 * then builds the popup, reads the arguments in setupViews and fills the wheels in setupWheels.
 * Turning a wheel calls onChanged, which refills the wheels below it and updates selectedProvince,
 * selectedCity and selectedDistrict. Confirm, cancel or a tap on the mask all end in dismiss, and
 * onDestroyView animates the popup out; loadRegionData builds the region data from RegionDao.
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
import android.view.View.OnClickListener;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralano.ketang.bean.CodeNameItem;
import com.dralano.ketang.bean.AreaData;
import com.dralano.ketang.cache.RegionDao;
import com.lljjcoder.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.lljjcoder.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import edu.dralano.ketang.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own three wheels and to the mask view, and keeps its showing state in the
 * dismissed flag, which survives re-creation under KEY_DISMISSED.
 */
public class CityPicker extends Fragment implements OnWheelChangedListener,
		OnClickListener {
	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;

	public static final int DEFAULT_TEXT_SIZE = 18;
	// 省的WheelView控件
	private WheelView provinceWheel;
	// 城市的WheelView控件
	private WheelView cityWheel;
	// 地区的WheelView控件
	private WheelView districtWheel;
	private TextView titleText;
	private TextView cancelText;
	private TextView confirmText;
	private RelativeLayout titleBar;
	/**
	 * 所有省
	 */
	protected String[] provinces;
    private String cancelTextColor;
	/**
	 * key - 省 value - 市s
	 */
	protected Map<String, String[]> citiesMap;
	private String confirmTextColor;
	/**
	 * * key - 市 values - 区s
	 */
	protected Map<String, String[]> districtsMap;
	/**
	 * 当前省的名称
	 */
	protected String selectedProvince;
    private String titleBackgroundColor;
	/**
	 * 当前市的名称
	 */
	protected String selectedCity;
	private String titleTextColor;
    private String defaultProvinceName;
    private String defaultCityName;
	/**
	 * 当前区的名称
	 */
	protected String selectedDistrict;
    private String defaultDistrictName;

	protected OnPickerListener pickerListener;
    private boolean hideDistrict;
	/**
	 * 设置文字默认颜色
	 */
	private int wheelTextColor;
    private String title;
	/**
	 * 设置文字默认大小
	 */
	private int wheelTextSize;

	/**
	 * 设置WheelView可见Item个数
	 */
	private int visibleItems;
	/**
	 * True while the picker is not showing; show and dismiss flip it before posting their
	 * transactions, so a second call made before the post runs is ignored.
	 */
	private boolean dismissed = true;
	/**
	 * 设置是否循环滚动
	 */
	private boolean provinceCyclic;
	private boolean cityCyclic;
	private boolean districtCyclic;
	/**
	 * 设置WheelView 的内边距
	 */
	private int wheelPadding;
    /**
     * Set in onAttach and used to inflate the layout and build every wheel adapter, so those steps
     * need the fragment to be attached.
     */
    private Context context;
	private View maskView;
	private View popupView;
	private View contentView;
	private ViewGroup decorView;
	private LinearLayout contentLayout;
	/**
	 * The popup is removed after ALPHA_DURATION, which outlasts this slide, so both exit
	 * animations finish before the view goes away.
	 */
	private static final int TRANSLATE_DURATION = 200;
	private static final int ALPHA_DURATION = 300;
	/**
	 * Given to maskView so onClick can tell a tap on the dimmed background from other clicks.
	 */
	private static final int MASK_VIEW_ID = 10;
	private static final String KEY_DISMISSED = "extra_dismissed";
	private boolean firstLayout = true;
    private OnPickerListener listener;
    private LoadingDialog loadingDialog;
    private int backgroundPopColor;
	private Animation createFadeInAnimation() {
		AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
		a.setDuration(ALPHA_DURATION);
		return a;
	}

	/**
	 * setFillAfter keeps the mask transparent after the fade until the delayed removal in
	 * onDestroyView takes the view away.
	 */
	private Animation createFadeOutAnimation() {
		AlphaAnimation a = new AlphaAnimation(1.0f, 0.0f);
		a.setDuration(ALPHA_DURATION);
		a.setFillAfter(true);
		return a;
	}

	public static Builder newBuilder(Context context, FragmentManager fragmentManager) {
	     return new Builder(context, fragmentManager);
	 }

	/**
	 * Moves the content from one of its own heights below its place, fully off the bottom edge, up
	 * to its laid-out position.
	 */
	private Animation createSlideInAnimation() {
		TranslateAnimation a = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		a.setDuration(TRANSLATE_DURATION);
		return a;
	}

	private Animation createSlideOutAnimation() {
		TranslateAnimation a = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1);
		a.setDuration(TRANSLATE_DURATION);
		a.setFillAfter(true);
		return a;
	}

	/**
	 * Builds a full-screen frame holding the clickable mask and a vertical container anchored at
	 * the bottom, which setupViews fills with the inflated layout; bottom padding equal to the
	 * navigation bar height keeps the sheet above that bar.
	 */
	private View createPopupView() {
		FrameLayout content = new FrameLayout(getActivity());
		content.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		maskView = new View(getActivity());
		maskView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// setupViews replaces this with the builder's backgroundPop colour (0xA0000000 unless set).
		maskView.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
		maskView.setId(MASK_VIEW_ID);
		maskView.setOnClickListener(this);

		contentLayout = new LinearLayout(getActivity());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(0, 0, 0, getNavigationBarHeight(getActivity()));
		content.addView(maskView);
		content.addView(contentLayout);
		return content;
	}

	/**
	 * Defaults are assigned first and several are assigned twice, so the later value wins:
	 * visibleItems ends at 7 and only the province wheel scrolls cyclically. Colours, names, title
	 * and data then come from the arguments written by Builder.toBundle. Must run after
	 * createPopupView, since it recolours maskView and adds to contentLayout.
	 */
	private void setupViews() {
		selectedDistrict = "";
		wheelTextColor = 0xFF585858;
		wheelTextSize = 18;
		visibleItems = 5;
		provinceCyclic = true;
		cityCyclic = true;
		districtCyclic = true;
		wheelPadding = 5;
		cancelTextColor = "#000000";
		confirmTextColor = "#0000FF";
		titleBackgroundColor = "#E9E9E9";
        titleTextColor = "#E9E9E9";
		defaultProvinceName = "北京市";
		defaultCityName = "北京市";
		defaultDistrictName = "东城区";
		hideDistrict = false;
        title = "";
        backgroundPopColor = 0xA0000000;
		wheelTextColor = 0xFF585858;
		wheelTextSize = 18;
		visibleItems = 7;
		provinceCyclic = true;
		cityCyclic = false;
		districtCyclic = false;
		wheelPadding = 5;


        // The region data is used right away without a check, so the builder must have been given
        // it through setRegionData.
        final AreaData regionWrapBean=(AreaData)getArguments().getSerializable("regionWrapBean");

        title=getArguments().getString("mTitle");
        citiesMap = regionWrapBean.getmCitisDatasMap();
        districtsMap = regionWrapBean.getmDistrictDatasMap();
        provinces = regionWrapBean.getmProvinceDatas();
        titleBackgroundColor=getArguments().getString("titleBackgroundColorStr");
		confirmTextColor = getArguments().getString("confirmTextColorStr");
		cancelTextColor = getArguments().getString("cancelTextColorStr");
        defaultCityName=getArguments().getString("defaultCityName");
		defaultProvinceName=getArguments().getString("defaultProvinceName");
        hideDistrict=false;
		backgroundPopColor=getArguments().getInt("backgroundPop");
		maskView.setBackgroundColor(backgroundPopColor);
        defaultDistrictName=getArguments().getString("defaultDistrict");

		titleTextColor=getArguments().getString("titleTextColorStr");
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_citypicker, null);
		provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
		cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
		districtWheel = (WheelView) contentView.findViewById(R.id.id_district);
		titleBar = (RelativeLayout) contentView.findViewById(R.id.rl_title);
		confirmText = (TextView) contentView.findViewById(R.id.tv_confirm);
		titleText = (TextView) contentView.findViewById(R.id.tv_title);
		cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);

		contentLayout.addView(contentView);
		// 设置样式
		if (!TextUtils.isEmpty(titleBackgroundColor)) {
			titleBar.setBackgroundColor(Color.parseColor(titleBackgroundColor));
		}
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		if (!TextUtils.isEmpty(titleTextColor)) {
			titleText.setTextColor(Color.parseColor(titleTextColor));
		}
		if (!TextUtils.isEmpty(confirmTextColor)) {
			confirmText.setTextColor(Color.parseColor(confirmTextColor));
		}
		if (!TextUtils.isEmpty(cancelTextColor)) {
			cancelText.setTextColor(Color.parseColor(cancelTextColor));
		}
		// 设置是否隐藏地区
		if (hideDistrict) {
			districtWheel.setVisibility(View.GONE);
		} else {
			districtWheel.setVisibility(View.VISIBLE);
		}
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		cancelText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// pickerListener is set only through setOnPickerListener, so a re-created picker
				// has none.
				if (pickerListener != null) {
					pickerListener.onCancel();
				}
				dismiss();
			}
		});
		confirmText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports province, city and district in that order; with the district wheel
				// hidden the third value is an empty string.
				if (hideDistrict) {
					pickerListener.onPicked(selectedProvince, selectedCity, "");
				}else {
					pickerListener.onPicked(selectedProvince, selectedCity, selectedDistrict);
				}
				dismiss();
			}
		});

	}

	/**
	 * Builds AreaData with one RegionDao.getCities call per province and one getDistricts call per
	 * city. Provinces keep the DAO's order; the cities map is keyed by province name and the
	 * districts map by city name. If any call throws, the error is printed and the data built so
	 * far is still returned, with province slots not yet reached left null.
	 */
	public static AreaData loadRegionData() {
		RegionDao dao = RegionDao.getInstance();
		final List<CodeNameItem> listProvices = dao.getProvinces();

			Map<String, String[]> mCitisDatasMap=new HashMap<String, String[]>();
			Map<String, String[]> mDistrictDatasMap=new HashMap<String, String[]>();
			String[] mProvinceDatas=new String[listProvices.size()];



		try {
            for (int i = 0; i < listProvices.size(); i++) {
                mProvinceDatas[i]=listProvices.get(i).getName();
				List<CodeNameItem> cities = dao.getCities(listProvices.get(i));

				String[] mCitiesDatas = new String[cities.size()];
				for (int j = 0; j < cities.size(); j++) {
					mCitiesDatas[j]=cities.get(j).getName();
					List<CodeNameItem> districs = dao.getDistricts(cities.get(j));
					String[] mDistrictDatas = new String[districs.size()];
					for (int k = 0; k < districs.size(); k++) {
                        mDistrictDatas[k]=districs.get(k).getName();
					}

					mDistrictDatasMap.put(mCitiesDatas[j], mDistrictDatas);
				}
				mCitisDatasMap.put(listProvices.get(i).getName(), mCitiesDatas);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		AreaData data=new AreaData();
		data.setmProvinceDatas(mProvinceDatas);
		data.setmCitisDatasMap(mCitisDatasMap);
		data.setmDistrictDatasMap(mDistrictDatasMap);

		return data;
	}

	/**
	 * Reads the city under the city wheel from the current province's list, so selectedProvince
	 * must already be set by updateCityWheel. The first district containing defaultDistrictName as
	 * a substring is preselected: with areas {"East", "West"} and default "West", item 1 is chosen
	 * and selectedDistrict takes the default string itself.
	 */
	private void updateDistrictWheel() {
		int pCurrent = cityWheel.getCurrentItem();
		selectedCity = citiesMap.get(selectedProvince)[pCurrent];
		String[] areas = districtsMap.get(selectedCity);

		// A city with no entry in the districts map gets a single blank item, so the wheel still
		// has something to show.
		if (areas == null) {
			areas = new String[] { "" };
		}
		int location = -1;
		if (!TextUtils.isEmpty(defaultDistrictName) && areas.length > 0) {
			for (int i = 0; i < areas.length; i++) {
				if (areas[i].contains(defaultDistrictName)) {
					location = i;
					break;
				}
			}
		}
		// An empty list shows the city's own name instead; the equality check below then clears
		// the selection, so city "X" with no districts shows "X" on the wheel and leaves
		// selectedDistrict as "".
		if (areas.length == 0){
			areas = new String[] { selectedCity };
		}
		AbstractWheelTextAdapter districtAdapter = new ArrayWheelAdapter<>(context, areas);
		districtAdapter.setTextColor(wheelTextColor);
		districtAdapter.setTextSize(wheelTextSize);
		districtWheel.setViewAdapter(districtAdapter);
		if (-1 != location) {
			districtWheel.setCurrentItem(location);
			selectedDistrict = defaultDistrictName;
		} else {
			districtWheel.setCurrentItem(0);
			// 区名与市名相同时不作为区
			selectedDistrict = areas[0];
			if(selectedCity.equals(selectedDistrict)){
				selectedDistrict = "";
			}
		}
		districtAdapter.setPadding(wheelPadding);
	}

	/**
	 * Takes the province under the province wheel, shows its cities and preselects the first one
	 * containing defaultCityName, or item 0 if none does. It then cascades into
	 * updateDistrictWheel so the district wheel matches the new city. Because defaultCityName
	 * stays set, every province change reselects a matching city when the new province has one.
	 */
	private void updateCityWheel() {
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinces[pCurrent];
		String[] cities = citiesMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		int location = -1;
		if (!TextUtils.isEmpty(defaultCityName) && cities.length > 0) {
			for (int i = 0; i < cities.length; i++) {
				if (cities[i].contains(defaultCityName)) {
					location = i;
					break;
				}
			}
		}
		AbstractWheelTextAdapter cityAdapter = new ArrayWheelAdapter<>(context, cities);
		cityAdapter.setTextColor(wheelTextColor);
		cityAdapter.setTextSize(wheelTextSize);
		cityWheel.setViewAdapter(cityAdapter);
		if (-1 != location) {
			cityWheel.setCurrentItem(location);
		} else {
			cityWheel.setCurrentItem(0);
		}

		cityAdapter.setPadding(wheelPadding);

		updateDistrictWheel();
	}
	/**
	 * Does nothing if already dismissed. The transaction is posted to the current thread's looper
	 * rather than run inline, so it runs after the current click or callback returns. It pops the
	 * back-stack entry added by show and removes this fragment, allowing state loss so it still
	 * commits after the activity's state is saved. A detached fragment has no manager by then, and
	 * nothing is done.
	 */
	public void dismiss() {
		if (dismissed)
			return;
		dismissed = true;
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				FragmentManager fm = getFragmentManager();
				if (fm == null) {
					return;
				}
				fm.popBackStack();
				FragmentTransaction ft = fm.beginTransaction();
				ft.remove(CityPicker.this);
				ft.commitAllowingStateLoss();
			}
		});

	}

	/**
	 * Returns 0 below API 21, when the system defines no navigation_bar_height dimension, or when
	 * hasNavigationBar reports none; otherwise returns that dimension in pixels.
	 */
	public int getNavigationBarHeight(Context context) {
		int result = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("navigation_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				if (this.hasNavigationBar()) {
					result = res.getDimensionPixelSize(resourceId);
				} else {
					result = 0;
				}
			}
		}
		return result;
	}

	/**
	 * A province change refills cities and districts, and a city change refills districts. A
	 * district change only reads selectedDistrict from the current city's list, falling back to
	 * the city name when that list is empty.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCityWheel();
		} else if (wheel == cityWheel) {
			updateDistrictWheel();
		} else if (wheel == districtWheel) {
			String[] districtArray = districtsMap.get(selectedCity);
			if (districtArray.length > 0) {
				selectedDistrict = districtArray[newValue];
			} else {
				selectedDistrict = selectedCity;
			}

		}
	}

	/**
	 * On API 17 and above, compares the display's full height with the height available to the
	 * app; a real height of 1920 against a usable 1794, for example, means a bar takes the
	 * difference. Older devices count as having an on-screen bar only when they have neither a
	 * hardware menu key nor a back key.
	 */
	public boolean hasNavigationBar() {
		if (Build.VERSION.SDK_INT >= 17) {
			Display display = getActivity().getWindowManager().getDefaultDisplay();

			// Real size
			Point size = new Point();
			Point realSize = new Point();

			display.getSize(size);

			display.getRealSize(realSize);
			return realSize.y != size.y;
		} else {
			boolean menu = ViewConfiguration.get(getActivity()).hasPermanentMenuKey();
			boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
			if (menu || back) {
				return false;
			} else {
				return true;
			}
		}
	}

	public void setOnPickerListener(OnPickerListener listener) {
		this.pickerListener=listener;
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context=context;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MASK_VIEW_ID) {
			dismiss();
		}
	}

	/**
	 * Restores dismissed so a re-created picker keeps the showing state that show and dismiss
	 * check.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			dismissed = savedInstanceState.getBoolean(KEY_DISMISSED);
		}
	}

	/**
	 * Hides the soft keyboard of the focused view first. The picker is drawn by adding popupView
	 * to the window's decor view, above the whole activity, rather than through the view this
	 * method returns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// hide keyboard
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}


		// Order matters: createPopupView makes maskView and contentLayout, setupViews inflates the
		// layout into them and finds the wheels, and setupWheels then fills those wheels.
		popupView = createPopupView();
		decorView = (ViewGroup) getActivity().getWindow().getDecorView();
		setupViews();
		decorView.addView(popupView);
		setupWheels();
		maskView.startAnimation(createFadeInAnimation());
		contentLayout.startAnimation(createSlideInAnimation());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Plays both exit animations, then removes popupView from the decor view after ALPHA_DURATION;
	 * fill-after keeps the views hidden during that gap.
	 */
	@Override
	public void onDestroyView() {
		contentLayout.startAnimation(createSlideOutAnimation());
		maskView.startAnimation(createFadeOutAnimation());
		popupView.postDelayed(new Runnable() {
			@Override
			public void run() {
				decorView.removeView(popupView);
			}
		}, ALPHA_DURATION);

		if (listener != null) {
			listener.onCancel();
		}
		super.onDestroyView();
	}

	/**
	 * Only dismissed is saved, because the arguments from Builder already carry everything
	 * setupViews needs and are kept with the fragment.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_DISMISSED, dismissed);
	}

	/**
	 * Preselects the first province containing defaultProvinceName; when none matches, the wheel's
	 * current item is left as it is. Applies the shared item count, cyclic flags and text style,
	 * then fills the city and district wheels for that province.
	 */
	protected void setupWheels() {
		int location = -1;
		if (!TextUtils.isEmpty(defaultProvinceName) && provinces.length > 0) {
			for (int i = 0; i < provinces.length; i++) {
				if (provinces[i].contains(defaultProvinceName)) {
					location = i;
					break;
				}
			}
		}
		AbstractWheelTextAdapter provinceAdapter = new ArrayWheelAdapter<>(
				context, provinces);
		provinceWheel.setViewAdapter(provinceAdapter);
		if (-1 != location) {
			provinceWheel.setCurrentItem(location);
		}
		provinceWheel.setVisibleItems(visibleItems);
		cityWheel.setVisibleItems(visibleItems);
		districtWheel.setVisibleItems(visibleItems);
		provinceWheel.setCyclic(provinceCyclic);
		cityWheel.setCyclic(cityCyclic);
		districtWheel.setCyclic(districtCyclic);

		provinceAdapter.setPadding(wheelPadding);
		provinceAdapter.setTextColor(wheelTextColor);
		provinceAdapter.setTextSize(wheelTextSize);
		updateCityWheel();
		updateDistrictWheel();
	}

	/**
	 * Returns at once if the picker is already showing or the manager is destroyed. The add is
	 * posted, like dismiss, and goes on the back stack, so a back press pops it. The fragment is
	 * added without a container, so adding it only runs its lifecycle, and onCreateView draws the
	 * popup.
	 */
	public void show(final FragmentManager manager, final String tag) {
		if (!dismissed || manager.isDestroyed()) {
			return;
		}
		dismissed = false;
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				final FragmentTransaction ft = manager.beginTransaction();
				ft.add(CityPicker.this, tag);
				ft.addToBackStack(null);
				ft.commitAllowingStateLoss();
			}
		});
	}

    /**
     * onPicked receives the province, city and district names as varargs; onCancel is called from
     * the cancel button.
     */
    public interface OnPickerListener {
		void onPicked(String... args);

		void onCancel();
	}
    /**
     * Collects display options and region data, with each setter returning the builder for
     * chaining; show turns them into the fragment's arguments.
     */
    public static class Builder {

        public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
        public static final int DEFAULT_TEXT_SIZE = 18;

        /**
         * Used when the matching setter is not called, and they replace the defaults in setupViews
         * because setupViews reads the arguments after assigning its own values.
         */
        private String cancelTextColor = "#38A0FF";
        private String confirmTextColor = "#38A0FF";
        private String titleBackgroundColor = "#ceced2";
        private String titleTextColor = "#000000";
        private String defaultProvinceName = "浙江省";
        private String defaultCityName = "杭州市";
        private String defaultDistrictName = "余杭区";
        private String title = "";
		private String tag = "CityPicker";
		private boolean hideDistrict = false;
        private AreaData regionData;
        private int backgroundPopColor = 0xA0000000;
        private Context context;
		private final FragmentManager fragmentManager;

		public Builder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public Builder setBackgroundPopColor(int backgroundPopColor) {
            this.backgroundPopColor = backgroundPopColor;
            return this;
        }

        public Builder setCancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setDefaultCityName(String defaultCityName) {
            this.defaultCityName = defaultCityName;
            return this;
        }

        public Builder setRegionData(AreaData regionData) {
            this.regionData = regionData;

            return this;

        }

        public Builder setConfirmTextColor(String confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setDefaultDistrictName(String defaultDistrictName) {
            this.defaultDistrictName = defaultDistrictName;
            return this;
        }

        /**
         * These key names are shared with setupViews; renaming one on either side makes that value
         * read as null, or as 0 for backgroundPop.
         */
        public Bundle toBundle() {
            Bundle pickerArgs = new Bundle();

            //取消文字的颜色
            pickerArgs.putString("cancelTextColorStr",cancelTextColor);

            //确定文字的颜色字符串
            pickerArgs.putString("confirmTextColorStr",confirmTextColor);

            //标题栏背景颜色
            pickerArgs.putString("titleBackgroundColorStr",titleBackgroundColor);
            pickerArgs.putString("titleTextColorStr",titleTextColor);

            //默认选中省的名字
            pickerArgs.putString("defaultProvinceName",defaultProvinceName);

            //默认选中市的名字
            pickerArgs.putString("defaultCityName",defaultCityName);

            //默认选中区的名字
            pickerArgs.putString("defaultDistrict",defaultDistrictName);

            //标题的字符串
            pickerArgs.putString("mTitle",title);

            //弹窗背景颜色
            pickerArgs.putInt("backgroundPop",backgroundPopColor);

            //省市区数据
            pickerArgs.putSerializable("regionWrapBean",regionData);

            return pickerArgs;
        }

        public Builder setDefaultProvinceName(String defaultProvinceName) {
            this.defaultProvinceName = defaultProvinceName;
            return this;
        }
        /**
         * Creates the fragment through Fragment.instantiate with these arguments, so the framework
         * can rebuild it with the same arguments later, and shows it under the tag "CityPicker".
         */
        public CityPicker show(){
            CityPicker cityPicker= (CityPicker) Fragment.instantiate(context,CityPicker.class.getName(),
                    this.toBundle());
            cityPicker.show(fragmentManager, tag);
            return cityPicker;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder setTitleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }
    }
}
