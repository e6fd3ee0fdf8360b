package billing

/** Set to skip the splash interstitial once; the splash resets it. */
object SubStatus {
    /**
     * Starts false in each new process.
     */
    @JvmField var subs: Boolean = false
}
