/*
 * Gson factory that maps ten referral model classes to their adapter classes by exact raw class.
 * Each call returns a new adapter, and any other type gets null so that Gson moves on to its next
 * factory. Because the checks use ==, a subclass of a listed class does not match. Adapters whose
 * constructors call gson.getAdapter, such as those for WidgetDataAlt, WidgetDataItem and
 * ItemDetailsWithPayload, resolve their nested delegates through the same Gson passed in here.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.section.GroupListResponse;
import app.section.GroupSectionData;
import app.section.ItemDetails;
import app.section.ItemDetailsWithPayload;
import app.section.NameValueItem;
import app.section.SectionData;
import app.section.SectionListResponse;
import app.section.ValueItem;
import app.section.WidgetDataAlt;
import app.section.WidgetDataItem;

public final class StagFactory
        implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Generic arguments are dropped, so only the class itself decides the match.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == SectionListResponse.class) {
            return (TypeAdapter<T>) new ReferredContactsTypeAdapter(gson);
        }
        if (rawType == WidgetDataAlt.class) {
            return (TypeAdapter<T>) new ReferralProgressAdapter(gson);
        }
        if (rawType == SectionData.class) {
            return (TypeAdapter<T>) new ReferralDetailsTypeAdapter(gson);
        }
        if (rawType == ItemDetails.class) {
            return (TypeAdapter<T>) new ReferralInfoAdapter(gson);
        }
        if (rawType == ValueItem.class) {
            return (TypeAdapter<T>) new ReferralRemainderTypeAdapter(gson);
        }
        if (rawType == GroupSectionData.class) {
            return (TypeAdapter<T>) new ReferralDetailsV2TypeAdapter(gson);
        }
        if (rawType == WidgetDataItem.class) {
            return (TypeAdapter<T>) new ReferralStatusAdapter(gson);
        }
        if (rawType == GroupListResponse.class) {
            return (TypeAdapter<T>) new ReferredContactsV2TypeAdapter(gson);
        }
        if (rawType == NameValueItem.class) {
            return (TypeAdapter<T>) new ReferralUserTypeAdapter(gson);
        }
        if (rawType == ItemDetailsWithPayload.class) {
            return (TypeAdapter<T>) new ReferralInviteInfoAdapter(gson);
        }
        // Returning null instead of throwing lets this factory sit alongside other factories in
        // one Gson.
        return null;
    }
}
