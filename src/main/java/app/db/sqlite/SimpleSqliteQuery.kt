/*
 * Wraps a fixed SQL string as a SupportQuery whose bindTo binds nothing, and provides ArgsBinder,
 * which binds an array of positional arguments to a SqlBinder by mapping each Kotlin type onto one
 * of the binder's value kinds.
 */
package app.db.sqlite

class SimpleSqliteQuery(private val query: String): SupportQuery {

    override val sql: String
        get() = query

    /**
     * Leaves the statement untouched, so any arguments must be bound separately, for example
     * through ArgsBinder.
     */
    override fun bindTo(statement: SqlBinder) {
    }

    object ArgsBinder {
        fun bindArgs(statement: SqlBinder, args: Array<Any?>?) {
            // A null array binds nothing and is not an error.
            if (args == null) {
                return
            }
            // SQLite bind indices start at 1
            var rightIndex = 0
            for (arg in args) {
                // Incremented before use, so three arguments bind to indices 1, 2 and 3.
                rightIndex++
                when (arg) {
                    // Float widens to double, while Int, Short and Byte widen to long. Boolean
                    // becomes 1 or 0. Any other type throws, and earlier indices stay bound.
                    null -> statement.bindNull(rightIndex)
                    is ByteArray -> statement.bindBlob(rightIndex, arg)
                    is Float -> statement.bindDouble(rightIndex, arg.toDouble())
                    is Double -> statement.bindDouble(rightIndex, arg)
                    is Long -> statement.bindLong(rightIndex, arg)
                    is Int -> statement.bindLong(rightIndex, arg.toLong())
                    is Short -> statement.bindLong(rightIndex, arg.toLong())
                    is Byte -> statement.bindLong(rightIndex, arg.toLong())
                    is String -> statement.bindString(rightIndex, arg)
                    is Boolean -> statement.bindLong(rightIndex, if (arg) 1 else 0)
                    else ->
                        throw IllegalArgumentException(
                            "Cannot bind $arg at index $rightIndex" +
                                " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                        )
                }
            }
        }
    }
}
