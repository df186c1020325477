/*
 * Shows a paged, pull-to-refresh list of refund orders of one type and opens the detail screen for
 * a tapped order. Refresh always asks the presenter for page 1, while load-more asks for the
 * stored pageNo, which onListLoaded advances from the page that came back. initListeners uses the
 * adapter that initData creates, so initData must run first.
 */
package com.dralano.ketang.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.OrderListAdapter;
import com.dralano.ketang.bean.RefundOrderBean;
import com.dralano.ketang.presenter.ItemListContract;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.OrderDetailActivity;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import edu.dralano.ketang.R;

import java.util.List;

public class OrderListFragment extends BaseFragment<ItemListContract.ItemListPresenter> implements ItemListContract.ItemListView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ly_refresh)
    SwipeRefreshLayout lyRefresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private OrderListAdapter orderAdapter;

    /**
     * Type values passed to newInstance and forwarded to the presenter; a missing argument falls
     * back to TYPE_ALL.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PAID = 1;

    /**
     * Next page for load-more; it becomes 2 once a first page arrives.
     */
    private int pageNo = 1;
    private int type;

    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();

        presenter = new ItemListContract.ItemListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutId(R.layout.fragment_order_list);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", TYPE_ALL);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // 设置的下拉刷新
        lyRefresh.setOnRefreshListener(this);

        // Load-more reuses pageNo, which onListLoaded has already advanced.
        orderAdapter.setOnLoadMoreListener(this::loadOrders, rvList);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            onOrderClick(adapter, view, position);
        });
    }

    private void onOrderClick(BaseQuickAdapter adapter, View view, int position) {
        RefundOrderBean orderBean = orderAdapter.getItem(position);
        // getItem can return null for a position without a bean, and then nothing opens.
        if (orderBean != null) {
            OrderDetailActivity.start(getContext(), orderBean.getId());
        }
    }

    private void loadOrders() {
        presenter.loadList(type, pageNo);
    }

    // 一个默认刷新
    @Override
    public void onRefresh() {
        // Always requests page 1 and ignores pageNo; onListLoaded then resets pageNo to 2.
        presenter.loadList(type, 1);
    }

    @Override
    public void initData() {
        // The list stays hidden until onListLoaded shows it; a failed load leaves it hidden.
        rvList.setVisibility(View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Converts 10 dp to pixels for the item spacing, e.g. 30 px at a density of 3.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        rvList.addItemDecoration(new AnswerInfoSpaceItemDecoration(0, space, false));

        orderAdapter = new OrderListAdapter();
        orderAdapter.setEmptyView(new EmptyView(getContext()).setPictureAndTip(R.mipmap.ic_empty_order_list,
                getString(R.string.tip_empty_order_list)));
        orderAdapter.setEnableLoadMore(true);
        rvList.setAdapter(orderAdapter);
    }

    @Override
    protected boolean lazyLoad() {
        // The first lazy load starts with a refresh of page 1.
        onRefresh();
        return super.lazyLoad();
    }

    @Override
    public void onListLoaded(int pageNo, List<RefundOrderBean> list, boolean finish) {
        if (pageNo == 1) {
            this.pageNo = 2;
            orderAdapter.setNewData(list);

            // 刷新的停止刷新去掉！
            lyRefresh.setRefreshing(false);
        } else {
            this.pageNo = pageNo + 1;
            orderAdapter.addData(list);
        }

        if (finish) {
            orderAdapter.loadMoreEnd(true);
        } else {
            orderAdapter.loadMoreComplete();
        }

        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError(int pageNo) {
        if (pageNo == 1) {
            lyRefresh.setRefreshing(false);
        } else {
            orderAdapter.loadMoreFail();
        }
    }
}
