/*
 * Loads a paged list of member records (name, id, time, level) into a four-column grid whose first
 * row is a header. initViews fills mParams with the fixed request fields. initData and refresh
 * load page 1, and loadMore loads the next page. Each request goes through initListData, which
 * writes curpage into the shared mParams. The page and isRefresh fields are shared between the
 * calls and the asynchronous callbacks: a refresh replaces the list with a header placeholder plus
 * the rows, and a load-more appends. On failure the callbacks step page back.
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
import com.solrodex.seller.user.ui.seller.bean.SharePersonRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_base_list)
public class SellerLockPersonActivity extends BaseListActivity {
    private Adapter mAdapter;
    /**
     * Declared with Object values because curpage is stored as an int while every other entry is a
     * String.
     */
    Map<String, Object> mParams = new HashMap<>();


    private int page;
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
        toolbar.setTitle("锁客人数");
        mAdapter.setNewData(null);
        mLoading.setStatus(0);
        mParams.put("key", mTokenKey);
        // The "page" entry is fixed at "20"; the page number itself goes in curpage on each
        // request.
        mParams.put("page", "20");
        mParams.put("act", "member_index");
        mParams.put("op", "my_fenxiang");
    }

    @Override
    public void initData() {
        page = 1;
        initListData(page);
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {

    }

    @Override
    public void refresh() {
        isRefresh = true;
        // Pages are 1-based. Refresh resets to page 1 and each load-more asks for the page after
        // the last one loaded.
        page = 1;
        initListData(page);
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        // The page is advanced before the request. For example, with pages 1 and 2 loaded, page
        // goes to 3, a failure drops it back to 2, and the next load-more asks for 3 again.
        page++;
        initListData(page);
    }

    private void initListData(int page) {
        // Overwrites the previous page number in the shared map before every request.
        mParams.put("curpage", page);
        HttpData.getInstance().getSellerSharePerson(new Observer<SharePersonRsp>() {
            @Override
            public void onCompleted() {
                // A successful stream ends here, which closes whichever indicator is showing.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
                // onCompleted does not follow an error, so the indicators are finished here, and a
                // failed load-more page is asked again next time.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (!isRefresh) {
                    SellerLockPersonActivity.this.page--;
                }
            }

            @Override
            public void onNext(SharePersonRsp rsp) {
                // Read before the code check, so datas also carries the error text shown for a
                // code other than 200.
                SharePersonRsp.DatasBean datas = rsp.getDatas();
                List<SharePersonRsp.DatasBean.MemberListBean> list = datas.getMember_list();
                boolean hasmore = rsp.isHasmore();
                // Only code 200 changes the list. Any other code shows the server's error text,
                // leaves the list as it was and asks a failed load-more page again next time.
                if (rsp.getCode() == 200) {
                    if (isRefresh) {
                        // The empty or non-empty status is decided before the header placeholder
                        // is added, so an empty page 1 still shows the header row.
                        if (list.size() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                        }
                        // placeholder item at position 0 is rendered as the header row
                        SharePersonRsp. DatasBean.MemberListBean bean=new SharePersonRsp.DatasBean.MemberListBean();
                        list.add(0,bean);
                        mAdapter.setNewData(list);
                    } else {
                        // The no-more-data state is only set on load-more; a refresh leaves the
                        // footer as it was.
                        if (!hasmore) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Appended rows come after the header placeholder, which only a refresh
                        // inserts.
                        mAdapter.addData(list);
                    }
                } else {
                    CustomToast.makeAndShow(datas.getError());
                    if (!isRefresh) {
                        SellerLockPersonActivity.this.page--;
                    }
                }
            }
        }, mParams);
    }

    @Override
    protected void reloadData() {

    }


    private class Adapter extends BaseQuickAdapter<SharePersonRsp.DatasBean.MemberListBean, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<SharePersonRsp.DatasBean.MemberListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SharePersonRsp.DatasBean.MemberListBean item) {
            View convertView = helper.getConvertView();
            // Position 0 is always drawn as the header. This relies on refresh having put the
            // empty placeholder bean there.
            int position = helper.getLayoutPosition();

            if (position == 0) {
                convertView.setBackgroundResource(R.color.text_yellow);
                helper.setText(R.id.cell_item_1, "分享人昵称");
                helper.setText(R.id.cell_item_2, "分享人ID");
                helper.setText(R.id.cell_item_3, "分享时间");
                helper.setText(R.id.cell_item_4, "消费次数");
            } else {
                convertView.setBackgroundResource(R.color.white);
                // Concatenating with "" turns each value into text, and a null value shows as the
                // text "null".
                helper.setText(R.id.cell_item_1, "" + item.getMember_name());
                helper.setText(R.id.cell_item_2, "" + item.getMember_id());
                helper.setText(R.id.cell_item_3, "" + item.getMember_time());
                helper.setText(R.id.cell_item_4, "" + item.getMember_level());
            }
        }
    }
}
