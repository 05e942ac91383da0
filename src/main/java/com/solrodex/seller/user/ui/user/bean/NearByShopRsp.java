package com.solrodex.seller.user.ui.user.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.util.List;

/**
 * One page of shops by distance (act=store, op=store_list), read raw: code and hasmore at the top,
 * the shops and any error text in datas.
 */
public class NearByShopRsp extends BaseRsp {

    private boolean hasmore;
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<ListBean> list;
        private String error;

        public List<ListBean> getList() {
            return list;
        }

        public String getError() {
            return error;
        }

        public static class ListBean {
            private String store_avatar;
            private String store_name;
            private String store_zy;
            private String juli;

            public String getStore_avatar() {
                return store_avatar;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_zy() {
                return store_zy;
            }

            public String getJuli() {
                return juli;
            }
        }
    }
}
