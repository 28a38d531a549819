package io.arabic.dictionary.data.model

/**
 * lastSync may be null, while serverTime is always present.
 */
data class LastSyncResponse(val lastSync: Long?, val serverTime: Long)
