/*
 * Bottom sheet dialog fragment that shows a column of option buttons above a separate cancel
 * button. Builder packs the titles, optional icon resources, cancel title and outside-touch flag
 * into the fragment's arguments Bundle and shows the fragment; everything except the listener is
 * read back from that Bundle when the view is built. onCreateView pins the dialog window to the
 * bottom, loads theme styling into an Attributes object and adds the buttons. onClick dismisses
 * the sheet and turns a button id into an option index, and onDestroyView tells the listener
 * whether the sheet was cancelled.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.widget.Space;

import com.dralano.ketang.AttrStyleables;

import edu.dralano.ketang.R;

/**
 * 底部弹出的选项菜单控件
 */
public class ActionSheet extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Id of the cancel button. Option i gets id CANCEL_BUTTON_ID + i + 1, so option ids start at
     * 101 and never collide with it.
     */
    private static final int CANCEL_BUTTON_ID = 100;
    /**
     * Argument keys shared by Builder.buildArguments and the private getters, which read the same
     * Bundle.
     */
    private static final String KEY_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String KEY_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String KEY_OTHER_BUTTON_DRAWABLEIDS = "other_button_drawableids";
    private static final String KEY_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_ontouchoutside";

    /**
     * Filled in onCreateView before createContainer and addButtons run, since both read it.
     */
    protected Attributes attributes;
    private ActionSheetListener listener;

    /**
     * Starts true and is cleared only when an option button is clicked, so any other way of
     * closing the sheet reports cancel = true to onDismissed.
     */
    private boolean cancelled = true;

    public static Builder newBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Precondition: the fragment has arguments, as Builder.show supplies. A missing key yields
     * null for the arrays and the string, and false for the flag.
     */
    private String[] getOtherButtonTitles() {
        return getArguments().getStringArray(KEY_OTHER_BUTTON_TITLES);
    }

    private int[] getOtherButtonDrawableIds() {
        return getArguments().getIntArray(KEY_OTHER_BUTTON_DRAWABLEIDS);
    }

    private String getCancelButtonTitle() {
        return getArguments().getString(KEY_CANCEL_BUTTON_TITLE);
    }

    private boolean isCancelableOnTouchOutside() {
        return getArguments().getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    /**
     * Hides the soft keyboard for whatever view has focus in the host activity. Nothing happens
     * when no input method is active or no view is focused.
     */
    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  //强制隐藏键盘
            }
        }
    }

    /**
     * 初始化属性
     */
    private Attributes loadAttributes() {
        final Attributes attributes = new Attributes(getActivity());
        // Theme values under R.attr.actionSheetStyle override the defaults set in Attributes. The
        // numbers passed to getDrawable, getColor and getDimension are positions in the
        // AttrStyleables.Styleable.ActionSheet array and must stay in step with its order. An
        // absent drawable leaves the default in place.
        final TypedArray a = getActivity().getTheme().obtainStyledAttributes(null,
                AttrStyleables.Styleable.ActionSheet, R.attr.actionSheetStyle, 0);
        Drawable background = a.getDrawable(0);
        if (background != null) {
            attributes.sheetBackground = background;
        }
        background = a.getDrawable(3);
        if (background != null) {
            attributes.cancelBackground = background;
        }
        background = a.getDrawable(11);
        if (background != null) {
            attributes.topBackground = background;
        }
        background = a.getDrawable(7);
        if (background != null) {
            attributes.middleBackground = background;
        }
        background = a.getDrawable(6);
        if (background != null) {
            attributes.bottomBackground = background;
        }
        background = a.getDrawable(8);
        if (background != null) {
            attributes.singleBackground = background;
        }

        attributes.cancelTextColor = a.getColor(5,
                attributes.cancelTextColor);
        attributes.textColor = a.getColor(10,
                attributes.textColor);
        // getDimension gives a pixel float that the cast truncates. textSize instead uses
        // getDimensionPixelSize, which rounds to whole pixels.
        attributes.itemPaddingHorizontal = (int) a.getDimension(1,
                attributes.itemPaddingHorizontal);
        attributes.dividerMargin = (int) a.getDimension(9,
                attributes.dividerMargin);
        attributes.spacerHeight = (int) a.getDimension(4,
                attributes.spacerHeight);
        attributes.textSize = a.getDimensionPixelSize(2,
                        (int) attributes.textSize);
        // Recycled once every value has been copied out; the TypedArray must not be read after
        // this.
        a.recycle();
        return attributes;
    }

    /**
     * 创建容器，设置背景
     *
     * @return 容器布局
     */
    private ViewGroup createContainer() {
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        // Dividers are drawn only between children, never before the first or after the last.
        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_line));
        ll.setBackgroundDrawable(attributes.sheetBackground);
        return ll;
    }

    /**
     * Adds one TextView per title in order, then an optional spacer, then the cancel button, so
     * the screen shows options, spacer, cancel from top to bottom. Null titles give a sheet with
     * only the cancel button.
     */
    protected void addButtons(ViewGroup container) {
        String[] titles = getOtherButtonTitles();
        int[] drawableIds = getOtherButtonDrawableIds();
        // Icons are used only when both arrays exist, are non-empty and have the same length. Any
        // mismatch drops all icons. Example: three titles with two drawable ids show three
        // centered text buttons.
        boolean hasButtonIcon = drawableIds != null && titles != null && drawableIds.length == titles.length && titles.length > 0;
        if (titles != null) {
            final int N = titles.length;
            for (int i = 0; i < N; i++) {
                TextView tv = new TextView(getActivity());
                // Example: the first option (i = 0) gets id 101, and onClick subtracts 101 to get
                // back position 0.
                tv.setId(CANCEL_BUTTON_ID + i + 1);
                tv.setOnClickListener(this);
                tv.setBackground(getItemBackground(titles, i));
                tv.setText(titles[i]);

                // 通过setCompoundDrawables设置带Drawable的TextView
                if (hasButtonIcon){
                    Drawable drawable = ContextCompat.getDrawable(getContext(), drawableIds[i]);
                    // setCompoundDrawables needs explicit bounds, so the drawable's intrinsic size
                    // is used.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tv.setCompoundDrawables(drawable, null, null, null);
                    tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    tv.setCompoundDrawablePadding(attributes.iconPadding);
                    tv.setPadding(attributes.itemPaddingHorizontal, 0, attributes.itemPaddingHorizontal, 0);
                } else {
                    tv.setGravity(Gravity.CENTER);
                }
                tv.setTextColor(attributes.textColor);
                // textSize already holds pixels, whether converted from dp or read as a pixel
                // size, so the unit is PX to avoid scaling twice.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.textSize);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, attributes.itemHeight);

                // 添加选项按钮
                if (i > 0) {
                    // Adds an extra gap above every option after the first, on top of the
                    // container's divider.
                    layoutParams.topMargin = attributes.dividerMargin;
                }
                container.addView(tv, layoutParams);
            }
        }
        // 添加弹簧
        if (attributes.spacerHeight > 0) {
            // The spacer separates the options from the cancel button; a theme spacer height of 0
            // omits it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    attributes.spacerHeight);
            container.addView(new Space(getContext()), layoutParams);
        }
        // 添加取消按钮
        TextView tv = new TextView(getActivity());
        // The cancel button skips getItemBackground and always uses cancelBackground and
        // cancelTextColor.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.textSize);
        tv.setId(CANCEL_BUTTON_ID);
        tv.setBackgroundDrawable(attributes.cancelBackground);
        tv.setText(getCancelButtonTitle());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(attributes.cancelTextColor);
        tv.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, attributes.itemHeight);
        container.addView(tv, layoutParams);
    }

    /**
     * 不同情况下获取Item布局背景
     *
     * @param titles 选项列表
     * @param i      当前是第几个
     * @return 当前Item的布局背景
     */
    private Drawable getItemBackground(String[] titles, int i) {
        // One title gets singleBackground, two get top and bottom, and more get top, then middle
        // for every inner item, then bottom for the last. Example: with four titles, index 0 uses
        // topBackground, indexes 1 and 2 use getMiddleBackground, and index 3 uses
        // bottomBackground. Null is returned only for an empty array, which addButtons never
        // passes because its loop does not run.
        if (titles.length == 1) {
            return attributes.singleBackground;
        } else if (titles.length == 2) {
            if (i == 0) {
                return attributes.topBackground;
            } else if (i == 1) {
                return attributes.bottomBackground;
            }
        }
        if (titles.length > 2) {
            if (i == 0) {
                return attributes.topBackground;
            } else if (i == titles.length - 1) {
                return attributes.bottomBackground;
            } else {
                return attributes.getMiddleBackground();
            }
        }
        return null;
    }

    public void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    /**
     * 点击回调，包括取消按钮
     */
    @Override
    public void onClick(View v) {
        // Every button dismisses the sheet first. For an option, the listener receives its
        // zero-based position decoded from the view id, and cancelled is cleared so onDismissed
        // reports a choice.
        dismiss();
        int id = v.getId();
        if (id != CANCEL_BUTTON_ID) {
            // 点击了某个button，而不是取消按钮
            if (listener != null) {
                listener.onItemClick(this, id - CANCEL_BUTTON_ID - 1);
            }
            cancelled = false;
        }
    }

    /**
     * 创建视图，设置样式
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Sets up the window: no title, zero decor padding, bottom gravity, full width, the
        // bottom-appear animation, and a transparent window background so that only the sheet's
        // own drawables show. requestWindowFeature must be called before the dialog receives its
        // content, which happens after this view is returned.
        hideKeyboard();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams retVal = window.getAttributes();
        retVal.gravity = Gravity.BOTTOM;
        retVal.width = WindowManager.LayoutParams.MATCH_PARENT;
        retVal.windowAnimations = R.style.Anim_BottomAppear;
        window.setAttributes(retVal);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The outside-touch flag comes from Builder and defaults to false there.
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());

        attributes = loadAttributes();
        ViewGroup buttonContainer = createContainer();
        addButtons(buttonContainer);
        return buttonContainer;
    }

    @Override
    public void onDestroyView() {
        // Runs whenever the view is torn down, passing the flag that onClick left behind.
        if (listener != null) {
            listener.onDismissed(this, cancelled);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Set after super.onStart so it changes the attributes of the dialog window being shown;
        // 0.2 gives a light dim on a 0 to 1 scale.
        windowParams.dimAmount = 0.2f;
        window.setAttributes(windowParams);
    }

    /**
     * position is zero-based, in the order of the titles given to Builder.
     */
    public interface ActionSheetListener {
        void onItemClick(ActionSheet dialog, int position);

        void onDismissed(ActionSheet dialog, boolean cancel);
    }

    /**
     * Holds the styling: drawables plus sizes in pixels, seeded with fixed defaults and then
     * overridden from the theme by loadAttributes.
     */
    private static class Attributes {
        private Context context;
        Drawable sheetBackground;
        Drawable cancelBackground;
        Drawable topBackground;
        Drawable middleBackground;
        Drawable bottomBackground;
        Drawable singleBackground;
        int cancelTextColor;
        int textColor;
        int itemHeight;
        int itemPaddingHorizontal;
        int iconPadding;
        int dividerMargin;
        int spacerHeight;
        float textSize;

        public Attributes(Context context) {
            this.context = context;
            sheetBackground = new ColorDrawable(0x00000000);
            cancelBackground = new ColorDrawable(0xFF000000);
            // One drawable object serves as the default for all four item positions.
            Drawable itemBackground = new ColorDrawable(0xFF888888);
            topBackground = itemBackground;
            middleBackground = itemBackground;
            bottomBackground = itemBackground;
            singleBackground = itemBackground;
            cancelTextColor = 0xFFFFFFFF;
            textColor = 0xFF000000;
            itemHeight = dpToPx(50); // 50dp
            itemPaddingHorizontal = dpToPx(10); // 10dp
            iconPadding = dpToPx(5); // 5dp
            dividerMargin = dpToPx(2); // 2dp
            spacerHeight = dpToPx(10); // 10dp
            // The text size is stored in pixels and applied later with COMPLEX_UNIT_PX. Example:
            // at density 2.0, 16dp becomes 32 px and the 50dp item height becomes 100 px.
            textSize = dpToPx(16);
        }

        private int dpToPx(int dp) {
            // The cast truncates the float from applyDimension. Example: at density 1.5, 5dp gives
            // 7.5, which becomes 7 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }

        /**
         * 中间按钮背景为StateListDrawable时，每次都从主题中重新获取
         */
        protected Drawable getMiddleBackground() {
            // Re-reads index 7, the same position loadAttributes used for middleBackground, so
            // each middle item gets its own StateListDrawable object, since one drawable instance
            // tracks only one state. Other drawable types are returned as the single shared
            // instance.
            if (middleBackground instanceof StateListDrawable) {
                final TypedArray a = context.getTheme().obtainStyledAttributes(null,
                        AttrStyleables.Styleable.ActionSheet, R.attr.actionSheetStyle, 0);
                middleBackground = a.getDrawable(7);
                a.recycle();
            }
            return middleBackground;
        }
    }

    /**
     * Nothing is validated here, so titles and drawable ids may differ in length; addButtons then
     * shows no icons.
     */
    public static class Builder {
        private String[] otherButtonTitles;
        private int[] otherButtonDrawableIds;
        private String cancelButtonTitle;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;
        private FragmentManager fragmentManager;
        private Context context;
        private String tag = "actionSheet";

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Bundle buildArguments() {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_CANCEL_BUTTON_TITLE, cancelButtonTitle);
            bundle.putStringArray(KEY_OTHER_BUTTON_TITLES, otherButtonTitles);
            // The int array goes in with putSerializable and is read back with getIntArray in the
            // fragment.
            bundle.putSerializable(KEY_OTHER_BUTTON_DRAWABLEIDS, otherButtonDrawableIds);
            bundle.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
            return bundle;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setCancelable(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOtherButtonDrawableIds(int... otherButtonDrawableIds) {
            this.otherButtonDrawableIds = otherButtonDrawableIds;
            return this;
        }

        public Builder setOtherButtonTitles(String... otherButtonTitles) {
            this.otherButtonTitles = otherButtonTitles;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Creates the fragment with Fragment.instantiate and the Bundle, so the options live in
         * its arguments. The listener is set on this instance only and is not in the Bundle, so a
         * fragment recreated from its arguments has none until setListener is called again.
         */
        public ActionSheet show() {
            ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(
                    context, ActionSheet.class.getName(), buildArguments());
            actionSheet.setListener(listener);
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }


}
