package app.core

import androidx.work.Logger

/** The log tag for DbPathHelper. */
@JvmField
val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

/**
 * The sidecar file suffixes for SQLite journals or WAL files.
 */
@JvmField
val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
