/*
 * Rebuilds a zzq ad-size description from a SafeParcel-encoded Parcel. createFromParcel walks the
 * tagged fields between the header and the computed end and assigns each known id to a local
 * variable. It then hands all fifteen values to the zzq constructor, in an order that follows the
 * ids from 2 through 16. Field 8 holds a nested array of zzq decoded through zzq.CREATOR, and
 * newArray creates typed zzq arrays.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class v1_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute position just past this object, and reading stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // There is no case for id 1, so a field with that id is skipped like any other unknown
        // field.
        String formatString = null;
        zzq[] supportedSizes = null;
        int height = 0;
        int heightPixels = 0;
        boolean isInterstitial = false;
        int width = 0;
        int widthPixels = 0;
        boolean isNative = false;
        boolean isFluid = false;
        boolean isInlineAdaptive = false;
        boolean isAnchoredAdaptive = false;
        boolean isInterscroller = false;
        boolean isSmartBanner = false;
        boolean isMultiFormat = false;
        boolean isOutOfContext = false;
        // A repeated id keeps its last value, and an absent id keeps its default. For example, a
        // parcel with only field 2 gives a height of 0 and every flag false.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    formatString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    heightPixels = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    isInterstitial = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    widthPixels = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    // createTypedArray reads an element count and then decodes each element with
                    // zzq.CREATOR.
                    supportedSizes = SafeParcelReader.createTypedArray(parcel, header, zzq.CREATOR);
                    break;
                case 9:
                    isNative = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    isFluid = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    isInlineAdaptive = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    isAnchoredAdaptive = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    isInterscroller = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 14:
                    isSmartBanner = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    isMultiFormat = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 16:
                    isOutOfContext = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // The payload size in the header lets unknown fields be skipped without
                    // knowing their type.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a SafeParcelReader.ParseException if the read position is not exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzq(formatString, height, heightPixels, isInterstitial, width, widthPixels, supportedSizes, isNative, isFluid, isInlineAdaptive, isAnchoredAdaptive, isInterscroller, isSmartBanner, isMultiFormat, isOutOfContext);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns a zzq[] so that Parcel can fill it with the created objects.
        return new zzq[size];
    }
}
