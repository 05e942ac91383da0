/*
 * Lists the member's fund log one page at a time in a pull-to-refresh list. initData fills the
 * shared request params, including the token key, and loads page 1. refresh reloads page 1 and
 * replaces the adapter data, while loadMore moves to the next page and appends it. isRefresh
 * records which kind of load is in flight, so the callbacks know whether to replace or append and
 * whether to step page back on failure. curpage is written into params on every request.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseListActivity;
import com.solrodex.seller.user.ui.seller.bean.PurposeHistoryRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_base_list)
public class PurseHistoryActivity extends BaseListActivity {


    private Adapter mAdapter;

    /**
     * The page number: initData() and refresh() set it to 1, and loadMore() asks for the next.
     */
    int page;

    Map<String, String> params = new HashMap<>();
    /**
     * Starts true, so the first load from initData, which does not set it, replaces the list and
     * sets the loading status.
     */
    private boolean isRefresh = true;

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // Starts with no data. The first successful refresh fills it through setNewData.
        mAdapter = new Adapter(R.layout.item_purse_history, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }


    @Override
    public void initViews() {
        toolbar.setTitle("交易记录");
    }

    @Override
    public void initData() {
        params.put("key", mTokenKey);
        params.put("act", "member_fund");
        params.put("page", "10");
        params.put("op", "predepositlog");
        //初始化页面数据
        page = 1;
        initListData(page);
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {

    }


    @Override
    public void refresh() {
        isRefresh = true;
        page = 1;
        initListData(page);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        // Moves the page forward before the request. For example, page 1 becomes 2, and a failure
        // steps it back to 1, so the next loadMore asks for 2 again.
        page++;
        initListData(page);
    }

    private void initListData(int page) {
        // Overwrites the previous curpage in the shared map. For example, after initData and two
        // loadMore calls, "3" is sent.
        params.put("curpage", page + "");
        HttpData.getInstance().getUserPurposeHistory(new Observer<PurposeHistoryRsp>() {
            @Override
            public void onCompleted() {
                // Both are called because this observer does not check which gesture started the
                // load.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
                mLoading.setStatus(2);
                // onCompleted does not follow an error, so both finish calls run here too, and a
                // failed load-more page is asked again next time.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                if (!isRefresh) {
                    PurseHistoryActivity.this.page--;
                }
            }

            @Override
            public void onNext(PurposeHistoryRsp rsp) {
                PurposeHistoryRsp.DatasBean datas = rsp.getDatas();
                boolean hasmore = rsp.isHasmore();
                // Only code 200 updates the list. Any other code shows the error text from datas
                // and asks a failed load-more page again next time.
                if (rsp.getCode() == 200) {
                    List<PurposeHistoryRsp.DatasBean.ListBean> list = datas.getList();
                    // A refresh decides between the empty state and content by the list size, then
                    // replaces the adapter data. A load-more appends and leaves the loading status
                    // alone.
                    if (isRefresh) {
                        if (list.size() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                        }
                        mAdapter.setNewData(list);
                    } else {
                        // When hasmore is false, the footer is switched to its no-more-data state,
                        // but this last page is still appended below.
                        if (!hasmore) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.addData(list);
                    }
                } else {
                    CustomToast.makeAndShow(datas.getError());
                    if (!isRefresh) {
                        PurseHistoryActivity.this.page--;
                    }
                }
            }
        }, params);
    }

    @Override
    protected void reloadData() {
        // Reloads page 1 as a refresh does, so that it replaces the list.
        refresh();
    }


    /**
     * Binds each fund-log entry's description, time text and amount into the item_purse_history
     * row views.
     */
    private class Adapter extends BaseQuickAdapter<PurposeHistoryRsp.DatasBean.ListBean, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<PurposeHistoryRsp.DatasBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PurposeHistoryRsp.DatasBean.ListBean item) {
            helper.setText(R.id.tv_desc, item.getLg_desc());
            helper.setText(R.id.tv_time, item.getLg_add_time_text());
            // The "" + turns a null amount into the text "null".
            helper.setText(R.id.tv_count, item.getLg_av_amount() + "");
        }
    }

}
