/*
 * Parcelable holder for a track's id, title and selected flag. writeToParcel writes id, title and
 * then a 1 or 0 byte, and the Parcel constructor reads them back in that same order, so the two
 * must change together. A null string read back becomes empty.
 */
package com.flipkart.flick.v2.ui.model

import android.os.Parcel
import android.os.Parcelable

class TrackModel(val id: String, val title: String, var selected: Boolean = false) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a static CREATOR field, and the named companion object supplies it.
     */
    companion object CREATOR : Parcelable.Creator<TrackModel> {
        override fun createFromParcel(parcel: Parcel): TrackModel {
            return TrackModel(parcel)
        }

        override fun newArray(size: Int): Array<TrackModel?> {
            return arrayOfNulls(size)
        }
    }

}
