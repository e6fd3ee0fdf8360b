/*
 * Holds one day in milliseconds, 86,400,000, computed with TimeUnit.
 */
package app.core

import java.util.concurrent.TimeUnit

@JvmField
val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
