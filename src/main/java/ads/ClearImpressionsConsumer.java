/*
 * RxJava Consumer whose kind selects its job: kinds 0 to 2 forward the value to a Function1, while
 * the default kind takes a fetched campaign response and clears stored impressions for the
 * campaigns it names. In that path the campaign ids are gathered into a set and logged. They are
 * then handed with the impression store to a ClearImpressionsAction, which is flat-mapped over all
 * stored impressions and subscribed with no observer.
 */
package ads;

import app.ads.inject.StringBuilders;

import app.state.ops.ClearImpressionsAction;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

import logging.Logging;
import messaging.ImpressionStore;
import messaging.MessageStreamManager;
import messaging.fetch.CampaignsResponse;
import messaging.fetch.ThickContent;

public final class ClearImpressionsConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object value) {
        // Kinds 0 to 2 pass the value to a Function1 target; any other kind clears impressions for
        // the ids in a CampaignsResponse batch.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(value);
                return;
            case 1:
                ((Function1) this.target).invoke(value);
                return;
            case 2:
                ((Function1) this.target).invoke(value);
                return;
            default:
                // The default kind needs target to be a MessageStreamManager and value a
                // CampaignsResponse, or these casts throw ClassCastException.
                MessageStreamManager streamManager = (MessageStreamManager) this.target;
                CampaignsResponse impressionBatch = (CampaignsResponse) value;
                ImpressionStore impressionStore = streamManager.impressionStore;
                // A set keeps each campaign id once even when several messages share a campaign.
                HashSet campaignIds = new HashSet<>();
                for (ThickContent content : impressionBatch.getMessagesList()) {
                    // The payload case (vanilla or experimental) decides which nested object supplies the id.
                    campaignIds.add(content.getPayloadCase() == ThickContent.VANILLA_PAYLOAD ? content.getVanillaPayload().getCampaignId() : content.getExperimentalPayload().getCampaignId());
                }
                Logging.debug(StringBuilders.newBuilder("Potential impressions to clear: ").append(campaignIds.toString()).toString());
                // defaultIfEmpty makes an empty store still emit EMPTY_IMPRESSIONS, so the clear
                // action runs instead of the Maybe completing with no item.
                Maybe source = impressionStore.getAllImpressions().defaultIfEmpty(ImpressionStore.EMPTY_IMPRESSIONS);
                ClearImpressionsAction action = new ClearImpressionsAction(1, impressionStore, campaignIds);
                // subscribe() with no arguments starts the work and ignores completion; an error
                // goes to RxJavaPlugins' global handler.
                new MaybeFlatMapCompletable<>(source, action).subscribe();
                return;
        }
    }

    public ClearImpressionsConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
