/*
 * Identifies a product listing by product id and listing id, with an advertisement flag and an
 * impression id, and can travel between Android components as a Parcelable. The constructors that
 * take ids derive combinedId, equals and hashCode define identity, and writeToParcel and the
 * Parcel constructor must agree on field order.
 */
package com.flipkart.mapi.model.ads;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ProductListingIdentifier implements Parcelable, Cloneable {
	public String productId;
	public String listingId;
	public String combinedId;
	public String impressionId;
	public boolean isAdvertisement;
	public String id;

	public ProductListingIdentifier() {
	}

	/**
	 * When a listing is given, combinedId joins the two ids with a slash: ("P1","L1") gives
	 * "P1/L1". ("P1", null) or ("P1","") gives "P1" and stores listingId as "", so listingId is
	 * never null after either id constructor.
	 */
	public ProductListingIdentifier(String productId, String listingId) {
		this.productId = productId;
		if (!TextUtils.isEmpty(listingId)) {
			this.listingId = listingId;
			this.combinedId = this.productId + "/" + listingId;
		} else {
			this.combinedId = this.productId;
			this.listingId = "";
		}
		this.isAdvertisement = false;
	}

	public ProductListingIdentifier(String productId, String listingId, boolean isAdvertisement, String impressionId) {
		this.productId = productId;
		if (!TextUtils.isEmpty(listingId)) {
			this.listingId = listingId;
			this.combinedId = this.productId + "/" + listingId;
		} else {
			this.combinedId = this.productId;
			this.listingId = "";
		}
		this.isAdvertisement = isAdvertisement;
		this.impressionId = impressionId;
	}

	/**
	 * Two advertisements also need equal impression ids; for non-ads, impressionId is ignored.
	 * productId, listingId and, for ads, impressionId of this object are dereferenced directly, so
	 * they must be non-null here.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ProductListingIdentifier that = (ProductListingIdentifier) o;

		if (!productId.equals(that.productId)) return false;
		if (this.isAdvertisement != that.isAdvertisement) return false;
		if (this.isAdvertisement == that.isAdvertisement && this.isAdvertisement && !this.impressionId.equals(that.impressionId)) {
			return false;
		}
		return !(!listingId.equals(that.listingId));
	}

	/**
	 * Copy that keeps only the two ids: the ad flag resets to false, impressionId and id are
	 * dropped, and combinedId is rebuilt.
	 */
	public ProductListingIdentifier getSimpleProductListId() {
		return new ProductListingIdentifier(productId, listingId);
	}

	/**
	 * Uses only productId and listingId, which equal objects always share, so it stays consistent
	 * with equals.
	 */
	@Override
	public int hashCode() {
		int result = productId != null ? productId.hashCode() : 0;
		result = 31 * result + (listingId != null ? listingId.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ProductListingIdentifier{" +
				"productId='" + productId + '\'' +
				", listingId='" + listingId + '\'' +
				", isAdvertisement=" + isAdvertisement +
				", impression id=" + impressionId +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor exactly; the boolean goes as a byte of
		// 1 or 0.
		dest.writeString(this.productId);
		dest.writeString(this.listingId);
		dest.writeByte((byte) (this.isAdvertisement ? 1 : 0));
		dest.writeString(this.impressionId);
		dest.writeString(this.combinedId);
		dest.writeString(this.id);

	}

	public ProductListingIdentifier(Parcel in) {
		this.productId = in.readString();
		this.listingId = in.readString();
		this.isAdvertisement = in.readByte() != 0;
		this.impressionId = in.readString();
		this.combinedId = in.readString();
		this.id = in.readString();
	}

	public static final Creator<ProductListingIdentifier> CREATOR = new Creator<ProductListingIdentifier>() {
		@Override
		public ProductListingIdentifier createFromParcel(Parcel source) {
			return new ProductListingIdentifier(source);
		}

		@Override
		public ProductListingIdentifier[] newArray(int size) {
			return new ProductListingIdentifier[size];
		}
	};

	@Override
	public ProductListingIdentifier clone() throws CloneNotSupportedException {
		// The returned copy is built by the four-argument constructor, so combinedId is recomputed
		// from the ids and id is not carried over.
		super.clone();
		return new ProductListingIdentifier(productId, listingId, isAdvertisement, impressionId);
	}
}
