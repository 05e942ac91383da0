/*
 * Wraps each server request of the app as an RxJava Observable and subscribes the caller's
 * Observer to it, with the work on an I/O thread and the callbacks on the Android main thread.
 * Methods that first call RetrofitManager.builder read its static mApiService, which the most
 * recent builder call points at one host. The others use the instance field, which is captured
 * once at construction for the shop host. Answers wrapped in HttpResult go through HttpResultFunc,
 * which unwraps the data or turns an error code into ApiException, so failures arrive at onError.
 * Two lists also pass through the on-disk RxCache providers, keyed per query or key.
 */
package com.solrodex.seller.user.api;

import com.solrodex.seller.user.app.AccountManager;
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
import com.solrodex.seller.user.utils.FileUtil;
import com.solrodex.seller.user.utils.JsonUtils;
import com.solrodex.seller.user.utils.ULog;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.Reply;
import io.rx_cache.internal.RxCache;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A shared instance is reached through getInstance. The public constructor can still build more
 * instances, and each one captures the shop-host service when it is created.
 */
public class HttpData {

    /**
     * builder must run before the read below. It creates the shop service on first use and points
     * the static field at it; reading first could pick up null or the service of whichever host
     * was built last.
     */
    public HttpData() {
        RetrofitManager.builder(HostType.TYPE_SHOP);
        mApiService = RetrofitManager.mApiService;
    }

    /**
     * Holder idiom: INSTANCE is built only when getInstance first touches SingleHolder. JVM class
     * initialization makes that happen once, even with concurrent callers.
     */
    private static class SingleHolder {
        public static final HttpData INSTANCE = new HttpData();
    }

    private static final String TAG = "HttpData";
    //定义缓存文件保存位置(磁盘/内存)
    private static File cacheDirectory = FileUtil.getcacheDirectory();
    /**
     * Built once with the class and shared by every instance. With
     * useExpiredDataIfLoaderNotAvailable(true), a failed request behind a cached entry emits the
     * stored data, even if expired, instead of the error, provided something was stored.
     */
    private static final CacheProviders providers = new RxCache.Builder()
            .useExpiredDataIfLoaderNotAvailable(true)
            .persistence(cacheDirectory)
            .using(CacheProviders.class);


    /**
     * Shop-host service fixed at construction. Unlike RetrofitManager.mApiService, it does not
     * change when builder is later called with another host type.
     */
    ApiService mApiService;

    public static HttpData getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * In RxJava 1 the subscribeOn nearest the source decides the thread, so the request runs on
     * the io scheduler and the newThread call does not move it. Results and errors are delivered
     * on the Android main thread.
     */
    private static <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Re-selects the shop host before reading the static service, because getZhuangBiList may have
     * left it pointing at the TYPE_ZB host.
     */
    public void getList(Observer<List<DataBean>> dataSubscriber) {
        RetrofitManager.builder(HostType.TYPE_SHOP);
        Observable<List<DataBean>> observable = RetrofitManager.mApiService
                .getHomeInfo()
                .map(new HttpResultFunc<List<DataBean>>());
        setSubscribe(observable, dataSubscriber);
    }

    public void getSwipeList(Observer<List<HomeData>> dataSubscriber) {
        RetrofitManager.builder(HostType.TYPE_SHOP);
        Observable<List<HomeData>> observable = RetrofitManager.mApiService
                .getSwipeList()
                .map(new HttpResultFunc<List<HomeData>>());

        RetrofitManager.builder(HostType.TYPE_SHOP);
        Observable<List<HomeData>> observable1 = RetrofitManager.mApiService
                .getSwipeList()
                .map(new HttpResultFunc<List<HomeData>>());

        setSubscribe(observable, dataSubscriber);
    }


    /**
     * Switches RetrofitManager's static service to the TYPE_ZB host and leaves it there, so later
     * readers of that field must call builder again, as the shop methods here do. The answer is a
     * bare list with no HttpResult wrapper, so no code check applies.
     */
    public void getZhuangBiList(String query, Observer<List<ZBBean>> dataSubscriber) {
        RetrofitManager.builder(HostType.TYPE_ZB);

        Observable<List<ZBBean>> observable = RetrofitManager.mApiService
                .getZhuangBiList(query)
                .map(new Func1<List<ZBBean>, List<ZBBean>>() {
                    @Override
                    public List<ZBBean> call(List<ZBBean> zbBeen) {
                        return zbBeen;
                    }
                });

        // Cached per query. With eviction off, a stored, unexpired entry for this query is returned
        // instead of calling the server, and only a missing entry triggers the request.
        Observable<List<ZBBean>> ob = providers.getZhuangBiList(observable,
                new DynamicKey(query), new EvictDynamicKey(false))
                .map(new Func1<List<ZBBean>, List<ZBBean>>() {
                    @Override
                    public List<ZBBean> call(List<ZBBean> zbBeen) {
                        return zbBeen;
                    }
                });
        setSubscribe(ob, dataSubscriber);
    }

    /**
     * 注册
     *
     * @param o   观察者
     * @param map 请求参数
     */
    public void register(Observer<LoginRsp> o, Map<String, String> map) {
        // register, login, getSmsCode and submitSellerInfo all reset the static service to the
        // shop host first, then unwrap through HttpResultFunc, so a 400 or any other non-200 code
        // reaches onError as ApiException.
        RetrofitManager.builder(HostType.TYPE_SHOP);

        Observable<LoginRsp> ob = RetrofitManager.mApiService.register(map).map(new HttpResultFunc<LoginRsp>());
        setSubscribe(ob, o);

    }

    /**
     * 登录
     *
     * @param o
     * @param map
     */
    public void login(Observer<LoginRsp> o, Map<String, String> map) {
        RetrofitManager.builder(HostType.TYPE_SHOP);

        Observable<LoginRsp> ob = RetrofitManager.mApiService.login(map).map(new HttpResultFunc<LoginRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 获取验证码
     *
     * @param map
     */
    public void getSmsCode(Map<String, String> map, Observer<LoginRsp> o) {
        RetrofitManager.builder(HostType.TYPE_SHOP);
        Observable<LoginRsp> ob = RetrofitManager.mApiService.getSmsCode(map).map(new HttpResultFunc<LoginRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 商家入驻提交资料
     *
     * @param o
     * @param map
     */
    public void submitSellerInfo(Observer<CommonRsp> o, Map<String, String> map) {
        RetrofitManager.builder(HostType.TYPE_SHOP);
        Observable<CommonRsp> ob = RetrofitManager.mApiService.submitSellerInfo(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 获取商家待处理订单数
     *
     * @param o
     */
    public void getSellerYlOrder(Observer<List<YLOrderRsp>> o, String key, boolean useNet) {

        // Uses the instance service, so the shop host applies even if builder last selected
        // another host type.
        Observable<List<YLOrderRsp>> ob1 = mApiService
                .getSellerYlOrder(key)
                .map(new HttpResultFunc<List<YLOrderRsp>>());

        // Each key has its own entry. useNet true evicts that entry and forces a fresh request;
        // false may return the data fetched before for the same key.
        Observable<List<YLOrderRsp>> ob = providers.getSellerYlOrder(ob1, new DynamicKey(key),
                new EvictDynamicKey(useNet));
        setSubscribe(ob, o);
    }

    /**
     * 商家二维码和员工二维码分享记录
     *
     * @param o
     * @param map
     */
    public void getSellerSharePerson(Observer<SharePersonRsp> o, Map<String, Object> map) {
        // No HttpResultFunc here: the parsed SharePersonRsp goes to onNext whatever code its body
        // carries, so the caller has to judge the status itself.
        Observable<SharePersonRsp> ob = mApiService.getSellerSharePerson(map);
        setSubscribe(ob, o);


    }

    /**
     * 更新用户头像或昵称
     *
     * @param o
     * @param map
     */
    public void updateUserHeadImg(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.updateUserHeadImg(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 获取店铺,用户资金信息
     *
     * @param o
     * @param map
     */
    public void getUserPurpose(Observer<PurseRsp> o, Map<String, String> map) {
        Observable<PurseRsp> ob = mApiService.getUserPurpose(map).map(new HttpResultFunc<PurseRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 获取手续费明细
     *
     * @param o
     * @param map
     */
    public void getUserPurposeHistory(Observer<PurposeHistoryRsp> o, Map<String, String> map) {
        // Not unwrapped, like getSellerSharePerson: the observer receives the whole
        // PurposeHistoryRsp.
        Observable<PurposeHistoryRsp> ob = mApiService.getUserPurposeHistory(map);

        setSubscribe(ob, o);

    }

    /**
     * 获取充值列表
     *
     * @param o
     * @param map
     */
    public void getRechargeList(Observer<RechargeRsp> o, Map<String, String> map) {
        Observable<RechargeRsp> ob = mApiService.getRechargeList(map).map(new HttpResultFunc<RechargeRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 获取提现列表
     *
     * @param o
     * @param map
     */
    public void getWithdrawList(Observer<WithdrawRsp> o, Map<String, String> map) {
        Observable<WithdrawRsp> ob = mApiService.getWithdrawList(map).map(new HttpResultFunc<WithdrawRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 获取提现订单详情
     *
     * @param o
     * @param map
     */
    public void getWithdrawDetail(Observer<WithdrawDetailRsp> o, Map<String, String> map) {
        Observable<WithdrawDetailRsp> ob = mApiService.getWithdrawDetail(map).map(new HttpResultFunc<WithdrawDetailRsp>());
        setSubscribe(ob, o);

    }


    /**
     * 提现
     *
     * @param o
     * @param map
     */
    public void withdraw(Observer<CommonRsp> o, Map<String, String> map) {
        // Not unwrapped, so a CommonRsp whose body holds an error code reaches onNext rather than
        // onError.
        Observable<CommonRsp> ob = mApiService.withdraw(map);
        setSubscribe(ob, o);
    }


    /**
     * 获取银行列表
     *
     * @param o
     */
    public void getBankList(Observer<BankListRsp> o) {
        // Takes no parameters and skips HttpResultFunc, so onNext receives the full BankListRsp.
        Observable<BankListRsp> ob = mApiService.getBankList();
        setSubscribe(ob, o);
    }

    /**
     * 获取店铺信息
     *
     * @param o
     * @param key
     */
    public void getShopInfo(Observer<ShopInfoRsp> o, String key) {
        // key goes straight to the service, and HttpResultFunc hands only the data to the
        // observer.
        Observable<ShopInfoRsp> ob = mApiService.getShopInfo(key).map(new HttpResultFunc<ShopInfoRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 获取地区信息
     *
     * @param o
     * @param map
     */
    public void getAddrAreaList(Observer<AreaRsp> o, Map<String, String> map) {
        Observable<AreaRsp> ob = mApiService.getAddrAreaList(map).map(new HttpResultFunc<AreaRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 获取商家订单统计数
     *
     * @param o
     * @param map
     */
    public void getSellerHomeOrderCount(Observer<HomeOrderCountRsp> o, Map<String, String> map) {
        Observable<HomeOrderCountRsp> ob = mApiService.getSellerHomeOrderCount(map).map(new HttpResultFunc<HomeOrderCountRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 商家店铺信息
     *
     * @param o
     * @param map
     */
    public void getSellerStoreInfo(Observer<StoreInfo> o, Map<String, String> map) {
        Observable<StoreInfo> ob = mApiService.getSellerStoreInfo(map).map(new HttpResultFunc<StoreInfo>());
        setSubscribe(ob, o);
    }

    /**
     * 修改商家信息
     *
     * @param o
     * @param map
     */
    public void updateSellerInfo(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.updateSellerInfo(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 获取商家成交记录
     *
     * @param o
     * @param map
     */
    public void getSellerTradeRecord(Observer<TradeRecordRsp> o, Map<String, String> map, boolean useNet) {
        // The raw TradeRecordRsp reaches onNext without a code check.
        Observable<TradeRecordRsp> ob = mApiService.getSellerTradeRecord(map);
        setSubscribe(ob, o);
    }


    /**
     * 获取入驻指南
     *
     * @param o
     */
    public void getUserGuide(Observer<CommonRsp> o) {
        Observable<CommonRsp> ob = mApiService.getUserGuide();
        setSubscribe(ob, o);
    }

    /**
     * 获取用户地址
     *
     * @param o
     */
    public void getAddrList(Observer<AddrRsp> o, boolean useNet) {
        // Reads the token from AccountManager at call time, so the list returned belongs to
        // whichever account holds that token then.
        Observable<AddrRsp> ob =
                mApiService.getAddrList(AccountManager.getInstance().getTokenKey()).map(new HttpResultFunc<AddrRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 添加用户地址
     *
     * @param o
     * @param map
     */

    public void AddAddress(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.AddAddress(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 更新地址
     *
     * @param o
     * @param map
     */

    public void updateAddress(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.updateAddress(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 注销
     *
     * @param o
     * @param map
     */
    public void logout(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.logout(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 获取商户入驻状态
     *
     * @param o
     * @param key
     */
    public void getStoreJoinState(Observer<StateRsp> o, String key) {
        Observable<StateRsp> ob = mApiService.getStoreJoinState(key).map(new HttpResultFunc<StateRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 获取订单列表
     *
     * @param o
     * @param map
     */

    public void getOrderList(Observer<OrderListRsp> o, Map<String, String> map) {
        // Passed through raw, like the other calls made without HttpResultFunc.
        Observable<OrderListRsp> ob = mApiService.getOrderList(map);
        setSubscribe(ob, o);
    }

    /**
     * 生成店铺二维码分享链接
     *
     * @param o
     * @param map
     */
    public void getSellerQrcode(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.getSellerQrcode(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);

    }


    /**
     * 修改用户信息
     *
     * @param o
     * @param map
     */
    public void updateUserInfo(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.updateUserInfo(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }


    /**
     * 获取用户信息
     *
     * @param o
     * @param map
     */
    public void getUserInfo(Observer<UserInfoRsp> o, Map<String, String> map) {
        Observable<UserInfoRsp> ob = mApiService.getUserInfo(map).map(new HttpResultFunc<UserInfoRsp>());
        setSubscribe(ob, o);
    }

    /**
     * 获取分享二维码
     *
     * @param o
     * @param map
     */
    public void getShareQRCode(Observer<MemberInfo> o, Map<String, String> map) {
        Observable<MemberInfo> ob = mApiService.getShareQRCode(map).map(new HttpResultFunc<MemberInfo>());
        setSubscribe(ob, o);

    }

    /**
     * Sends whatever map the caller builds and hands back only the unwrapped CommonRsp data.
     */
    public void commonCGI(Observer<CommonRsp> o, Map<String, String> map) {
        Observable<CommonRsp> ob = mApiService.commonCGI(map).map(new HttpResultFunc<CommonRsp>());
        setSubscribe(ob, o);
    }

    /**
     * The PayModel is unwrapped from the HttpResult, so a non-200 code arrives at onError rather
     * than as a model.
     */
    public void getPrepayInfo(Observer<PayModel> o, Map<String, String> map) {
        Observable<PayModel> ob = mApiService.getPrepayInfo(map).map(new HttpResultFunc<PayModel>());
        setSubscribe(ob, o);
    }

    public void getNearByShops(Observer<NearByShopRsp> o, Map<String, String> map) {
        // Raw response: NearByShopRsp reaches onNext without any code check.
        Observable<NearByShopRsp> ob = mApiService.getNearByShops(map);
        setSubscribe(ob, o);
    }

    private class Http<T> implements Func1<T, T> {

        @Override
        public T call(T t) {
            return null;
        }
    }

    /*
    *
    * 特性1:Func1里面无选择的余地，是强制返回
    * 特性2：Observable可以抛出异常，自动回调（数据）观察者的OnError
    *
    * 思考步骤：
    *  1.校验数据：code
    *  2.校验数据：data
    *
    * 解析数据里面的内容，就要考虑业务了
    *  1.json--》Bean（model）
    *  2.需要统一我们的解析结果
    * */


    //实现Functions接口
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        /**
         * Runs inside map, so an exception thrown here ends the stream and goes to the observer's
         * onError instead of onNext.
         */
        @Override
        public T call(HttpResult<T> httpResult) {

            // 200 returns only the data field, so observers see T and never the HttpResult
            // wrapper.
            if (httpResult.getCode() == 200) {
                return httpResult.getDatas();

            } else if (httpResult.getCode() == 400) {
                //定义此次错误信息
                String json = JsonUtils.toJson(httpResult.getDatas());
                // For 400 the error body sits in the data field. It is written back to JSON and
                // read again as an HttpResult so its error text can be taken out.
                HttpResult result = JsonUtils.fromJson(json, HttpResult.class);
                ULog.d("OkhttClient", result.getError());
                // The ApiException's message is that error text, which the observer receives in
                // onError.
                throw new ApiException(result.getError());
            } else {
                // Any other code: the message names the code and any error text the answer carries.
                throw new ApiException(httpResult);

            }


        }
    }

    /**
     * Handles codes the same way as HttpResultFunc. 200 unwraps the data, 400 reads the error text
     * from the data, and anything else becomes an ApiException built from the whole result.
     */
    private class HttpResultProcessError<T> implements Func1<HttpResult<T>, T> {

        @Override
        public T call(HttpResult<T> httpResult) {

            if (httpResult.getCode() == 200) {
                return httpResult.getDatas();

            } else if (httpResult.getCode() == 400) {
                //定义此次错误信息
                String json = JsonUtils.toJson(httpResult.getDatas());
                HttpResult result = JsonUtils.fromJson(json, HttpResult.class);
                ULog.d("OkhttClient", result.getError());
                throw new ApiException(result.getError());
            } else {
                throw new ApiException(httpResult);

            }


        }
    }



    /**
     * Takes the payload out of an RxCache Reply and drops the Reply's record of whether it came
     * from cache or network.
     */
    private class HttpResultFuncCcche<T> implements Func1<Reply<T>, T> {

        @Override
        public T call(Reply<T> reply) {
            return reply.getData();
        }
    }


}
