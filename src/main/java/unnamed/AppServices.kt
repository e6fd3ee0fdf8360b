package unnamed

/** Process-wide services of the keep-alive and billing helpers. */
object AppServices {
    @JvmField val keepAlive = KeepAliveService()
    @JvmField val purchaseTokens = PurchaseTokens()
}
