/*
 * Builds the seller home as one grid list whose rows DataUtil makes for the seller role. initView
 * sets up a three-column grid where each item's span size decides how many columns it takes, then
 * starts the QR-code request, the counts request and the page-1 trade-record load. Each answer
 * first stores its data: the url goes into preferences, and the counts and rows go into DataUtil.
 * It then rebuilds the whole list from DataUtil, so the rows reflect whichever answers have
 * arrived so far. Grid taps are routed by item flag, and taps on the three header parts by view
 * id.
 */
package com.solrodex.seller.user.ui.seller.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.adapter.MyMultiAdapter;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseFragment;
import com.solrodex.seller.user.bean.MultipleItem;
import com.solrodex.seller.user.conf.Constants;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.seller.bean.HomeOrderCountRsp;
import com.solrodex.seller.user.ui.user.ui.UserMyDrainOrderActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyFragment;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.DataUtil;
import com.solrodex.seller.user.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * The seller home: header, today's counts, a three-column grid of the seller's screens, and the
 * latest trade records.
 */
@LayoutResource(R.layout.fragment_allian_home)
public class SellerHomeFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private MyMultiAdapter mAdapter;
    private List<MultipleItem> mData;
    /**
     * A field reused by initData and cleared there before each use, so keys from an earlier call
     * are not sent again.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(mRootView, R.id.recycler_view);
        // The first build shows whatever DataUtil already holds, before any answer arrives;
        // refreshList replaces it later.
        mData = DataUtil.getHomeMultipleData(Constants.ROLE_SELLER);
        mAdapter = new MyMultiAdapter(mData);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // A span of 3 fills a row and 1 takes a third. mData must be the list the adapter
                // shows, and refreshList keeps the two in step by assigning both together.
                return mData.get(i).getSpanSize();
            }
        });
        // All three loads are asynchronous, and the listeners set next live on the adapter, so
        // they still apply after every rebuild.
        displayQrcode();
        initListener();
        initData();
    }

    /**
     * The seller's payment code, as PayQRCodeActiviy asks it for flag 0, kept under the url the
     * header shows.
     */
    private void displayQrcode() {
        HashMap<String, String> para = new HashMap<>();
        para.put("act", "seller_store");
        para.put("op", "QRcode_pay");
        HttpData.getInstance().getSellerQrcode(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {
            }

            // Failures are dropped silently; the header keeps whatever url was stored before.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                // Stored before refreshList, so the rebuilt header reads the new url.
                SharePrefUtil.putString(Constants.QR_CODE_URL, commonRsp.getUrl());
                refreshList();
            }
        }, para);
    }

    /**
     * The counts and page 1 of the trade records each rebuild the list when they arrive.
     */
    private void initData() {
        // Needed because the map is a field; without it, keys left over from an earlier call would
        // go out too.
        params.clear();
        params.put("act", "member_index");
        params.put("op", "center");
        HttpData.getInstance().getSellerHomeOrderCount(new Observer<HomeOrderCountRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only a toast; the counts keep their old values in DataUtil and the list is not
                // rebuilt.
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(HomeOrderCountRsp homeOrderCountRsp) {
                // Stored before refreshList, which reads the counts back through
                // getHomeMultipleData.
                DataUtil.setHomeOrderCount(homeOrderCountRsp);
                refreshList();
            }
        }, params);

        // Reuses the member centre's loader. Its Runnable runs on each answer, including one
        // without datas, but not on failure.
        UserMyFragment.loadTradeRecords(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        });
    }

    private void refreshList() {
        // Rebuilds every row rather than patching one, so each of the three answers resets the
        // adapter's whole list.
        mData = DataUtil.getHomeMultipleData(Constants.ROLE_SELLER);
        mAdapter.setNewData(mData);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = (MultipleItem) adapter.getItem(position);
                // Any flag without a case falls through and opens nothing.
                switch (item.getFlag()) {
                    case 102:
                        startActivity(SellerOrderActivity.class);
                        break;
                    case 104:
                        startActivity(SellerTradeRecordActivity.class);
                        break;
                    case 105:
                        startActivity(UserMyDrainOrderActivity.class);
                        break;
                    case 106:
                        startActivity(SellerLockPersonActivity.class);
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_my_head_0:
                        startActivity(SellerInfoActivity.class);
                        break;
                    case R.id.tv_my_head_1:
                        Bundle bundle = new Bundle();
                        // Flag 0 asks PayQRCodeActiviy for the seller's code; the member centre
                        // passes 1.
                        bundle.putInt(Constants.FLAG, 0);
                        startActivity(PayQRCodeActiviy.class, bundle);
                        break;
                    case R.id.tv_my_head_2:
                        startActivity(SellerPurseActivity.class);
                        break;
                }
            }
        });
    }
}
