/*
 * Bottom-anchored dialog that shows six icon-and-label entries in a four-column grid and reports
 * the chosen entry's id to a MenuListener. onCreate inflates the layout, binds the views through
 * ButterKnife, stretches the window to the display width at the bottom, and fills a MenuAdapter
 * with MenuItem entries. A click looks up the item, passes its menuId to the listener and
 * dismisses the dialog. The cancel row closes the dialog without notifying the listener.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import edu.dralano.ketang.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加课件菜单弹窗
 */
public class AddCourseWareMenu extends Dialog {

    /**
     * May be null; a click then only dismisses the dialog.
     */
    private MenuListener listener;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.rv_menu) RecyclerView rvMenu;

    public interface MenuListener {
        /**
         *
         * @param menuId    参考MenuItem.menuId
         */
        void onMenuSelected(int menuId);
    }
    public AddCourseWareMenu(Context context, MenuListener listener) {
        super(context, R.style.CustomDialogTheme);
        this.listener = listener;
    }

    /**
     * Bound to the cancel row. cancel() closes the dialog without calling MenuListener and also
     * fires any cancel listener set on the dialog.
     */
    @OnClick({R.id.ly_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ly_cancel:
                cancel();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_course_ware);
        // Must run after setContentView, so that the views with these ids exist.
        ButterKnife.bind(this);
        Window window = getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;

        // The full display width in pixels combines with BOTTOM gravity to pin the menu across the
        // bottom edge.
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.Anim_BottomAppear);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rvMenu.setLayoutManager(layoutManager);
        // Spacing is in pixels: 22dp horizontal and 12dp vertical, for example 44 and 24 px at
        // density 2.0.
        int horizontalSpacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22,
                rvMenu.getResources().getDisplayMetrics());
        int verticalSpacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                rvMenu.getResources().getDisplayMetrics());
        rvMenu.addItemDecoration(new AnswerInfoSpaceItemDecoration(horizontalSpacePx, verticalSpacePx, true));
        // menuId is the value handed to MenuListener. Here ids 0 to 5 match list positions, but
        // handleItemClick reads menuId rather than the position, so each id stays tied to its
        // entry if the list is reordered.
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(0, R.string.menu_photograph, R.mipmap.ic_menu_grid_camera));
        menuItems.add(new MenuItem(1, R.string.menu_gallery, R.mipmap.ic_menu_grid_gallery));

        menuItems.add(new MenuItem(2, R.string.menu_ppt, R.mipmap.ic_menu_grid_ppt));
        menuItems.add(new MenuItem(3, R.string.menu_pdf, R.mipmap.ic_menu_grid_pdf));
        menuItems.add(new MenuItem(4, R.string.menu_video, R.mipmap.ic_menu_grid_video));
        menuItems.add(new MenuItem(5, R.string.menu_audio, R.mipmap.ic_menu_grid_audio));

        final MenuAdapter menuAdapter = new MenuAdapter();
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setNewData(menuItems);
        // The lambda captures menuAdapter so that handleItemClick can read typed MenuItem objects.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(menuAdapter, adapter, view, position));
    }

    /**
     * The listener is notified before dismiss. A null item skips the listener, but the dialog is
     * still dismissed.
     */
    private void handleItemClick(MenuAdapter menuAdapter, BaseQuickAdapter adapter, View view, int position) {
        MenuItem item = menuAdapter.getItem(position);
        if (listener != null && item != null) {
            listener.onMenuSelected(item.menuId);
        }
        dismiss();
    }

    /**
     * 菜单项实体类
     */
    private class MenuItem implements Serializable{
        private static final long serialVersionUID = 6413291148256751512L;
        public int menuId;
        public int titleRid;
        public int iconRid;
        /**
         * titleRid and iconRid are resource ids, resolved in MenuAdapter.convert when a cell is
         * bound.
         */
        public MenuItem(int id, @StringRes int titleRid, @DrawableRes int iconRid) {
            this.menuId = id;
            this.titleRid = titleRid;
            this.iconRid = iconRid;
        }
    }

    /**
     * 菜单项的Adapter
     */
    private static class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder>{
        public MenuAdapter() {
            // Each cell inflates item_menu_add_course_ware, and convert fills its label and icon
            // from the item's resource ids.
            super(R.layout.item_menu_add_course_ware);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            helper.setText(R.id.tv_menu, item.titleRid);
            helper.setImageResource(R.id.iv_menu, item.iconRid);
        }
    }
}
