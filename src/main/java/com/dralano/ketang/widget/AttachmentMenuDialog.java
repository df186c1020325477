/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a four-column grid of
 * attachment choices and a cancel row. onCreate always builds the camera and gallery entries, and
 * adds a text entry only when the constructor flag is set. It hands these entries to a quick
 * adapter. Tapping a cell reports that entry's numeric id to the listener and then dismisses. The
 * cancel row cancels instead, so the listener hears nothing.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import edu.dralano.ketang.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttachmentMenuDialog extends Dialog {
    private final OnMenuSelectListener listener;
    private final boolean showTextMenu;

    /**
     * showTextMenu decides in onCreate whether the third grid entry exists. If listener is null, a
     * tap only closes the dialog.
     */
    public AttachmentMenuDialog(Context context, boolean showTextMenu, OnMenuSelectListener listener) {
        super(context, R.style.CustomDialogTheme);
        this.showTextMenu = showTextMenu;
        this.listener = listener;
    }

    /**
     * The typed adapter is passed in from onCreate because the library callback supplies only the
     * raw adapter. A missing item or a null listener still ends in dismiss.
     */
    private void onMenuItemClick(final MenuAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MenuItem menuItem = adapter.getItem(position);
        if (listener != null && menuItem != null) listener.onMenuSelected(menuItem.menuId);
        dismiss();
    }

    /**
     * Uses cancel() rather than dismiss(), so any cancel listener fires and no menu id is
     * reported.
     */
    private void onCancelClick(View v) {
        cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_attachment);
        RecyclerView recyclerView = findViewById(R.id.rv_menu);

        Window window = getWindow();
        if (window != null) {

            // The width comes from the default display's pixel width, so the sheet spans the whole
            // screen. BOTTOM gravity pins it to the lower edge.
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = metrics.widthPixels;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.Anim_BottomAppear);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Both spacings are converted from dp to pixels with the view's own display metrics and
        // then truncated. For example, at density 2.0, 22dp becomes 44px and 12dp becomes 24px.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, recyclerView.getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, recyclerView.getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new AnswerInfoSpaceItemDecoration(space, padding, true));

        List<MenuItem> menuItems = new ArrayList<>();
        // Ids 0, 1 and 2 are the values onMenuSelected receives. When the text entry is left out,
        // only 0 and 1 can be reported.
        menuItems.add(new MenuItem(0, R.string.menu_photograph, R.mipmap.ic_menu_grid_camera));
        menuItems.add(new MenuItem(1, R.string.menu_gallery, R.mipmap.ic_menu_grid_gallery));
        if (showTextMenu) {
            menuItems.add(new MenuItem(2, R.string.menu_text, R.mipmap.ic_menu_grid_text));
        }
        final MenuAdapter adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(menuItems);
        adapter.setOnItemClickListener((ada, view, pos) -> onMenuItemClick(adapter, ada, view, pos));

        findViewById(R.id.ly_cancel).setOnClickListener((v) -> onCancelClick(v));
    }

    public interface OnMenuSelectListener {
        void onMenuSelected(int menuId);
    }

    /**
     * Holder that pairs the reported id with a string resource and an image resource.
     * MenuAdapter.convert binds those two resources to the cell's text and icon.
     */
    private static class MenuItem implements Serializable {
        public int menuId;
        public int titleRid;
        public int iconRid;

        public MenuItem(int menuId, @StringRes int titleRid, @DrawableRes int iconRid) {
            this.menuId = menuId;
            this.titleRid = titleRid;
            this.iconRid = iconRid;
        }
    }

    private static class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
        public MenuAdapter() {
            super(R.layout.item_menu_release_notice);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            helper.setText(R.id.tv_menu, item.titleRid);
            helper.setImageResource(R.id.iv_menu, item.iconRid);
        }
    }
}
