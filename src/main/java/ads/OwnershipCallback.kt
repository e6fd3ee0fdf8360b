package ads

import billing.BillingStatus as PurchaseStatus

class OwnershipCallback(
    private val callback: ((PurchaseStatus) -> Unit)?,
) : ((Boolean) -> Unit) {
    // Reports NOT_OWNED whatever the result passed in.
    override fun invoke(owned: Boolean) {
        // Reports NOT_OWNED even when true is passed in.
        callback?.invoke(PurchaseStatus.NOT_OWNED)
    }
}
