// Stand-in for a Firebase In-App Messaging stream step (not the real library): stores each response in the cache.
package messaging;

import io.reactivex.functions.Consumer;

public final class CacheWriter implements Consumer<Object> {
    public final ResponseCache cache;
    public final int kind;

    public CacheWriter(ResponseCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        cache.put(response);
    }
}
