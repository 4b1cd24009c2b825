package com.flipkart.rome.datatypes.response.user.state.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.storage3.CustomerInfo;
import app.storage3.ItemList;
import app.storage3.MediaGroup;
import app.storage3.MetaMap;
import app.storage3.MetaValue;
import app.storage3.ProductMedia;
import app.storage3.Range;
import app.storage3.StringList;
import app.storage3.Timestamp;
import app.storage3.Token;
import com.google.gson.reflect.TypeToken;

/**
 * This is the factory class, which is used by type adapter to get the type adapter for
 * a specific type.
 */
public final class StagFactory implements TypeAdapterFactory {
    // depending on type of TypeToken<T>, we return the associated type adapter.
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
                TypeAdapter<T> temp = (TypeAdapter<T>) find(context, type);
        return temp;
    }

    /**
     * Each raw class maps to exactly one adapter by equality, so the order of the checks does not
     * matter and subclasses are not matched. Unlisted types yield null.
     */
    private TypeAdapter<?> find(Gson context, TypeToken<?> type) {
        Class<?> rawType = type.getRawType();
        if (rawType == StringList.class) {
            return new SegmentIdsAdapter(context);
        } else if (rawType == Timestamp.class) {
            return new ServerTimestampAdapter(context);
        } else if (rawType == Token.class) {
            return new StateTypeAdapter(context);
        } else if (rawType == ItemList.class) {
            return new AbItemsTypeAdapter(context);
        } else if (rawType == MetaValue.class) {
            return new AbEvarTypeAdapter(context);
        } else if (rawType == ProductMedia.class) {
            // AbDataTypeAdapter and AbDataV2TypeAdapter ask the context for ProductMedia and
            // MetaValue adapters, which this factory can supply. Changing these entries therefore
            // changes how nested experiments and variables are parsed.
            return new AbLayerTypeAdapter(context);
        } else if (rawType == MediaGroup.class) {
            return new AbDataTypeAdapter(context);
        } else if (rawType == MetaMap.class) {
            return new AbDataV2TypeAdapter(context);
        } else if (rawType == Range.class) {
            return new UnreadCountTypeAdapter(context);
        } else if (rawType == CustomerInfo.class) {
            return new CustomerInfoAdapter(context);
        }
        return null;
    }
}
