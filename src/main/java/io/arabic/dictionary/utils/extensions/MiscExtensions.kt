/*
 * Holds Android version checks and a time formatter. The flags are read once when the file's class
 * loads. The functions expose them under distinct JVM names, since the generated getter for an
 * "is" property already takes the plain name.
 */
package io.arabic.dictionary.utils.extensions

import android.os.Build
import org.joda.time.DateTime

val isAndroidPie = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

val isAndroidOreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

val isAndroidLollipopMr1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1

/**
 * Formats from raw millis in the JVM default time zone, not the DateTime's own zone, with 24-hour
 * zero-padded fields: 9:05 pm gives 21:05.
 */
fun DateTime.formatHHMM() = String.format("%tH:%tM", millis, millis)!!

@JvmName("isAndroidPieNow")
fun isAndroidPie() = isAndroidPie

@JvmName("isAndroidOreoNow")
fun isAndroidOreo() = isAndroidOreo

@JvmName("isAndroidLollipopMr1Now")
fun isAndroidLollipopMr1() = isAndroidLollipopMr1
