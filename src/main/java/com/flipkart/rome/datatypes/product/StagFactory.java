/*
 * Registers the adapters for the four transfer model classes with Gson as one TypeAdapterFactory.
 * Each class is paired with its adapter despite the differing names: TransferItem with
 * OfferTagAdapter, TransferRecord with ProductMessageAdapter and TransferDetail with
 * ProductListingAdapter. Any other type gets null, so Gson goes on to its next factory.
 */
package com.flipkart.rome.datatypes.product;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model.transfer.ProductEmpty;
import app.model.transfer.TransferDetail;
import app.model.transfer.TransferItem;
import app.model.transfer.TransferRecord;

/**
 * Type adapter factory for the following classes :
 * <p>
 * {@link ProductEmpty}
 * {@link TransferItem}
 * {@link TransferRecord}
 * {@link TransferDetail}
 */
public final class StagFactory implements TypeAdapterFactory {
	/**
	 * @return TypeAdapter or Null
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final <T> TypeAdapter<T> create(
		Gson gson, TypeToken<T> type) {
		// Each branch matches an exact raw class and builds a new adapter per call; Gson caches
		// the adapter it returns per type token. The casts hold because the branch has already
		// checked T's raw class.
		Class<? super T> rawType = type.getRawType();
		if (rawType == ProductEmpty.class) {
			return (TypeAdapter<T>) new ProductEmptyAdapter(gson);
		} else if (rawType == TransferItem.class) {
			return (TypeAdapter<T>) new OfferTagAdapter(gson);
		} else if (rawType == TransferRecord.class) {
			return (TypeAdapter<T>) new ProductMessageAdapter(gson);
		} else if (rawType == TransferDetail.class) {
			return (TypeAdapter<T>) new ProductListingAdapter(gson);
		}
		return null;
	}
}
