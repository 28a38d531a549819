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
