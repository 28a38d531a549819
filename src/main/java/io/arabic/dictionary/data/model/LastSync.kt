/*
 * Pairs a nullable last sync time with the server's clock reading.
 */
package io.arabic.dictionary.data.model

data class LastSync(val lastSync: Long?, val serverTime: Long)
