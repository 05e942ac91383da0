/*
 * Fetches the rows from getSellerYlOrder and shows them as a three-column table, once when the
 * screen starts and again on each pull-to-refresh. initListData passes the token key and a flag to
 * HttpData: false on the first load, true on refresh. Its observer either sets the loading layout
 * status and hands the rows to the adapter, or shows the error. Load more is turned off in
 * initViews, and loadMore does nothing. The adapter draws position 0 as a yellow header row and
 * every later position from that row's fields.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseListActivity;
import com.solrodex.seller.user.ui.seller.bean.YLOrderRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_base_list)
public class UserMyDrainOrderActivity extends BaseListActivity {
    Map<String,String> params = new HashMap<>();
    private Adapter mAdapter;

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // The adapter starts with no data; rows arrive only through setNewData in initListData.
        mAdapter = new Adapter(R.layout.item_grid_cells, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initViews() {
        toolbar.setTitle("个人中心-引流订单");
        mLoading.setStatus(0);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        initListData(false);
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {

    }

    @Override
    public void refresh() {
        initListData(true);
    }

    @Override
    public void loadMore() {

    }

    private void initListData( boolean isnet) {
        // onCompleted and onError both end the refresh spinner, because an RxJava observer gets
        // one or the other as its final call, not both.
        HttpData.getInstance().getSellerYlOrder(new Observer<List<YLOrderRsp>>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
                mLoading.setStatus(2);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(List<YLOrderRsp> rsp) {
                // An empty result only sets status 1 and leaves the adapter's previous rows in
                // place; a non-empty one sets status 0 and replaces all rows.
                if(rsp.size() == 0)
                    mLoading.setStatus(1);
                else {
                    mLoading.setStatus(0);
                    // empty first row serves as the table header
                    // The placeholder goes into the received list itself. convert() never reads
                    // its fields; it only checks for position 0.
                    rsp.add(0, new YLOrderRsp());
                    // With three received rows the adapter gets four items: the placeholder at 0
                    // and the rows at 1 to 3.
                    mAdapter.setNewData(rsp);
                }

            }
        },mTokenKey,isnet);
    }

    @Override
    protected void reloadData() {

    }

    private class Adapter extends BaseQuickAdapter<YLOrderRsp,BaseViewHolder>{

        public Adapter(@LayoutRes int layoutResId, @Nullable List<YLOrderRsp> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, YLOrderRsp item) {
            View convertView = helper.getConvertView();
            // Both branches set the background because recycled views move between the header
            // position and data positions; without the white reset, a reused header view would
            // keep its yellow.
            int position = helper.getLayoutPosition();
            if(position == 0) {
                convertView.setBackgroundResource(R.color.text_yellow);

                helper.setText(R.id.cell_item_1,"消费次数");
                helper.setText(R.id.cell_item_2,"应得订单数");
                helper.setText(R.id.cell_item_3,"已经获得订单数");
            }
            else {
                convertView.setBackgroundResource(R.color.white);
                // Concatenating with "" turns each getter's value into text for setText; if a
                // getter returns null, the cell shows the word null.
                helper.setText(R.id.cell_item_1, "" + item.getBuy());
                helper.setText(R.id.cell_item_2, "" + item.getOnum());
                helper.setText(R.id.cell_item_3, "" + item.getNum());
            }
        }
    }
}
