/*
 * Decodes a zze from a SafeParcel-format Parcel. It walks the tagged fields up to the object's end
 * offset and then builds the zze from the collected values. newArray supplies typed zze arrays.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class f1_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These are the defaults for fields absent from the parcel: 0 for the number and null for
        // every other field.
        int number = 0;
        String secondText = null;
        String firstText = null;
        zze inner = null;
        IBinder binder = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // validateObjectHeader returns the end offset. Each pass reads one header, and its field
        // id selects the slot. Field 2 fills firstText and field 3 fills secondText, which is why
        // firstText comes first in the constructor call. Unknown ids are skipped, so parcels
        // carrying extra fields still decode.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    number = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    firstText = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    secondText = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    // Field 4 holds a nested zze, which is read with zze.CREATOR.
                    inner = SafeParcelReader.createParcelable(parcel, readHeader, zze.CREATOR);
                    break;
                case 5:
                    binder = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset computed from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zze(number, firstText, secondText, inner, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zze[size];
    }
}
