/*
 * The balance arrives as text in predepoit, beside code and error from BaseRsp.
 */
package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

/**
 * The member's balance (act=member_index, op=my_asset).
 */
public class PurseRsp extends BaseRsp {

    private String predepoit;

    public String getPredepoit() {
        return predepoit;
    }
}
