/*
 * Turns the start of an ItemTouchHelper drag into a long-press event and its end into a release
 * event, while the row stays in place and the list order stays the same. onSelectedChanged records
 * the adapter position when a drag starts and reports it. clearView later reports that same
 * position once and resets the record, so the two events pair up. Swiping is off and no drop
 * target is accepted.
 */
package com.dralano.ketang.widget;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用ItemTouchHelper识别列表项的长按：长按开始与松手各通知一次，列表项本身不移动
 */
public class LongPressCallback extends ItemTouchHelper.Callback {
    /**
     * Can be null; the press is then still tracked but nobody is told.
     */
    private final OnLongPressListener listener;
    /**
     * NO_POSITION means no reported press is open.
     */
    private int pressedPosition = RecyclerView.NO_POSITION;

    public LongPressCallback(OnLongPressListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A drag flag is needed for ItemTouchHelper to report the long press at all.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        // Refusing every target keeps ItemTouchHelper from calling onMove, so rows never trade
        // places.
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The super call is left out on purpose: it would move the pressed row with the finger.
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            // getAdapterPosition is NO_POSITION when the row has no place in the adapter; the
            // start is then reported with that value, and clearView reports no end.
            pressedPosition = viewHolder.getAdapterPosition();
            if (listener != null) {
                listener.onLongPress(viewHolder.itemView, pressedPosition);
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reports the release once for the row whose long press was reported.
        if (pressedPosition != RecyclerView.NO_POSITION) {
            int position = pressedPosition;
            pressedPosition = RecyclerView.NO_POSITION;
            if (listener != null) {
                listener.onLongPressEnd(position);
            }
        }
    }

    public interface OnLongPressListener {
        /**
         * 长按开始
         */
        void onLongPress(View itemView, int position);

        /**
         * 长按结束（松手）
         */
        void onLongPressEnd(int position);
    }
}
