/*
 * Five display strings for a product's titles, parcelled as five strings in declaration order and
 * rebuilt by CREATOR in the same order; the class is also Java-serializable.
 */
package com.flipkart.rome.datatypes.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Titles implements Serializable, Parcelable {

	public String subtitle;

	public String coSubtitle;

	public String title;

	public String superTitle;

	public String newTitle;

	public Titles() {
	}

	public static final Parcelable.Creator<Titles> CREATOR = new Parcelable.Creator<Titles>() {
		@Override
		public Titles createFromParcel(Parcel in) {
			// readString returns null wherever writeToParcel wrote a null field, so unset titles
			// stay null after the round trip.
			Titles titles = new Titles();
			titles.subtitle = in.readString();
			titles.coSubtitle = in.readString();
			titles.title = in.readString();
			titles.superTitle = in.readString();
			titles.newTitle = in.readString();
			return titles;
		}

		@Override
		public Titles[] newArray(int size) {
			return new Titles[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(subtitle);
		dest.writeString(coSubtitle);
		dest.writeString(title);
		dest.writeString(superTitle);
		dest.writeString(newTitle);
	}
}
