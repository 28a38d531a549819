package io.arabic.dictionary.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty

class UpdatableValue<T>(
    private var value: T
) {
    operator fun getValue(thisRef: RecyclerView.Adapter<*>?, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: RecyclerView.Adapter<*>?, property: KProperty<*>, value: T) {
        this.value = value
        // Every assignment triggers a full refresh, even an equal value; with a null owner the
        // value is only stored.
        thisRef?.notifyDataSetChanged()
    }
}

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
