// Stand-in for RxCache 1.x's Reply, written from this app's callers: the data and where it came from.
package io.rx_cache;

public class Reply<T> {

    /**
     * PERSISTENCE: the entry on disk; CLOUD: the loader.
     */
    public enum Source { PERSISTENCE, CLOUD }

    private final T data;
    private final Source source;

    public Reply(T data, Source source) {
        this.data = data;
        this.source = source;
    }

    public T getData() {
        return data;
    }

    public Source getSource() {
        return source;
    }
}
