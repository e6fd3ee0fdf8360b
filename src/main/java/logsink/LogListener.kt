package logsink

/**
 * Told by app.log2.Logger each time an entry at DEBUG or above is logged.
 */
interface LogListener {
    fun notifyLogged()
}
