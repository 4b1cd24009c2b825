/*
 * Supplies Gson with this package's five adapters, chosen by the requested raw class:
 * VernacularItem, VernacularWidget, VernacularModel, Language and VernacularLink. Matching is by
 * class identity, so subclasses and any other class fall through to the final null, which tells
 * Gson to try its other factories. Each matching call builds a fresh adapter from the Gson
 * instance passed in.
 */
package com.flipkart.rome.datatypes.request.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import vernacularmodel.Language;
import vernacularmodel.VernacularItem;
import vernacularmodel.VernacularLink;
import vernacularmodel.VernacularModel;
import vernacularmodel.VernacularWidget;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson,
                                     TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == VernacularItem.class) {
            return (TypeAdapter<T>) new VernacularItemAdapter(gson);
        }
        else if (rawType == VernacularWidget.class) {
            return (TypeAdapter<T>) new VernacularWidgetAdapter(gson);
        }
        else if (rawType == VernacularModel.class) {
            return (TypeAdapter<T>) new VernacularAdapter(gson);
        }
        else if (rawType == Language.class) {
            return (TypeAdapter<T>) new LanguageAdapter(gson);
        }
        else if (rawType == VernacularLink.class) {
            return (TypeAdapter<T>) new VernacularLinkAdapter(gson);
        }
        return null;
    }
}
