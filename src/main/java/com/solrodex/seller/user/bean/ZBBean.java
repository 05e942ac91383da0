package com.solrodex.seller.user.bean;

/**
 * One image of the image search host.
 */
public class ZBBean {

    private String image_url;
    private String description;

    public String getImage_url() {
        return image_url;
    }

    public String getDescription() {
        return description;
    }
}
