/*
 * Gson factory for the lockin response types. It maps OfferInfo, CoinInfo, ConfirmationData,
 * PriceInfo and ClaimInfo to their adapters in this package. It also maps the ActionState and
 * ActionPairState classes from app.model3 to ActionStateTypeAdapter and ActionPairTypeAdapter.
 */
package com.flipkart.rome.datatypes.response.lockin;

import lockin.ClaimInfo;
import lockin.CoinInfo;
import lockin.ConfirmationData;
import lockin.OfferInfo;
import lockin.PriceInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    /**
     * Checks run in sequence and the first raw-class match wins. Matching uses ==, so subclasses
     * are never picked up, and any other type gets null so Gson keeps searching. Each unchecked
     * cast is sound only because the branch that makes it is reached only for the matching class.
     */
    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == OfferInfo.class) {
            return (TypeAdapter<T>) new OfferInfoAdapter(gson);
        } else if (rawType == CoinInfo.class) {
            return (TypeAdapter<T>) new LockinInfoAdapter(gson);
        } else if (rawType == ConfirmationData.class) {
            return (TypeAdapter<T>) new TransactionInfoAdapter(gson);
        } else if (rawType == PriceInfo.class) {
            return (TypeAdapter<T>) new PriceInfoAdapter(gson);
        } else if (rawType == ClaimInfo.class) {
            return (TypeAdapter<T>) new ClaimAdapter(gson);
        }
        // These two checks call type.getRawType() again instead of using rawType; the result is
        // the same class, so the behaviour matches the chain above.
        if (app.model3.ActionState.class == type.getRawType()) {
            return (TypeAdapter<T>) new ActionStateTypeAdapter(gson);
        }
        if (app.model3.ActionPairState.class == type.getRawType()) {
            return (TypeAdapter<T>) new ActionPairTypeAdapter(gson);
        }
        return null;
    }
}
