/*
 * Holds the address list answer. Each AddressListBean carries an id, a name, a phone, two region
 * ids, the region text and the street line, all as strings.
 */
package com.solrodex.seller.user.ui.user.bean;

import com.solrodex.seller.user.bean.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * The member's addresses (act=member_address, op=address_list). Serializable because an address
 * travels to the edit screen in an Intent.
 */
public class AddrRsp extends BaseRsp implements Serializable {

    /**
     * Null when the answer has no address_list, so check it before iterating.
     */
    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    /**
     * Must stay Serializable too, because putting the outer object or a bean into an Intent
     * serializes every bean it holds, and any field that cannot be serialized makes that fail.
     */
    public static class AddressListBean implements Serializable {
        private String address_id;
        private String true_name;
        private String mob_phone;
        /**
         * Region ids are kept as strings, exactly as the JSON gives them; nothing here parses them
         * to numbers.
         */
        private String city_id;
        private String area_id;
        private String area_info;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getAddress() {
            return address;
        }
    }
}
