/*
 * Stand-in for Direction of CardStackView (com.yuyakaido.android:card-stack-view), which no registry here
 * serves: the side a card is dragged or swiped towards.
 */
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom
}
