/*
 * Keeps the signed-in user's id, token and name in memory and in SharePrefUtil preferences behind
 * a lazily created singleton. The values are loaded once in the constructor, and each setter
 * writes through to preferences. Login status is derived from the token, and logout clears only
 * the token. getStoreJoinStateCode fetches the store join state with the current token, keeps the
 * answer for getStoreJoinState and passes a state code to a callback. Role and a guide URL are
 * read from and written to preferences directly, without in-memory copies.
 */
package com.solrodex.seller.user.app;

import android.text.TextUtils;

import com.solrodex.seller.user.api.HttpData;
import com.solrodex.seller.user.api.RetrofitManager;
import com.solrodex.seller.user.ui.seller.bean.StateRsp;
import com.solrodex.seller.user.utils.Global;
import com.solrodex.seller.user.utils.SharePrefUtil;
import com.solrodex.seller.user.utils.ULog;

import rx.Observer;
import rx.functions.Action1;

public class AccountManager {

    private static final String TAG = "AccountManager";
    private static AccountManager sInstance;

    public static AccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new AccountManager();
        }
        return sInstance;
    }

    private static final String KEY_SID = "key-sid";
    private static final String KEY_TOKEN_KEY = "key-mTokenKey";
    private static final String KEY_USER_NAME = "key-mUserName";
    private static final String KEY_ROLE = "key_role";

    private String mUserId;
    private String mTokenKey;
    private String mUserName;

    private StateRsp mStoreJoinState;

    private AccountManager() {
        // Missing keys load as empty strings, which isLogined reads as logged out.
        mUserId = SharePrefUtil.getString(KEY_SID, "");
        mTokenKey = SharePrefUtil.getString(KEY_TOKEN_KEY, "");
        mUserName = SharePrefUtil.getString(KEY_USER_NAME, "");

    }

    public String getTokenKey() {
        String key = "";
        if (Global.debug()) {
            key = mTokenKey;
        } else {
            key = mTokenKey;
        }
        return key;
    }

    public void setTokenKey(String tokenKey) {
        this.mTokenKey = tokenKey;
        SharePrefUtil.putString(KEY_TOKEN_KEY, tokenKey);
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
        SharePrefUtil.putString(KEY_USER_NAME, userName);
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
        SharePrefUtil.putString(KEY_SID, userId);
    }

    /**
     * True only when the token is non-empty; any exception while reading it counts as logged out.
     */
    public boolean isLogined() {
        boolean rs = false;
        try {
            rs = !TextUtils.isEmpty(getTokenKey());
        } catch (Exception ex) {
            rs = false;
        }
        return rs;
    }

    public void logout() {
        // User id, name and role are kept; only the token is emptied, which is enough to make
        // isLogined false.
        setTokenKey("");
    }

    public String getUserGuideUrl() {
        // When nothing has been saved yet, this returns the default URL built by
        // RetrofitManager.url.
        return SharePrefUtil.getString("user_guide_url", RetrofitManager.url("https://guide.example/user-guide"));
    }

    public void setUserGuideUrl(String url) {
        SharePrefUtil.putString("user_guide_url", url);
    }

    /**
     * 获取商家状态信息: the answer kept from the last getStoreJoinStateCode request, or null.
     */
    public StateRsp getStoreJoinState() {
        return mStoreJoinState;
    }

    /**
     * 返回当前商家状态code: asks the join state for the key now stored, keeps that answer and hands
     * its code to onCode.
     * */
    public void getStoreJoinStateCode(final Action1<String> onCode) {
        HttpData.getInstance().getStoreJoinState(new Observer<StateRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is handled as an empty answer: the kept state becomes null and
                // onCode still receives "40".
                onNext(null);
            }

            @Override
            public void onNext(StateRsp rsp) {
                mStoreJoinState = rsp;
                // Falls back to "40" when there is no answer or Global.isSeller() is false.
                String state_code;
                if (rsp != null && Global.isSeller()) {
                    state_code = rsp.getState_code();
                    ULog.d(TAG, "商家: " + state_code);
                } else {
                    state_code = "40";
                    ULog.d(TAG, "普通: " + state_code);
                }
                onCode.call(state_code);
            }
        },getTokenKey());
    }

    public int getRole() {
        // Returns 0 when no role has been stored.
        return SharePrefUtil.getInt(KEY_ROLE, 0);
    }

    public void setRole(int role) {
        SharePrefUtil.putInt(KEY_ROLE, role);
    }
}
