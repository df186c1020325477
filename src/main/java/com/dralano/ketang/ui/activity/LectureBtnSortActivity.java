/*
 * Lets the user reorder a list of buttons by dragging and saves the new order. initViews builds
 * the list, the drag helper and the adapter. initListeners asks the presenter for the buttons,
 * which come back through showList. initAfterViews wires the drag callback so that each move
 * updates the adapter and the end of a drag saves the adapter's whole list.
 */
package com.dralano.ketang.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralano.ketang.adatper.LectureBtnSortAdapter;
import com.dralano.ketang.bean.ButtonBean;
import com.dralano.ketang.presenter.SortContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.widget.LectureBtnSortTouchCallback;
import com.dralano.ketang.widget.ListItemDecoration;

import edu.dralano.ketang.R;

import java.util.List;

public class LectureBtnSortActivity extends BaseActivity<SortContract.LectureBtnSortPresenter> implements SortContract.LectureBtnSortView {
    private LectureBtnSortTouchCallback touchCallback;
    private LectureBtnSortAdapter adapter;

    @Override
    public void showList(List<ButtonBean> buttonList) {
        // Replaces the adapter's data as a whole, so it relies on initViews having created the
        // adapter.
        adapter.setNewData(buttonList);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new SortContract.LectureBtnSortPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter.loadList();
    }

    @Override
    protected void initViews() {
        RecyclerView rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(this, R.color.divider))
                .setDividerSize(1)
                .build());
        touchCallback = new LectureBtnSortTouchCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        // The ItemTouchHelper turns drags on rows into calls on touchCallback, which passes them
        // on through the listener set in initAfterViews.
        touchHelper.attachToRecyclerView(rv_list);

        adapter = new LectureBtnSortAdapter();
        rv_list.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_btn_sort);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Relies on touchCallback and adapter already being built in initViews.
        touchCallback.setSortListener(new LectureBtnSortTouchCallback.OnSortListener() {
            @Override
            public void onItemMoved(int from, int to) {
                adapter.moveItem(from, to);
            }

            @Override
            public void onDragFinished() {
                // Moves are applied step by step while dragging, but saving waits for the drag to
                // end, so one drag sends a single save of the full order.
                presenter.saveOrder(adapter.getData());
            }
        });
    }
}
