/*
 * Shows a bottom-anchored confirm sheet with a tip text and two buttons, and reports the outcome
 * through ConfirmCloseListener. A caller goes through newBuilder and sets the tip and listener,
 * and build() both creates and shows the fragment. build() puts the tip in the arguments bundle,
 * which createContentView reads back under the "tip" key. A click dismisses the sheet, and the
 * confirm button also fires onConfirmed and clears the canceled flag, which onDestroyView later
 * passes to onDismissed.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import edu.dralano.ketang.R;

/**
 * 底部弹出的关闭确认弹窗：确认关闭或取消
 */
public class ConfirmCloseSheet extends AppCompatDialogFragment implements View.OnClickListener {
	/**
	 * Kept only in this field, not in the arguments bundle; build() sets it right after creating
	 * the fragment.
	 */
	private ConfirmCloseListener confirmListener;
	/**
	 * Starts true so that any close other than the confirm button, such as cancel, back or a touch
	 * outside, reports canceled to onDismissed; only onClick sets it false.
	 */
	private boolean canceled = true;

	/**
	 * 隐藏输入法
	 */
	private void hideKeyboard() {
		// Called from onCreateView, so a soft keyboard still open in the host activity is closed
		// before the sheet appears; nothing is done when no view holds focus.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			View focusView = getActivity().getCurrentFocus();
			if (focusView != null) {
				imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			}
		}
	}

	public static ConfirmCloseSheetBuilder newBuilder(Context context, FragmentManager fragmentManager) {
		return new ConfirmCloseSheetBuilder(context, fragmentManager);
	}

	private View createContentView() {
		// The layout must contain tv_tip, tv_close_confirm and tv_cancel, and both buttons share
		// this class's onClick.
		View contentView = View.inflate(getContext(), R.layout.confirm_close_sheet, null);
		((TextView) contentView.findViewById(R.id.tv_tip)).setText(getArguments().getString("tip"));
		contentView.findViewById(R.id.tv_close_confirm).setOnClickListener(this);
		contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		return contentView;
	}

	public void setConfirmCloseListener(ConfirmCloseListener listener) {
		confirmListener = listener;
	}

	public LinearLayout.LayoutParams getContentLayoutParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Any clicked view other than tv_cancel counts as confirm, so onConfirmed fires for
		// tv_close_confirm.
		if (v.getId() != R.id.tv_cancel) {
			if (confirmListener != null) {
				confirmListener.onConfirmed();
			}
			canceled = false;
		}
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		hideKeyboard();
		// 设置窗口显示在屏幕底部（从底部弹出）
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getDialog().getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度为屏幕宽度
		// With BOTTOM gravity and full width, this window animation makes the sheet appear from
		// the screen bottom, and the transparent drawable removes the default dialog background so
		// only the layout's own background shows.
		wl.windowAnimations = R.style.Anim_BottomAppear;
		window.setAttributes(wl);
		window.setBackgroundDrawable(new ColorDrawable(0));
		// A touch outside closes the sheet without going through onClick, so onDestroyView still
		// reports canceled as true.
		getDialog().setCanceledOnTouchOutside(true);
		return createContentView();
	}

	@Override
	public void onDestroyView() {
		// Called however the sheet closes, with the flag from onClick, so onDismissed fires for
		// every dismissal but not for a configuration change that recreates the sheet.
		if (confirmListener != null && !(getActivity() != null && getActivity().isChangingConfigurations())) {
			confirmListener.onDismissed(this, canceled);
		}
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Lightens the dim behind the sheet to 0.2, on a scale where 0 is no dimming and 1 is
		// fully dark.
		params.dimAmount = 0.2f;
		window.setAttributes(params);
	}

	public interface ConfirmCloseListener {

		/**
		 * 点击确认
		 */
		void onConfirmed();

		/**
		 * 弹窗关闭后回调
		 *
		 * @param canceled true 用户未点击确定就关闭了对话框; false表示用户点击了确定
		 */
		void onDismissed(ConfirmCloseSheet dialog, boolean canceled);
	}

	public static class ConfirmCloseSheetBuilder {
		private Context context;
		private ConfirmCloseListener listener;
		private FragmentManager fragmentManager;
		/**
		 * Defaults to an empty string, so the arguments bundle carries a "tip" entry even when
		 * setTip is never called.
		 */
		private String tip = "";

		public ConfirmCloseSheetBuilder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		private Bundle buildArguments() {
			Bundle args = new Bundle();
			args.putString("tip", tip);
			return args;
		}

		public ConfirmCloseSheetBuilder setListener(ConfirmCloseListener listener) {
			this.listener = listener;
			return this;
		}

		public ConfirmCloseSheetBuilder setTip(String tip) {
			this.tip = tip;
			return this;
		}

		public ConfirmCloseSheet build() {
			// Fragment.instantiate builds the sheet through its no-argument constructor and
			// attaches the arguments bundle. Because show() runs inside build(), the returned
			// sheet is already added under the tag "ConfirmCloseSheet".
			ConfirmCloseSheet dialog = (ConfirmCloseSheet) Fragment.instantiate(context, ConfirmCloseSheet.class.getName(), buildArguments());
			dialog.setConfirmCloseListener(listener);
			dialog.show(fragmentManager, "ConfirmCloseSheet");
			return dialog;
		}
	}
}
