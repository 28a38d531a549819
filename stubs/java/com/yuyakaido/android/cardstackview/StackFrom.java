/*
 * Stand-in for StackFrom of CardStackView (com.yuyakaido.android:card-stack-view), which no registry here
 * serves: the edge at which the cards under the top one peek out (None: they lie straight under it).
 */
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None,
    Top,
    Bottom
}
