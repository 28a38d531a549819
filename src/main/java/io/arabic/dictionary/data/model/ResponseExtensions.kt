package io.arabic.dictionary.data.model

/**
 * The server's last sync time, null when the server holds no sync yet.
 */
fun LastSync.get(): Long? = lastSync

/**
 * The server's clock reading, taken as the version of the next sync.
 */
val LastSync.version: Long
    get() = serverTime

/**
 * The conjugated form of the cell; a missing verb reads as empty.
 */
val ConjugationCell.form: String
    get() = verb.orEmpty()
