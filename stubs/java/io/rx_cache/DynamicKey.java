// Stand-in for RxCache 1.x's DynamicKey, written from this app's callers: one cache entry per key.
package io.rx_cache;

public class DynamicKey {

    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
