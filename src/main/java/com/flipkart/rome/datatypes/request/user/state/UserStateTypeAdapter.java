/*
 * Converts the top-level user-state object to and from JSON. Nested objects go to adapters fetched
 * from Gson once in the constructor, while strings, integers and the string list are handled
 * directly. The location key uses LocationAdapter's token, and the ad, deviceMetadata,
 * channelTaggingInfo and locale keys use this package's type tokens, so whatever adapters Gson
 * resolves for them decide their format. Reading tolerates null and non-object input and skips
 * unknown keys. Writing names all ten keys in a fixed order and sends unset values through
 * nullValue.
 */
package com.flipkart.rome.datatypes.request.user.state;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.product3.ItemDetails;

import com.flipkart.rome.datatypes.response.user.state.location.LocationAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import userstate.AdDetails;
import userstate.DeviceLanguage;
import userstate.LandingPage;
import userstate.RootStatus;
import userstate.UserState;

import java.io.IOException;
import java.util.List;

import static adapters.CommonAdapters.IntegerAdapter;

public final class UserStateTypeAdapter extends TypeAdapter<UserState> {
    private static final TypeToken<UserState> TYPE_TOKEN = TypeToken.get(UserState.class);

    /**
     * The adapter fields are named after the JSON keys, not the model types: locationAdapter
     * handles ItemDetails, deviceMetadataAdapter handles RootStatus, channelTaggingInfoAdapter
     * handles LandingPage and localeAdapter handles DeviceLanguage.
     */
    private final TypeAdapter<ItemDetails> locationAdapter;
    private final TypeAdapter<AdDetails> adAdapter;
    private final TypeAdapter<RootStatus> deviceMetadataAdapter;
    private final TypeAdapter<LandingPage> channelTaggingInfoAdapter;
    private final TypeAdapter<List<String>> networkProvidersAdapter;
    private final TypeAdapter<DeviceLanguage> localeAdapter;

    /**
     * This constructor runs while Gson resolves UserState through the package factory, so the
     * nested lookups happen inside that call. Each nested adapter is fetched once here instead of
     * on every read or write.
     */
    public UserStateTypeAdapter(final Gson context) {
        locationAdapter = context.<ItemDetails>getAdapter(LocationAdapter.typeToken);
        adAdapter = context.<AdDetails>getAdapter(AdDetailsTypeAdapter.TYPE_TOKEN);
        deviceMetadataAdapter = context.<RootStatus>getAdapter(RootStatusTypeAdapter.TYPE_TOKEN);
        channelTaggingInfoAdapter = context.<LandingPage>getAdapter(LandingPageTypeAdapter.TYPE_TOKEN);
        // The string-list adapter is built directly instead of being looked up. It uses Gson's
        // string adapter for each element and receives an ArrayListFactory for creating the list.
        networkProvidersAdapter = new ListAdapter<>(
                TypeAdapters.STRING
                , new ArrayListFactory<>()
        );
        localeAdapter = context.<DeviceLanguage>getAdapter(DeviceLanguageTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public UserState read(final JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final UserState res = new UserState();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "location":
                    // Each nested adapter handles its own null and non-object cases. For the
                    // adapters in this package, a JSON null or a value of the wrong type leaves
                    // the field null.
                    res.location = locationAdapter.read(reader);
                    break;
                case "ad":
                    res.ad = adAdapter.read(reader);
                    break;
                case "deviceMetadata":
                    res.deviceMetadata = deviceMetadataAdapter.read(reader);
                    break;
                case "channelTaggingInfo":
                    res.channelTaggingInfo = channelTaggingInfoAdapter.read(reader);
                    break;
                case "networkType":
                    res.networkType = TypeAdapters.STRING.read(reader);
                    break;
                case "networkIdentifier":
                    res.networkIdentifier = TypeAdapters.STRING.read(reader);
                    break;
                case "networkProviders":
                    res.networkProviders = networkProvidersAdapter.read(reader);
                    break;
                case "abDataId":
                    // Both integer keys use the shared integer helper. A key that is absent leaves
                    // the field at whatever value a new UserState holds.
                    res.abDataId = IntegerAdapter.read(reader);
                    break;
                case "abDataIdV2":
                    res.abDataIdV2 = IntegerAdapter.read(reader);
                    break;
                case "locale":
                    res.locale = localeAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return res;
    }

    @Override
    public void write(final JsonWriter writer, final UserState value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Each field is null-checked before delegating, so nested adapters are never asked to
        // write null. The key is named before the check, so with serializeNulls off the writer
        // drops both the name and the null.
        writer.beginObject();
        writer.name("location");
        if (value.location != null) {
            locationAdapter.write(writer, value.location);
        } else {
            writer.nullValue();
        }
        writer.name("ad");
        if (value.ad != null) {
            adAdapter.write(writer, value.ad);
        } else {
            writer.nullValue();
        }
        writer.name("deviceMetadata");
        if (value.deviceMetadata != null) {
            deviceMetadataAdapter.write(writer, value.deviceMetadata);
        } else {
            writer.nullValue();
        }
        writer.name("channelTaggingInfo");
        if (value.channelTaggingInfo != null) {
            channelTaggingInfoAdapter.write(writer, value.channelTaggingInfo);
        } else {
            writer.nullValue();
        }
        writer.name("networkType");
        if (value.networkType != null) {
            TypeAdapters.STRING.write(writer, value.networkType);
        } else {
            writer.nullValue();
        }
        writer.name("networkIdentifier");
        if (value.networkIdentifier != null) {
            TypeAdapters.STRING.write(writer, value.networkIdentifier);
        } else {
            writer.nullValue();
        }
        writer.name("networkProviders");
        if (value.networkProviders != null) {
            networkProvidersAdapter.write(writer, value.networkProviders);
        } else {
            writer.nullValue();
        }
        writer.name("abDataId");
        // abDataId is compared with null, so it is a reference type. A value of 0 is written as 0
        // and is not treated as unset.
        if (value.abDataId != null) {
            IntegerAdapter.write(writer, value.abDataId);
        } else {
            writer.nullValue();
        }
        writer.name("abDataIdV2");
        if (value.abDataIdV2 != null) {
            IntegerAdapter.write(writer, value.abDataIdV2);
        } else {
            writer.nullValue();
        }
        writer.name("locale");
        if (value.locale != null) {
            localeAdapter.write(writer, value.locale);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
