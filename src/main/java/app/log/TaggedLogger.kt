/*
 * Forwards debug and warning messages to Logger under one fixed tag, with no exception for debug
 * and the given exception for warnings.
 */
package app.log


class TaggedLogger(
    val tag: String,
) {

    fun debug(text: String) {

        Logger.log(
            Logger.LogLevel.DEBUG,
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
            Logger.LogLevel.WARN,
            tag,
            exception,
            text,
        )
    }
}
