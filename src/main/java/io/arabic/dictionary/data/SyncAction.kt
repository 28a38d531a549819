package io.arabic.dictionary.data

enum class SyncAction {
  UPDATE_REMOTE, UPDATE_LOCAL, MERGE, SKIP;

  companion object {
    /**
     * Null remoteSync gives UPDATE_REMOTE; a newer remoteSync gives MERGE instead of UPDATE_LOCAL
     * when localUpdate is negative.
     */
    fun resolve(localUpdate: Long, remoteSync: Long?): SyncAction = when {
      remoteSync == null -> UPDATE_REMOTE
      remoteSync > localUpdate -> if (localUpdate >= 0) UPDATE_LOCAL else MERGE
      remoteSync < localUpdate -> UPDATE_REMOTE
      else -> SKIP
    }
  }
}
