/*
 * Presents a full-screen list of course wares that slides in from the left, with a numeric jump
 * index, long-press previews and selection callbacks. Callers set a listener and call showWares.
 * showWares shows the dialog first so that onCreate has created the recycler, adapter and
 * scroller, then loads a copy of the data, builds the index and scrolls to the current ware.
 * Tapping an item the adapter accepts as a selection clears its new-item flag and reports it. A
 * long press shows a preview bubble and clears the flag on release, and a touch on the outer area
 * dismisses.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.WareListAdapter;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

import java.util.List;

public class WareListDialog extends Dialog {
    private RecyclerView recyclerView;
    private WareListAdapter adapter;
    private LinearLayout indexLayout;
    private TopLinearSmoothScroller scroller;
    private OnWareSelectListener selectListener;
    private PreviewImageBubble previewBubble;

    public WareListDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    /**
     * Nothing happens unless selectItem reports the tap as a selection. The new-item flag is
     * cleared and the row redrawn before the listener runs.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter.selectItem(position)) {
            CourseContent selectedWare = this.adapter.getItem(position);
            if (selectedWare != null && selectedWare.isLecNewAdd()) {
                selectedWare.setLecNewAdd(false);
                this.adapter.notifyItemChanged(position);
            }
            if (selectListener != null) {
                selectListener.onWareSelected(selectedWare);
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, even though the dialog is already dismissed.
     */
    private boolean onOutsideTouch(View v, MotionEvent event) {
        dismiss();
        return false;
    }

    private void onIndexClick(final int wareID, View v) {
        scrollToWare(wareID);
    }

    /**
     * indexOf matches by CourseContent's equals against an instance built from the id. A result of
     * -1 or a missing layout manager leaves the list where it is. The one shared scroller is
     * re-targeted on every call.
     */
    private void scrollToWare(int wareID) {
        final int position = adapter.getData().indexOf(new CourseContent(wareID));
        if (position >= 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                scroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(scroller);
            }
        }
    }

    /**
     * Adds one entry per full block of ten items, labelled with the block's first 1-based number
     * and jumping to that item's id. For example, 25 items give entries 1 and 11, pointing at
     * items 0 and 10, while 9 items give none and the bar is hidden. Returns early if onCreate has
     * not yet found the bar. If there is no adapter, the bar is only cleared and hidden.
     */
    private void buildIndexBar(List<CourseContent> list) {
        if (indexLayout == null) return;
        indexLayout.removeAllViews();
        if (adapter != null) {
            int listSize = list.size();
            int padding = DensityUtil.dp2px(getContext(), 2);
            for (int i = 0, size = listSize / 10; i < size; i++) {
                TextView tvNum = new TextView(getContext());
                tvNum.setTextColor(0xFFFFFFFF);
                tvNum.setTextSize(9);
                tvNum.setGravity(Gravity.CENTER);
                final int num = i * 10 + 1;
                final int wareId = list.get(num - 1).getId();
                tvNum.setText(String.valueOf(num));

                tvNum.setOnClickListener((v) -> onIndexClick(wareId, v));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvNum.setPadding(0, padding, 0, padding);
                indexLayout.addView(tvNum, params);
            }
        }
        indexLayout.setVisibility(indexLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnWareSelectListener(OnWareSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * show() must come first because it runs onCreate on the first call, and adapter and scroller
     * are null until then. The index bar and the adapter both use the result of deepCopyList
     * rather than datas. The current id and answering mode are set before setNewData so the first
     * bind sees them.
     */
    public void showWares(List<CourseContent> datas, int currWareId, boolean isAnswering) {
        super.show();
        List<CourseContent> dataCopy = CourseContent.deepCopyList(datas);
        buildIndexBar(dataCopy);
        adapter.setCurrentWareId(currWareId);
        adapter.setAnswering(isAnswering);
        adapter.setNewData(dataCopy);
        adapter.expandAll();
        scrollToWare(currWareId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ware_list);

        Window window = getWindow();
        // Uses the full display width and height with LEFT gravity. A touch on ly_outside is what
        // closes the dialog.
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.LEFT;
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.Anim_LeftAppear);
        }

        indexLayout = (LinearLayout) this.findViewById(R.id.ly_index_loc);
        recyclerView = (RecyclerView) this.findViewById(R.id.rv_list);
        scroller = new TopLinearSmoothScroller(recyclerView.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new WareListAdapter());
        previewBubble = new PreviewImageBubble(getContext());
        // 长按显示预览
        new ItemTouchHelper(new LongPressCallback(new LongPressCallback.OnLongPressListener() {
            // On release, hides the bubble and, as a tap does, clears the pressed row's new-item
            // flag.
            @Override
            public void onLongPressEnd(int position) {
                previewBubble.dismiss();
                CourseContent selectedWare = adapter.getItem(position);
                if (selectedWare != null && selectedWare.isLecNewAdd()) {
                    selectedWare.setLecNewAdd(false);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onLongPress(View v, int position) {
                CourseContent focusWare = adapter.getItem(position);
                if (focusWare != null && (focusWare.isPicture() || focusWare.isHtml())) {
                    previewBubble.showPreview(v, focusWare.getPicUrl());
                }
            }
        })).attachToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        findViewById(R.id.ly_outside).setOnTouchListener((v, event) -> onOutsideTouch(v, event));

    }

    public interface OnWareSelectListener {
        void onWareSelected(CourseContent selectedWare);
    }
}
