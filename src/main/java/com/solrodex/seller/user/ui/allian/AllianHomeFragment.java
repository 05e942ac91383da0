/*
 * Home screen for the alliance role: a three-column grid of items that DataUtil builds for role 3.
 * initView sets up the grid and adapter, then starts two requests and attaches the click handlers.
 * The order-count request stores its reply in DataUtil and rebuilds the item list, so the grid is
 * refreshed once that reply arrives. The QR code request caches the image and saves its address in
 * preferences. Item clicks are routed by the item's flag, and header child clicks by view id.
 */
package com.solrodex.seller.user.ui.allian;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.adapter.AllianHomeMultiAdapter;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseFragment;
import com.solrodex.seller.user.bean.MultipleItem;
import com.solrodex.seller.user.conf.Constants;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.seller.bean.HomeOrderCountRsp;
import com.solrodex.seller.user.ui.seller.ui.PayQRCodeActiviy;
import com.solrodex.seller.user.ui.seller.ui.PurseHistoryActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerInfoActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerLockPersonActivity;
import com.solrodex.seller.user.ui.seller.ui.SellerPurseActivity;
import com.solrodex.seller.user.ui.user.ui.UserMyDrainOrderActivity;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.DataUtil;
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.fragment_allian_home)
public class AllianHomeFragment extends BaseFragment {

    private static final String TAG = "AllianHomeFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AllianHomeMultiAdapter mAdapter;
    private List<MultipleItem> mData;
    /**
     * Reused request map; initData clears it first so keys from an earlier call never linger.
     */
    Map<String, String> params = new HashMap<>();


    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView() {
        // Constants.ROLE_ALLIAN is 3, which selects the alliance set of items.
        mData = DataUtil.getHomeMultipleData(Constants.ROLE_ALLIAN);
        mAdapter = new AllianHomeMultiAdapter(mData);
        // Three columns per row; each item's span size says how many of them it takes, so an item
        // with span 3 fills a row alone and three items with span 1 share one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Reads the mData field, which onNext in initData reassigns together with
                // setNewData, so lookup positions stay aligned with the adapter's list.
                return mData.get(i).getSpanSize();
            }
        });
        // Both requests and the listeners use mAdapter, so they run only after it is created
        // above.
        displayQrcode();
        initListener();
        initData();
    }

    private void initData() {
        params.clear();
        params.put("act", "member_index");
        params.put("op", "center");
        HttpData.getInstance().getSellerHomeOrderCount(new Observer<HomeOrderCountRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception's message as a toast; the grid keeps its earlier items.
                CustomToast.makeAndShow(e.getMessage());
            }

            @Override
            public void onNext(HomeOrderCountRsp homeOrderCountRsp) {
                // Stores the counts in DataUtil, then asks it again for the role 3 items and swaps
                // them into the adapter, replacing the whole list.
                DataUtil.setHomeOrderCount(homeOrderCountRsp);
                mData = DataUtil.getHomeMultipleData(Constants.ROLE_ALLIAN);
                mAdapter.setNewData(mData);
            }
        }, params);
    }

    private void displayQrcode() {
        HashMap<String, String> para = new HashMap<>();
        para.put("act", "seller_store");
        para.put("op", "QRcode_joinin");
        HttpData.getInstance().getSellerQrcode(new Observer<CommonRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CommonRsp commonRsp) {
                String url = commonRsp.getUrl();
                // 预先把二维码图片缓存到磁盘
                GlideUtils.loadImageViewDiskCache(mContext, url, new ImageView(mContext));
                // Saved under the key url_allian, overwriting any earlier address.
                SharePrefUtil.putString(Constants.QR_CODE_URL_ALLIAN, url);
            }
        }, para);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the adapter's element at the clicked position, cast to
                // MultipleItem; its flag picks the screen.
                MultipleItem item = (MultipleItem) adapter.getItem(position);
                // Flags 202 to 206 each open one screen; any other flag does nothing.
                switch (item.getFlag()) {
                    case 202:
                        startActivity(SellerInfoActivity.class);
                        break;
                    case 203:
                        startActivity(AllianLowerLevelActivity.class);
                        break;
                    case 204:
                        startActivity(PurseHistoryActivity.class);
                        break;
                    case 205:
                        startActivity(UserMyDrainOrderActivity.class);
                        break;
                    case 206:
                        startActivity(SellerLockPersonActivity.class);
                        break;
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Header child clicks are matched by view id; ids other than the three below are
                // ignored.
                switch (view.getId()) {
                    case R.id.tv_my_head_0:
                        startActivity(AllianInfoActivity.class);
                        break;
                    case R.id.tv_my_head_1:
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constants.FLAG, 2);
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
