/*
 * Pairs SQL text with a routine that binds that text's arguments to a SqlBinder.
 */
package app.db.sqlite

interface SupportQuery {
    val sql: String
    fun bindTo(statement: SqlBinder)
}
