package billing

/**
 * Premium state and the offer shown on the paywall. isPremium comes from the stored billing
 * verdict (AuthPreference.isPlusMember).
 */
object BillingManager {
    /**
     * Starts false in each new process until a verdict is copied in.
     */
    @JvmField var isPremium: Boolean = false
    /**
     * Price, period and trial stay null until product details fill them.
     */
    @JvmField var price: String? = null
    @JvmField var period: String? = null
    @JvmField var freeTrialPeriod: String? = null

    /** The number written just before [unit] in an ISO period without "P", e.g. "1Y2M", "M" -> "2". */
    @JvmStatic
    fun valueBefore(period: String, unit: String): String =
        period.substringBefore(unit).takeLastWhile { it.isDigit() }
}
