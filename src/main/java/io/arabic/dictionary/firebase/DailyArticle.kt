/*
 * Holds one daily article's id, Arabic text, translation and optional short description as a
 * Parcelable, so it can travel in intents and bundles. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them, or decoding shifts every later field.
 */
package io.arabic.dictionary.firebase

import android.os.Parcel
import android.os.Parcelable

data class DailyArticle(val articleId: Long, val arabic: String, val translation: String, val shortDescription: String?) : Parcelable {
    /**
     * The !! on the second and third reads throws if arabic or translation arrived as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(articleId)
        parcel.writeString(arabic)
        parcel.writeString(translation)
        parcel.writeString(shortDescription)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DailyArticle> {
        override fun createFromParcel(parcel: Parcel): DailyArticle = DailyArticle(parcel)

        override fun newArray(size: Int): Array<DailyArticle?> = arrayOfNulls(size)
    }
}
