/*
 * Keeps the user's collections and favorites in step with the server. syncFavorites compares the
 * stored lastUpdate with the server's last-sync value and, by the resolved action, refills local
 * tables from the server, pushes local tables up, or does both. startPeriodicSync runs it once,
 * then on a background ticker. lastUpdate is the shared state, and reset sets it back to -1.
 */
package io.arabic.dictionary.data

import android.content.SharedPreferences
import app.prefs.delegate.LongPref
import app.prefs.delegate.PreferencesOwner
import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.data.db.dao.CollectionDao
import io.arabic.dictionary.data.db.dao.FavoriteDao
import io.arabic.dictionary.data.mapper.FavoriteJsonMapper
import io.arabic.dictionary.data.mapper.FavoriteJsonMapperItem
import io.arabic.dictionary.data.model.get
import io.arabic.dictionary.data.model.version
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import timber.log.Timber

class FavoriteSyncManager(
        private val api: ApiService,
        private val collectionsDao: CollectionDao,
        private val favoriteDao: FavoriteDao,
        private val favoriteJsonMapper: FavoriteJsonMapper,
        override val preferences: SharedPreferences
) : PreferencesOwner {
    /**
     * Persisted under LAST_COLLECTIONS_UPDATE_PREF; -1 means unset and is what SyncAction.resolve
     * receives after reset.
     */
    private var lastUpdate: Long by LongPref(-1, LAST_COLLECTIONS_UPDATE_PREF)
    private var syncJob: Job? = null

    /**
     * Only checks that some token is stored; without one, no network call is made.
     */
    private val hasUserToken: Boolean
        get() = preferences.getString("PREF_USER_TOKEN", null) != null

    fun reset() {
        cancelSync()
        lastUpdate = -1
    }

    fun cancelSync() {
        syncJob?.cancel()
    }

    internal suspend fun fetchCollections() {
        val response = api.getCollections().await()
        favoriteJsonMapper.toFavoritesData(response)?.let {
            // If the mapper yields null, nothing is deleted; otherwise each DAO is locked while
            // cleared and refilled, and the two tables are locked one after the other, not
            // together.
            synchronized(collectionsDao) {
                collectionsDao.apply {
                    deleteAll()
                    insertAll(it.collections)
                }
            }
            synchronized(favoriteDao) {
                favoriteDao.apply {
                    deleteAll()
                    insertAll(it.favorites)
                }
            }
        }
    }

    internal suspend fun syncFavorites() {
        if (!hasUserToken) return
        val lastSync = api.getLastSync().await()
        val syncAction = SyncAction.resolve(lastUpdate, lastSync.get())
        when (syncAction) {
            SyncAction.UPDATE_LOCAL -> {
                // Set before fetching, so a failed fetch still leaves lastUpdate equal to the
                // server's value.
                lastUpdate = lastSync.get()!!
                fetchCollections()
            }
            SyncAction.UPDATE_REMOTE -> {
                lastUpdate = lastSync.version
                uploadCollections(true, lastUpdate)
            }
            SyncAction.MERGE -> {
                lastUpdate = lastSync.version
                // Local data is added first, then server collections replace the local tables.
                uploadCollections(false, lastUpdate)
                fetchCollections()
            }
            else -> {}
        }
        AnalyticsLogger.logSyncCollections(syncAction)
        Timber.d("Sync favorites condition: $syncAction")
    }

    suspend fun startPeriodicSync() {
        // App.enabled is nullable, so null counts as disabled.
        if (!hasUserToken || App.enabled != true) {
            lastUpdate = -1
            return
        }
        // Runs in the caller's coroutine, so an exception here reaches the caller and no periodic
        // job is started.
        syncFavorites()
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            // Re-sync every five minutes; a failed run does not stop the loop
            for (tick in ticker(delayMillis = 5 * 60000L, initialDelayMillis = 5 * 60000L, context = coroutineContext)) {
                try {
                    syncFavorites()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    internal suspend fun uploadCollections(replace: Boolean, timestamp: Long) {
        val data = FavoriteJsonMapperItem(collectionsDao.getAll(), favoriteDao.getAll(), timestamp)
        // Nothing is uploaded when the mapper cannot build a body.
        val jsonBody = favoriteJsonMapper.toJsonItem(data) ?: return

        val call = if (replace) api.replaceCollections(jsonBody) else api.addCollections(jsonBody)
        call.await()
    }

    companion object {
        const val LAST_COLLECTIONS_UPDATE_PREF = "LAST_COLLECTIONS_UPDATE"

    }
}
