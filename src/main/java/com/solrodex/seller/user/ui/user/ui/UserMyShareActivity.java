/*
 * Lists member rows a page at a time in a four-column table under a header row. initViews fills
 * mParams with the token key and fixed act, op and page entries; each request then adds curpage
 * and calls getSellerSharePerson. initData and refresh request page 1 and replace the adapter's
 * rows, while loadMore requests the next page and appends it. Each request copies isRefresh when
 * it is sent. The observer uses that copy to choose between replacing and appending, and to step
 * the page counter back after a failed load more.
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
import com.solrodex.seller.user.ui.seller.bean.SharePersonRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 分享人数
 */
@LayoutResource(R.layout.activity_base_list)
public class UserMyShareActivity extends BaseListActivity  {
    Map<String, Object> mParams = new HashMap<>();
    private Adapter mAdapter;
    /**
     * Number of the last page requested: initData and refresh set it to 1, and loadMore advances
     * it before sending.
     */
    private int page;
    /**
     * Set by refresh() and loadMore(); each request keeps the value it was made with, so a late
     * response is handled as the request it answers.
     */
    private boolean isRefresh = true;
    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        mAdapter = new Adapter(R.layout.item_grid_cells_share, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initViews() {
        toolbar.setTitle("个人中心-锁客人数");

        mAdapter.setNewData(null);
        mLoading.setStatus(0);
        // mParams is one shared map: every request sends these entries and overwrites only
        // curpage.
        mParams.put("key",mTokenKey);
        // This "page" entry stays the string "20" on every request; the page number itself travels
        // as curpage.
        mParams.put("page","20");
        mParams.put("act","member_index");
        mParams.put("op","my_fenxiang");
    }

    @Override
    public void initData() {
        // isRefresh starts true, so this first load is handled as a refresh and replaces the rows.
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
        // Example: after pages 1 and 2 have loaded, page is 2; this makes it 3 and the request
        // sends curpage 3.
        page++;
        initListData(page);
    }

    private void initListData(int page) {
        final boolean refreshing = isRefresh;
        // curpage goes in as an Integer while the other entries are strings, which is why the
        // map's values are typed Object.
        mParams.put("curpage",page);
        HttpData.getInstance().getSellerSharePerson(new Observer<SharePersonRsp>() {
            @Override
            public void onCompleted() {
                // RxJava delivers either onCompleted or onError as the last call, so each path
                // ends both the refresh and the load more indicators itself.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A failed page is asked for again by the next load more.
                if (!refreshing)
                    UserMyShareActivity.this.page = page - 1;
            }

            @Override
            public void onNext(SharePersonRsp rsp) {
                // datas is read before the code is checked because the error text for a non-200
                // code also comes from it.
                SharePersonRsp.DatasBean datas = rsp.getDatas();
                List<SharePersonRsp.DatasBean.MemberListBean> list = datas.getMember_list();
                boolean hasmore = rsp.isHasmore();

                if(rsp.getCode() == 200) {
                    if(refreshing) {
                        // On refresh the header row is added even when the list is empty; the empty
                        // page covers it then.
                        if(list.size() == 0)
                            mLoading.setStatus(1);
                        else
                            mLoading.setStatus(0);

                        // empty first row serves as the table header
                        list.add(0, new SharePersonRsp.DatasBean.MemberListBean());
                        // Example: a refresh that returns five members gives the adapter six
                        // items, with the placeholder first.
                        mAdapter.setNewData(list);
                    }
                    else {
                        // When hasmore is false, the refresh layout is told no more data exists,
                        // and the rows of this last page are still appended.
                        if(!hasmore)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();

                        // Appended rows follow the existing ones, so the single header stays at
                        // position 0.
                        mAdapter.addData(list);
                    }
                }
                else {
                    // A non-200 code leaves the rows and the loading status unchanged and only
                    // shows the error text.
                    CustomToast.makeAndShow(datas.getError());
                }

            }
        },mParams);
    }

    @Override
    protected void reloadData() {

    }

    private class Adapter extends BaseQuickAdapter<SharePersonRsp.DatasBean.MemberListBean,BaseViewHolder>{

        public Adapter(@LayoutRes int layoutResId, @Nullable List<SharePersonRsp.DatasBean.MemberListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SharePersonRsp.DatasBean.MemberListBean item) {
            View convertView = helper.getConvertView();
            int position = helper.getLayoutPosition();
            // Both branches set the background because a recycled view can move between the header
            // position and data positions.
            if(position ==0) {
                convertView.setBackgroundResource(R.color.text_yellow);
                helper.setText(R.id.cell_item_1,"分享人昵称");
                helper.setText(R.id.cell_item_2,"分享人ID");
                helper.setText(R.id.cell_item_3,"分享时间");
                helper.setText(R.id.cell_item_4,"消费次数");
            }
            else {
                convertView.setBackgroundResource(R.color.white);
                // Concatenating with "" turns each getter's value into text for setText; if a
                // getter returns null, the cell shows the word null.
                helper.setText(R.id.cell_item_1, "" + item.getMember_name());
                helper.setText(R.id.cell_item_2, "" + item.getMember_id());
                helper.setText(R.id.cell_item_3, "" + item.getMember_time());
                helper.setText(R.id.cell_item_4, "" + item.getMember_level());
            }

        }


    }

}
