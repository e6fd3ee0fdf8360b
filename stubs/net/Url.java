// A stand-in for a library's URL type, not the real library.
package net;

public final class Url {
    public final String value;

    public Url(String value) {
        this.value = value;
    }
}
