package io.arabic.dictionary.data.model

/**
 * lastSync may be null, while serverTime is always present.
 */
data class LastSync(val lastSync: Long?, val serverTime: Long) {
    /**
     * The server's last sync time, null when the server holds no sync yet.
     */
    fun get(): Long? = lastSync

    /**
     * The server's clock reading, taken as the version of the next sync.
     */
    val version: Long
        get() = serverTime
}
