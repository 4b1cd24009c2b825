/*
 * Plain holder for a page's SEO strings and an app-indexing flag, which can travel through Java
 * serialization or an Android Parcel; SeoTypeAdapter fills it from JSON.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Seo implements Serializable, Parcelable {

	public static final Creator<Seo> CREATOR = new Creator<Seo>() {
		@Override
		public Seo createFromParcel(Parcel parcel) {
			Seo seo = new Seo();
			seo.keywords = parcel.readString ();
			seo.webUrl = parcel.readString ();
			seo.description = parcel.readString ();
			seo.title = parcel.readString ();
			seo.enableAppIndexingApi = parcel.readByte () != 0;
			seo.appUri = parcel.readString ();
			return seo;
		}

		@Override
		public Seo[] newArray(int i) {
			return new Seo[i];
		}
	};
	public String keywords;
	public String webUrl;
	public String description;
	public String title;
	public boolean enableAppIndexingApi;
	public String appUri;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString ( keywords );
		parcel.writeString ( webUrl );
		parcel.writeString ( description );
		parcel.writeString ( title );
		// The flag is sent as byte 1 or 0, and createFromParcel reads any nonzero byte as true.
		parcel.writeByte ( (byte) ( enableAppIndexingApi ? 1 : 0 ) );
		parcel.writeString ( appUri );
	}
}
