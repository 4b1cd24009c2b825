/*
 * Gson factory that returns ReferralEnumTypeAdapter for ReferralEnum and null for any other type,
 * which tells Gson to try its remaining factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import referralmodel.ReferralEnum;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ReferralEnum.class) {
            return (TypeAdapter<T>) new ReferralEnumTypeAdapter(gson);
        }
        return null;
    }
}
