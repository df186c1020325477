package com.dralano.ketang.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag of top-level course wares (view type 1) in the edit list. The listener hears:
 * onRemoved(position) when a drag starts, onMoved(from, to) for each swap, onSelected(position)
 * when the row is dropped over the delete view, and onExpanded(position) when the drag ends.
 */
public class CourseWareTouchCallback extends ItemTouchHelper.Callback {
    private static final int TYPE_PARENT = 1;

    private final View deleteView;
    private ActionListener dragListener;
    private int dragPosition = RecyclerView.NO_POSITION;
    private boolean overDelete;

    public CourseWareTouchCallback(View deleteView) {
        this.deleteView = deleteView;
    }

    public void setDragListener(ActionListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Tells the callback where the dragged row is now, after the list changed under it (the
     * listener collapses all groups when a drag starts).
     */
    public void setDragPosition(int position) {
        this.dragPosition = position;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Child rows stay where they are; only top-level wares move, and only up or down.
        return viewHolder.getItemViewType() == TYPE_PARENT
                ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        return target.getItemViewType() == TYPE_PARENT && super.canDropOver(recyclerView, current, target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = dragPosition != RecyclerView.NO_POSITION ? dragPosition : viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        if (dragListener != null) {
            dragListener.onMoved(from, to);
        }
        dragPosition = to;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            overDelete = false;
            dragPosition = viewHolder.getAdapterPosition();
            if (dragListener != null) {
                dragListener.onRemoved(dragPosition);
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive && deleteView != null) {
            // The row has already been translated by the super call, so its on-screen rectangle
            // is where the finger holds it.
            overDelete = deleteView.isShown() && intersects(viewHolder.itemView, deleteView);
            deleteView.setSelected(overDelete);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (deleteView != null) {
            deleteView.setSelected(false);
        }
        int position = dragPosition;
        boolean delete = overDelete;
        dragPosition = RecyclerView.NO_POSITION;
        overDelete = false;
        if (position == RecyclerView.NO_POSITION || dragListener == null) {
            return;
        }
        if (delete) {
            dragListener.onSelected(position);
        }
        dragListener.onExpanded(position);
    }

    private static boolean intersects(View a, View b) {
        return Rect.intersects(screenRect(a), screenRect(b));
    }

    private static Rect screenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
