// A stand-in for Guava's VerifyException (not the real library).
package com.google.common.base;

public class VerifyException extends RuntimeException {
    public VerifyException(String message) {
        super(message);
    }
}
