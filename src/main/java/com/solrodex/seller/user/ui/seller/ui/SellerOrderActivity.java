/*
 * Sets up a seller order list screen: an adapter built on item_seller_order rows, the toolbar
 * title, and pull-to-refresh and load-more listeners on mRefreshLayout. The listeners call refresh
 * and loadMore, which only finish their indicators after 2000 ms without requesting anything.
 * initData loads nothing, and the adapter starts with no items, so the list stays empty.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseListActivity;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.List;

/**
 * 商家订单列表
 */
@LayoutResource(R.layout.activity_seller_order)
public class SellerOrderActivity extends BaseListActivity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    private Adapter mAdapter;

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // Created with null data, so the adapter starts empty.
        mAdapter = new Adapter(R.layout.item_seller_order, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initViews() {
        toolbar.setTitle("商家订单");
        // The listeners are attached here, so pull and load-more gestures reach refresh and
        // loadMore only after initViews has run.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {

    }

    @Override
    public void refresh() {
        // Closes the refresh indicator after a 2000 ms delay.
        mRefreshLayout.finishRefresh(2000);
    }

    @Override
    public void loadMore() {
        // Closes the load-more indicator after a 2000 ms delay, without changing the list.
        mRefreshLayout.finishLoadMore(2000);
    }

    @Override
    protected void reloadData() {

    }

    /**
     * Items are plain Strings, and convert leaves each row's layout as it was inflated.
     */
    private class Adapter extends BaseQuickAdapter<String,BaseViewHolder> {


        public Adapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }
}
