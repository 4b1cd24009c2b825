/*
 * Rebuilds a zzl request from a SafeParcel-encoded Parcel. createFromParcel reads the object
 * header to find where the object ends. It then loops over the tagged fields, sending each one by
 * its numeric id into a local variable. Finally it passes all twenty-four values to the zzl
 * constructor in a fixed positional order. Fields that never appear keep the defaults set before
 * the loop, and newArray supplies typed arrays when Parcel reads arrays of this type.
 */
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class s1_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute parcel position just past this object. The
        // loop stops there, so data that follows in the enclosing parcel is left unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the values used for absent fields: objects stay null, numbers stay 0 and flags
        // stay false. For example, a parcel carrying only fields 1 and 2 yields a zzl with a null
        // adMobExtras and a gender of 0.
        Bundle adMobExtras = null;
        ArrayList keywords = null;
        String publisherProvidedId = null;
        zzfh searchAdRequest = null;
        Location location = null;
        String contentUrl = null;
        Bundle networkExtras = null;
        Bundle customTargeting = null;
        ArrayList categoryExclusions = null;
        String requestAgent = null;
        String requestPackage = null;
        zzc adInfo = null;
        String maxAdContentRating = null;
        ArrayList neighboringContentUrls = null;
        String adString = null;
        long dateMillis = 0;
        int versionCode = 0;
        int gender = 0;
        boolean isTestDevice = false;
        int childDirectedTreatment = 0;
        boolean manualImpressionsEnabled = false;
        boolean isDesignedForFamilies = false;
        int underAgeTreatment = 0;
        int httpTimeoutMillis = 0;
        // Fields may arrive in any order, and if an id repeats, the later value overwrites the
        // earlier one.
        while (parcel.dataPosition() < end) {
            // The header packs the field id together with the payload size, so each read call
            // below needs the header passed back in to know how much to consume.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    dateMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    adMobExtras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 4:
                    gender = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    keywords = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 6:
                    isTestDevice = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    childDirectedTreatment = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    manualImpressionsEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    publisherProvidedId = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    // Nested parcelables are decoded through the target type's own CREATOR, so the
                    // layout of zzfh is handled by that class.
                    searchAdRequest = SafeParcelReader.createParcelable(parcel, header, zzfh.CREATOR);
                    break;
                case 11:
                    location = SafeParcelReader.createParcelable(parcel, header, Location.CREATOR);
                    break;
                case 12:
                    contentUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    networkExtras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 14:
                    customTargeting = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 15:
                    categoryExclusions = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 16:
                    requestAgent = SafeParcelReader.createString(parcel, header);
                    break;
                case 17:
                    requestPackage = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    isDesignedForFamilies = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    adInfo = SafeParcelReader.createParcelable(parcel, header, zzc.CREATOR);
                    break;
                case 20:
                    underAgeTreatment = SafeParcelReader.readInt(parcel, header);
                    break;
                case 21:
                    maxAdContentRating = SafeParcelReader.createString(parcel, header);
                    break;
                case 22:
                    neighboringContentUrls = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 23:
                    httpTimeoutMillis = SafeParcelReader.readInt(parcel, header);
                    break;
                case 24:
                    adString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An unknown id is skipped using the size in its header, so a parcel written
                    // with extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws a SafeParcelReader.ParseException when the position does not land
        // exactly on end, which exposes a field whose declared size disagreed with what was read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match zzl's constructor, and u1_2 builds zzl with the same
        // positional order.
        return new zzl(versionCode, dateMillis, adMobExtras, gender, keywords, isTestDevice, childDirectedTreatment, manualImpressionsEnabled, publisherProvidedId, searchAdRequest, location, contentUrl, networkExtras, customTargeting, categoryExclusions, requestAgent, requestPackage, isDesignedForFamilies, adInfo, underAgeTreatment, maxAdContentRating, neighboringContentUrls, httpTimeoutMillis, adString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns a zzl[] rather than an Object[] so that Parcel can store the created objects
        // into it.
        return new zzl[size];
    }
}
