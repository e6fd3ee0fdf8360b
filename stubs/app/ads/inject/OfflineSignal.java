// A stand-in for the Google Mobile Ads SDK's offline signal message, not the real library.
package app.ads.inject;

public final class OfflineSignal {
    public final byte[] data;

    public OfflineSignal(byte[] data) {
        this.data = data;
    }

    /**
     * Unlike a protobuf parse, takes any non-null bytes unchecked.
     */
    public static OfflineSignal parse(byte[] data) throws ProtoParseException {
        if (data == null) {
            throw new ProtoParseException("No data");
        }
        return new OfflineSignal(data);
    }
}
