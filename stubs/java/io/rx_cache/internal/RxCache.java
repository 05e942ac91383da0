// Stand-in for RxCache 1.x's RxCache and its Builder, written from this app's callers: a disk cache kept as Gson JSON.
package io.rx_cache.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Serves the methods of a provider interface. Each method takes the loader observable, a
 * DynamicKey and an EvictDynamicKey, and returns Observable of the data or of Reply of the data.
 * One entry per method and key is kept as a file in the persistence folder.
 */
public final class RxCache {

    private static final Gson GSON = new Gson();

    private final File directory;
    private final boolean useExpiredData;

    private RxCache(File directory, boolean useExpiredData) {
        this.directory = directory;
        this.useExpiredData = useExpiredData;
    }

    public static class Builder {
        private boolean useExpiredData;

        /**
         * When true, an expired entry is emitted if the loader fails.
         */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredData) {
            this.useExpiredData = useExpiredData;
            return this;
        }

        public RxCache persistence(File directory) {
            directory.mkdirs();
            return new RxCache(directory, useExpiredData);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return provide(method, args);
                    }
                });
    }

    /**
     * A stored entry that has not expired is emitted without subscribing to the loader. Otherwise
     * the loader's data is stored and emitted; should the loader fail, the expired entry is
     * emitted instead when useExpiredDataIfLoaderNotAvailable was set.
     */
    @SuppressWarnings("unchecked")
    private Observable<Object> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object key = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                key = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictDynamicKey) {
                evict = ((EvictDynamicKey) arg).evict();
            }
        }
        // Observable<X>: X is either the data type or Reply<data type>.
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        final boolean reply = type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == Reply.class;
        final Type dataType = reply ? ((ParameterizedType) type).getActualTypeArguments()[0] : type;
        LifeCache life = method.getAnnotation(LifeCache.class);
        final long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        final File file = new File(directory, method.getName() + "_" + encode(String.valueOf(key)));
        final boolean evictEntry = evict;
        final Observable<Object> source = loader;

        return Observable.defer(new Func0<Observable<Object>>() {
            @Override
            public Observable<Object> call() {
                if (evictEntry) {
                    file.delete();
                }
                final Record record = read(file);
                if (record != null && System.currentTimeMillis() - record.time < lifeMillis) {
                    return Observable.just(wrap(GSON.fromJson(record.data, dataType), Reply.Source.PERSISTENCE, reply));
                }
                return source.map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object data) {
                        write(file, GSON.toJsonTree(data, dataType));
                        return wrap(data, Reply.Source.CLOUD, reply);
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Throwable e) {
                        if (record != null && useExpiredData) {
                            return Observable.just(wrap(GSON.fromJson(record.data, dataType), Reply.Source.PERSISTENCE, reply));
                        }
                        return Observable.error(e);
                    }
                });
            }
        });
    }

    private static Object wrap(Object data, Reply.Source source, boolean reply) {
        return reply ? new Reply<>(data, source) : data;
    }

    private static String encode(String key) {
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * One entry on disk: when it was stored and its data as JSON.
     */
    private static class Record {
        long time;
        JsonElement data;
    }

    private static synchronized Record read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return GSON.fromJson(in, Record.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized void write(File file, JsonElement data) {
        Record record = new Record();
        record.time = System.currentTimeMillis();
        record.data = data;
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(record, out);
        } catch (IOException e) {
            file.delete();
        }
    }
}
