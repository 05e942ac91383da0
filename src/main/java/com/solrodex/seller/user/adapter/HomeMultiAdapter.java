/*
 * Binds MultipleItem entries to home-screen RecyclerView rows by type: a banner, grid cells and a
 * title row, with layouts also registered for divider, news and list types. The constructor maps
 * each type code to its layout. convert fills the holder for types 0, 1 and 4 and leaves the
 * others as inflated.
 */
package com.solrodex.seller.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.bean.MultipleItem;
import com.solrodex.seller.user.widget.banner.BGABanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页RecyclerView适配器
 */

public class HomeMultiAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public HomeMultiAdapter(List<MultipleItem> data) {
        super(data);
        //必须绑定布局类型
        addItemType(0, R.layout.banner);
        addItemType(1, R.layout.item_grid);
        addItemType(2, R.layout.item_type2_divider_h);
        addItemType(3, R.layout.item_news);
        addItemType(4, R.layout.item_title);
        addItemType(9, R.layout.item_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                // One ImageView is built per entry in the item's list, but each shows the same
                // fixed image, so only the list's size matters. An empty list gives the banner no
                // pages.
                List<View> ivs =new ArrayList<>();
                List<String> list = item.getList();
                BGABanner banner=helper.getView(R.id.banner);
                for(int i=0;i<list.size();i++){
                    ImageView iv = new ImageView(mContext);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setImageResource(R.mipmap.home_banner1);
                    ivs.add(iv);
                }
                banner.setData(ivs);
                // A new delegate is attached on every bind; clicking a page shows a toast with
                // that page's position.
                banner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        Toast.makeText(mContext, "position:" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case 1:
                helper.setText(R.id.item_type1_text, item.getContent());
                helper.setImageResource(R.id.item_type1_img, item.getImage());
                break;
            case 4:
                helper.setText(R.id.item_type_4_text2, item.getContent());
                break;


            default:
                break;
        }
    }
}
