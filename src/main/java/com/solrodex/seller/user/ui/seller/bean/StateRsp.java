package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

/**
 * The member's store join state (act=store_joinin, op=joinin_state): state_code "40" is approved,
 * note the text shown for the state.
 */
public class StateRsp extends BaseRsp {

    private String state_code;
    private String note;

    public String getState_code() {
        return state_code;
    }

    public String getNote() {
        return note;
    }
}
