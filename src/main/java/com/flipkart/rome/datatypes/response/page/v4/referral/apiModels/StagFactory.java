/*
 * A Gson factory that chooses among eleven concrete adapter classes by the exact raw type
 * requested. Each match gets a new adapter built with the calling Gson, so the list and wrapper
 * adapters look up their element adapters from that same instance. For any unmatched type it
 * returns null, which Gson treats as not handled before trying its next factory.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import app.legacy.catalog.Attribute;
import app.legacy.catalog.AttributeList;
import app.legacy.catalog.Flags;
import app.legacy.catalog.ItemList;
import app.legacy.catalog.NestedGroups;
import app.legacy.catalog.Timing;
import app.legacy.catalog.TimedValue;
import app.legacy.catalog.Wrapped;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // This is an exact class comparison, so subclasses are not matched. For example, a
        // subclass of Timing falls through to null, and a generic parameter on the token plays no
        // part.
        Class<? super T> rawType = type.getRawType();
        if (rawType == Timing.class) {
            // The unchecked cast holds because the raw type has just been matched to the adapter's
            // type.
            return (TypeAdapter<T>) new ReferralDataAdapter(gson);
        } else if (rawType == TimedValue.class) {
            return (TypeAdapter<T>) new ReferralIdAdapter(gson);
        } else if (rawType == AttributeList.class) {
            return (TypeAdapter<T>) new InviteStatusAdapter(gson);
        } else if (rawType == Attribute.class) {
            return (TypeAdapter<T>) new ContactAdapter(gson);
        } else if (rawType == Wrapped.class) {
            return (TypeAdapter<T>) new TncResponseAdapter(gson);
        } else if (rawType == ItemList.class) {
            return (TypeAdapter<T>) new InviteStatusLinkDataAdapter(gson);
        } else if (rawType == NestedGroups.class) {
            return (TypeAdapter<T>) new InviteStatusLinkListAdapter(gson);
        } else if (rawType == Flags.class) {
            return (TypeAdapter<T>) new SuccessTypeAdapter(gson);
        } else {
            // type.getRawType() is the same value as rawType, so these checks follow the same
            // exact-match rule as the branches above.
            if (app.snapshot.KeyValue.class == type.getRawType()) {
                return (TypeAdapter<T>) new ContactInfoTypeAdapter(gson);
            }
            if (app.snapshot.EntryList.class == type.getRawType()) {
                return (TypeAdapter<T>) new InviteStatusTypeAdapter(gson);
            }
            if (app.snapshot.Article.class == type.getRawType()) {
                return (TypeAdapter<T>) new ReferralTypeAdapter(gson);
            }
            // Returning null tells Gson to try its next factory.
            return null;
        }
    }
}
