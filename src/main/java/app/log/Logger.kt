/*
 * Passes each log call at DEBUG or above to every registered listener while holding the list's
 * lock; all four levels qualify, and listeners never receive the tag, throwable or message.
 */
package app.log

import logsink.LogListener

object Logger {
    val listeners = ArrayList<LogListener>()

    fun log(logLevel: LogLevel, tag: String, throwable: Throwable?, message: String) {
        if (logLevel.level >= LogLevel.DEBUG.level) {
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.notifyLogged()
                }
            }
        }
    }

    enum class LogLevel(val level: Int) {
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6)
    }
}
