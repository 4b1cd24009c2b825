/*
 * Converts UserState objects to and from JSON objects, field by field. The constructor gets one
 * delegate per nested type from the Gson instance and builds the string-list adapter itself, and
 * read and write then share these delegates. Reading accepts keys in any order, skips unknown keys
 * and keeps the last value of a repeated key. Writing names all twelve keys in a fixed order that
 * differs from the order of the read switch, and passes every absent value to nullValue.
 */
package com.flipkart.rome.datatypes.request.user.state.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.product3.ItemDetails;
import com.flipkart.rome.datatypes.request.user.state.AdDetailsTypeAdapter;
import com.flipkart.rome.datatypes.request.user.state.DeviceLanguageTypeAdapter;
import com.flipkart.rome.datatypes.request.user.state.LandingPageTypeAdapter;
import com.flipkart.rome.datatypes.request.user.state.RootStatusTypeAdapter;
import com.flipkart.rome.datatypes.response.user.state.location.LocationAdapter;
import com.flipkart.rome.datatypes.response.user.state.v4.AccountBundleTypeAdapter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import userstate.AdDetails;
import userstate.DeviceLanguage;
import userstate.LandingPage;
import userstate.RootStatus;
import user.AccountBundle;
import staterequest.UserState;

import adapters.CommonAdapters;
import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

public final class UserStateAdapter extends TypeAdapter<UserState> {
    // The type token is built when the class loads and is not kept.
    static {
        TypeToken.get(UserState.class);
    }

    /**
     * Delegates fetched once per adapter instance in the constructor. Each field is named after
     * the JSON key it serves and is typed as the matching UserState field, for example
     * versionsAdapter handles "versions" as an AccountBundle.
     */
    private final TypeAdapter<ItemDetails> locationAdapter;
    private final TypeAdapter<AdDetails> adAdapter;
    private final TypeAdapter<RootStatus> deviceMetadataAdapter;
    private final TypeAdapter<LandingPage> channelTaggingInfoAdapter;
    private final TypeAdapter<java.util.List<String>> networkProvidersAdapter;
    private final TypeAdapter<DeviceLanguage> localeAdapter;
    private final TypeAdapter<AccountBundle> versionsAdapter;

    /**
     * Resolves each delegate through Gson, so whatever adapter Gson provides for that token is
     * used, including ones from other registered factories. A token that Gson cannot provide an
     * adapter for fails here, at construction, rather than later during reading.
     */
    public UserStateAdapter(Gson context) {
        this.locationAdapter = context.getAdapter(LocationAdapter.typeToken);
        this.adAdapter = context.getAdapter(AdDetailsTypeAdapter.TYPE_TOKEN);
        this.deviceMetadataAdapter = context.getAdapter(RootStatusTypeAdapter.TYPE_TOKEN);
        this.channelTaggingInfoAdapter = context.getAdapter(LandingPageTypeAdapter.TYPE_TOKEN);
        // The string list is not requested from Gson. It is built directly from Gson's built-in
        // string adapter and an ArrayListFactory.
        this.networkProvidersAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<String>());
        this.localeAdapter = context.getAdapter(DeviceLanguageTypeAdapter.TYPE_TOKEN);
        this.versionsAdapter = context.getAdapter(AccountBundleTypeAdapter.typeToken);
    }

    /**
     * Returns null for a JSON null, and also for any non-object value such as a number, string or
     * array. skipValue consumes that value whole, so the reader stays positioned after it. No key
     * is required: an empty object {} yields a UserState with every field at the value a new
     * instance holds.
     */
    @Override public UserState read(JsonReader reader) throws java.io.IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final UserState target = new UserState();
        // Each pass consumes one name and exactly one value. Every case, including default, must
        // advance past the value, or the next nextName call would meet a value token instead of a
        // name.
        while (reader.hasNext()) {
            String _name = reader.nextName();
            // Matching is exact and case-sensitive, so a key such as "Imei" falls to default and
            // is skipped. A repeated key overwrites the earlier value: {"imei":"a","imei":"b"}
            // leaves imei as "b".
            switch (_name) {
                case "imei": {
                    // Gson's string adapter returns null for a JSON null, so an explicit null
                    // clears the field instead of failing.
                    target.imei = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "versions": {
                    target.versions = this.versionsAdapter.read(reader);
                    break;
                }
                case "abDataIdV2": {
                    // Both ids are boxed Integer fields, read through the shared
                    // CommonAdapters.IntegerAdapter rather than through an adapter looked up from
                    // Gson.
                    target.abDataIdV2 = CommonAdapters.IntegerAdapter
                        .read(reader);
                    break;
                }
                case "abDataId": {
                    target.abDataId = CommonAdapters.IntegerAdapter
                        .read(reader);
                    break;
                }
                case "locale": {
                    target.locale = this.localeAdapter.read(reader);
                    break;
                }
                case "networkProviders": {
                    target.networkProviders = this.networkProvidersAdapter
                        .read(reader);
                    break;
                }
                case "networkIdentifier": {
                    target.networkIdentifier = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "networkType": {
                    target.networkType = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "channelTaggingInfo": {
                    target.channelTaggingInfo = this.channelTaggingInfoAdapter
                        .read(reader);
                    break;
                }
                case "deviceMetadata": {
                    target.deviceMetadata = this.deviceMetadataAdapter.read(reader);
                    break;
                }
                case "ad": {
                    target.ad = this.adAdapter.read(reader);
                    break;
                }
                case "location": {
                    target.location = this.locationAdapter.read(reader);
                    break;
                }
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra keys do not break parsing.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        // Must be called once hasNext returns false, to consume the closing brace; otherwise the
        // enclosing reader would still see this object as open.
        reader.endObject();
        return target;
    }

    /**
     * Writes null for a null UserState. Otherwise it names every key and writes a null value with
     * nullValue, so whether a key with a null value appears in the output depends on the writer's
     * serializeNulls setting.
     */
    @Override public void write(JsonWriter writer, UserState source) throws java.io.IOException {
        if (source == null) {
            writer.nullValue();
            return;
        }
        // Keys follow this method's fixed order whatever order they arrived in when read, so a
        // read-then-write round trip can reorder keys.
        writer.beginObject();
        writer.name("location");
        ItemDetails locationValue = source.location;
        // The null check keeps null away from the delegate, so no delegate's own null handling is
        // relied on; the same pattern repeats for every field below.
        if (locationValue != null) {
            this.locationAdapter.write(writer, locationValue);
        } else {
            writer.nullValue();
        }
        writer.name("ad");
        AdDetails adValue = source.ad;
        if (adValue != null) {
            this.adAdapter.write(writer, adValue);
        } else {
            writer.nullValue();
        }
        writer.name("deviceMetadata");
        RootStatus deviceMetadataValue = source.deviceMetadata;
        if (deviceMetadataValue != null) {
            this.deviceMetadataAdapter.write(writer, deviceMetadataValue);
        } else {
            writer.nullValue();
        }
        writer.name("channelTaggingInfo");
        LandingPage channelTaggingInfoValue = source.channelTaggingInfo;
        if (channelTaggingInfoValue != null) {
            this.channelTaggingInfoAdapter.write(writer, channelTaggingInfoValue);
        } else {
            writer.nullValue();
        }
        writer.name("networkType");
        String networkTypeValue = source.networkType;
        if (networkTypeValue != null) {
            TypeAdapters.STRING.write(writer, networkTypeValue);
        } else {
            writer.nullValue();
        }
        writer.name("networkIdentifier");
        String networkIdentifierValue = source.networkIdentifier;
        if (networkIdentifierValue != null) {
            TypeAdapters.STRING.write(writer, networkIdentifierValue);
        } else {
            writer.nullValue();
        }
        writer.name("networkProviders");
        java.util.List<String> networkProvidersValue = source.networkProviders;
        if (networkProvidersValue != null) {
            this.networkProvidersAdapter.write(writer, networkProvidersValue);
        } else {
            writer.nullValue();
        }
        writer.name("abDataId");
        Integer abDataIdValue = source.abDataId;
        if (abDataIdValue != null) {
            CommonAdapters.IntegerAdapter
                .write(writer, abDataIdValue);
        } else {
            writer.nullValue();
        }
        writer.name("abDataIdV2");
        Integer abDataIdV2Value = source.abDataIdV2;
        if (abDataIdV2Value != null) {
            CommonAdapters.IntegerAdapter
                .write(writer, abDataIdV2Value);
        } else {
            writer.nullValue();
        }
        writer.name("locale");
        DeviceLanguage localeValue = source.locale;
        if (localeValue != null) {
            this.localeAdapter.write(writer, localeValue);
        } else {
            writer.nullValue();
        }
        writer.name("versions");
        AccountBundle versionsValue = source.versions;
        if (versionsValue != null) {
            this.versionsAdapter.write(writer, versionsValue);
        } else {
            writer.nullValue();
        }
        writer.name("imei");
        String imeiValue = source.imei;
        if (imeiValue != null) {
            TypeAdapters.STRING.write(writer, imeiValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
