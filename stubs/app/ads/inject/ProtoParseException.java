// A stand-in for protobuf's InvalidProtocolBufferException as the Google Mobile Ads SDK throws it, not the real library.
package app.ads.inject;

public class ProtoParseException extends Exception {
    public ProtoParseException(String message) {
        super(message);
    }
}
