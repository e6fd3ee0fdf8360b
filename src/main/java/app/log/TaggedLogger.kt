package app.log

import logging.Logger

class TaggedLogger(
    val tag: String,
) {

    /**
     * Debug entries always carry a null exception.
     */
    fun debug(text: String) {

        Logger.log(
            Logger.Level.DEBUG,
            tag,
            null,
            text,
        )
    }

    fun warn(
        text: String,
        exception: Exception,
    ) {

        Logger.log(
            Logger.Level.WARN,
            tag,
            exception,
            text,
        )
    }
}
