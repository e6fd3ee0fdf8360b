/*
 * Serves several callback roles from one class: owner and argument are cast per callback, and
 * caseId is read only by apply. In apply, 1 selects event loading and any other value selects the
 * campaign rate-limit path. Event loading fills a batch up to the configured size across
 * priorities, joins the event_metadata table in one query, and rebuilds each event that has
 * metadata. The rate-limit path turns campaign content into a Maybe that is empty when foreground
 * display is limited. The remaining callbacks record upload success, react to product-details
 * codes, log an impression, write fetch status under a lock and act on consent status.
 */
package app.billing;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.ads.ConsentFormDismissListener;
import app.ads.ConsentManager;
import app.ads.inject.ResultPredicate;
import app.transport.ListenerAdapter;
import app.ui.ActionAdapter;
import app.util.AppUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dorradex.proxy.R;
import com.dorradex.proxy.activity.SubscriptionPlusActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;
import io.reactivex.internal.operators.maybe.MaybeFlatten;
import io.reactivex.internal.operators.maybe.MaybeIsEmptySingle;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.operators.maybe.MaybePeek;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import messaging.AnalyticsLogger;
import messaging.MessageStreamManager;
import messaging.RateCounters;
import messaging.RateLimiter;
import messaging.StreamOperation;
import messaging.content.CampaignContent;
import messaging.events.CampaignAnalytics;
import messaging.events.EventType;
import messaging.model.InAppMessage;
import messaging.model.RateLimit;

import priority.Priority;

import protobuf.GeneratedMessage;

import store.EventStore;
import store.IndexedFunction;
import store.PersistedEvent;
import store.StoredEvent;

import sync.SynchronizationGuard;

import transport.EventInternal;
import transport.TransportContext;

public final class OperationHandler implements SynchronizationGuard.CriticalSection, EventStore.DatabaseFunction, Function, OnSuccessListener, Continuation, ProductDetailsResponseListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    /**
     * Only apply reads caseId; every other callback ignores it.
     */
    public final int caseId;
    public final Object owner;
    public final Object argument;

    public OperationHandler(int caseId, Object owner, Object argument) {
        this.caseId = caseId;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        Iterable events = (Iterable) this.argument;
        // Hands the events to recordSuccess and returns null, since the critical section must
        // yield a value.
        uploader.eventStore.recordSuccess(events);
        return null;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.caseId) {
            case 1 -> {
                EventStore store = (EventStore) this.owner;
                TransportContext context = (TransportContext) this.argument;
                SQLiteDatabase db = (SQLiteDatabase) value;
                // The first load takes up to the configured batch size of events for the context's
                // own priority. This list is later changed in place and returned.
                ArrayList batch = store.loadEvents(db, context, store.config.getLoadBatchSize());
                Priority[] priorities = Priority.values();
                // Fill the remaining room in the batch with events of the other priorities
                for (Priority priority : priorities) {
                    if (priority != context.getPriority()) {
                        // Example: batch size 100 with 60 events loaded leaves a limit of 40 for
                        // the next priority. Once a later load fills the batch, the limit reaches
                        // 0 and the loop stops, so later priorities in enum order get nothing.
                        int limit = store.config.getLoadBatchSize() - batch.size();
                        if (limit <= 0) {
                            break;
                        }
                        batch.addAll(store.loadEvents(db, context.withPriority(priority), limit));
                    }
                }

                HashMap batchedEventInfos = new HashMap<>();
                // Builds one IN clause from every id in the batch, so metadata for the whole batch
                // takes a single query. Ids 3, 7 and 9 give event_id IN (3,7,9).
                StringBuilder selection = new StringBuilder("event_id IN (");
                for (int i = 0; i < batch.size(); i++) {
                    selection.append(((PersistedEvent) batch.get(i)).getId());
                    if (i < batch.size() - 1) {
                        selection.append(',');
                    }
                }
                selection.append(')');
                // ActionAdapter is given the cursor rows and batchedEventInfos. The loop below
                // reads that map as event id to a Set of Metadata.
                EventStore.withCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"},
                        selection.toString(), null, null, null, null), new ActionAdapter(batchedEventInfos));

                ListIterator iterator = batch.listIterator();
                while (iterator.hasNext()) {
                    PersistedEvent event = (PersistedEvent) iterator.next();
                    // Events without metadata rows keep their original object.
                    if (!batchedEventInfos.containsKey(event.getId())) {
                        continue;
                    }
                    EventInternal.Builder metadataBuilder = event.getEvent().toBuilder();
                    for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) batchedEventInfos.get(event.getId())) {
                        metadataBuilder.addMetadata(metadata.key, metadata.value);
                    }
                    long id = event.getId();
                    TransportContext eventContext = event.getTransportContext();
                    EventInternal rebuilt = metadataBuilder.build();
                    // set replaces the element just returned by next without changing the list's
                    // size, so the iteration stays valid. The new StoredEvent keeps the id and
                    // transport context and carries the event with its metadata added.
                    iterator.set(new StoredEvent(id, eventContext, rebuilt));
                }

                return batch;
            }
            default -> {
                MessageStreamManager manager = (MessageStreamManager) this.owner;
                String trigger = (String) this.argument;
                CampaignContent content = (CampaignContent) value;
                Maybe result;
                // Only content without the exemption flag, paired with a trigger equal to
                // ON_FOREGROUND, is checked. Every other case passes straight through as a Maybe
                // of the content.
                if (!content.isRateLimitExempt() && trigger.equals("ON_FOREGROUND")) {
                    RateLimiter rateLimiter = manager.rateLimiter;
                    RateLimit rateLimit = manager.rateLimit;
                    MaybePeek storedCounters = rateLimiter.loadCounters();
                    MaybeJust defaultCounters = new MaybeJust<>(RateCounters.getDefaultInstance());
                    // With no stored counters, the default instance is used, so a first run still
                    // reaches the counter lookup.
                    MaybeSwitchIfEmpty counters = new MaybeSwitchIfEmpty<>(storedCounters, defaultCounters);
                    IndexedFunction counterLookup = new IndexedFunction(1, rateLimiter, rateLimit);
                    MaybeFlatten counter = new MaybeFlatten<>(counters, counterLookup);
                    CampaignTask counterCheck = new CampaignTask(rateLimiter, rateLimit);
                    // counterCheck keeps the counter only if it has expired or is below its limit.
                    // isEmpty then gives true when no counter passes, and that Boolean goes
                    // through operation.
                    MaybeFilter usableCounter = new MaybeFilter<>(counter, counterCheck);
                    MaybeIsEmptySingle noUsableCounter = new MaybeIsEmptySingle<>(usableCounter);
                    StreamOperation operation = new StreamOperation(1);
                    SingleMap rateLimited = new SingleMap<>(noUsableCounter, operation);
                    SingleJust fallbackSingle = new SingleJust<>(Boolean.FALSE);
                    Function fallbackSupplier = Functions.justFunction(fallbackSingle);
                    // Any error in the chain above resumes with FALSE, so a failing counter read
                    // produces a value instead of failing the stream.
                    SingleResumeNext checkedRateLimit = new SingleResumeNext<>(rateLimited, fallbackSupplier);
                    ResultPredicate predicate = new ResultPredicate();
                    // allowed keeps the Boolean only if ResultPredicate accepts it. A kept value
                    // is mapped through toContent into the returned Maybe; otherwise the result
                    // completes empty.
                    MaybeFilterSingle allowed = new MaybeFilterSingle<>(checkedRateLimit, predicate);
                    ListenerAdapter toContent = new ListenerAdapter(content, 1);
                    result = new MaybeFlatten<>(allowed, toContent);
                } else {
                    result = Maybe.just(content);
                }

                return result;
            }
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        Function1 listener = (Function1) this.owner;
        SubscriptionPlusActivity activity = (SubscriptionPlusActivity) this.argument;
        // activity must be non-null or a NullPointerException is thrown. listener may be null and
        // is then skipped.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.d("IAPurchase", "billingResult.responseCode=" + billingResult.getResponseCode());
        // Code 0 passes the product list to listener, code 7 calls finishWithUnlocked and code 8
        // calls finishAsNonMember. Any other code is only logged.
        switch (billingResult.getResponseCode()) {
            case 0:
                if (listener != null) {
                    listener.invoke(list);
                }
                break;
            case 7:
                activity.finishWithUnlocked();
                break;
            case 8:
                activity.finishAsNonMember();
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        AnalyticsLogger logger = (AnalyticsLogger) this.owner;
        InAppMessage message = (InAppMessage) this.argument;
        String key = (String) value;
        AnalyticsLogger.Sink sink = logger.sink;
        // value is the key passed with the message to newEventBuilder. Only the event type is set
        // here before the event is serialised and its bytes are sent through the sink.
        GeneratedMessage.Builder builder = logger.newEventBuilder(message, key);
        builder.copyOnWrite();
        CampaignAnalytics.setEventType((CampaignAnalytics) builder.instance, EventType.IMPRESSION_EVENT_TYPE);
        byte[] bytes = ((CampaignAnalytics) builder.build()).toByteArray();
        ((EngagementSink) sink).send(bytes);
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) this.owner;
        Date fetchTime = (Date) this.argument;
        if (task.isSuccessful()) {
            ConfigMetadataClient metadata = fetchHandler.frcMetadata;
            // Every write here is synchronized on metadata.frcInfoLock. Success stores -1 with the fetch
            // time, a throttled failure stores 2, and any other exception stores 1.
            synchronized (metadata.frcInfoLock) {
                metadata.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task whose exception is null writes no status at all.
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }

        // Returning the task unchanged lets the next continuation see the same result or failure.
        return task;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        ConsentManager target = (ConsentManager) this.owner;
        Function0 callback = (Function0) this.argument;
        Intrinsics.checkNotNullParameter(target, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$checkAgreementCallback");
        // The switch has no default, so an unlisted status changes nothing before the callback
        // runs.
        int status = target.consentInformation.getConsentStatus();
        switch (status) {
            case ConsentInformation.ConsentStatus.UNKNOWN -> {
                AppUtils.showToast(target.activity, R.string.toast_uh_oh_there_are_an_error);
                target.consentSkipped = false;
            }
            case ConsentInformation.ConsentStatus.NOT_REQUIRED -> target.consentSkipped = true;
            case ConsentInformation.ConsentStatus.REQUIRED -> {
                Activity activity = target.activity;
                ConsentFormDismissListener dismissListener = new ConsentFormDismissListener(target);
                // REQUIRED leaves consentSkipped as it was and shows the form with a dismiss
                // listener bound to target.
                form.show(activity, dismissListener);
            }
            case ConsentInformation.ConsentStatus.OBTAINED -> target.consentSkipped = true;
        }

        // The callback runs for every status. For REQUIRED it runs right after form.show is
        // called; dismissal is reported to dismissListener, not here.
        callback.invoke();
    }
}
