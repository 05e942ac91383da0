/*
 * Holds the store answer: the outer object adds one nested store_info object to what BaseRsp
 * carries, and StoreInfoBean gives read-only access to its six text fields.
 */
package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

/**
 * The member's store (act=seller_store, op=store_info).
 */
public class StoreInfo extends BaseRsp {

    /**
     * Null when the answer has no store_info object, so check it before reading the bean.
     */
    private StoreInfoBean store_info;

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    /**
     * There are no setters or renaming annotations, so each field must keep the JSON key's exact
     * name, underscores included, or it will not be filled.
     */
    public static class StoreInfoBean {
        private String trade;
        private String store_address;
        private String joinin_area;
        private String contact;
        private String contact_phone;
        private String store_name;

        public String getTrade() {
            return trade;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getJoinin_area() {
            return joinin_area;
        }

        public String getContact() {
            return contact;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
