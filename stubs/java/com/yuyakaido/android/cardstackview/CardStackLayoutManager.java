/*
 * Stand-in for CardStackLayoutManager of CardStackView (com.yuyakaido.android:card-stack-view), which no
 * registry here serves: lays the adapter's items out as a stack whose top card is the one at
 * getTopPosition(), with up to setVisibleCount() cards under it. A drag moves the top card; let go
 * past the swipe threshold it is swiped away (the next card comes on top), otherwise it goes back.
 * Every step is reported to the CardStackListener.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    /** How much smaller each card under the top one is drawn. */
    private static final float SCALE_STEP = 0.05f;
    /** How far each card under the top one peeks out towards the StackFrom edge, in dp. */
    private static final float TRANSLATION_STEP_DP = 8f;
    /** How far the top card tilts when dragged a full width, in degrees. */
    private static final float MAX_DEGREE = 20f;

    private final CardStackListener listener;
    private final float translationStep;

    private int topPosition = 0;
    private int visibleCount = 3;
    private StackFrom stackFrom = StackFrom.None;
    private float swipeThreshold = 0.3f;

    /** How far the top card has been dragged from its place. */
    private float dragX = 0f;
    private float dragY = 0f;
    /** The position last reported by onCardAppeared, so each card is reported once it is on top. */
    private int appearedPosition = RecyclerView.NO_POSITION;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
        this.translationStep = TRANSLATION_STEP_DP * context.getResources().getDisplayMetrics().density;
    }

    public int getTopPosition() {
        return topPosition;
    }

    /** Puts the card at position on top, as if the ones before it had been swiped away. */
    public void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
        dragX = 0f;
        dragY = 0f;
        appearedPosition = RecyclerView.NO_POSITION;
        requestLayout();
    }

    /** How many cards are shown at once, the top one included. */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    /** The part of the card's width (or height) a drag must pass for the card to be swiped away. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int end = Math.min(topPosition + visibleCount, state.getItemCount());
        // The lowest card first, so the top card is added last and drawn over the others.
        for (int position = end - 1; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            layoutDecoratedWithMargins(view, left, top,
                    left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            placeCard(view, position - topPosition);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        View top = findViewByPosition(topPosition);
        if (top != null && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(top, topPosition);
        }
    }

    /** Moves, tilts and scales a card by its place in the stack (0 is the top card). */
    private void placeCard(View view, int index) {
        if (index == 0) {
            view.setPivotY(view.getHeight() / 2f);
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationX(dragX);
            view.setTranslationY(dragY);
            view.setRotation(getWidth() == 0 ? 0f : MAX_DEGREE * dragX / getWidth());
            return;
        }
        float scale = 1f - SCALE_STEP * index;
        view.setRotation(0f);
        view.setTranslationX(0f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Shrunk towards the edge it peeks out from, so the edge stays in line before the shift.
        switch (stackFrom) {
            case Top:
                view.setPivotY(0f);
                view.setTranslationY(-translationStep * index);
                break;
            case Bottom:
                view.setPivotY(view.getHeight());
                view.setTranslationY(translationStep * index);
                break;
            default:
                view.setPivotY(view.getHeight() / 2f);
                view.setTranslationY(0f);
                break;
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // RecyclerView scrolls content against the finger; the card follows the finger.
        dragX -= dx;
        onDragged();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dragY -= dy;
        onDragged();
        return dy;
    }

    private void onDragged() {
        View top = findViewByPosition(topPosition);
        if (top != null) {
            placeCard(top, 0);
        }
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    /** The drag (or its fling) is over: the card is swiped away past the threshold, or goes back. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || (dragX == 0f && dragY == 0f)) {
            return;
        }
        if (dragRatio() >= swipeThreshold) {
            swipe(dragDirection());
        } else {
            dragX = 0f;
            dragY = 0f;
            View top = findViewByPosition(topPosition);
            if (top != null) {
                placeCard(top, 0);
            }
            listener.onCardCanceled();
        }
    }

    /** Takes the top card away towards direction and brings the next one on top. */
    void swipe(Direction direction) {
        View top = findViewByPosition(topPosition);
        if (top == null) {
            return;
        }
        listener.onCardDisappeared(top, topPosition);
        topPosition++;
        dragX = 0f;
        dragY = 0f;
        listener.onCardSwiped(direction);
        requestLayout();
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float dragRatio() {
        float x = getWidth() == 0 ? 0f : Math.abs(dragX) / getWidth();
        float y = getHeight() == 0 ? 0f : Math.abs(dragY) / getHeight();
        return Math.max(x, y);
    }
}
