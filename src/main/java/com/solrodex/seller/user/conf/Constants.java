/*
 * Shared constants: role codes, intent and preference keys, service base addresses, location keys,
 * a write-storage permission request and picture request codes. Fields of an interface are
 * implicitly public, static and final, so the ones written without final, such as
 * WRITE_PERMISSION_CODE, CITY_ID and PICTURE_CODE, are constants just the same.
 */
package com.solrodex.seller.user.conf;

import android.Manifest;

/**
 * 常量接口
 */

public interface Constants {

    public int ROLE_CONSUMER = 1;
    public int ROLE_SELLER = 2;
    public int ROLE_ALLIAN = 3;

    String FLAG = "flag";

    String KEY_TITLE = "title";
    String KEY_CONTENT = "content";

    String baseUrl = "https://www.shop.example/mobile/";
    String baseUrl_Zhuangbi = "http://www.zhuangbi.info/";

    /**
     * Fixed at compile time to the consumer role, whose value is 1.
     */
    public static final int currentRole = ROLE_CONSUMER;

    public static final String QR_CODE_URL = "url";

    public static final String QR_CODE_URL_SHARE = "url_share";
    public static final String QR_CODE_URL_USER = "url_user";
    public static final String QR_CODE_URL_ALLIAN = "url_allian";

    public static final String AREA_ID = "area_id";
    public String CITY_ID = "city_id";
    public String AREA_P_C_C = "area_pcc";

    public static final String LNG = "longtitude";
    public static final String LAT = "latitude";
    public static final String ADCODE = "ad_code";

    public static int WRITE_PERMISSION_CODE = 110;
    public static final String[] PERMS_WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String WRITE_PERMISSION_TIP = "为了正常使用，请允许读写权限!";

    public static final String URL_USER_GUIDE = "user_guide_url";

    public static int PICTURE_CODE = 10;
    public static int GALLERY_CODE = 11;

    public static final String KEY_URL = "key_url";

}
