/*
 * Shows shops near the device's current location as a paged list. page and isRefresh are shared
 * state: initData, refresh and reloadData reset page to 1 with isRefresh true, while loadMore
 * increments page with isRefresh false. getNearByShops rebuilds params from the current location
 * and page, then either replaces the rows (refresh) or appends them (load more). Both refresh and
 * load-more indicators are stopped on every response or error. The toolbar's navigation button
 * switches the host HomeTabActivity to item 0.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.addapp.pickers.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.app.AMapLBSEngine;
import com.solrodex.seller.user.app.LBSProto;
import com.solrodex.seller.user.base.BaseListFragment;
import com.solrodex.seller.user.ui.home.view.HomeTabActivity;
import com.solrodex.seller.user.ui.user.bean.NearByShopRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.activity_base_list)
public class NearByShopFragment extends BaseListFragment {

    /**
     * Used as the prefix of the debug log written after each response.
     */
    private static final String TAG = "NearByShopFragment";
    private Adapter mAdapter;

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        mAdapter = new Adapter(R.layout.item_nearby_shop, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initViews() {
        toolbar.setTitle("附近商家");
        // The cast expects the fragment to be hosted by HomeTabActivity; item 0 is selected when
        // the navigation icon is tapped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              ((HomeTabActivity)getActivity()).setCurItem(0);
            }
        });
    }

    /**
     * params is cleared at the start of each request, so only the four keys put in getNearByShops
     * are ever sent.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public void initData() {
        page = 1;
        getNearByShops();
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {

    }

    @Override
    public void refresh() {
        page = 1;
        isRefresh = true;
        getNearByShops();
    }

    /**
     * page is increased before the request. For example, after the first page this sends curpage
     * "2" and appends the result.
     */
    @Override
    public void loadMore() {
        page++;
        isRefresh = false;
        getNearByShops();
    }

    int page = 1;
    boolean isRefresh = true;

    private void getNearByShops() {
        LBSProto.LbsLocation location = AMapLBSEngine.getInstance().getLbsData().getLocation();
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        params.clear();
        // "page" is always the fixed string "20", while "curpage" carries the counter.
        params.put("page", "20");
        params.put("curpage", page + "");
        // The doubles are turned into strings by concatenation. For example, a longitude of 116.4
        // is sent as "116.4" under x, and the latitude goes under y.
        params.put("x", longitude + "");
        params.put("y", latitude + "");
        HttpData.getInstance().getNearByShops(new Observer<NearByShopRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(NearByShopRsp rsp) {
                // Both indicators are stopped whichever mode started the request, so neither one
                // keeps spinning.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                NearByShopRsp.DatasBean datas = rsp.getDatas();
                // hasmore comes from the top-level response, while the rows come from datas.
                boolean hasmore = rsp.isHasmore();
                if (rsp.getCode() == 200) {
                    List<NearByShopRsp.DatasBean.ListBean> list = datas.getList();
                    // The no-more-data state is only set on the append path, so a first page that
                    // reports hasmore false does not turn load more off.
                    if (isRefresh) {
                        mAdapter.setNewData(list);
                    } else {
                        if (!hasmore) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mAdapter.addData(list);
                    }
                } else {
                    // On a non-200 code the error text is read from datas, not from the top-level
                    // response.
                    CustomToast.makeAndShow(datas.getError());
                }
                LogUtils.debug(TAG + rsp);
            }
        }, params);
    }

    @Override
    protected void reloadData() {
        // Reload restarts from page 1 and replaces the rows, as a refresh does.
        page=1;
        isRefresh = true;
        getNearByShops();
    }


    private class Adapter extends BaseQuickAdapter<NearByShopRsp.DatasBean.ListBean, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<NearByShopRsp.DatasBean.ListBean> data) {
            super(layoutResId, data);
        }

        /**
         * The distance view shows the getJuli value as it is, without any formatting.
         */
        @Override
        protected void convert(BaseViewHolder helper, NearByShopRsp.DatasBean.ListBean item) {
            ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
            GlideUtils.loadImageView(mContext, item.getStore_avatar(), ivGoodImg);
            helper.setText(R.id.tv_good_name, item.getStore_name());
            helper.setText(R.id.tv_good_desc, item.getStore_zy());
            helper.setText(R.id.tv_distance,item.getJuli());

        }
    }
}
