package app.core

import app.logging.LogTags

/** The log tag for DbPathHelper. */
@JvmField
val TAG: String = LogTags.tagWithPrefix("WrkDbPathHelper")

/**
 * The sidecar file suffixes for SQLite journals or WAL files.
 */
@JvmField
val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
