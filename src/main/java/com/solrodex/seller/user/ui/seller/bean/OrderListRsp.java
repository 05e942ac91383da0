/*
 * Three nested lists lead from the answer to a goods line: DatasBean holds the groups, each group
 * its orders, each order its goods, so
 * getDatas().getOrder_group_list().get(0).getOrder_list().get(1).getExtend_order_goods().get(0) is
 * the first goods line of the second order in the first group.
 */
package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.util.List;

/**
 * Read raw (act=member_order, op=order_list): the screen checks code itself. Each group holds the
 * orders paid together, each order its goods.
 */
public class OrderListRsp extends BaseRsp {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<OrderGroupListBean> order_group_list;

        public List<OrderGroupListBean> getOrder_group_list() {
            return order_group_list;
        }
    }

    /**
     * Declared directly in OrderListRsp rather than inside DatasBean, so other code names it
     * OrderListRsp.OrderGroupListBean.
     */
    public static class OrderGroupListBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }
    }

    public static class OrderListBean {
        private String store_name;
        private String state_desc;
        /**
         * Kept as text, like goods_price and goods_num, so any sum or comparison needs parsing
         * first.
         */
        private String order_amount;
        private List<ExtendOrderGoodsBean> extend_order_goods;

        public String getStore_name() {
            return store_name;
        }

        public String getState_desc() {
            return state_desc;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public List<ExtendOrderGoodsBean> getExtend_order_goods() {
            return extend_order_goods;
        }

        /**
         * Each entry holds the name, price, count and picture address of one goods line, all as
         * strings.
         */
        public static class ExtendOrderGoodsBean {
            private String goods_name;
            private String goods_price;
            private String goods_num;
            private String goods_image_url;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }
        }
    }
}
