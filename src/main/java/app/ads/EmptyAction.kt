/*
 * A shared no-op action, the default for ConsentManager.onConsentDone.
 */
package app.ads

object EmptyAction : Function0<Unit> {
    override fun invoke() {
        //empty
    }
}
