/*
 * Stand-in for CardStackView (com.yuyakaido.android:card-stack-view), which no registry here serves:
 * a RecyclerView that shows its items as a stack of cards through CardStackLayoutManager. Dragging
 * the top card is RecyclerView's own scrolling, which the layout manager turns into moving the card.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A drag moves the top card, so there is no edge to glow at.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Swipes the top card away to the right, as a user's swipe would. */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipe(Direction.Right);
        }
    }
}
