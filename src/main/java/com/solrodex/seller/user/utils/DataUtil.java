/*
 * Builds the item lists that feed multi-type home-page lists, using the static order counts and
 * trade records set from outside. getUserMultipleData assembles a fixed layout, while
 * getHomeMultipleData picks its rows by role and reads both static fields at call time. So
 * setHomeOrderCount and setTradeRecordData or addTradeRecordData must run before
 * getHomeMultipleData for the rows to show current data. getItem is the shared factory for the
 * role-specific grid entries.
 */
package com.solrodex.seller.user.utils;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.bean.MultipleItem;
import com.solrodex.seller.user.conf.Constants;
import com.solrodex.seller.user.ui.seller.bean.HomeOrderCountRsp;
import com.solrodex.seller.user.ui.seller.bean.TradeRecordRsp;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
    /**
     * Returns count strings numbered from 0; a count of zero or less gives an empty list.
     */
    public List<String> getTestData(int count){

        List<String> list = new ArrayList<>();
        for(int i=0 ;i <count;i++){
            list.add("test data " + i);
        }
        return list;
    }

    /**
     * Stays null until setHomeOrderCount is called; the seller and allian branches then fall back
     * to zero-value text.
     */
    private static HomeOrderCountRsp sOrderCountRsp;

    public static List<MultipleItem> getUserMultipleData() {
        List<MultipleItem> data = new ArrayList<>();
        data.add(new MultipleItem(0, initBannerData(), 3));
        //第一种Item
        data.add(new MultipleItem(1, R.drawable.user_home_item_clothe, "服饰", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_dish, "美食", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_hotel, "酒店住宿", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_train_ticket, "机票/火车票", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_trip, "旅游", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_ticket, "门票", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_movie, "电影/演出", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_entertain, "休闲娱乐", 1));
        data.add(new MultipleItem(1, R.drawable.user_home_item_class, "全部分类", 1));
        //其他item
        data.add(new MultipleItem(2, 3));
        data.add(new MultipleItem(3, 3));
        data.add(new MultipleItem(2, 3));

        data.add(new MultipleItem(4, "推荐: 您附近的商家", 3));
        // Runs for i from 1 to 9, so nine identical placeholder items follow the header.
        for (int i = 1; i < 10; i++){
            data.add(new MultipleItem(9, 3));
        }
        return data;
    }

    private static List<String> initBannerData() {
        List<String> urls = new ArrayList<>();
        urls.add("http://img4.imgtn.bdimg.com/it/u=335554504,46277580&fm=23&gp=0.jpg");
        urls.add("http://img2.imgtn.bdimg.com/it/u=3881482301,3131576041&fm=23&gp=0.jpg");
        urls.add("http://image.tianjimedia.com/uploadImages/2011/264/31GX4T655Q6D.jpg");
        return urls;
    }

    /**
     * A role matching none of the three constants returns only the two leading items. Each role
     * gives its entries its own flag range (1–9, 101–106, 201–206), so one flag value identifies
     * both role and entry.
     */
    public static List<MultipleItem> getHomeMultipleData(int role) {
        List<MultipleItem> data = new ArrayList<>();
        data.add(new MultipleItem(0, 3));
        data.add(new MultipleItem(2, 3));
        if (role == Constants.ROLE_CONSUMER) {
            data.add(getItem(R.drawable.user_my_order, "我的订单", "", 1));
            data.add(getItem(R.drawable.user_my_yl_order, "引流订单", "", 2));
            data.add(getItem(R.drawable.user_my_share, "分享人数", "", 3));
            data.add(getItem(R.drawable.user_my_purpuse, "我的钱包", "", 4));
            data.add(getItem(R.drawable.user_my_bonus, "利润分成", "", 5));
            data.add(getItem(R.drawable.user_my_partner, "合伙人", "", 6));
            data.add(getItem(R.drawable.user_my_address, "收货地址", "", 7));
            data.add(getItem(R.drawable.user_my_invite_code, "邀请码", "", 8));
            data.add(getItem(R.drawable.user_my_indicate, "购物指南", "", 9));
            data.add(new MultipleItem(4, "交易记录", 3));
            // The null check matters because setTradeRecordData can replace the initial empty list
            // with null.
            if (sTradeRecords != null && sTradeRecords.size() != 0) {
                for (int i = 0; i < sTradeRecords.size(); i++) {
                    data.add(new MultipleItem(9, sTradeRecords.get(i), 3));
                }
            }
        } else if (role == Constants.ROLE_SELLER) {
            // With counts present, the subtitles show the response values unchanged; otherwise
            // fixed zero strings with units are used.
            if (sOrderCountRsp != null) {
                data.add(getItem(0, "今日收款", sOrderCountRsp.getAv_amount(), 101));
                data.add(getItem(0, "今日引流", sOrderCountRsp.getOrder(), 102));
                data.add(getItem(0, "今日揽客", sOrderCountRsp.getInviter(), 103));
            } else {
                data.add(getItem(0, "今日收款", "0元", 101));
                data.add(getItem(0, "今日引流", "0单", 102));
                data.add(getItem(0, "今日揽客", "0人", 103));
            }
            data.add(getItem(R.drawable.seller_record, "收款记录", "", 104));
            data.add(getItem(R.drawable.seller_yl_order, "引流订单", "", 105));
            data.add(getItem(R.drawable.seller_sk_count, "锁客人数", "", 106));
            data.add(new MultipleItem(4, "交易记录", 3));
            if (sTradeRecords != null && sTradeRecords.size() != 0) {
                for (int i = 0; i < sTradeRecords.size(); i++) {
                    data.add(new MultipleItem(9, sTradeRecords.get(i), 3));
                }
            }
        } else if (role == Constants.ROLE_ALLIAN) {
            if (sOrderCountRsp != null) {
                data.add(getItem(0, "今日收款", sOrderCountRsp.getAv_amount(), 201));
            } else {
                data.add(getItem(0, "今日收款", "0元", 201));
            }
            data.add(getItem(R.drawable.allian_info, "个人信息", "", 202));
            data.add(getItem(R.drawable.allian_lower_class, "下级", "", 203));
            data.add(getItem(R.drawable.seller_record, "收款记录", "", 204));
            data.add(getItem(R.drawable.seller_yl_order, "引流订单", "", 205));
            data.add(getItem(R.drawable.seller_sk_count, "锁客人数", "", 206));
        }
        return data;
    }

    /**
     * Every item built here has item type 1 and span size 1, so all role grid entries share one
     * layout type. An icon of 0 is passed for the count entries, which show text only.
     */
    private static MultipleItem getItem(int iconRes, String content, String subContent, int flag) {
        MultipleItem item = new MultipleItem();
        item.setItemType(1);
        item.setImage(iconRes);
        item.setContent(content);
        item.setSubContent(subContent);
        item.setSpanSize(1);
        item.setFlag(flag);
        return item;
    }

    public static void setHomeOrderCount(HomeOrderCountRsp homeOrderCountRsp) {
        sOrderCountRsp = homeOrderCountRsp;
    }

    /**
     * Shared by all callers through static state.
     */
    static List<TradeRecordRsp.DatasBean.ListBean> sTradeRecords = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so later calls to addTradeRecordData append into that
     * same list.
     */
    public static void setTradeRecordData(List<TradeRecordRsp.DatasBean.ListBean> list){
        sTradeRecords = list;
    }
    /**
     * Needs sTradeRecords to be non-null, so it must not follow a setTradeRecordData(null) call.
     * Use it to append further records after an initial set.
     */
    public static void addTradeRecordData(List<TradeRecordRsp.DatasBean.ListBean> list){
        sTradeRecords.addAll(list);
    }
}
