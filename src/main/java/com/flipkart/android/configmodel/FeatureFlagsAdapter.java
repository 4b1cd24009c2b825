/*
 * Hand-written Gson streaming adapter that turns a JSON object into a FeatureFlags instance and
 * back without reflection. The constructor builds two string-list adapters, one producing
 * ArrayList and one producing List, and read and write share them for the list-valued fields. read
 * starts from a freshly constructed FeatureFlags, so each field keeps its initializer value until
 * a matching key overwrites it, and it skips keys it does not know. write emits the full key set
 * every time, turning null references into JSON null. The key strings here must match the
 * @SerializedName values in FeatureFlags.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FeatureFlagsAdapter extends TypeAdapter<FeatureFlags> {
    /**
     * Public token for FeatureFlags, the type this adapter reads and writes.
     */
    public static final TypeToken<FeatureFlags> configTypeToken = TypeToken.get(FeatureFlags.class);
    /**
     * Turns JSON string arrays into ArrayList<String>, matching the ArrayList-typed fields.
     */
    private final TypeAdapter<ArrayList<String>> arrayListAdapter;
    /**
     * Uses the same element adapter but builds a plain List; it serves only
     * supportedMarketPlacesForAsv2.
     */
    private final TypeAdapter<List<String>> listAdapter;

    public FeatureFlagsAdapter(Gson context) {
        TypeAdapter<String> stringAdapter;
        // The assignment inside the argument stores TypeAdapters.STRING in stringAdapter so the
        // next line can reuse it, which means both list adapters decode their elements with Gson's
        // built-in String adapter.
        this.arrayListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(stringAdapter = TypeAdapters.STRING, new KnownTypeAdapters.ArrayListInstantiator<>());
        this.listAdapter = new KnownTypeAdapters.ListTypeAdapter<>(stringAdapter, new KnownTypeAdapters.ListInstantiator<>());
    }

    /**
     * Returns null for a JSON null or any non-object value instead of throwing, and consumes that
     * value in both cases so the enclosing reader stays on the next token.
     */
    @Override
    public FeatureFlags read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object value such as an array or a number is skipped whole, so a malformed flags
        // block gives null rather than an exception.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Fields start at their declared initializers (false, 0 or null), and that is what a key
        // absent from the JSON leaves behind; for example, an input of {} returns an object with
        // kevlarEnabled false and newV4RnmwBundle null.
        FeatureFlags config = new FeatureFlags();
        // Key order in the JSON does not matter, and if a key appears twice the later value wins,
        // because each case simply reassigns its field.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "whiteListedCookies":
                    config.whiteListedCookies = this.arrayListAdapter.read(in);
                    break;
                case "enableKevlarTokenLogs":
                    // Each primitive read passes the field's current value as the second argument,
                    // so the helper has the initializer default to fall back on.
                    config.kevlarTokenLogsEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.kevlarTokenLogsEnabled);
                    break;
                case "enableKevlar":
                    config.kevlarEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.kevlarEnabled);
                    break;
                case "kevlarRegex":
                    // Gson's String adapter returns null for a JSON null, so this field can end up
                    // null, unlike the primitive fields.
                    config.kevlarRegex = TypeAdapters.STRING.read(in);
                    break;
                case "enableSessionCheckForServerABv2":
                    config.sessionCheckForServerABv2Enabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.sessionCheckForServerABv2Enabled);
                    break;
                case "enableMonitoring":
                    config.monitoringEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.monitoringEnabled);
                    break;
                case "enableExternalEntryEvent":
                    config.externalEntryEventEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.externalEntryEventEnabled);
                    break;
                case "enableClientABv2Event":
                    config.clientABv2EventEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.clientABv2EventEnabled);
                    break;
                case "enableCohortTracking":
                    config.cohortTrackingEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.cohortTrackingEnabled);
                    break;
                case "enablePhonePe":
                    config.phonePeEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.phonePeEnabled);
                    break;
                case "enablePhonePeQuickCheckout":
                    config.phonePeQuickCheckoutEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.phonePeQuickCheckoutEnabled);
                    break;
                case "blackListedMonitoringActions":
                    config.blackListedMonitoringActions = this.arrayListAdapter.read(in);
                    break;
                case "maxCursorWindowRowSizeBytes":
                    // Read as a long, so values beyond the int range are kept intact.
                    config.maxCursorWindowRowSizeBytes = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(in, config.maxCursorWindowRowSizeBytes);
                    break;
                case "disableDBWritesToFile":
                    config.dbWritesToFileDisabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.dbWritesToFileDisabled);
                    break;
                case "enableBranchLoggingAsync":
                    config.branchLoggingAsyncEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.branchLoggingAsyncEnabled);
                    break;
                case "enableNewV4Flow":
                    config.newV4FlowEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.newV4FlowEnabled);
                    break;
                case "newV4RNMWBundle":
                    // Stored as a boxed Integer, so the field can stay null when the key is
                    // absent, which a plain int could not express.
                    config.newV4RnmwBundle = KnownTypeAdapters.INTEGER.read(in);
                    break;
                case "infiniteLoaderInterval":
                    config.infiniteLoaderInterval = KnownTypeAdapters.INTEGER.read(in);
                    break;
                case "enableEagerPageFetch":
                    config.eagerPageFetchEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.eagerPageFetchEnabled);
                    break;
                case "enableNCMetaEnrichmentForSonic":
                    config.ncMetaEnrichmentForSonicEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.ncMetaEnrichmentForSonicEnabled);
                    break;
                case "enableV4FDPIngestion":
                    config.v4FdpIngestionEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.v4FdpIngestionEnabled);
                    break;
                case "isNewFdpFlowEnabled":
                    config.newFdpFlowEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.newFdpFlowEnabled);
                    break;
                case "fdpIngestionUserSwitchModEndValue":
                    config.fdpIngestionUserSwitchModEndValue = KnownTypeAdapters.PrimitiveFloatTypeAdapter.read(in, config.fdpIngestionUserSwitchModEndValue);
                    break;
                case "disableBrotliForPageFetch":
                    config.brotliForPageFetchDisabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.brotliForPageFetchDisabled);
                    break;
                case "enableCursorClose":
                    config.cursorCloseEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.cursorCloseEnabled);
                    break;
                case "isV4DisabledForLowerAndroidVersion":
                    config.v4DisabledForLowerAndroidVersion = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.v4DisabledForLowerAndroidVersion);
                    break;
                case "isProgressbarInPNEnabled":
                    config.progressbarInPnEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.progressbarInPnEnabled);
                    break;
                case "newFdpFlowVersionEnabled":
                    // The key ends in Enabled, but its value is an int read into
                    // newFdpFlowVersion; the string must stay exactly as written to match
                    // FeatureFlags.
                    config.newFdpFlowVersion = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, config.newFdpFlowVersion);
                    break;
                case "newSearchBarEnabledScreens":
                    config.newSearchBarEnabledScreens = this.arrayListAdapter.read(in);
                    break;
                case "newV4FlowEnabledVersion":
                    // Same pattern: the key newV4FlowEnabledVersion carries an int.
                    config.newV4FlowVersion = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, config.newV4FlowVersion);
                    break;
                case "isNewV4FlowEnabledForAll":
                    config.newV4FlowEnabledForAll = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.newV4FlowEnabledForAll);
                    break;
                case "sendWhiteListedCookiesToRV":
                    config.sendWhiteListedCookiesToRv = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.sendWhiteListedCookiesToRv);
                    break;
                case "isTruecallerEnabledForAll":
                    config.truecallerEnabledForAll = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.truecallerEnabledForAll);
                    break;
                case "supportedMarketPlacesForASV2":
                    // This field is declared as List, so the List-producing adapter is used here
                    // instead of the ArrayList one.
                    config.supportedMarketPlacesForAsv2 = this.listAdapter.read(in);
                    break;
                case "isRnAutosuggestV2Enabled":
                    config.rnAutosuggestV2Enabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.rnAutosuggestV2Enabled);
                    break;
                case "enableASZPCaching":
                    config.aszpCachingEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.aszpCachingEnabled);
                    break;
                case "isRnv5AutosuggestEnabled":
                    config.rnv5AutosuggestEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.rnv5AutosuggestEnabled);
                    break;
                case "enableSearchQueriesOnReactHP":
                    config.searchQueriesOnReactHpEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.searchQueriesOnReactHpEnabled);
                    break;
                case "isReactHomePageEnabled":
                    config.reactHomePageEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.reactHomePageEnabled);
                    break;
                case "enablePNHPReDirect":
                    config.pnhpRedirectEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.pnhpRedirectEnabled);
                    break;
                case "receiveHTTPURLInWebview":
                    config.receiveHttpUrlInWebview = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.receiveHttpUrlInWebview);
                    break;
                case "enableNativeWidgetLogging":
                    config.nativeWidgetLoggingEnabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, config.nativeWidgetLoggingEnabled);
                    break;
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so extra keys do not break parsing.
                default:
                    in.skipValue();
            }
        }
        // Consumes the closing brace; without this call the caller's reader would still be inside
        // this object.
        in.endObject();
        return config;
    }

    /**
     * Writes null for a null config; otherwise it emits every key in FeatureFlags declaration
     * order, even when the value is a default or null.
     */
    @Override
    public void write(JsonWriter out, FeatureFlags config) throws IOException {
        if (config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enableKevlar");
        out.value(config.kevlarEnabled);
        out.name("kevlarRegex");
        // Reference fields are null-checked before delegating, and an explicit JSON null is
        // written otherwise, so the key is never dropped from the output.
        if (config.kevlarRegex != null) {
            TypeAdapters.STRING.write(out, config.kevlarRegex);
        } else {
            out.nullValue();
        }
        out.name("enableKevlarTokenLogs");
        out.value(config.kevlarTokenLogsEnabled);
        out.name("receiveHTTPURLInWebview");
        out.value(config.receiveHttpUrlInWebview);
        out.name("enablePhonePe");
        out.value(config.phonePeEnabled);
        out.name("enablePhonePeQuickCheckout");
        out.value(config.phonePeQuickCheckoutEnabled);
        out.name("enableCohortTracking");
        out.value(config.cohortTrackingEnabled);
        out.name("enableExternalEntryEvent");
        out.value(config.externalEntryEventEnabled);
        out.name("enableClientABv2Event");
        out.value(config.clientABv2EventEnabled);
        out.name("enableSessionCheckForServerABv2");
        out.value(config.sessionCheckForServerABv2Enabled);
        out.name("enableMonitoring");
        out.value(config.monitoringEnabled);
        out.name("blackListedMonitoringActions");
        if (config.blackListedMonitoringActions != null) {
            this.arrayListAdapter.write(out, config.blackListedMonitoringActions);
        } else {
            out.nullValue();
        }
        out.name("maxCursorWindowRowSizeBytes");
        // Goes through the long overload, so the number is written without narrowing.
        out.value(config.maxCursorWindowRowSizeBytes);
        out.name("disableDBWritesToFile");
        out.value(config.dbWritesToFileDisabled);
        out.name("enableBranchLoggingAsync");
        out.value(config.branchLoggingAsyncEnabled);
        out.name("enableNewV4Flow");
        out.value(config.newV4FlowEnabled);
        out.name("newV4RNMWBundle");
        if (config.newV4RnmwBundle != null) {
            // Boxed Integers go through the INTEGER adapter only when they are non-null; a null
            // becomes JSON null.
            KnownTypeAdapters.INTEGER.write(out, config.newV4RnmwBundle);
        } else {
            out.nullValue();
        }
        out.name("infiniteLoaderInterval");
        if (config.infiniteLoaderInterval != null) {
            KnownTypeAdapters.INTEGER.write(out, config.infiniteLoaderInterval);
        } else {
            out.nullValue();
        }
        out.name("enableEagerPageFetch");
        out.value(config.eagerPageFetchEnabled);
        out.name("enableNCMetaEnrichmentForSonic");
        out.value(config.ncMetaEnrichmentForSonicEnabled);
        out.name("enableV4FDPIngestion");
        out.value(config.v4FdpIngestionEnabled);
        out.name("isNewFdpFlowEnabled");
        out.value(config.newFdpFlowEnabled);
        out.name("fdpIngestionUserSwitchModEndValue");
        out.value(config.fdpIngestionUserSwitchModEndValue);
        out.name("disableBrotliForPageFetch");
        out.value(config.brotliForPageFetchDisabled);
        out.name("enableCursorClose");
        out.value(config.cursorCloseEnabled);
        out.name("isV4DisabledForLowerAndroidVersion");
        out.value(config.v4DisabledForLowerAndroidVersion);
        out.name("isProgressbarInPNEnabled");
        out.value(config.progressbarInPnEnabled);
        out.name("newFdpFlowVersionEnabled");
        // The int field is written under the key newFdpFlowVersionEnabled, mirroring the read
        // side.
        out.value(config.newFdpFlowVersion);
        out.name("newSearchBarEnabledScreens");
        if (config.newSearchBarEnabledScreens != null) {
            this.arrayListAdapter.write(out, config.newSearchBarEnabledScreens);
        } else {
            out.nullValue();
        }
        out.name("newV4FlowEnabledVersion");
        out.value(config.newV4FlowVersion);
        out.name("isNewV4FlowEnabledForAll");
        out.value(config.newV4FlowEnabledForAll);
        out.name("sendWhiteListedCookiesToRV");
        out.value(config.sendWhiteListedCookiesToRv);
        out.name("whiteListedCookies");
        if (config.whiteListedCookies != null) {
            this.arrayListAdapter.write(out, config.whiteListedCookies);
        } else {
            out.nullValue();
        }
        out.name("isTruecallerEnabledForAll");
        out.value(config.truecallerEnabledForAll);
        out.name("supportedMarketPlacesForASV2");
        if (config.supportedMarketPlacesForAsv2 != null) {
            // Uses the List adapter, matching how read handles this field.
            this.listAdapter.write(out, config.supportedMarketPlacesForAsv2);
        } else {
            out.nullValue();
        }
        out.name("isRnAutosuggestV2Enabled");
        out.value(config.rnAutosuggestV2Enabled);
        out.name("enableASZPCaching");
        out.value(config.aszpCachingEnabled);
        out.name("isRnv5AutosuggestEnabled");
        out.value(config.rnv5AutosuggestEnabled);
        out.name("enableSearchQueriesOnReactHP");
        out.value(config.searchQueriesOnReactHpEnabled);
        out.name("isReactHomePageEnabled");
        out.value(config.reactHomePageEnabled);
        out.name("enablePNHPReDirect");
        out.value(config.pnhpRedirectEnabled);
        out.name("enableNativeWidgetLogging");
        out.value(config.nativeWidgetLoggingEnabled);
        // Closes the object opened above; every key between the two calls is written
        // unconditionally.
        out.endObject();
    }
}
