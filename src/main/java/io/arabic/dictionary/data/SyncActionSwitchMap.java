package io.arabic.dictionary.data;

/**
 * Ordinal lookup table for switches over {@link SyncAction}.
 */
public final class SyncActionSwitchMap {
  /**
   * Ordinals are read at class initialisation; a SyncAction constant not listed here keeps the
   * default 0.
   */
  public static final int[] $SwitchMap$io$arabic$dictionary$data$SyncAction = new int[SyncAction.values().length];

  static {
    $SwitchMap$io$arabic$dictionary$data$SyncAction[SyncAction.UPDATE_REMOTE.ordinal()] = 1;
    $SwitchMap$io$arabic$dictionary$data$SyncAction[SyncAction.UPDATE_LOCAL.ordinal()] = 2;
    $SwitchMap$io$arabic$dictionary$data$SyncAction[SyncAction.MERGE.ordinal()] = 3;
  }
}
