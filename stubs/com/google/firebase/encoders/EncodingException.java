// A stand-in for Firebase's encoders library (EncodingException), not the real library.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
