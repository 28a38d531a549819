/*
 * The array has one slot per PushType constant and is filled when the class initialises:
 * SHARED_TRANSLATION gets 1, SHARED_TRANSLATION_ANSWER 2, DAILY_ARTICLE 3, and any other constant
 * keeps 0.
 */
package io.arabic.dictionary.ui.screen.splash;

import io.arabic.dictionary.firebase.PushType;

// Maps push type ordinals to switch case indices.
public final class PushTypeSwitchMap {
	public static final int[] $SwitchMap$io$arabic$dictionary$firebase$PushType = new int[PushType.values().length];

	static {
		$SwitchMap$io$arabic$dictionary$firebase$PushType[PushType.SHARED_TRANSLATION.ordinal()] = 1;
		$SwitchMap$io$arabic$dictionary$firebase$PushType[PushType.SHARED_TRANSLATION_ANSWER.ordinal()] = 2;
		$SwitchMap$io$arabic$dictionary$firebase$PushType[PushType.DAILY_ARTICLE.ordinal()] = 3;
	}
}
