/*
 * Two boolean flags about a listing, carried between Android components either by Java
 * serialization or as a parcel of two bytes, 1 for true and 0 for false.
 */
package com.flipkart.rome.datatypes.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ListingPreservationState implements Serializable,Parcelable {

	public boolean listingUnavailable;

	public boolean listingNotServiceable;

	public ListingPreservationState() {}

	public static final Creator<ListingPreservationState> CREATOR = new Creator<ListingPreservationState>() {
		@Override
		public ListingPreservationState createFromParcel(Parcel in) {
			ListingPreservationState state = new ListingPreservationState();
			// Any non-zero byte reads back as true. The reads follow writeToParcel's order,
			// listingUnavailable first, so swapping either side would exchange the two flags.
			state.listingUnavailable = in.readByte() != 0;
			state.listingNotServiceable = in.readByte() != 0;
			return state;
		}

		@Override
		public ListingPreservationState[] newArray(int size) {
			return new ListingPreservationState[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (listingUnavailable ? 1 : 0));
		dest.writeByte((byte) (listingNotServiceable ? 1 : 0));
	}
}
