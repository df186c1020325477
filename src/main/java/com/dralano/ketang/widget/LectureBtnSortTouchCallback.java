/*
 * Drives drag-to-reorder for a RecyclerView whose first two positions stay fixed. While a row is
 * dragged, the real row is made invisible and a slightly enlarged snapshot of it floats in its own
 * window. onChildDraw moves that window to follow the row, and clearView removes it. Position
 * changes and the end of a drag are only reported to the OnSortListener; this class never changes
 * the adapter itself.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import edu.dralano.ketang.R;

public class LectureBtnSortTouchCallback extends ItemTouchHelper.Callback{

    private OnSortListener listener;

    private WindowManager windowManager;
    private WindowManager.LayoutParams dragParams;
    private View dragView;
    /**
     * Shift that keeps the enlarged copy centred on the row; it is negative because the copy is
     * larger than the row.
     */
    private int offsetX;
    private int offsetY;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Positions 0 and 1 cannot be dragged. The rest move only up or down, and swiping is off.
        boolean movable = adapterPosition >= 2;

        return movable ?
                makeMovementFlags(ItemTouchHelper.DOWN|ItemTouchHelper.UP,0)
                : 0;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        // Also refuses drops onto positions 0 and 1, so nothing can be moved above them.
        return target.getAdapterPosition() < 2 ? false
                : super.canDropOver(recyclerView, current, target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {

        // Returns true even without a listener, which tells ItemTouchHelper that the move took
        // place.
        if(listener!=null){
            listener.onItemMoved(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG){
            if(viewHolder ==null){
                return;
            }
            // Keeps the holder from being recycled while its view is hidden, so the alpha change
            // stays on this row until clearView restores both.
            viewHolder.setIsRecyclable(false);
            //隐藏真实item view
            viewHolder.itemView.setAlpha(0);
            //修改Drag View
            createDragView(viewHolder.itemView);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // On every frame, puts the floating window at the row's current screen position plus the
        // centring offset.
        if(dragView != null){
            int[] l = new int[2];
            viewHolder.itemView.getLocationOnScreen(l);
            dragParams.x = l[0]+offsetX;
            dragParams.y = l[1]+offsetY;
            windowManager.updateViewLayout(dragView,dragParams);
        }
    }



    private void createDragView(View itemView) {
        // A missing or zero-sized view gets no new floating copy.
        if(itemView == null || itemView.getWidth() ==0 || itemView.getHeight()==0){
            return;
        }
        // The drawing-cache bitmap is copied because the cache is destroyed at the end of this
        // method.
        itemView.setDrawingCacheEnabled(true);
        itemView.buildDrawingCache();
        Bitmap bitmap = itemView.getDrawingCache();
        if(bitmap != null){
            Bitmap copy = Bitmap.createBitmap(bitmap);

            dragView = LayoutInflater.from(itemView.getContext()).inflate(
                    R.layout.layout_sort_drag_view,null);
            ImageView ivContent = dragView.findViewById(R.id.iv_content);
            ivContent.setImageBitmap(copy);
            dragParams = new WindowManager.LayoutParams();
            dragParams.gravity = Gravity.TOP | Gravity.START;
            int origWidth = itemView.getWidth();
            int origHeight = itemView.getHeight();
            float factor = 1.05f;
            // Scaled by 5 %: a 400x100 row gives a 420x105 window and offsets of (400-420)/2 = -10
            // and (100-105)/2 = -2 with integer division.
            dragParams.width = (int) (factor * origWidth);
            dragParams.height = (int) (factor * origHeight);
            offsetX = (origWidth-dragParams.width)/2;
            offsetY = (origHeight -dragParams.height)/2;
            int[] l = new int[2];
            itemView.getLocationOnScreen(l);
            dragParams.x = l[0]+offsetX;
            dragParams.y = l[1]+offsetY;
            // Not touchable and not focusable, so touches keep reaching the RecyclerView that
            // drives the drag. The screen stays on while the drag lasts.
            dragParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            dragParams.format = PixelFormat.TRANSLUCENT;
            dragParams.windowAnimations = 0;
            windowManager =
                    (WindowManager)itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
            if(windowManager != null){
                windowManager.addView(dragView,dragParams);
            }
        }

        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(false);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when the drag ends. It removes the floating window, shows the real row again and
        // re-enables recycling, then tells the listener the drag is finished.
        removeDragView();
        viewHolder.itemView.setAlpha(1f);
        viewHolder.setIsRecyclable(true);
        if(listener != null){
            listener.onDragFinished();
        }
    }

    private void removeDragView() {
        if(dragView != null && windowManager !=null){
            // Removed at once rather than queued, so the copy disappears as the row reappears.
            windowManager.removeViewImmediate(dragView);
            dragView = null;
        }
    }

    public void setSortListener(OnSortListener sortListener){
        this.listener = sortListener;
    }

    public interface OnSortListener{
        /**
         * Adapter positions of the dragged row and the row it passed, reported at each step of the
         * drag.
         */
        void onItemMoved(int from ,int to);

        void onDragFinished();
    }
}
