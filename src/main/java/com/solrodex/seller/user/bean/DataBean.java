package com.solrodex.seller.user.bean;

import java.util.List;

/**
 * One block of the home answer (act=index): either the advert list or the goods list.
 */
public class DataBean {

    private AdvListBean adv_list;
    private GoodsBean goods;

    public AdvListBean getAdv_list() {
        return adv_list;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * The adverts are only logged, so each item is kept as Gson parses it.
     */
    public static class AdvListBean {
        private List<Object> item;

        public List<Object> getItem() {
            return item;
        }
    }

    public static class GoodsBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String goods_name;

            public String getGoods_name() {
                return goods_name;
            }
        }
    }
}
