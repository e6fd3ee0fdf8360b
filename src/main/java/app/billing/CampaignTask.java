/*
 * Dispatches several unrelated callbacks through two untyped references, target and argument,
 * which each callback casts to its own types. An instance therefore serves only the callback it
 * was built for, and any other callback throws ClassCastException. The roles range from
 * event-store and rate-limit checks to assembling the campaign fetch pipeline and showing an
 * in-app message or a review flow. Nothing is shared between callbacks except what target itself
 * carries, such as the event store, response cache, current message or clock.
 */
package app.billing;

import ads.ClearImpressionsConsumer;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;

import displaylog.DisplayLog;

import io.reactivex.Maybe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeEmpty;
import io.reactivex.internal.operators.maybe.MaybeFilter;
import io.reactivex.internal.operators.maybe.MaybeFlatten;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.operators.maybe.MaybePeek;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;

import kotlin.jvm.internal.Intrinsics;

import logging.Logging;

import messaging.CacheWriter;
import messaging.MessageStreamManager;
import messaging.RateCounter;
import messaging.RateLimiter;
import messaging.ResponseCache;
import messaging.ResponseRecorder;
import messaging.StreamErrorHandler;
import messaging.StreamOperation;
import messaging.display.MessageDisplay;
import messaging.fetch.CampaignRequest;
import messaging.fetch.CampaignsResponse;
import messaging.model.RateLimit;

import protobuf.GeneratedMessage;

import store.IndexedPredicate;

import sync.SynchronizationGuard;

import transport.TransportContext;

public final class CampaignTask implements SynchronizationGuard.CriticalSection, FirebaseInAppMessagingDisplay, Function, Predicate, OnCompleteListener {
    public final Object target;
    public final Object argument;

    public CampaignTask(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.target;
        TransportContext context = (TransportContext) this.argument;
        return uploader.eventStore.hasPendingEventsFor(context);
    }

    @Override
    public final Object apply(Object value) {
        // argument must be the Maybe of the cached response and value the CampaignRequest. The
        // Maybe returned here is only assembled, so no stage below runs until a caller subscribes.
        MessageStreamManager manager = (MessageStreamManager) this.target;
        Maybe cachedResponse = (Maybe) this.argument;
        CampaignRequest request = (CampaignRequest) value;
        Maybe result;
        // With data collection off, no request is made. The result is a response whose only field
        // set here is expiration 1, the same fallback the online path emits when nothing is
        // fetched.
        if (!manager.dataCollection.isEnabled()) {
            Logging.info("Automatic data collection is disabled, not attempting campaign fetch from service.");
            GeneratedMessage.Builder builder = CampaignsResponse.newBuilder();
            builder.copyOnWrite();
            CampaignsResponse.setExpiration((CampaignsResponse) builder.instance, 1L);
            result = Maybe.just((CampaignsResponse) builder.build());
        } else {
            // The cached response survives only if cacheFilter accepts it. fetch, given the
            // manager and request, then maps the survivor to the Maybe that replaces it.
            IndexedPredicate cacheFilter = new IndexedPredicate(3);
            MaybeFilter cached = new MaybeFilter<>(cachedResponse, cacheFilter);
            CampaignFunction fetch = new CampaignFunction(3, manager, request);
            MaybeFlatten fetched = new MaybeFlatten<>(cached, fetch);
            GeneratedMessage.Builder builder = CampaignsResponse.newBuilder();
            builder.copyOnWrite();
            CampaignsResponse.setExpiration((CampaignsResponse) builder.instance, 1L);
            MaybeJust emptyResponse = new MaybeJust<>((CampaignsResponse) builder.build());
            // If the filter drops the cached response or fetch yields nothing, the expiration-1
            // response built above is emitted instead.
            MaybeSwitchIfEmpty response = new MaybeSwitchIfEmpty<>(fetched, emptyResponse);
            StreamOperation validate = new StreamOperation(2);
            Action emptyAction = Functions.EMPTY_ACTION;
            // Each MaybePeek here fills only its success slot, so a response passes validate,
            // clearImpressions, cacheWriter and recording in that order. The nesting fixes this
            // sequence, and reordering the stages changes whether the cache is written before
            // recording.
            MaybePeek validated = new MaybePeek<>(response, Functions.emptyConsumer(), validate, Functions.emptyConsumer(), emptyAction, emptyAction, emptyAction);
            ClearImpressionsConsumer clearImpressions = new ClearImpressionsConsumer(manager, 3);
            MaybePeek cleared = new MaybePeek<>(validated, Functions.emptyConsumer(), clearImpressions, Functions.emptyConsumer(), emptyAction, emptyAction, emptyAction);
            ResponseCache cache = manager.responseCache;
            CacheWriter cacheWriter = new CacheWriter(cache, 0);
            MaybePeek stored = new MaybePeek<>(cleared, Functions.emptyConsumer(), cacheWriter, Functions.emptyConsumer(), emptyAction, emptyAction, emptyAction);
            ResponseRecorder recorder = manager.responseRecorder;
            RecordingConsumer recording = new RecordingConsumer(recorder, 1);
            MaybePeek recorded = new MaybePeek<>(stored, Functions.emptyConsumer(), recording, Functions.emptyConsumer(), emptyAction, emptyAction, emptyAction);
            StreamErrorHandler errorHandler = new StreamErrorHandler(1);
            // Only this peek fills the error slot. errorHandler sees a failure from any stage
            // above, and onErrorResumeNext then turns that failure into an empty completion for
            // subscribers.
            result = new MaybePeek<>(recorded, Functions.emptyConsumer(), Functions.emptyConsumer(), errorHandler, emptyAction, emptyAction, emptyAction).onErrorResumeNext(MaybeEmpty.INSTANCE);
        }

        return result;
    }

    @Override
    public final void displayMessage(InAppMessage message, FirebaseInAppMessagingDisplayCallbacks callbacks) {
        MessageDisplay display = (MessageDisplay) this.target;
        Activity activity = (Activity) this.argument;
        // While currentMessage is non-null, a new trigger is logged and dropped, not queued. The
        // message and callbacks are stored before showActiveMessage runs, and that call is given
        // only the activity.
        if (display.currentMessage == null) {
            display.currentMessage = message;
            display.currentCallbacks = callbacks;
            display.showActiveMessage(activity);
        } else {
            DisplayLog.info("Active FIAM exists. Skipping trigger");
        }
    }

    @Override
    public final void onComplete(Task task) {
        ReviewManager manager = (ReviewManager) this.target;
        Activity activity = (Activity) this.argument;
        // Each check throws NullPointerException on a null value. getResult is read only after
        // isSuccessful, and a failed request ends silently with no review flow.
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(activity, "$this_showRateDialog");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            manager.launchReviewFlow(activity, reviewInfo);
        }
    }

    // Passes when the counter has expired or is still below its limit.
    @Override
    public final boolean test(Object value) {
        RateLimiter rateLimiter = (RateLimiter) this.target;
        RateLimit rateLimit = (RateLimit) this.argument;
        RateCounter counter = (RateCounter) value;
        // Example: now 10000, start 4000 and time-to-live 5000 give elapsed 6000, which passes
        // whatever the count. With elapsed 3000, a value of 2 against limit 3 passes and a value
        // of 3 fails.
        return rateLimiter.clock.now() - counter.getStartTime() > rateLimit.getTimeToLiveMillis()
                || counter.getValue() < rateLimit.limit();
    }
}
