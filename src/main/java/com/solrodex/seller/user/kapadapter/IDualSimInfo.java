package com.solrodex.seller.user.kapadapter;

import android.content.Context;

/**
 * 卡帕莱双卡信息接口
 */
public interface IDualSimInfo {
    /**
     * Implicitly public static final, like every interface field.
     */
    int CLASS_NUMBER = -1;

    /**
     * 获取指定手机卡的IMEI
     *
     * @param carrySim 手机卡
     * @return IMEI
     */

    String getKapalaiDualSimIMEI(int carrySim, Context context);

    /**
     * 获取指定手机卡的IMSI
     *
     * @param carrySim 手机卡
     * @return IMSI
     */
    String getKapalaiDualSimIMSI(int carrySim, Context context);

    /**
     * @param carrySim 手机卡
     * @return 该手机卡对应的TelephonyManager对象
     */
    Object getKapalaiSimTelephonyManager(int carrySim, Context context);
}
