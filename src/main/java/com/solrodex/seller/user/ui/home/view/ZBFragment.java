/*
 * Shows a vertical list of image cards. initView attaches an empty adapter and asks ZBPresenter to
 * load items for a fixed keyword. The presenter hands the result to onNewData, which replaces the
 * adapter's items. Each card loads its image through Glide with a placeholder and shows the item's
 * description, or no text when there is none.
 */
package com.solrodex.seller.user.ui.home.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.base.BaseFragment;
import com.solrodex.seller.user.bean.ZBBean;
import com.solrodex.seller.user.ui.home.presenter.ZBPresenter;

import java.util.List;

@LayoutResource(R.layout.fragment_home)
public class ZBFragment extends BaseFragment implements IZBView {
    /**
     * Inner class, so it can use the fragment's getActivity and TAG while binding rows.
     */
    class Adapter extends BaseQuickAdapter<ZBBean, BaseViewHolder> {

        public Adapter(int layoutResId, List<ZBBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ZBBean bean) {
            final ImageView ivPic = holder.getView(R.id.helloText);
            final String imageUrl = bean.getImage_url();
            Log.d(TAG, "convert: " + bean.getImage_url());
            // A URL such as "a.gif" is loaded as an animated GIF; any other URL is loaded as an
            // ordinary image. A null URL throws here.
            if (imageUrl.endsWith(".gif")) {
                Glide.with(getActivity()).load(imageUrl)
                        .asGif()
                        .placeholder(R.drawable.card_bg)
                        .into(ivPic);
            } else {
                Glide.with(getActivity()).load(imageUrl)
                        .placeholder(R.drawable.card_bg)
                        .into(ivPic);
            }
            // card_name shows the description, and is emptied for an item without one.
            if (!TextUtils.isEmpty(bean.getDescription())) {
                holder.setText(R.id.card_name, bean.getDescription());
            } else {
                holder.setText(R.id.card_name, "");
            }
        }
    }

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Adapter mAdapter;

    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; items appear only after onNewData calls setNewData.
        mAdapter = new Adapter(R.layout.item, null);
        mRecyclerView.setAdapter(mAdapter);

        ZBPresenter presenter = new ZBPresenter(this);
        // The keyword is fixed here and passed unchanged to the presenter.
        presenter.loadData("装逼");
    }

    @Override
    public void onNewData(Object o) {
        // The unchecked cast assumes the presenter delivers a List of ZBBean; setNewData replaces
        // the current items rather than appending to them.
        List<ZBBean> list = (List<ZBBean>) o;
        mAdapter.setNewData(list);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onProgress() {

    }

}
