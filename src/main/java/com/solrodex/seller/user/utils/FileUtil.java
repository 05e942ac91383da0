package com.solrodex.seller.user.utils;

import com.solrodex.seller.user.base.BaseApplication;

import java.io.File;

public class FileUtil {

    /**
     * The folder the request cache keeps its entries in, inside the app's cache dir; made when
     * missing.
     */
    public static File getcacheDirectory() {
        File dir = new File(BaseApplication.getContext().getCacheDir(), "data_cache");
        dir.mkdirs();
        return dir;
    }
}
