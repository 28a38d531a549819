/*
 * Tells DiffUtil how two snapshots of shared translation requests differ, so a list update can
 * animate single changes.
 */
package io.arabic.dictionary.utils

import androidx.recyclerview.widget.DiffUtil
import io.arabic.dictionary.data.model.SharedTranslationRequest

class ItemDiffCallback(private val oldList: List<SharedTranslationRequest>, private val newList: List<SharedTranslationRequest>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * A row counts as the same item when the id matches, even if other fields changed, so an
     * edited request is moved or updated in place rather than removed and re-added.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition].id == newList[newPosition].id
    }

    /**
     * Relies on the model's equals, so a field that equals ignores never triggers a rebind.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }
}
