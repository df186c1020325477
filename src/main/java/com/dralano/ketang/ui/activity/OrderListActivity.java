/*
 * Lists orders in three swipeable tabs. Each tab is an OrderListFragment built with a filter
 * value, and one TabPagerAdapter links the pages to the sliding tab strip.
 */
package com.dralano.ketang.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dralano.ketang.adatper.TabPagerAdapter;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.ui.fragment.OrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_order_list)
    ViewPager vpOrderList;

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.order_list);
    }

    @Override
    protected void initViews() {
        List<TabPagerAdapter.TabItem> tabItems = new ArrayList<>();
        // The titles read All, Taken orders and Refund orders, and the arguments 0, 1 and -1 pick
        // each tab's filter. Order in this list sets the page index, so All is page 0.
        tabItems.add(new TabPagerAdapter.TabItem("全部", OrderListFragment.newInstance(0)));
        tabItems.add(new TabPagerAdapter.TabItem("已领取订单", OrderListFragment.newInstance(1)));
        tabItems.add(new TabPagerAdapter.TabItem("退款订单", OrderListFragment.newInstance(-1)));

        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);
        vpOrderList.setAdapter(tabAdapter);

        // The tab strip builds its tabs from the pager's adapter, so setAdapter must run first.
        tabLayout.setViewPager(vpOrderList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
    }
}
