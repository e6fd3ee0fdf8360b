// Stand-in for Firebase In-App Messaging's CampaignCacheClient (not the real library): the last fetched response, in memory.
package messaging;

import io.reactivex.Maybe;

public class ResponseCache {
    private Object response;

    public synchronized void put(Object response) {
        this.response = response;
    }

    public synchronized Maybe<Object> get() {
        return response == null ? Maybe.empty() : Maybe.just(response);
    }
}
