/*
 * SimpleSqliteQuery.ArgsBinder.bindArgs is checked against a real in-memory SQLite statement
 * wrapped as a SqlBinder. The query joins the four bound parameters with bars, so a single string
 * shows how each one was bound.
 */
package app.db.sqlite

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleSqliteQueryTest {
    /** Binds through SQLite's own statement: args[0] goes to ?1, a Boolean is 1 or 0, a Float widens. */
    @Test
    fun bindArgsFillsOneBasedParameters() {
        // A null path gives an in-memory database that needs no file.
        val db = SQLiteDatabase.create(null)
        // ifnull turns a bound NULL into the text null, because concatenating NULL would make the
        // whole result NULL.
        val statement = db.compileStatement("select ?1 || '|' || ?2 || '|' || ?3 || '|' || ifnull(?4, 'null')")
        val binder = object : SqlBinder {
            override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)
            override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)
            override fun bindNull(index: Int) = statement.bindNull(index)
            override fun bindString(index: Int, value: String) = statement.bindString(index, value)
            override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)
            override fun close() = statement.close()
        }
        SimpleSqliteQuery.ArgsBinder.bindArgs(binder, arrayOf("a", true, 1.5f, null))
        assertEquals("a|1|1.5|null", statement.simpleQueryForString())
        // An argument whose type the binder has no mapping for must throw.
        assertThrows(IllegalArgumentException::class.java) {
            SimpleSqliteQuery.ArgsBinder.bindArgs(binder, arrayOf(Any()))
        }
    }
}
