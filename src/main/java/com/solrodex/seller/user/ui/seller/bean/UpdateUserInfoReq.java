/*
 * Declares a type that adds nothing of its own to BaseRsp.
 */
package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

public class UpdateUserInfoReq extends BaseRsp {
}
