/*
 * Makes a SparseIntArray parcelable by writing its size, then every key, then every value, and
 * rebuilding it by reading them back in that same order.
 */
package com.flipkart.shopsy.bottomnavigation;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

public class SparseIntArrayParcelable extends SparseIntArray implements Parcelable {

    public static final Creator<SparseIntArrayParcelable> CREATOR = new Creator<SparseIntArrayParcelable>() {
        @Override
        public SparseIntArrayParcelable createFromParcel(Parcel parcel) {
            SparseIntArrayParcelable map = new SparseIntArrayParcelable();
            // The size comes first so both arrays can be allocated at the written length before
            // readIntArray fills them.
            final int size = parcel.readInt();
            final int[] keys = new int[size];
            final int[] values = new int[size];
            parcel.readIntArray(keys);
            parcel.readIntArray(values);
            // Each key is paired with the value at the same index, since both arrays were written
            // from the same positions.
            for (int i = 0; i < size; i++) {
                map.put(keys[i], values[i]);
            }
            return map;
        }

        @Override
        public SparseIntArrayParcelable[] newArray(int i) {
            return new SparseIntArrayParcelable[0];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // keyAt and valueAt walk the entries in ascending key order, so index i in both arrays
        // refers to the same entry.
        final int[] keys = new int[size()];
        final int[] values = new int[size()];
        for (int i = 0; i < size(); i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        parcel.writeInt(size());
        parcel.writeIntArray(keys);
        parcel.writeIntArray(values);
    }
}
