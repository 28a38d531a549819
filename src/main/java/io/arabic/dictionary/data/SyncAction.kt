package io.arabic.dictionary.data

enum class SyncAction {
  UPDATE_REMOTE, UPDATE_LOCAL, MERGE, SKIP;

  companion object {
    /**
     * Null lastUpdate gives UPDATE_REMOTE; a newer lastUpdate gives MERGE instead of UPDATE_LOCAL
     * when lastRemote is negative.
     */
    fun resolve(lastRemote: Long, lastUpdate: Long?): SyncAction = when {
      lastUpdate == null -> UPDATE_REMOTE
      lastUpdate > lastRemote -> if (lastRemote >= 0) UPDATE_LOCAL else MERGE
      lastUpdate < lastRemote -> UPDATE_REMOTE
      else -> SKIP
    }
  }
}
