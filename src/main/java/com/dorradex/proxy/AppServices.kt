package com.dorradex.proxy

import com.dorradex.proxy.auth.v5.KeepAliveService
import com.dorradex.proxy.upsell.PurchaseTokens

/** Process-wide services of the keep-alive and billing helpers. */
object AppServices {
    /**
     * One shared instance each; KeepAliveService hands out managers bound to the application
     * context.
     */
    @JvmField val keepAlive = KeepAliveService()
    @JvmField val purchaseTokens = PurchaseTokens()
}
