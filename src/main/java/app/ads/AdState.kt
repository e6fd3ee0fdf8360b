/*
 * Lists three ad states: none, loaded and failed.
 */
package app.ads

enum class AdState {
    NONE, LOADED, FAILED
}
