/*
 * Parcelable holder for a single Int progress state, defaulting to 1. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, and copy gives an
 * independent instance with the same value.
 */
package com.flipkart.shopsy.redux.state

import android.os.Parcel
import android.os.Parcelable

class QRScanState(@ProgressState var progressState: Int = 1) :
    Parcelable {
    /**
     * Reads back the one int written by writeToParcel.
     */
    protected constructor(`in`: Parcel) : this() {
        progressState = `in`.readInt()
    }

    fun copy(): QRScanState {
        return QRScanState(progressState)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(progressState)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<QRScanState?> = object : Creator<QRScanState?> {
            // Android uses this creator to rebuild the state from a Parcel.
            override fun createFromParcel(`in`: Parcel): QRScanState? {
                return QRScanState(`in`)
            }

            override fun newArray(size: Int): Array<QRScanState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
