/*
 * Binds MultipleItem entries to RecyclerView rows, with a layout for each item type through
 * BaseMultiItemQuickAdapter. The constructor maps type codes to layouts, and convert fills each
 * recycled holder by its view type. Type 0 is a header with three clickable labels and an image
 * whose address comes from saved preferences. Type 1 is a grid cell whose background is picked
 * from the row position.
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
import com.solrodex.seller.user.utils.GlideUtils;
import com.solrodex.seller.user.utils.SharePrefUtil;

import java.util.List;

/**
 * 首页RecyclerView适配器
 */

public class AllianHomeMultiAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Each type code an item can report needs a layout here; types 2 and 9 get one, but convert
     * binds nothing for them.
     */
    public AllianHomeMultiAdapter(List<MultipleItem> data) {
        super(data);
        //必须绑定布局类型
        addItemType(0, R.layout.allian_head);
        addItemType(1, R.layout.item_grid);
        addItemType(2, R.layout.item_type2_divider_h);
        addItemType(4, R.layout.item_title);
        addItemType(9, R.layout.item_my_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultipleItem item) {
        final int position = helper.getPosition();
        switch (helper.getItemViewType()) {
            case 0:
                // Registering these child views lets their clicks reach the adapter's item-child
                // click listener.
                helper.addOnClickListener(R.id.tv_my_head_0).addOnClickListener(R.id.tv_my_head_1)
                        .addOnClickListener(R.id.tv_my_head_2);
                ImageView ivqrcode = helper.getView(R.id.iv_qrcode);
                // Reads the saved address under key url_allian, falling back to an empty string
                // when none is stored.
                String url = SharePrefUtil.getString("url_allian", "");
                GlideUtils.loadImageViewDiskCache(mContext,url,ivqrcode);
                break;
            case 1:
                RelativeLayout root = helper.getView(R.id.rl_root);
                root.setBackgroundResource(getBackgroundResByPos(position));

                RelativeLayout imgLayout = helper.getView(R.id.img_layout);
                RelativeLayout textLayout = helper.getView(R.id.text_layout);
                helper.setText(R.id.item_type1_text, item.getContent());
                helper.setImageResource(R.id.item_type1_img, item.getImage());

                helper.setText(R.id.item_type_grid_top_text, item.getContent());
                helper.setText(R.id.item_type_grid_sub_text, item.getSubContent());
                // Null or empty sub text shows the image side, otherwise the text side. Both
                // layouts are set on every bind because a recycled holder may hold the opposite
                // state, and INVISIBLE keeps the hidden one's space.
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


            default:
                break;
        }
    }

    /**
     * 根据位置获取背景资源id
     * @param position
     * @return
     */
    private int getBackgroundResByPos(int position) {
        int[] backgrounds = {R.drawable.home_item_grid_bg1, R.drawable.home_item_grid_bg2, R.drawable.home_item_grid_bg3, R.drawable.home_item_grid_bg4, R.drawable.home_item_grid_bg5, R.drawable.home_item_grid_bg6};
        // Positions 2 to 7 map to the six backgrounds: position 2 gives home_item_grid_bg1 and 7
        // gives home_item_grid_bg6. Any other position falls outside the array.
        return backgrounds[position - 2];
    }
}
