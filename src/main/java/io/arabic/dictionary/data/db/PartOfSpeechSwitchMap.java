/*
 * Maps PartOfSpeech ordinals to case numbers, NOUN to 1 and VERB to 2; any other constant keeps
 * the array default of 0, and the array is sized to cover every ordinal.
 */
package io.arabic.dictionary.data.db;

import io.arabic.dictionary.data.model.PartOfSpeech;

/**
 * Ordinal lookup table for switches over {@link PartOfSpeech}.
 */
public final class PartOfSpeechSwitchMap {
  public static final int[] $SwitchMap$io$arabic$dictionary$data$model$PartOfSpeech = new int[PartOfSpeech.values().length];

  static {
    $SwitchMap$io$arabic$dictionary$data$model$PartOfSpeech[PartOfSpeech.NOUN.ordinal()] = 1;
    $SwitchMap$io$arabic$dictionary$data$model$PartOfSpeech[PartOfSpeech.VERB.ordinal()] = 2;
  }
}
