package io.arabic.dictionary.data;

/**
 * Ordinal lookup table for switches over {@link SyncMode}.
 */
public final class SyncModeMap {
  /**
   * Ordinals are read at class initialisation; a SyncMode constant not listed here keeps the
   * default 0.
   */
  public static final int[] $SwitchMap$io$arabic$dictionary$data$SyncMode = new int[SyncAction.values().length];

  static {
    $SwitchMap$io$arabic$dictionary$data$SyncMode[SyncAction.UPDATE_REMOTE.ordinal()] = 1;
    $SwitchMap$io$arabic$dictionary$data$SyncMode[SyncAction.UPDATE_LOCAL.ordinal()] = 2;
    $SwitchMap$io$arabic$dictionary$data$SyncMode[SyncAction.MERGE.ordinal()] = 3;
  }
}
