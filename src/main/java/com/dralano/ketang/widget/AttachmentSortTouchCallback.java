/*
 * Reorders attachment items by drag and deletes one when it is dropped over a separate delete
 * view. When a drag starts, the real item is hidden and a slightly enlarged snapshot of it is
 * shown in its own window. Each drawn frame moves that window to follow the item and checks
 * whether it overlaps the delete view. On release, clearView removes the snapshot, restores the
 * item and, if the last frame overlapped, reports a deletion. Position changes along the way go to
 * the SortListener.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class AttachmentSortTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Receives both reorder events from onMoved and the deletion from clearView; when null,
     * nothing is reported.
     */
    private SortListener sortListener;

    /**
     * Optional drop target for deletion; while it is null, overDelete is never set to true, so no
     * deletion is reported.
     */
    private DeleteMediaView deleteView;

    /**
     * The window manager, params and offsets are set in showDragView and reused by onChildDraw to
     * reposition the floating window on each frame.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int offsetX, offsetY;

    /**
     * Non-null only while the floating snapshot is attached to the window manager.
     */
    private View dragView;

    public void setDeleteView(DeleteMediaView deleteView) {
        this.deleteView = deleteView;
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // Dropping over the delete area skips the settle animation, so the item is not seen
        // sliding back before the listener removes it.
        return overDelete ? 0 : super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    /**
     * Reset when a drag starts, rewritten on every drawn frame and read once in clearView.
     */
    private boolean overDelete;

    /**
     * Both rectangles are in screen coordinates, so the floating window and the delete view can be
     * compared directly.
     */
    private boolean isOverDeleteArea(Rect rect) {
        int[] location = new int[2];
        deleteView.getLocationOnScreen(location);
        Rect deleteRect = new Rect(location[0], location[1], location[0] + deleteView.getWidth(), location[1] + deleteView.getHeight());
        return Rect.intersects(rect, deleteRect);
    }

    /**
     * Clearing dragView makes later calls do nothing, so cleanup can run more than once.
     */
    private void removeDragView() {
        if (dragView != null && windowManager != null) {
            windowManager.removeViewImmediate(dragView);
            dragView = null;
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Items of view type 0 cannot be picked up; swipe flags are 0, so swiping never starts and
        // onSwiped stays empty.
        return viewHolder.getItemViewType() == 0 ? 0 : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Accepting every move makes ItemTouchHelper call onMoved for each swap, which is where
        // the listener is told.
        return true;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Items of view type 0 are also excluded as drop targets, so dragged items never swap with
        // them.
        if (target.getItemViewType() == 0) {
            return false;
        }
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The snapshot is removed and the hidden item made visible again before deciding on
        // deletion.
        removeDragView();
        viewHolder.itemView.setAlpha(1.0f);
        viewHolder.setIsRecyclable(true);
        if (deleteView != null) {
            deleteView.hide();
        }
        // The position is read from the holder at release time, after any reordering during the
        // drag.
        if (overDelete && sortListener != null) {
            sortListener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag sets things up; the idle callback after release passes a null
        // holder, and cleanup is left to clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (viewHolder == null) return;
            overDelete = false;
            // The hidden item must not be recycled while its alpha is 0; clearView restores both
            // settings.
            viewHolder.setIsRecyclable(false);
            viewHolder.itemView.setAlpha(0.0f);
            showDragView(viewHolder.itemView);
            if (deleteView != null) {
                deleteView.show();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (dragView != null) {
            int[] location = new int[2];
            viewHolder.itemView.getLocationOnScreen(location);
            // The offsets keep the enlarged window centred over the item as ItemTouchHelper
            // translates it.
            layoutParams.x = location[0] + offsetX;
            layoutParams.y = location[1] + offsetY;
            windowManager.updateViewLayout(dragView, layoutParams);

            if (deleteView != null) {
                // The rectangle uses the enlarged window size, not the item's own size.
                Rect rect = new Rect(layoutParams.x, layoutParams.y, layoutParams.x + layoutParams.width, layoutParams.y + layoutParams.height);
                boolean overDelete = isOverDeleteArea(rect);
                this.overDelete = overDelete;
                deleteView.show(overDelete);
            }
        }
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        if (this.sortListener != null) {
            this.sortListener.onItemMoved(fromPos, toPos);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    // Shows a slightly enlarged snapshot of the dragged item in a floating window above everything else.
    private void showDragView(View view) {
        // An unmeasured view has no drawing to snapshot, so no floating window is created.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) return;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            Bitmap dragBitmap = Bitmap.createBitmap(bitmap);
            dragView = new ImageView(view.getContext());
            ((ImageView) dragView).setImageBitmap(dragBitmap);

            layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.TOP | Gravity.START;

            int width = view.getWidth();
            int height = view.getHeight();
            float factor = 1.05f;
            // For a 100 px wide item the window is 105 px wide and offsetX is (100 - 105) / 2 =
            // -2, shifting it left by the rounded half of the extra width.
            layoutParams.width = (int) (width * factor);
            layoutParams.height = (int) (height * factor);
            offsetX = (width - layoutParams.width) / 2;
            offsetY = (height - layoutParams.height) / 2;

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            layoutParams.x = location[0] + offsetX;
            layoutParams.y = location[1] + offsetY;

            // FLAG_NOT_TOUCHABLE lets touches pass through to the list underneath, which keeps
            // driving the drag.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = 0;

            windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.addView(dragView, layoutParams);
            }
        }
        // Runs whether or not a bitmap was produced, so the drawing cache is always turned off
        // again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
    }


    public interface SortListener {
        void onItemMoved(int fromPos, int toPos);

        void onItemSwiped(int position);
    }

}
