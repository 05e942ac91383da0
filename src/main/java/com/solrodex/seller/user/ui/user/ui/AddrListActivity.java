/*
 * Shows the user's address list and starts the add or edit form. Data is requested again in
 * onResume and on pull-to-refresh, so coming back from the form shows the current list. The bottom
 * button opens the form with no extras, which puts it in add mode. Each row's edit button opens it
 * with the item and flag 1, which puts it in edit mode. Load more is turned off because the whole
 * list comes in one response.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.base.BaseListActivity;
import com.solrodex.seller.user.ui.user.bean.AddrRsp;
import com.solrodex.seller.user.utils.CustomToast;
import com.solrodex.seller.user.widget.LoadingLayout;

import java.util.List;

import rx.Observer;

@LayoutResource(R.layout.activity_base_list)
public class AddrListActivity extends BaseListActivity {

    private Adapter mAdapter;

    /**
     * With no bundle passed, the form's flag defaults to 0 and it opens in add mode.
     */
    @Override
    protected void onBottomBtnClick(View view) {
        super.onBottomBtnClick(view);
        startActivity(AddOrEditAddressActivity.class);
    }

    @Override
    protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // The adapter starts with no data; rows only appear after reqData succeeds with a
        // non-empty list.
        mAdapter = new Adapter(R.layout.item_address, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;

    }

    @Override
    public void initViews() {
        // The address request has no page parameter, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        showBottomBtn(true);
        toolbar.setTitle("我的地址");
        mBottomBtn.setText("添加新地址");
    }

    @Override
    public void initData() {

    }

    /**
     * The refresh indicator is stopped in both onCompleted and onError, because an Rx observer
     * ends with exactly one of them. When the list is empty, the loading layout is set to status 1
     * and the adapter keeps its current rows. When it is not empty, status 0 is set and the rows
     * are replaced.
     */
    private void reqData() {
        HttpData.getInstance().getAddrList(new Observer<AddrRsp>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                CustomToast.makeAndShow(e.getMessage());
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(AddrRsp addrRsp) {
                List<AddrRsp.AddressListBean> list = addrRsp.getAddress_list();
                if (list.size() == 0) {
                    mLoading.setStatus(1);
                } else {
                    mLoading.setStatus(0);
                    mAdapter.setNewData(list);
                }
            }
        }, false);
    }


    @Override
    protected void setEmptyView(LoadingLayout loading) {

    }

    @Override
    protected void onResume() {
        // Because the list is fetched on every resume, it also reloads after the add or edit form
        // finishes and this activity returns to the front.
        super.onResume();
       reqData();
    }

    @Override
    public void refresh() {
        reqData();
    }

    @Override
    public void loadMore() {

    }

    @Override
    protected void reloadData() {

    }

    private class Adapter extends BaseQuickAdapter<AddrRsp.AddressListBean, BaseViewHolder> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<AddrRsp.AddressListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AddrRsp.AddressListBean item) {
            helper.setText(R.id.item_addlist_addr_name, item.getTrue_name());
            helper.setText(R.id.item_addlist_addr_phone, item.getMob_phone());
            helper.setText(R.id.item_addlist_addr_detail, item.getAddress());

            helper.getView(R.id.item_addr_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // These keys, "item" and "flag" set to 1, are exactly what
                    // AddOrEditAddressActivity.initView reads to enter edit mode.
                    bundle.putSerializable("item", item);
                    bundle.putInt("flag",1);
                    startActivity(AddOrEditAddressActivity.class, bundle);
                }
            });
            helper.getView(R.id.item_addr_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }
}
