/*
 * Wraps network Observables in RxCache providers so that results outlive a single request. Each
 * method takes the Observable to run on a miss, a DynamicKey that keeps separate entries under one
 * provider, and an EvictDynamicKey that drops that key's entry and fetches again when true. For
 * getSmsCode and getSellerYlOrder, the matching ApiService calls return HttpResult, so the payload
 * must be unwrapped before being passed in.
 */
package com.solrodex.seller.user.api;

import com.solrodex.seller.user.bean.ZBBean;
import com.solrodex.seller.user.ui.login.bean.LoginRsp;
import com.solrodex.seller.user.ui.seller.bean.TradeRecordRsp;
import com.solrodex.seller.user.ui.seller.bean.YLOrderRsp;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * RxCache generates the implementation, and each annotated lifetime is measured from when an entry
 * was stored.
 */
public interface CacheProviders {


    /**
     * Trade records older than 12 hours count as expired, so the next call runs the passed
     * Observable again for that key.
     */
    @LifeCache(duration = 12, timeUnit = TimeUnit.HOURS)
    Observable<TradeRecordRsp> getSellerTradeRecord(Observable<TradeRecordRsp> tradeRecord,
                                                    DynamicKey d,
                                                    EvictDynamicKey update);

    /**
     * Reply carries the LoginRsp together with where it was served from, memory, disk or the
     * network, which lets callers tell cached data from fresh.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    Observable<Reply<LoginRsp>> getSmsCode(Observable<LoginRsp> loginRsp,
                                           DynamicKey d,
                                           EvictDynamicKey update);

    /**
     * The cache takes the bare list, not the HttpResult that the API call emits.
     */
    @LifeCache(duration = 12, timeUnit = TimeUnit.HOURS)
    Observable<List<YLOrderRsp>> getSellerYlOrder(Observable<List<YLOrderRsp>> ylOrders,
                                                  DynamicKey d,
                                                  EvictDynamicKey update);

    /**
     * The input type matches ApiService.getZhuangBiList directly, so its Observable can be passed
     * in unchanged.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    Observable<List<ZBBean>> getZhuangBiList(Observable<List<ZBBean>> zbList,
                                             DynamicKey d,
                                             EvictDynamicKey update);
}
