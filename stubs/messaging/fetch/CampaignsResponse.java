// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse proto (not the real library): the
// campaigns and the time the response expires.
package messaging.fetch;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import protobuf.GeneratedMessage;

public final class CampaignsResponse extends GeneratedMessage {
    private final List<ThickContent> messages = new ArrayList<>();
    private long expiration;

    public static GeneratedMessage.Builder newBuilder() {
        return new GeneratedMessage.Builder(new CampaignsResponse());
    }

    public static void setExpiration(CampaignsResponse response, long expiration) {
        response.expiration = expiration;
    }

    public long getExpiration() {
        return expiration;
    }

    public List<ThickContent> getMessagesList() {
        return messages;
    }

    @Override
    public byte[] toByteArray() {
        // Only expiration, eight big-endian bytes, not protobuf wire format.
        return ByteBuffer.allocate(8).putLong(expiration).array();
    }
}
