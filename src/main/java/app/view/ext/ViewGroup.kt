/*
 * Walks a ViewGroup's direct children by index, as either an Iterator or a Sequence. The iterator
 * reads the group live and can remove the child it last returned.
 */
package app.view.ext

import android.view.View
import android.view.ViewGroup

/**
 * Each iteration builds a fresh iterator, so the sequence can be walked more than once.
 */
fun ViewGroup.children(): Sequence<View> {
  return object : Sequence<View> {
    override fun iterator(): Iterator<View> {
      return this@children.iterator()
    }
  }
}

fun ViewGroup.iterator(): Iterator<View> = ChildViewIterator(this)

/**
 * Reads childCount and getChildAt on each call, so changes to the group during iteration change
 * what comes next.
 */
private class ChildViewIterator(private val group: ViewGroup) : MutableIterator<View> {
  private var index = 0

  override fun hasNext(): Boolean {
    return index < group.childCount
  }

  override fun next(): View {
    // getChildAt returns null past the end, and that null becomes an IndexOutOfBoundsException.
    return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
  }

  override fun remove() {
    // Stepping the index back removes the last returned child. For example, after child 0 is
    // returned the index is 1; remove sets it to 0, and the former child 1, now at index 0, comes
    // next.
    group.removeViewAt(--index)
  }
}
