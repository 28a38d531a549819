package io.arabic.dictionary.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The receiver only limits where this can be called; the adapter reaches the delegate as thisRef.
 */
fun <T> RecyclerView.Adapter<*>.updatableValue(value: T) = UpdatableValue(value)
