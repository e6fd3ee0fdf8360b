package auth.token;

/**
 * A callback; ResultHandler adds cancel to it.
 */
public interface BaseCallback {
}
