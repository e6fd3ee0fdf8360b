package logsink

/**
 * Told by app.log.Logger each time an entry at DEBUG or above is logged.
 */
interface LogListener {
    /**
     * Carries no entry, only the fact that one was logged.
     */
    fun notifyLogged()
}
