/*
 * Sets the positional parameters of a statement, with one method per value kind, and can be
 * closed.
 */
package app.db.sqlite

import java.io.Closeable

interface SqlBinder: Closeable {
    fun bindLong(index: Int, value: Long)

    fun bindBlob(index: Int, value: ByteArray)

    fun bindNull(index: Int)

    fun bindString(index: Int, value: String)

    fun bindDouble(index: Int, value: Double)
}
