/*
 * Binds MultipleItem entries to RecyclerView rows by type for a seller page: a header, grid cells,
 * title rows and trade-record rows. The constructor maps type codes to layouts, and convert fills
 * each recycled holder by its view type. The header's image address is read from saved preferences
 * under key url. Each trade row shows note, time and amount, with an icon chosen from the record's
 * type code.
 */
package com.solrodex.seller.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrodex.seller.user.R;
import com.solrodex.seller.user.bean.MultipleItem;
import com.solrodex.seller.user.ui.seller.bean.TradeRecordRsp;
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.utils.SharePrefUtil;

import java.util.List;

/**
 * RecyclerView适配器
 */

public class MyMultiAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    public MyMultiAdapter(List<MultipleItem> data) {
        super(data);
        //必须绑定布局类型
        addItemType(0, R.layout.seller_head);
        addItemType(1, R.layout.item_grid);
        addItemType(2, R.layout.item_type2_divider_h);
        addItemType(4, R.layout.item_title);
        addItemType(9, R.layout.item_my_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                // These three labels report clicks through the adapter's item-child click
                // listener.
                helper.addOnClickListener(R.id.tv_my_head_0).addOnClickListener(R.id.tv_my_head_1)
                        .addOnClickListener(R.id.tv_my_head_2);

                ImageView ivqrcode = helper.getView(R.id.iv_qrcode);
                String url = SharePrefUtil.getString("url", "");
                GlideUtils.loadImageViewDiskCache(mContext,url,ivqrcode);
                break;
            case 1:
                // Unlike AllianHomeMultiAdapter, grid cells here keep their layout's own
                // background. Null or empty sub text shows the image layout, otherwise the text
                // layout, and both are set on each bind since holders are recycled.
                RelativeLayout imgLayout = helper.getView(R.id.img_layout);
                RelativeLayout textLayout = helper.getView(R.id.text_layout);
                helper.setText(R.id.item_type1_text, item.getContent());
                helper.setImageResource(R.id.item_type1_img, item.getImage());

                helper.setText(R.id.item_type_grid_top_text, item.getContent());
                helper.setText(R.id.item_type_grid_sub_text, item.getSubContent());
                if (TextUtils.isEmpty(item.getSubContent())) {
                    imgLayout.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.INVISIBLE);
                } else {
                    imgLayout.setVisibility(View.INVISIBLE);
                    textLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                helper.setText(R.id.item_type_4_text2, item.getContent());
                break;
            case 9:
                // Reads the trade record attached to the item; its note, time text and amount are
                // shown as given.
                TradeRecordRsp.DatasBean.ListBean trandItem = item.getSellerTrandItem();
                helper.setText(R.id.tv_desc, trandItem.getNote());
                helper.setText(R.id.tv_time, trandItem.getAdd_time_text());
                helper.setText(R.id.tv_count, trandItem.getAmount());
                String type = trandItem.getType();
                // Type code 1 uses my_list_pay, 2 uses my_list_fen, and any other code uses
                // my_list_yin.
                if(type.equals("1")){
                    helper.setImageResource(R.id.iv_img, R.drawable.my_list_pay);
                }else if(TextUtils.equals(type,"2")){
                    helper.setImageResource(R.id.iv_img, R.drawable.my_list_fen);
                }else{
                    helper.setImageResource(R.id.iv_img, R.drawable.my_list_yin);
                }
                break;


            default:
                break;
        }
    }
}
