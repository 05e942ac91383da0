package com.solrodex.seller.user.ui.seller.bean;

import com.solrodex.seller.user.bean.BaseRsp;

/**
 * Declares no fields of its own: no screen reads this answer.
 */
public class ShopInfoRsp extends BaseRsp {
}
