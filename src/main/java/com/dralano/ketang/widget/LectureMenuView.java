/*
 * Hosts a vertical, top-snapping list of lecture menu buttons with up and down arrows, plus a
 * brush panel that replaces the list while shown. setMenuButtons, setLectureButtons,
 * setBrushButtons and setToolButtons each filter a ButtonBean list, or the default list when null,
 * by id into a new adapter list, and the update*Button methods later insert or remove single
 * buttons by sort order. Item clicks go by button id to MenuSelectListener and brush actions to
 * BrushMenuListener. The question and choose-one buttons report the state opposite to their image
 * level, which the caller sets back through setBtnMenuSetQuestion and setBtnMenuChooseOne.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ButtonBean;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class LectureMenuView extends FrameLayout {

	private MenuSelectListener menuSelectListener;
	private MenuButtonAdapter menuAdapter;
	private BrushMenuListener brushSelectListener;
	/**
	 * Shared by the arrow handlers and updateArrowVisibility to find the visible range.
	 */
	private LinearLayoutManager layoutManager;

	private ImageView topArrow;
	private ImageView downArrow;
	private ImageView scaleRecoverButton;
	private RecyclerView menuRecycler;
	private LinearLayout menuLayout;
	private LinearLayout brushLayout;
	private RadioGroup brushRadioGroup;
	private ImageView brushCloseButton;
	private ImageView brushClearButton;
	/**
	 * Checked each time the brush panel opens.
	 */
	private RadioButton redBrushRadio;

	/**
	 * Kept so later calls can find these beans in the adapter with indexOf; each stays null until
	 * a set*Buttons method assigns it.
	 */
	private ButtonBean chooseOneButton;
	private ButtonBean questionButton;
	private ButtonBean compareButton;

	public LectureMenuView(Context context) {
		super(context);
		initView();
	}

	public LectureMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LectureMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void updateMenuButton(ButtonBean targetBtn, boolean addButton) {
		// A null target, such as compareButton before any list holding id 5 was applied, is
		// ignored.
		if (null == targetBtn) {
			return;
		}
		List<ButtonBean> menuList = menuAdapter.getData();
		int targetIndex = menuList.indexOf(targetBtn);
		if (addButton) {
			// Adding is skipped when the button is already listed, and removal when it is not.
			if (targetIndex < 0) {
				int index = 0;
				// Inserts before the first item with a larger sort, so equal sorts go after
				// existing ones: with sorts [1, 3, 7] and a target of 5 the loop stops at index 2.
				for (ButtonBean button : menuList) {
					if (button.getSort() > targetBtn.getSort()) {
						menuAdapter.addData(index, targetBtn);
						// Posted so the arrows are computed after the RecyclerView has laid out
						// the change.
						menuRecycler.post(() -> updateArrowVisibility());
						break;
					}
					index++;
				}
				// Reached when no larger sort was found, so the button is appended at the end.
				if (index == menuList.size()) {
					menuAdapter.addData(targetBtn);
					menuRecycler.post(() -> updateArrowVisibility());
				}
			}
		} else {
			if (targetIndex >= 0) {
				menuAdapter.remove(targetIndex);
				menuRecycler.post(() -> updateArrowVisibility());
			}
		}
	}

	private void updateArrowVisibility() {
		int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
		int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
		// INVISIBLE keeps the top arrow's space while the down arrow uses GONE; for an empty list
		// the last position is -1, which equals getItemCount() - 1 and hides the down arrow.
		topArrow.setVisibility(firstVisiblePosition == 0 ? View.INVISIBLE : View.VISIBLE);
		downArrow.setVisibility(lastVisiblePosition >= menuAdapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
	}

	private void initView() {
		// Inflates first, as both bind methods look up children of the inflated layout.
		inflate(getContext(), R.layout.layout_lecture_menu, this);
		bindMenuViews();
		bindBrushViews();
	}

	private void bindBrushViews() {
		// brush menu buttons
		redBrushRadio = findViewById(R.id.btn_brush_color_red);
		brushRadioGroup = findViewById(R.id.radio_group_brush);
		brushClearButton = findViewById(R.id.btn_brush_clear);
		brushCloseButton = findViewById(R.id.btn_brush_close);
		brushLayout = findViewById(R.id.ly_menu_brush);

		// 画笔菜单颜色选择
		brushRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onBrushColorChecked(group, checkedId));

		// 画笔菜单清空
		brushClearButton.setOnClickListener(view -> onBrushClear(view));

		// 画笔菜单关闭
		brushCloseButton.setOnClickListener(view -> onBrushClose(view));
	}

	private void bindMenuViews() {
		// menu views
		menuRecycler = findViewById(R.id.rv_menu);
		topArrow = findViewById(R.id.btn_menu_top);
		downArrow = findViewById(R.id.btn_menu_down);
		scaleRecoverButton = findViewById(R.id.btn_menu_scale_recover);
		menuLayout = findViewById(R.id.ly_menu);

		// 菜单项list
		layoutManager = new LinearLayoutManager(getContext());
		menuRecycler.setLayoutManager(layoutManager);
		// Scrolls settle with an item aligned to the top, and the snap listener passes that item's
		// position to onMenuScrolled.
		GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.TOP);
		snapHelper.attachToRecyclerView(menuRecycler);
		menuRecycler.setAdapter(menuAdapter = new MenuButtonAdapter());
		snapHelper.setSnapListener(position -> onMenuScrolled(position));

		// 菜单项点击
		menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter, view, position));

		// 恢复按钮
		scaleRecoverButton.setOnClickListener(view -> onScaleRecoverClick(view));

		// 菜单项上下滑动按钮事件
		topArrow.setOnClickListener(view -> onTopClick(snapHelper, view));

		downArrow.setOnClickListener(view -> onDownClick(snapHelper, view));
	}


	/*------------------------------------- defaults -----------------------------------------*/
	// button ids: 1 question, 2 camera, 3 brush, 4 ware, 5 compare, 6 pen, 40 rotate (50 is choose-one)
	private List<ButtonBean> getDefaultBtnList() {
		List<ButtonBean> buttonList = new ArrayList<>();
		buttonList.add(new ButtonBean(1));
		buttonList.add(new ButtonBean(2));
		buttonList.add(new ButtonBean(3));
		buttonList.add(new ButtonBean(4));
		buttonList.add(new ButtonBean(5));
		buttonList.add(new ButtonBean(6));
		buttonList.add(new ButtonBean(40));
		return buttonList;
	}

	/*----------------------------------- brush menu events -------------------------------------*/
	/**
	 * 画笔菜单选择颜色
	 */
	private void onBrushColorChecked(RadioGroup group, int checkedId) {
		// Red and blue report colors CC and CA; the eraser reports no color.
		switch (checkedId) {
			case R.id.btn_brush_color_red:
				if (null != brushSelectListener)
					brushSelectListener.onColorSelected(ContextCompat.getColor(getContext(), R.color.CC));
				break;

			case R.id.btn_brush_color_blue:
				if (null != brushSelectListener)
					brushSelectListener.onColorSelected(ContextCompat.getColor(getContext(), R.color.CA));
				break;

			case R.id.btn_brush_eraser:
				if (null != brushSelectListener)
					brushSelectListener.onEraserSelected();
				break;
		}
	}

	/*
	 * 画笔菜单清空
	 */
	private void onBrushClear(View v) {
		if (null != brushSelectListener) {
			brushSelectListener.onClearRequested();
		}
	}

	/*
	 * 画笔菜单关闭
	 */
	private void onBrushClose(View v) {
		if (null != brushSelectListener) {
			brushSelectListener.onCloseRequested();
		}
	}

	/*----------------------------------- menu events -------------------------------------*/
	/**
	 * 菜单滚动事件
	 */
	private void onMenuScrolled(int position) {
		// Treats the snapped position plus three as the last visible row, matching the four-item
		// threshold in the set methods: with 7 items, snapping to 3 gives 6 >= 6 and hides the
		// down arrow.
		topArrow.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
		downArrow.setVisibility(position + 3 >= menuAdapter.getItemCount() - 1 ? GONE : VISIBLE);
	}

	/**
	 * 菜单按钮点击
	 */
	private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
		ButtonBean item = menuAdapter.getItem(position);
		if (item == null) return;
		switch (item.getId()) {
			case 1:
				if (null != menuSelectListener)
					menuSelectListener.onQuestionToggled(item.getImageLevel() == 0);
				break;

			case 2:
				if (null != menuSelectListener)
					menuSelectListener.onCameraClicked();
				break;

			case 3:
				if (null != menuSelectListener)
					menuSelectListener.onBrushClicked();
				break;

			case 4:
				if (null != menuSelectListener)
					menuSelectListener.onWareClicked();
				break;

			case 5:
				if (null != menuSelectListener)
					menuSelectListener.onCompareClicked();
				break;

			// Same toggle rule as the question button, with the level set back through
			// setBtnMenuChooseOne.
			case 50:
				if (null != menuSelectListener)
					menuSelectListener.onChooseOneToggled(item.getImageLevel() == 0);
				break;

			case 6:
				if (null != menuSelectListener)
					menuSelectListener.onPenClicked();
				break;

			case 40:
				if (null != menuSelectListener)
					menuSelectListener.onRotateClicked();
				break;
		}
	}

	/*
	 * 恢复按钮点击
	 */
	private void onScaleRecoverClick(View v) {
		if (null != menuSelectListener) {
			menuSelectListener.onScaleRecoverClicked();
		}
	}

	/*
	 * 上按钮点击
	 */
	private void onTopClick(final GravitySnapHelper snapHelper, View v) {
		// Scrolls to one item above the first visible one; nothing happens at the top.
		int first = layoutManager.findFirstVisibleItemPosition();
		if (first > 0) {
			snapHelper.smoothScrollToPosition(first - 1);
		}
	}

	/*
	 * 下按钮点击
	 */
	private void onDownClick(final GravitySnapHelper snapHelper, View v) {
		// Scrolls to one item past the last visible one; nothing happens once the last item is
		// visible.
		int last = layoutManager.findLastVisibleItemPosition();
		if (last < menuAdapter.getItemCount() - 1) {
			snapHelper.smoothScrollToPosition(last + 1);
		}
	}

	/*----------------------------------- public methods -------------------------------------*/
	public void showBrushMenu() {
		// 选中了画笔菜单按钮，显示画笔选择菜单
		if (brushLayout.getVisibility() == VISIBLE) {
			return;
		}
		menuLayout.setVisibility(GONE);
		// Resets the brush to red on each opening; if red was not already checked, the group
		// listener reports the red color to BrushMenuListener.
		redBrushRadio.setChecked(true);
		brushLayout.setVisibility(VISIBLE);
	}

	public void updateChooseOneButton(boolean show) {
		// Does nothing until setMenuButtons has created chooseOneButton.
		updateMenuButton(chooseOneButton, show);
	}

	public void updateCompareButton(boolean show) {
		updateMenuButton(compareButton, show);
	}

	/**
	 * 设置恢复按钮是否可见
	 *
	 * @param show : 恢复按钮是否可见
	 */
	public void setScaleRecoverVisible(boolean show) {
		scaleRecoverButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void updateQuestionButton(boolean show) {
		updateMenuButton(questionButton, show);
	}

	public void hideBrushMenu() {
		// 隐藏画笔菜单
		if (brushLayout.getVisibility() != VISIBLE) {
			return;
		}
		// Swaps back only when the panel was open.
		brushLayout.setVisibility(GONE);
		menuLayout.setVisibility(VISIBLE);
	}

	public void setMenuButtons(List<ButtonBean> buttonList) {
		if (null == buttonList) {
			// A null list falls back to the default ids 1 to 6 and 40.
			buttonList = getDefaultBtnList();
		}
		List<ButtonBean> poldingList = new ArrayList<>();
		// The choose-one button is always first and is created anew on each call, replacing the
		// previous chooseOneButton; only ids 2, 3 and 5 are taken from the list, each as a new
		// ButtonBean built from the given one.
		poldingList.add(chooseOneButton = new ButtonBean(50));
		for (ButtonBean button : buttonList) {
			switch (button.getId()) {
				case 2:
				case 3:
					poldingList.add(new ButtonBean(button));
					break;

				case 5:
					// compareButton is reassigned only when the list holds id 5; otherwise it
					// keeps its previous bean.
					poldingList.add(compareButton = new ButtonBean(button));
					break;
			}
		}
		menuAdapter.setNewData(poldingList);
		// More than four buttons means some start below the visible area.
		downArrow.setVisibility(poldingList.size() > 4 ? View.VISIBLE : View.GONE);
	}

	// 设置上课界面的按钮，根据是否显示笔按钮和对比按钮
	public void setLectureButtons(List<ButtonBean> buttonList, boolean pen, boolean compare) {
		if (null == buttonList) {
			buttonList = getDefaultBtnList();
		}
		List<ButtonBean> pooledList = new ArrayList<>();
		for (ButtonBean button : buttonList) {
			switch (button.getId()) {
				case 1:
					// The caller's beans are added themselves, so setBtnMenuSetQuestion changes
					// the caller's question bean; no choose-one button is added here, so
					// setBtnMenuChooseOne finds no index and does nothing.
					questionButton = button;
					pooledList.add(button);
					break;

				case 2:
				case 3:
				case 4:
					pooledList.add(button);
					break;

				case 5:
					// Ids 5 and 6 are kept only when compare and pen are true; when compare is
					// false compareButton keeps its previous bean.
					if (compare) {
						compareButton = button;
						pooledList.add(button);
					}
					break;

				case 6:
					if (pen) {
						pooledList.add(button);
					}
					break;

				case 40:
					pooledList.add(button);
					break;
			}
		}
		menuAdapter.setNewData(pooledList);
		downArrow.setVisibility(pooledList.size() > 4 ? View.VISIBLE : View.GONE);
	}

	public void setBrushButtons(List<ButtonBean> buttonList) {
		if (null == buttonList) {
			buttonList = getDefaultBtnList();
		}
		List<ButtonBean> pooledList = new ArrayList<>();
		for (ButtonBean button : buttonList) {
			switch (button.getId()) {
				case 3:
				case 6:
					// Only ids 3 and 6 are kept in this mode.
					pooledList.add(new ButtonBean(button));
					break;
			}
		}
		menuAdapter.setNewData(pooledList);
		downArrow.setVisibility(pooledList.size() > 4 ? View.VISIBLE : View.GONE);
	}

	public void setToolButtons(List<ButtonBean> buttonList) {
		if (null == buttonList) {
			buttonList = getDefaultBtnList();
		}
		List<ButtonBean> pooledList = new ArrayList<>();
		for (ButtonBean button : buttonList) {
			switch (button.getId()) {
				case 2:
				case 3:
				case 4:
					// Only ids 2, 3 and 4 are kept in this mode.
					pooledList.add(new ButtonBean(button));
					break;
			}
		}
		menuAdapter.setNewData(pooledList);
		// 箭头
		downArrow.setVisibility(pooledList.size() > 4 ? View.VISIBLE : View.GONE);
	}

	public boolean isBrushMenuShown() {
		return brushLayout.getVisibility() == View.VISIBLE;
	}

	public void setBtnMenuChooseOne(boolean active) {
		if (chooseOneButton != null) {
			// Only a bean still in the adapter is updated; level 1 marks it active, and
			// notifyItemChanged lets convert reapply the level.
			int index = menuAdapter.getData().indexOf(chooseOneButton);
			if (index >= 0) {
				chooseOneButton.setImageLevel(active ? 1 : 0);
				menuAdapter.notifyItemChanged(index);
			}
		}
	}

	public void setBtnMenuSetQuestion(boolean active) {
		if (questionButton != null) {
			int index = menuAdapter.getData().indexOf(questionButton);
			if (index >= 0) {
				questionButton.setImageLevel(active ? 1 : 0);
				menuAdapter.notifyItemChanged(index);
			}
		}
	}

	public void setOnBrushMenuSelectListener(BrushMenuListener brushSelectListener) {
		this.brushSelectListener = brushSelectListener;
	}

	public void setOnMenuSelectListener(MenuSelectListener menuSelectListener) {
		this.menuSelectListener = menuSelectListener;
	}


	/*------------------------------------------ MenuButtonAdapter ------------------------------------------*/
	private static class MenuButtonAdapter extends BaseQuickAdapter<ButtonBean, BaseViewHolder> {
		public MenuButtonAdapter() {
			// Each row uses item_list_lecture_menu, whose iv_menu_btn is filled by convert.
			super(R.layout.item_list_lecture_menu);
		}

		@Override
		protected void convert(BaseViewHolder helper, ButtonBean item) {
			// Ids outside the switch get resource 0, which leaves the image empty.
			int resId;
			switch (item.getId()) {
				case 1:
					resId = R.drawable.btn_lecture_question;
					break;

				case 2:
					resId = R.mipmap.ic_lecture_camera;
					break;

				case 3:
					resId = R.mipmap.ic_lecture_brush;
					break;

				case 4:
					resId = R.mipmap.ic_lecture_ware;
					break;

				case 5:
					resId = R.mipmap.ic_lecture_compare;
					break;

				case 50:
					resId = R.drawable.btn_choose_one;
					break;

				case 6:
					resId = R.mipmap.ic_lecture_pen;
					break;

				case 40:
					resId = R.mipmap.ic_image_rotate;
					break;

				default:
					resId = 0;
					break;
			}
			ImageView image = ((ImageView) helper.getView(R.id.iv_menu_btn));
			image.setImageResource(resId);
			// The level is applied after the resource, so drawables that react to levels show the
			// state set through setBtnMenuChooseOne or setBtnMenuSetQuestion.
			image.setImageLevel(item.getImageLevel());
		}
	}

	/*------------------------------------------ BrushMenuListener ------------------------------------------*/
	public interface BrushMenuListener {
		/**
		 * 当用户选择了指定颜色时回调
		 *
		 * @param color : 画笔的颜色
		 */
		void onColorSelected(int color);

		/**
		 * 当用户选择了橡皮按钮
		 */
		void onEraserSelected();

		/**
		 * 当用户选择了清空画线
		 */
		void onClearRequested();

		/**
		 * 当用户选择了关闭按钮
		 */
		void onCloseRequested();
	}

	/**
	 * Ignores every callback, so a caller can extend it and override only the events it needs.
	 */
	public static class EmptyMenuSelectListener implements MenuSelectListener {

		@Override
		public void onQuestionToggled(boolean on) {

		}

		@Override
		public void onCameraClicked() {

		}

		@Override
		public void onBrushClicked() {

		}

		@Override
		public void onWareClicked() {

		}

		@Override
		public void onCompareClicked() {

		}

		@Override
		public void onChooseOneToggled(boolean on) {

		}

		@Override
		public void onPenClicked() {

		}

		@Override
		public void onRotateClicked() {

		}

		@Override
		public void onScaleRecoverClicked() {

		}
	}

	/*------------------------------------------ MenuSelectListener ------------------------------------------*/
	public interface MenuSelectListener {

		/**
		 * 当用户点击了设置/取消问题当按钮时被回调
		 */
		void onQuestionToggled(boolean on);

		/**
		 * 当用户点击了相机按钮时被回调
		 */
		void onCameraClicked();

		/**
		 * 当用户点击了画笔按钮时被回调
		 */
		void onBrushClicked();

		/**
		 * 当用户点击了题库按钮时被回调
		 */
		void onWareClicked();

		/**
		 * 当用户点击了比对按钮时被回调
		 */
		void onCompareClicked();

		/**
		 * 当用户点击了选一个按钮时被回调
		 *
		 * @param on : 当前选一个按钮被设置
		 */
		void onChooseOneToggled(boolean on);

		/**
		 * 当用户点击了笔
		 */
		void onPenClicked();

		/**
		 * 当用户点击了旋转
		 */
		void onRotateClicked();

		/**
		 * 当用户点击了恢复缩放
		 */
		void onScaleRecoverClicked();
	}

}
