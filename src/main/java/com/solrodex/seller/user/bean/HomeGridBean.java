/*
 * Holds one grid cell: a text description and an icon resource id.
 */
package com.solrodex.seller.user.bean;

public class HomeGridBean {
    public HomeGridBean(String iconDesc, int iconRes) {
        this.iconDesc = iconDesc;
        this.iconRes = iconRes;
    }

    public String iconDesc;

    public int iconRes;
}
