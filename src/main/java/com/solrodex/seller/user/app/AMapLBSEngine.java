/*
 * Wraps an AMap location client as a lazily created singleton that asks for one high-accuracy fix
 * with address and shares the result with weakly held listeners. The constructor restores the last
 * cached city, street, address, ad code and coordinates from persistent preferences, so hasCity,
 * hasLocation and getLbsData can answer before any new fix. startLocation clears the cell and
 * Wi-Fi buffers, attaches locationListener and starts the client. When a result arrives, the
 * listener stops the client, passes the result to every registered listener, and then
 * saveBaseLbsInfo keeps only the non-empty values. getLbsData builds an LBSProto.LbsData message
 * from the cached position and address, plus the cell and Wi-Fi readings that readCell and
 * readWifi collect into shared fields.
 */
package com.solrodex.seller.user.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solrodex.seller.user.base.BaseApplication;
import com.solrodex.seller.user.utils.SharePrefUtil;
import com.solrodex.seller.user.utils.ULog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 提供基于设备的定位信息
 */
public class AMapLBSEngine {

    private static final String TAG = "LBSEngine";
    private static final String KEY_CITY = "lbs_city";
    private static final String KEY_ADCODE = "lbs_adcode";
    private static final String KEY_STREET = "lbs_street";
    private static final String KEY_ADDRESS = "lbs_address";
    private static final String KEY_LONGITUDE = "lbs_longitude";
    private static final String KEY_LATITUDE = "lbs_latitude";

    /**
     * Application context from getInstance; used to build the AMap client, read system settings
     * and register the Wi-Fi scan receiver.
     */
    private Context mContext;
    /**
     * Listeners are held weakly, so one with no other strong reference can be collected and is
     * then skipped. An anonymous listener passed inline may therefore never be called.
     */
    private List<WeakReference<AMapLocationListener>> mListeners;

    /**
     * Guards the isWifiStarted check-and-start in readWifi and the settings read in isCellEnabled.
     */
    private Object mWifiLock = new Object();
    private TelephonyManager mTelManager = null;

    private WifiManager mWifiManager = null;
    private BroadcastReceiver mWifiReceiver = null;
    private ArrayList<NeighboringCellInfo> mNeighboringCell = null;
    /**
     * True between a readWifi call whose startScan succeeded and the onReceiveWifi that consumes
     * that scan.
     */
    private boolean isWifiStarted = false;
    /**
     * Filled by readWifiList and passed whole into getLbsData; cleared only by resetData.
     */
    private ArrayList<LBSProto.LbsWifiMac> mWifiList = null;
    /** 高德定位客户端 */
    private AMapLocationClient mLocationClient = null;
    /**
     * Set true by startLocation and false by stopLocation.
     */
    private boolean mIsLocating;
    /**
     * Stays 0.0 until the cache or a fix supplies a value; hasLocation treats 0.0 as no position.
     */
    private double latitude;//定位到的纬度
    private double longitude;//定位到的经度
    /**省市名*/
    private String province;
    /** 城市 ： 北京市*/
    private String city ;
    /** 地区编码*/
    private String mAdCode;
    /** 街道 */
    private String street ;
    /** 区*/
    private String district ;
    /** 地址名*/
    private String address ;
    /**定位方式*/
    private int locationStyle;

    /**
     * Cell identifiers: zeroed by resetData and filled by readCell. All four stay 0 when no usable
     * cell is read, and getLbsData still sends them.
     */
    private int mcc, mnc, lac, cellid;

    private static AMapLBSEngine sInstance;
    /**
     * Built with the application context from BaseApplication so that the singleton does not hold
     * a shorter-lived context.
     */
    public static AMapLBSEngine getInstance() {
        if (sInstance == null) {
            sInstance = new AMapLBSEngine(BaseApplication.getContext());
        }
        return sInstance;
    }

    private AMapLBSEngine(Context context) {
        mContext = context;
        mListeners = new ArrayList<>();
        // The client is created before the cache is read, so both exist before any listener is
        // added.
        initLocationClient();
        initBaseLbsInfo();
        //cell env
        mTelManager = (TelephonyManager) context.getSystemService
                (Context.TELEPHONY_SERVICE);

        //wifi info
        mWifiManager = (WifiManager) context.getSystemService
                (Context.WIFI_SERVICE);
        mNeighboringCell = new ArrayList<>();
        mWifiList = new ArrayList<>();
    }

    private void initLocationClient() {
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mLocationOption.setLocationMode(AMapLocationClientOption
                .AMapLocationMode.Hight_Accuracy);
        //设置http请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        // One fix per startLocation with the SDK's cached location turned off, so each request
        // asks for a fresh position.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setInterval(5000);
        // Address lookup is enabled so that results carry city, street, district and ad code for
        // saveBaseLbsInfo.
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 是否已经拿到了坐标点
     */
    public boolean hasLocation() {
        // Double.MIN_VALUE is the smallest positive double, not a negative one; both it and 0.0
        // count as "no coordinate" on either axis.
        return latitude != 0.0 && longitude != 0.0 && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE;
    }

    public void startLocation() {
        ULog.i(TAG, "start location.");
        mIsLocating = true;
        // Clears the cell and Wi-Fi buffers so that getLbsData does not mix readings from an
        // earlier request.
        resetData();
        if (mLocationClient == null) {
            initLocationClient();
        }

        // The listener is attached again on each start because stopLocation unregisters it.
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(locationListener);
        ULog.i(TAG, "start bd location");
    }

    public void stopLocation() {
        ULog.i(TAG, "stop location.");
        mIsLocating = false;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(locationListener);
        }
    }

    /**
     * Registers an extra receiver of raw AMap results; these are forwarded from locationListener,
     * not attached to the client directly.
     */
    public void addLocationListener(AMapLocationListener listener) {
        if (mLocationClient == null) {
            initLocationClient();
        }
        // Duplicates are found by identity, so adding the same object twice keeps a single entry.
        for (WeakReference<AMapLocationListener> w : mListeners) {
            AMapLocationListener l = w.get();
            if (l == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<AMapLocationListener>(listener));
    }

    /**
     * Removes only the first live entry that matches by identity; entries whose referent was
     * collected stay in the list.
     */
    public void removeLocationListener(AMapLocationListener listener) {
        if (mLocationClient == null) {
            initLocationClient();
        }
        Iterator<WeakReference<AMapLocationListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<AMapLocationListener> wl = iterator.next();
            final AMapLocationListener l = wl.get();
            if (l != null && l == listener) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 定位SDK监听函数
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // An error is only logged; the failed result is still forwarded to listeners and
            // passed to saveBaseLbsInfo, which ignores its empty fields.
            if (amapLocation != null && amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                Log.d(TAG, "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
            // Stops the client and detaches this listener before callbacks run, so the once-mode
            // request is finished whatever the outcome.
            stopLocation();
            //发送通知 (over a copy, so a listener may remove itself)
            for (WeakReference<AMapLocationListener> w : new ArrayList<>(mListeners)) {
                AMapLocationListener l = w.get();
                if (l != null) {
                    l.onLocationChanged(amapLocation);
                }
            }
            if (amapLocation == null) {
                ULog.i(TAG, "onReceive, location is null.");
                return;
            }
            Log.i(TAG, "onReceive locType: " + amapLocation.getLocationType());
            /**定位方式*/
            locationStyle = amapLocation.getLocationType();
            province = amapLocation.getProvince();
            /** 城市 ： 北京市*/
            String cityNew = amapLocation.getCity() ;
            /** 街道 */
            String streetNew = amapLocation.getStreet();
            /** 地址名*/
            String addressNew = amapLocation.getAddress();
            /** 地区编码 */
            String adCode = amapLocation.getAdCode();
            /** 经纬度 */
            double latitudeNew = amapLocation.getLatitude();
            double longitudeNew = amapLocation.getLongitude();
            /** 城市编码 */
            String cityCode = amapLocation.getCityCode() ;
            /** 区*/
            district = amapLocation.getDistrict();

            // Only non-empty strings and non-zero coordinates replace the cached ones, so a failed
            // fix keeps the last known city and position.
            saveBaseLbsInfo(cityNew, streetNew, addressNew,latitudeNew, longitudeNew, adCode);

            // Prints the engine's fields after saving, which may still be older values if the new
            // result left them empty.
            ULog.i(TAG, "on receive location,province"+province+"city: " + city
                    + " | adCode:" + mAdCode
                    + " | street:" + street
                    + " | address: " + address
                    + " | latitude: " + latitude
                    + " | longitude: " + longitude
                    + " | cityCode: " + cityCode
                    +"  | all:  " +amapLocation.toString());

            stopLocation();
        }

    };

    public boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }

    /**
     * Zeroes the cell identifiers and empties both lists in place, creating either list if it is
     * null.
     */
    private void resetData() {
        mcc = 0;
        mnc = 0;
        lac = 0;
        cellid = 0;
        if (mNeighboringCell == null) {
            mNeighboringCell = new ArrayList<>();
        } else {
            mNeighboringCell.clear();
        }
        if (mWifiList == null) {
            mWifiList = new ArrayList<>();
        } else {
            mWifiList.clear();
        }
    }

    public String getAdCode() {
        return mAdCode;
    }

    /**
     * Assembles the message from cached fields only; it triggers no new reading.
     */
    public LBSProto.LbsData getLbsData() {
        LBSProto.LbsData.Builder builder = LBSProto.LbsData.newBuilder();
        LBSProto.LbsLocation.Builder locBuilder = LBSProto.LbsLocation.newBuilder();
        locBuilder.setLongitude(longitude);
        locBuilder.setLatitude(latitude);
        // A non-empty ad code is parsed as a decimal int, e.g. a cached "110105" becomes 110105.
        if (!"".equals(mAdCode)) {
            locBuilder.setAdCode(Integer.valueOf(mAdCode));
        }
        builder.setLocation(locBuilder);

        LBSProto.AddrInfo.Builder addBuilder = LBSProto.AddrInfo.newBuilder();
        if (address != null) {
            addBuilder.setAddrStr(address);
        }
        /** 省份 */
        if (province != null) {
            addBuilder.setProvince(province);
        }
        /** 市 */
        if (city != null) {
            addBuilder.setCity(city);
        }
        /** 区*/
        if (district != null) {
            addBuilder.setDistrict(district);
        }
        builder.setAddrInfo(addBuilder);

        LBSProto.LbsCell.Builder cellBuilder = LBSProto.LbsCell
                .newBuilder();
        // The serving cell is always added first, even when all four values are still 0.
        cellBuilder.setMcc(mcc);
        cellBuilder.setMnc(mnc);
        cellBuilder.setLac(lac);
        cellBuilder.setCellId(cellid);
        builder.addCells(cellBuilder);
        // Each neighbour reuses the serving cell's mcc, mnc and lac and adds its own cell id and
        // signal strength.
        for (NeighboringCellInfo info : mNeighboringCell) {
            cellBuilder = LBSProto.LbsCell
                    .newBuilder();
            cellBuilder.setMcc(mcc);
            cellBuilder.setMnc(mnc);
            cellBuilder.setLac(lac);
            cellBuilder.setCellId(info.getCid());
            cellBuilder.setRssi(info.getRssi());
            builder.addCells(cellBuilder);
        }

        builder.addAllWifis(mWifiList);
        return builder.build();
    }

    /**
     * Only airplane mode is checked. A failed settings read leaves airplaneMode at 0, which counts
     * as cell enabled.
     */
    private boolean isCellEnabled() {
        // Also returns false when there is no TelephonyManager; it holds the same lock as readWifi
        // while reading.
        boolean cellEnabeld = false;
        synchronized (mWifiLock) {
            if (mTelManager != null) {
                int airplaneMode = 0;
                try {
                    airplaneMode = Settings.System.getInt(mContext.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0);
                } catch (Exception e) {
                }
                if (airplaneMode == 0) {
                    cellEnabeld = true;
                }
            }
        }
        return cellEnabeld;
    }

    /**
     * Any Throwable from WifiManager is printed and reported as disabled.
     */
    private boolean isWifiEnabled() {
        boolean wifiEnabeld = false;
        if (mWifiManager != null) {
            try {
                wifiEnabeld = mWifiManager.isWifiEnabled();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return wifiEnabeld;
    }

    private void readCell() {
        ULog.i(TAG, "request Cell location ");
        // Fills mcc, mnc, lac and cellid according to the radio type; other phone types leave them
        // as resetData set them.
        switch (mTelManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM:
                try {
                    GsmCellLocation gsmLocation = (GsmCellLocation) mTelManager.getCellLocation();
                    if (gsmLocation != null) {
                        lac = gsmLocation.getLac();
                        cellid = gsmLocation.getCid();
                        // A location with neither a positive lac nor a positive cell id is treated
                        // as no cell, and neighbours are not read.
                        if (lac <= 0 && cellid <= 0) {
                            lac = cellid = 0;
                            return;
                        }
                        String networkOperator = mTelManager.getNetworkOperator();
                        if (networkOperator != null) {
                            try {
                                // The operator string is split after three digits, e.g. "310260"
                                // gives mcc 310 and mnc 260.
                                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                                mnc = Integer.parseInt(networkOperator.substring(3));
                            } catch (Exception ex) {
                                // A malformed operator string, such as one shorter than three
                                // characters, zeroes all four values.
                                mcc = mnc = lac = cellid = 0;
                                return;
                            }
                        }

                        List<NeighboringCellInfo> nearbyList = mTelManager.getNeighboringCellInfo();
                        if (nearbyList != null) {
                            // Appended, not replaced, so repeated calls add more entries until
                            // resetData clears the list.
                            mNeighboringCell.addAll(nearbyList);
                        }
                    }
                } catch (Exception ex) {
                }
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                // cdma
                try {
                    @SuppressWarnings("rawtypes")
                    Class cdmaLocationClass = Class.forName("android.telephony.cdma.CdmaCellLocation");
                    if (cdmaLocationClass != null) {
                        // The result is discarded; the call only makes a missing public
                        // no-argument constructor throw.
                        cdmaLocationClass.getConstructor(new Class[]{});
                        CellLocation cellLocation = mTelManager.getCellLocation();
                        @SuppressWarnings("unchecked")
                        Method getter = cdmaLocationClass.getMethod("getSystemId", new Class[]{});
                        if (getter != null) {
                            // For CDMA, the system id is stored in mnc, the network id in lac and
                            // the base station id in cellid.
                            mnc = (Integer) getter.invoke(cellLocation, new Object[]{});
                        }
                        getter = cdmaLocationClass.getMethod("getNetworkId", new Class[]{});
                        if (getter != null) {
                            lac = (Integer) getter.invoke(cellLocation, new Object[]{});
                        }
                        getter = cdmaLocationClass.getMethod("getBaseStationId", new Class[]{});
                        if (getter != null) {
                            cellid = (Integer) getter.invoke(cellLocation, new Object[]{});
                        }
                        String networkOperator = mTelManager.getNetworkOperator();
                        if (networkOperator != null) {
                            try {
                                // Only mcc comes from the operator string here; if parsing fails,
                                // mcc keeps its earlier value.
                                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                            } catch (Exception ex) {
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the current scan results and, only when there are none, registers for the scan-results
     * broadcast and starts a scan whose results onReceiveWifi appends later.
     */
    @SuppressWarnings("unused")
    private boolean readWifi() {
        ULog.i(TAG, "request wifi location ");
        synchronized (mWifiLock) {
            // A scan is already pending, so it returns without reading the results again.
            if (isWifiStarted) {
                return true;
            } else {
                try {
                    readWifiList();
                    if (mWifiList.size() == 0) {
                        if (mWifiReceiver == null) {
                            mWifiReceiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context c, Intent i) {
                                    onReceiveWifi();
                                }
                            };
                        }
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                        mContext.registerReceiver(mWifiReceiver, filter);
                        // isWifiStarted takes startScan's result; if the scan could not start,
                        // onReceiveWifi will ignore any broadcast.
                        isWifiStarted = mWifiManager.startScan();
                    } else {
                        isWifiStarted = false;
                    }
                    return true;
                } catch (Exception io) {
                    // Returns false only when reading or registering throws.
                    return false;
                }
            }
        }
    }

    /**
     * Appends one entry per scan result, with its BSSID as the MAC and its level (dBm) as the
     * RSSI; earlier entries are kept.
     */
    private void readWifiList() {
        List<ScanResult> list = mWifiManager.getScanResults();
        if (list != null) {
            for (ScanResult res : list) {
                LBSProto.LbsWifiMac.Builder b = LBSProto.LbsWifiMac.newBuilder();
                b.setMac(res.BSSID);
                b.setRssi(res.level);
                mWifiList.add(b.build());
            }
        }
    }

    /**
     * Reads results only for a scan this engine started; broadcasts from other scans are ignored.
     */
    private void onReceiveWifi() {
        if (isWifiStarted) {
            try {
                readWifiList();
            } catch (Exception e) {
            } finally {
                // Cleared in finally so that a failed read still lets the next readWifi start a
                // new scan.
                isWifiStarted = false;
            }
        }
    }

    /**
     * save the base lbs info to local cache
     */
    private void saveBaseLbsInfo(String cityNew, String streetNew, String addrNew, double latitudeNew,
            double longitudeNew, String adCode) {
        // Each value updates both the field and persistent storage; coordinates are stored as
        // strings and parsed back by initBaseLbsInfo.
        if (!TextUtils.isEmpty(cityNew)) {
            city = cityNew;
            SharePrefUtil.putStringPersist(KEY_CITY, city);
        }
        if (!TextUtils.isEmpty(streetNew)) {
            street = streetNew;
            SharePrefUtil.putStringPersist(KEY_STREET, street);
        }
        if (!TextUtils.isEmpty(addrNew)) {
            address = addrNew;
            SharePrefUtil.putStringPersist(KEY_ADDRESS, address);
        }
        // 0.0 means the result has no latitude, so the cached one is kept.
        if (latitudeNew != 0.0) {
            latitude = latitudeNew;
            SharePrefUtil.putStringPersist(KEY_LATITUDE, String.valueOf(latitude));
        }
        if (longitudeNew != 0.0) {
            longitude = longitudeNew;
            SharePrefUtil.putStringPersist(KEY_LONGITUDE, String.valueOf(longitude));
        }
        if (!TextUtils.isEmpty(adCode)) {
            mAdCode = adCode;
            // The ad code is stored under "ad_code", the key that initBaseLbsInfo reads back.
            SharePrefUtil.putStringPersist("ad_code", adCode);
        }
    }

    /**
     * get the base lbs info from local cache
     */
    private void initBaseLbsInfo() {
        // Strings default to empty, so hasCity is false until a city has been saved once.
        city = SharePrefUtil.getStringPersist(KEY_CITY, "");
        street = SharePrefUtil.getStringPersist(KEY_STREET, "");
        address = SharePrefUtil.getStringPersist(KEY_ADDRESS, "");
        mAdCode = SharePrefUtil.getStringPersist("ad_code", "");
        try {
            // An unparsable stored value leaves the field at its 0.0 default; e.g. a stored
            // "31.2304" gives 31.2304.
            latitude = Double.parseDouble(SharePrefUtil.getStringPersist(KEY_LATITUDE, "0"));
        } catch (Exception e) {
        }
        try {
            longitude = Double.parseDouble(SharePrefUtil.getStringPersist(KEY_LONGITUDE, "0"));
        } catch (Exception e) {
        }
    }
}
