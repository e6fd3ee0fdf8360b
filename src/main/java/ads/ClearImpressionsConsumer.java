package ads;

import app.ads.inject.StringBuilders;

import app.state.ops.ClearImpressionsAction;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable;

import java.util.HashSet;
import java.util.List;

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
    public final void accept(Object obj) {
        // Kinds 0 to 2 pass the value to a Function1 target; any other kind clears impressions for
        // the ids in a CampaignsResponse batch.
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = (Function1) this.target;
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = (Function1) this.target;
                function13.invoke(obj);
                return;
            default:
                MessageStreamManager impressionClearer = (MessageStreamManager) this.target;
                CampaignsResponse impressionBatch = (CampaignsResponse) obj;
                ImpressionStore impressionStore = impressionClearer.impressionStore;
                // A set, so each id is logged and handed to the clear action once even if the
                // batch repeats it.
                HashSet hashSet = new HashSet<>();
                for (ThickContent next : (List<ThickContent>) impressionBatch.getMessagesList()) {
                    // The payload case (vanilla or experimental) decides which nested object supplies the id.
                    hashSet.add(next.getPayloadCase() == ThickContent.VANILLA_PAYLOAD ? next.getVanillaPayload().getCampaignId() : next.getExperimentalPayload().getCampaignId());
                }
                Logging.debug(StringBuilders.newBuilder("Potential impressions to clear: ").append(hashSet.toString()).toString());
                Maybe source = impressionStore.getAllImpressions().defaultIfEmpty(ImpressionStore.EMPTY_IMPRESSIONS);
                ClearImpressionsAction action = new ClearImpressionsAction(1, impressionStore, hashSet);
                new MaybeFlatMapCompletable<>(source, action).subscribe();
                return;
        }
    }

    public ClearImpressionsConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
