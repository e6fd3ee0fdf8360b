package billing

/** Outcome of a subscription check. */
enum class BillingStatus {
    /**
     * CANCELED makes BillingClientCallback leave every stored flag as it was.
     */
    OWNED, NOT_OWNED, NOT_SUPPORTED, CANCELED
}
