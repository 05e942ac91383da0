/*
 * Builds the member centre as one grid list whose rows DataUtil makes for the consumer role.
 * initView sets up the three-column grid with per-item span sizes and the tap listeners, then
 * calls loadTradeRecords. That method is static so the seller home can reuse it. It stores the
 * rows in DataUtil and runs the caller's Runnable, which here rebuilds the list from DataUtil.
 * Grid taps are routed first by item type and then by flag; header taps are routed by view id.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.adapter.UserHomeMultiAdapter;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseFragment;
import com.solrodex.seller.user.bean.MultipleItem;
import com.solrodex.seller.user.conf.Constants;
import com.solrodex.seller.user.ui.seller.bean.TradeRecordRsp;
import com.solrodex.seller.user.ui.seller.ui.PayQRCodeActiviy;
import com.solrodex.seller.user.ui.seller.ui.SellerPurseActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerTradeRecordActivity;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.DataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * The member centre: header, a three-column grid of the member's screens, and the latest trade
 * records.
 */
@LayoutResource(R.layout.fragment_allian_home)
public class UserMyFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private UserHomeMultiAdapter mAdapter;
    private List<MultipleItem> mData;

    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(mRootView, R.id.recycler_view);
        // The first build shows whatever DataUtil already holds, before any record comes back.
        mData = DataUtil.getHomeMultipleData(Constants.ROLE_CONSUMER);
        mAdapter = new UserHomeMultiAdapter(mData);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Reads mData, which the Runnable below reassigns at the same moment it hands the
                // new list to the adapter, so index i always matches a shown row.
                return mData.get(i).getSpanSize();
            }
        });
        initListener();
        // The anonymous Runnable holds this fragment until the answer arrives, since it reads
        // mData and mAdapter.
        loadTradeRecords(new Runnable() {
            @Override
            public void run() {
                mData = DataUtil.getHomeMultipleData(Constants.ROLE_CONSUMER);
                mAdapter.setNewData(mData);
            }
        });
    }

    /**
     * Page 1 of the trade records fills the type-9 rows under the 交易记录 header; the home that
     * shows them rebuilds its list when they are kept.
     */
    public static void loadTradeRecords(final Runnable onLoaded) {
        // A new map on every call, so loads started from the two homes never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("act", "member_fund");
        params.put("op", "pd_log");
        params.put("page", "20");
        // Asks for kinds 1, 2 and 3 in one request, and only curpage 1 is ever requested here.
        params.put("type", "1,2,3");
        params.put("curpage", "1");
        HttpData.getInstance().getSellerTradeRecord(new Observer<TradeRecordRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure onLoaded is not run, so the list stays as it was.
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(TradeRecordRsp rsp) {
                // Without datas, the stored rows are kept and the list is still rebuilt; a null
                // list inside datas is passed to DataUtil unchanged.
                if (rsp.getDatas() != null) {
                    DataUtil.setTradeRecordData(rsp.getDatas().getList());
                }
                // Runs only after the rows are stored, so the rebuild reads the new page.
                onLoaded.run();
            }
        }, params, false);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItem item = (MultipleItem) adapter.getItem(position);
                // Checked before the switch, so rows of type 4 always open the trade records
                // whatever their flag; for example, a type-4 row with flag 2 does not open the
                // drain orders.
                if (item.getItemType() == 4) {
                    startActivity(SellerTradeRecordActivity.class);
                    return;
                }
                // Flags 1 to 9 each open one screen; any other flag opens nothing.
                switch (item.getFlag()) {
                    case 1:
                        startActivity(UserMyOrderActivity.class);
                        break;
                    case 2:
                        startActivity(UserMyDrainOrderActivity.class);
                        break;
                    case 3:
                        startActivity(UserMyShareActivity.class);
                        break;
                    case 4:
                        startActivity(UserMyPurseActivity.class);
                        break;
                    case 5:
                        startActivity(UserMyBonusActivity.class);
                        break;
                    case 6:
                        startActivity(UserMyPartnerActivity.class);
                        break;
                    case 7:
                        startActivity(AddrListActivity.class);
                        break;
                    case 8:
                        startActivity(ShareQRCodeActiviy.class);
                        break;
                    case 9:
                        startActivity(UserGuidActivity.class);
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_my_head_0:
                        startActivity(UserInfoActivity.class);
                        break;
                    case R.id.tv_my_head_1:
                        Bundle bundle = new Bundle();
                        // Flag 1 asks PayQRCodeActiviy for the member's code; the seller home
                        // passes 0.
                        bundle.putInt(Constants.FLAG, 1);
                        startActivity(PayQRCodeActiviy.class, bundle);
                        break;
                    case R.id.tv_my_head_2:
                        // The fuller wallet: it offers a member the recharge.
                        startActivity(SellerPurseActivity.class);
                        break;
                }
            }
        });
    }
}
