/*
 * Declares the app's REST endpoints as a Retrofit interface in which every method returns an
 * RxJava 1 Observable of a parsed response body. Most endpoints hit index.php, with act and op
 * picking the operation either in the path or in the caller's map. GET methods send their
 * parameters in the URL, and @FormUrlEncoded POST methods send theirs as a form body, while any
 * act and op in the path stay in the URL. Responses come back in one of two shapes: most are
 * wrapped in HttpResult, but several arrive as the bare bean, so callers must unwrap them
 * differently.
 */
package com.solrodex.seller.user.api;

import com.solrodex.seller.user.bean.DataBean;
import com.solrodex.seller.user.bean.HomeData;
import com.solrodex.seller.user.bean.ZBBean;
import com.solrodex.seller.user.ui.login.bean.LoginRsp;
import com.solrodex.seller.user.ui.seller.bean.AreaRsp;
import com.solrodex.seller.user.ui.seller.bean.BankListRsp;
import com.solrodex.seller.user.ui.seller.bean.CommonRsp;
import com.solrodex.seller.user.ui.seller.bean.HomeOrderCountRsp;
import com.solrodex.seller.user.ui.seller.bean.OrderListRsp;
import com.solrodex.seller.user.ui.seller.bean.PurposeHistoryRsp;
import com.solrodex.seller.user.ui.seller.bean.PurseRsp;
import com.solrodex.seller.user.ui.seller.bean.RechargeRsp;
import com.solrodex.seller.user.ui.seller.bean.SharePersonRsp;
import com.solrodex.seller.user.ui.seller.bean.ShopInfoRsp;
import com.solrodex.seller.user.ui.seller.bean.StateRsp;
import com.solrodex.seller.user.ui.seller.bean.StoreInfo;
import com.solrodex.seller.user.ui.seller.bean.TradeRecordRsp;
import com.solrodex.seller.user.ui.seller.bean.UserInfoRsp;
import com.solrodex.seller.user.ui.seller.bean.WithdrawDetailRsp;
import com.solrodex.seller.user.ui.seller.bean.WithdrawRsp;
import com.solrodex.seller.user.ui.seller.bean.YLOrderRsp;
import com.solrodex.seller.user.ui.user.bean.AddrRsp;
import com.solrodex.seller.user.ui.user.bean.MemberInfo;
import com.solrodex.seller.user.ui.user.bean.NearByShopRsp;
import com.solrodex.seller.user.ui.user.bean.PayModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime, and an RxJava call adapter is needed for the
 * Observable return types. Each call gives a cold Observable that sends nothing until subscribed.
 * A null key or value in a QueryMap or FieldMap makes Retrofit throw instead of skipping the
 * entry. Paths carry no leading slash, so they resolve beneath the base URL's path.
 */
public interface ApiService {

    /**
     * Base URLs keep their trailing slash because Retrofit's builder rejects a base whose path
     * does not end in one.
     */
    String ZB_URL = "http://www.zhuangbi.info/";
    String SHOP_URL = "https://www.shop.example/mobile/";
    /**
     * Ends at "key=": a caller appends the token key of the account logged in when it asks.
     */
    String SELLER_CODE_URL = "https://www.shop.example/mobile/index.php?act=seller_store&op=QRcode_pay&key=";


    /**
     * zhuangbi.info 斗图
     */
    @GET("search")
    Observable<List<ZBBean>>
    getZhuangBiList(@Query("q") String content);

    /**
     * The path fixes act=index and sends no op, and the body is an HttpResult holding a list.
     */
    @GET("index.php?act=index")
    Observable<HttpResult<List<DataBean>>>
    getHomeInfo();

    /**
     * OkHttp percent-encodes the non-ASCII segment as UTF-8 when it resolves the URL. With no
     * leading slash, the path is appended under the base's own path rather than the host root.
     */
    @GET("data/福利/100/1")
    Observable<HttpResult<List<HomeData>>>
    getSwipeList();
    /**
     * @return 首次用户引导
     */
    @GET("index.php?act=index&op=guide")
    Observable<CommonRsp>
    getUserGuide();

    /**
     * 短信登陆
     */
    @GET("index.php")
    Observable<HttpResult<LoginRsp>>
    getSmsCode(@QueryMap Map<String, String> map);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=sms_register")
    Observable<HttpResult<LoginRsp>>
    register(@FieldMap Map<String, String> map);

    /**
     * 退出登陆
     */
    @FormUrlEncoded
    @POST("index.php?act=logout")
    Observable<HttpResult<CommonRsp>>
    logout(@FieldMap Map<String, String> map);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("index.php?act=login")
    Observable<HttpResult<LoginRsp>>
    login(@FieldMap Map<String, String> map);

    /**
     * 获取用户信息
     */
    @GET("index.php")
    Observable<HttpResult<UserInfoRsp>>
    getUserInfo(@QueryMap Map<String, String> fields);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpResult<CommonRsp>>
    updateUserInfo(@FieldMap Map<String, String> fields);

    /**
     * 公共CGI接口
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpResult<CommonRsp>>
    commonCGI(@FieldMap Map<String, String> fields);

    /**
     * 获取用户推销链接
     */
    @GET("index.php")
    Observable<HttpResult<MemberInfo>>
    getShareQRCode(@QueryMap Map<String, String> fields);

    /**
     * 获取用户钱包信息
     */
    @GET("index.php")
    Observable<HttpResult<PurseRsp>>
    getUserPurpose(@QueryMap Map<String, String> map);

    /**
     * 获取用户钱包明细
     */
    @GET("index.php")
    Observable<PurposeHistoryRsp>
    getUserPurposeHistory(@QueryMap Map<String, String> map);

    /**
     * 提现列表
     */
    @GET("index.php")
    Observable<HttpResult<WithdrawRsp>>
    getWithdrawList(@QueryMap Map<String, String> map);

    /**
     * 提现明细
     */
    @GET("index.php")
    Observable<HttpResult<WithdrawDetailRsp>>
    getWithdrawDetail(@QueryMap Map<String, String> map);

    /**
     * 我的充值记录
     */
    @GET("index.php")
    Observable<HttpResult<RechargeRsp>>
    getRechargeList(@QueryMap Map<String, String> map);

    /**
     * 获取银行卡列表
     */
    @GET("index.php?act=cash&op=bankList")
    Observable<BankListRsp>
    getBankList();

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("index.php?act=cash&op=cash_add")
    Observable<CommonRsp>
    withdraw(@FieldMap Map<String, String> map);

    /**
     * 修改用户头像
     */
    @GET("index.php")
    Observable<HttpResult<CommonRsp>>
    updateUserHeadImg(@QueryMap Map<String, String> map);

    /**
     * 获取引流消费信息
     */
    @FormUrlEncoded
    @POST("index.php?act=member_index&op=my_yinliu")
    Observable<HttpResult<List<YLOrderRsp>>>
    getSellerYlOrder(@Field("key") String key);


    /**
     * 获取地址列表
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_list")
    Observable<HttpResult<AddrRsp>>
    getAddrList(@Field("key") String key);

    /**
     * 添加地址
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_add")
    Observable<HttpResult<CommonRsp>>
    AddAddress(@FieldMap Map<String, String> fields);

    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_edit")
    Observable<HttpResult<CommonRsp>>
    updateAddress(@FieldMap Map<String, String> fields);

    /**
     * 获取区域列表
     */
    @GET("index.php")
    Observable<HttpResult<AreaRsp>>
    getAddrAreaList(@QueryMap Map<String, String> fields);

    /**
     * 获取下单预付款信息
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<HttpResult<PayModel>>
    getPrepayInfo(@FieldMap Map<String, String> fields);

    /**
     * 获取状态
     */
    @FormUrlEncoded
    @POST("index.php?act=store_joinin&op=joinin_state")
    Observable<HttpResult<StateRsp>>
    getStoreJoinState(@Field("key") String key);

    /**
     * 商家提交资料
     */
    @FormUrlEncoded
    @POST("index.php?act=store_joinin&op=store_register")
    Observable<HttpResult<CommonRsp>>
    submitSellerInfo(@FieldMap Map<String, String> fields);

    /**
     * 商家更新资料
     */
    @FormUrlEncoded
    @POST("index.php?act=seller_store&op=store_edit")
    Observable<HttpResult<CommonRsp>>
    updateSellerInfo(@FieldMap Map<String, String> fields);

    /**
     * 获取店铺信息
     */
    @GET("index.php")
    Observable<HttpResult<StoreInfo>>
    getSellerStoreInfo(@QueryMap Map<String, String> fields);

    /**
     * 获取店铺邀请码
     */
    @GET("index.php")
    Observable<HttpResult<CommonRsp>>
    getSellerQrcode(@QueryMap Map<String, String> fields);

    /**
     * 获取商家的推广人数
     */
    @GET("index.php")
    Observable<SharePersonRsp>
    getSellerSharePerson(@QueryMap Map<String, Object> fields);

    /**
     * 获取商家首页订单情况
     */
    @GET("index.php")
    Observable<HttpResult<HomeOrderCountRsp>>
    getSellerHomeOrderCount(@QueryMap Map<String, String> fields);

    /**
     * 获取附近商家信息
     */
    @GET("index.php?act=store&op=store_list")
    Observable<NearByShopRsp>
    getNearByShops(@QueryMap Map<String, String> fields);

    /**
     * 获取交易明细
     */
    @GET("index.php")
    Observable<TradeRecordRsp>
    getSellerTradeRecord(@QueryMap Map<String, String> fields);

    /**
     * 获取商家信息
     */
    @FormUrlEncoded
    @POST("index.php?act=seller_index")
    Observable<HttpResult<ShopInfoRsp>>
    getShopInfo(@Field("key") String key);

    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_list")
    Observable<OrderListRsp>
    getOrderList(@FieldMap Map<String, String> fields);
}
