package app.auth;

/**
 * Listener a BrowserView takes for sign-in pages; it declares no callbacks.
 */
public interface AuthWebListener {
}
