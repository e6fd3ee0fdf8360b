/*
 * Extends a binder with execution: an insert returns a Long, and an update or delete returns an
 * Int.
 */
package app.db.sqlite

interface SqlStatement : SqlBinder {
    fun executeInsert(): Long
    fun executeUpdateDelete(): Int
}
