/*
 * Declares a closeable database handle that runs SupportQuery objects into Cursors, with optional
 * cancellation. It also controls transactions through begin, set-successful and end calls,
 * executes raw SQL and compiles statements.
 */
package app.db.sqlite

import android.database.Cursor
import android.os.CancellationSignal

import java.io.Closeable

interface SupportDatabase: Closeable {
    fun rawQuery(query: SupportQuery): Cursor
    fun beginTransaction()
    fun endTransaction()
    fun query(query: SupportQuery, cancellationSignal: CancellationSignal?): Cursor
    fun setTransactionSuccessful()
    fun discard()
    fun isOpen(): Boolean
    fun inTransaction(): Boolean
    fun execSQL(sql: String)
    fun compileStatement(sql: String): SqlStatement
    fun isWriteAheadLoggingEnabled(): Boolean
}
