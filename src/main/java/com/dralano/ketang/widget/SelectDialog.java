/*
 * Left-side, full-height dialog listing course contents through a CompareWareAdapter, with a
 * column of jump-to index labels, a long-press image preview and tap selection. showList opens the
 * dialog and, only when the list size differs from the last load, loads a deep copy, rebuilds the
 * index, expands all items and scrolls to the current ware. A tap goes to the adapter's
 * toggleSelect; when that returns true, the selected items are passed to the SelectListener.
 * Touching the outside layer dismisses the dialog.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.CompareWareAdapter;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

import java.util.List;

public class SelectDialog extends Dialog {
    private SelectListener listener;
    private final CompareWareAdapter adapter;

    private LinearLayout indexLayout;
    private RecyclerView recyclerView;
    private PreviewImageBubble previewBubble;
    private TopLinearSmoothScroller smoothScroller;
    /**
     * Size of the last loaded list, starting at 0, so a first showList with an empty list loads
     * nothing.
     */
    private int dataSize;

    public SelectDialog(@NonNull Context context, int mainWareId) {
        super(context, R.style.CustomDialogTheme);
        adapter = new CompareWareAdapter(mainWareId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_compare_list);

        Window window = getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.LEFT;
            // -1 is MATCH_PARENT width; the height is the full display height.
            layoutParams.width = -1;
            layoutParams.height = displayMetrics.heightPixels;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.Anim_LeftAppear);
        }

        indexLayout = findViewById(R.id.ly_index_loc);
        recyclerView = findViewById(R.id.rv_list);
        // One scroller is reused for every jump; its target is reset before each scroll.
        smoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        previewBubble = new PreviewImageBubble(getContext());
        // A long press shows a bubble preview only for picture items. The end of the press always
        // hides the bubble and clears the item's new-added flag.
        ItemTouchHelper.Callback callback = new LongPressCallback(new LongPressCallback.OnLongPressListener() {
            @Override
            public void onLongPress(View itemView, int position) {
                CourseContent contentBean = adapter.getItem(position);
                if (contentBean != null && contentBean.isPicture()) {
                    previewBubble.showPreview(itemView, contentBean.getPicUrl());
                }
            }

            @Override
            public void onLongPressEnd(int position) {
                previewBubble.dismiss();
                CourseContent contentBean = adapter.getItem(position);
                if (contentBean != null && contentBean.isLecNewAdd()) {
                    contentBean.setLecNewAdd(false);
                    adapter.notifyItemChanged(position);
                }
            }
        });

        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        findViewById(R.id.ly_outside).setOnTouchListener((v, event) -> onOutsideTouch(v, event));
    }

    /**
     * Only when toggleSelect returns true is the new flag cleared and the listener told. The
     * listener receives the adapter's whole selected list, not just this item.
     */
    private void onItemClick(BaseQuickAdapter adpt, View view, int position) {
        if (adapter.toggleSelect(position)) {
            CourseContent contentBean = adapter.getItem(position);
            if (contentBean != null && contentBean.isLecNewAdd()) {
                contentBean.setLecNewAdd(false);
                adapter.notifyItemChanged(position);
            }

            if (null != listener) {
                listener.onSelected(adapter.getSelectedItems());
            }
        }
    }

    /**
     * Returns false so the touch is not consumed.
     */
    private boolean onOutsideTouch(View view, MotionEvent motionEvent) {
        this.dismiss();
        return false;
    }

    private void onIndexClick(int startIndex, View view) {
        scrollToPosition(startIndex);
    }

    /**
     * val is an item id, not a position: a probe CourseContent built from it is located with
     * indexOf, which depends on CourseContent equality. An id that is not found does nothing.
     */
    private void scrollToPosition(int val) {
        int position = adapter.getData().indexOf(new CourseContent(val));
        if (position >= 0) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null) {
                smoothScroller.setTargetPosition(position);
                lm.startSmoothScroll(smoothScroller);
            }
        }
    }

    /**
     * Returns early before onCreate has set indexLayout; a null list only clears the old labels.
     */
    private void buildIndex(List<CourseContent> list) {
        if (null == indexLayout) {
            return;
        }

        indexLayout.removeAllViews();
        if (null == list) {
            return;
        }

        int len = list.size();
        int padding = DensityUtil.dp2px(getContext(), 2);
        //每10项一个索引
        for (int i = 0, c = len / 10, val; i < c; i++) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(9);
            textView.setGravity(Gravity.CENTER);
            val = i * 10 + 1;
            // The label shows a 1-based number, but the click stores the id of the item at index
            // val - 1 (0, 10, 20, ...), which scrollToPosition then looks up.
            final int startIndex = list.get(val - 1).getId();
            textView.setText(String.valueOf(val));
            textView.setOnClickListener(view -> onIndexClick(startIndex, view));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            textView.setPadding(0, padding, 0, padding);
            indexLayout.addView(textView, params);
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.listener = selectListener;
    }

    /**
     * list must not be null. When its size equals the last loaded size, the shown data is left as
     * is even if the contents differ.
     */
    public void showList(List<CourseContent> list) {
        super.show();

        if (dataSize != list.size()) {
            dataSize = list.size();
            //深拷贝
            List<CourseContent> copyList = CourseContent.deepCopyList(list);
            buildIndex(copyList);
            adapter.setNewData(copyList);
            adapter.expandAll();
            // Scrolls to the item matching getCurrWareId, using the same id lookup as the index
            // labels.
            scrollToPosition(adapter.getCurrWareId());
        }
    }

    public interface SelectListener {
        void onSelected(List<CourseContent> list);
    }
}
