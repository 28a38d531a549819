/*
 * Stand-in for CardStackListener of CardStackView (com.yuyakaido.android:card-stack-view), which no
 * registry here serves: the events CardStackLayoutManager reports about the top card.
 */
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** The top card is being dragged towards direction; ratio is how far, 1 being a full card width or height. */
    void onCardDragging(Direction direction, float ratio);

    /** The top card was swiped away towards direction; the next one is now on top. */
    void onCardSwiped(Direction direction);

    /** A swiped card was brought back. This stand-in has no rewind, so it never reports this. */
    void onCardRewound();

    /** The top card was let go before the swipe threshold and went back to its place. */
    void onCardCanceled();

    /** The card at position has come to the top of the stack. */
    void onCardAppeared(View view, int position);

    /** The top card at position is being swiped away; getTopPosition() is still position. */
    void onCardDisappeared(View view, int position);
}
