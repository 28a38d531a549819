/*
 * Cursor helpers that read rows through a callback. collect and once close the cursor when done,
 * so it must not be used afterwards. The remaining functions are named aliases.
 */
package io.arabic.dictionary.utils.extensions

import android.database.Cursor

/**
 * An empty cursor yields an empty list because moveToFirst fails and the loop never runs.
 */
fun <T> Cursor.collect(action: Cursor.() -> T): List<T> = use {

    ArrayList<T>().also { dest ->
        if (moveToFirst()) {
            do dest.add(action())
            while (moveToNext())
        }
    }
}

fun <T> Cursor.once(action: Cursor.() -> T): T = use {
    // The result of moveToFirst is ignored, so on an empty cursor action runs with no current row.
    moveToFirst()
    action()
}

/**
 * Only 1 reads as true; 0, 2 or -1 give false.
 */
fun Cursor.getBoolean(columnIndex: Int) = getInt(columnIndex) == 1

fun Cursor.isNotEmpty() = count > 0

fun <T> Cursor.collectRows(action: (Cursor) -> T): List<T> = collect(action)

fun <T> Cursor.mapFirst(action: (Cursor) -> T): T = once(action)

fun Cursor.getBooleanColumn(columnIndex: Int) = getBoolean(columnIndex)

fun Cursor.hasRows() = isNotEmpty()
