/*
 * Lists the user's orders for one tab of an order screen. The tab index comes from the "args"
 * argument and is turned into a state_type filter, which is put into params once before the single
 * request made from initView. A response with code 200 replaces the adapter rows and sets the
 * loading layout to status 1 when the list is empty or 0 when it is not. Any other code shows the
 * response's error text. Each row shows only the first order of a group and the first goods line
 * of that order.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseFragment;
import com.solrodex.seller.user.ui.seller.bean.OrderListRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.utils.ViewUtils;
import com.solrodex.seller.user.widget.LoadingLayout;
import com.solrodex.seller.user.widget.SuperTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

@LayoutResource(R.layout.fragment_my_order)
public class MyOrderFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private Adapter mAdapter;
    /**
     * Tab positions map to filters as follows: 0 sends an empty state_type, and 1 to 4 send
     * state_new, state_send, state_notakes and state_noeval.
     */
    private int mTabIndex;
    private String stateType;


    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView() {
        mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(mContext, "暂无数据"));
        // getInt returns 0 for a missing key, which selects the empty filter. An index outside 0
        // to 4 leaves stateType null, and that null is what goes into params.
        mTabIndex = getArguments().getInt("args");

        switch (mTabIndex) {
            case 0:
                stateType = "";
                break;
            case 1:
                stateType = "state_new";
                break;
            case 2:
                stateType = "state_send";
                break;
            case 3:
                stateType = "state_notakes";
                break;
            case 4:
                stateType = "state_noeval";
                break;
        }

        params.put("state_type", stateType);

        // Status 0 is set before the request so content is shown, not the empty page, until a
        // response says otherwise.
        mLoading.setStatus(0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter(R.layout.item_my_order, null);
        mRecyclerView.setAdapter(mAdapter);

        reqOrderList();

    }

    /**
     * Holds only state_type, set once in initView and sent unchanged with each order list request.
     */
    Map<String, String> params = new HashMap<>();

    private void reqOrderList() {
        HttpData.getInstance()
                .getOrderList(new Observer<OrderListRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomToast.makeAndShow(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderListRsp rsp) {
                        // The list is read before the code check, so a non-200 response must still
                        // have datas present.
                        List<OrderListRsp.OrderGroupListBean> list = rsp.getDatas().getOrder_group_list();
                        if (rsp.getCode() == 200) {
                            if (list.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                mLoading.setStatus(0);
                            }
                            // setNewData runs for an empty list too, so an empty response also
                            // clears any earlier rows.
                            mAdapter.setNewData(list);
                        } else {
                            CustomToast.makeAndShow(rsp.getError());
                        }

                    }
                }, params);

    }


    private class Adapter extends BaseQuickAdapter<OrderListRsp.OrderGroupListBean, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<OrderListRsp.OrderGroupListBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, OrderListRsp.OrderGroupListBean item) {
            // For example, a group with two orders of three goods each shows only the store, state
            // and total of the first order and the first of its goods. Both get(0) calls expect at
            // least one element.
            OrderListRsp.OrderListBean order = item.getOrder_list().get(0);
            OrderListRsp.OrderListBean.ExtendOrderGoodsBean goods = order.getExtend_order_goods().get(0);
            SuperTextView store = helper.getView(R.id.stv_store);
            store.setLeftString(order.getStore_name());
            store.setRightString(order.getState_desc());
            ImageView ivGood = helper.getView(R.id.iv_good_img);
            GlideUtils.loadImageView(mContext, goods.getGoods_image_url(), ivGood);
            helper.setText(R.id.tv_good_name, goods.getGoods_name());
            // Prices get a full-width yen prefix and the quantity gets "X", so goods_num 3 shows
            // as "X3".
            helper.setText(R.id.tv_good_price, "￥" + goods.getGoods_price());
            helper.setText(R.id.tv_good_num, "X" + goods.getGoods_num());
            helper.setText(R.id.tv_order_amount, "￥" + order.getOrder_amount());

        }
    }
}
