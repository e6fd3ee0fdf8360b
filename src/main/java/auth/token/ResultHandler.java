/*
 * Callback type that extends BaseCallback with a cancel operation.
 */
package auth.token;

public interface ResultHandler extends BaseCallback {

    void cancel();
}
