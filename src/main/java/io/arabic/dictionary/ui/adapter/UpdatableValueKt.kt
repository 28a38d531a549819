package io.arabic.dictionary.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * The receiver only limits where this can be called; the adapter reaches the delegate as thisRef.
 */
fun <T> RecyclerView.Adapter<*>.updatableValue(value: T) = UpdatableValue(value)

/**
 * The same delegate, for call sites that name the adapter as an argument instead of the receiver.
 * On the JVM both would be updatableValue(adapter, value), hence the other JVM name.
 */
@JvmName("updatableValueFor")
fun <T> updatableValue(adapter: RecyclerView.Adapter<*>, value: T) = UpdatableValue(value)
