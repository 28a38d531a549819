/*
 * Gives empty bodies for the rewind, swipe, drag and cancel callbacks, so a subclass overrides
 * only those it reacts to.
 */
package io.arabic.dictionary.utils

import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction

abstract class EmptyCardStackListener : CardStackListener {
    override fun onCardRewound() {}

    override fun onCardSwiped(direction: Direction?) {}

    override fun onCardDragging(direction: Direction?, ratio: Float) {}

    override fun onCardCanceled() {}
}
