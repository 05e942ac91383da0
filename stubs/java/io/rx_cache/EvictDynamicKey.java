// Stand-in for RxCache 1.x's EvictDynamicKey, written from this app's callers: true drops the key's entry before loading.
package io.rx_cache;

public class EvictDynamicKey {

    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
