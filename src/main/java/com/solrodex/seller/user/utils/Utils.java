package com.solrodex.seller.user.utils;

import cn.finalteam.galleryfinal.FunctionConfig;

public class Utils {

    /**
     * The gallery's options for a single pick: none is set, so its defaults hold.
     */
    public static FunctionConfig getConfig() {
        return new FunctionConfig();
    }
}
