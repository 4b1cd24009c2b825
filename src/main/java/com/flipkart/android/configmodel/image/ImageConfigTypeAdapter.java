/*
 * Converts image configuration between JSON and ImageConfig objects through Gson's streaming
 * reader and writer. The constructor chains adapters: NetworkSpeed keys with ImageSize values form
 * an inner map adapter, and that adapter is the value side of an outer map keyed by plain strings,
 * which decodes the imageConfigData field. Reading walks the object's keys, sends each known key
 * to a primitive or map reader, and skips the rest. Writing emits every field in a fixed order,
 * with null for a missing map. The NetworkSpeed and ImageSize adapters come from the Gson passed
 * in, so whatever that Gson resolves for those types, such as StagFactory here, is used.
 */
package com.flipkart.android.configmodel.image;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.Map;
import image.ImageConfig;
import image.ImageSize;

public final class ImageConfigTypeAdapter extends TypeAdapter<ImageConfig> {

    /**
     * Shared token that lets other code ask Gson for the ImageConfig adapter by type.
     */
    public static final TypeToken<ImageConfig> typeToken = TypeToken.get(ImageConfig.class);
    /**
     * Decodes a nested shape such as {"grid": {"SLOW_NETWORK": {"width": 200, "height": 200}}}
     * into a string-keyed map of speed-to-size maps.
     */
    private final TypeAdapter<Map<String, Map<NetworkSpeed, ImageSize>>> imageConfigDataAdapter;
    private final TypeAdapter<Map<NetworkSpeed, ImageSize>> speedSizeMapAdapter;
    private final TypeAdapter<ImageSize> sizeAdapter;
    private final TypeAdapter<NetworkSpeed> networkSpeedAdapter;

    @SuppressWarnings("unchecked")
    public ImageConfigTypeAdapter(Gson gsonContext) {
        this.networkSpeedAdapter = gsonContext.getAdapter(NetworkSpeedTypeAdapter.typeToken);
        this.sizeAdapter = gsonContext.getAdapter(ImageSizeTypeAdapter.typeToken);
        this.speedSizeMapAdapter = new CommonAdapters.MapAdapter<>(this.networkSpeedAdapter, this.sizeAdapter, new CommonAdapters.MapConstructor<>());
        this.imageConfigDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.speedSizeMapAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ImageConfig read(JsonReader reader) throws IOException {
        // Peeking does not consume the token. A JSON null is consumed and any other non-object
        // value, such as an array or a number, is skipped whole, so the stream stays aligned; both
        // cases fall through to return null instead of throwing.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
        } else {
            reader.beginObject();
            // Fields start at ImageConfig's own defaults, so any key missing from the JSON leaves
            // its field unchanged; each primitive reader is also handed the field's current value.
            ImageConfig instance = new ImageConfig();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Keys may come in any order; if a key repeats, the later value overwrites the
                // earlier one because each case simply assigns again.
                switch (name) {
                    case "rukminiH2Enabled":
                        instance.rukminiH2Enabled = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.rukminiH2Enabled);
                        break;
                    case "rukminiH2EnabledFor2GNetwork":
                        instance.rukminiH2EnabledFor2GNetwork = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.rukminiH2EnabledFor2GNetwork);
                        break;
                    case "isEnableTP":
                        instance.isEnableTP = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.isEnableTP);
                        break;
                    case "isF7EnabledVerticalWise":
                        instance.isF7EnabledVerticalWise = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.isF7EnabledVerticalWise);
                        break;
                    // The JSON key differs from the field name here; write uses the same key, so a
                    // written config reads back into the same field.
                    case "isImageLoadEventLoggingEnabled":
                        instance.imageLoadEventLoggingEnabled = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.imageLoadEventLoggingEnabled);
                        break;
                    case "disableSizeBucketing":
                        instance.disableSizeBucketing = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.disableSizeBucketing);
                        break;
                    case "isWebpEnabled":
                        instance.isWebpEnabled = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.isWebpEnabled);
                        break;
                    case "enableThumbnailPreview":
                        instance.enableThumbnailPreview = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.enableThumbnailPreview);
                        break;
                    case "enableF7":
                        instance.enableF7 = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.enableF7);
                        break;
                    case "imageConfigData":
                        // Replaces the whole map at once; entries are not merged with any existing
                        // map.
                        instance.imageConfigData = imageConfigDataAdapter.read(reader);
                        break;
                    case "peakQualitySpeed":
                        instance.peakQualitySpeed = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.peakQualitySpeed);
                        break;
                    case "minImageQuality":
                        instance.minImageQuality = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.minImageQuality);
                        break;
                    case "maxImageQuality":
                        instance.maxImageQuality = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.maxImageQuality);
                        break;
                    case "thumbnailSizeMultiplier":
                        // Float fields go through a separate float reader, unlike the int fields
                        // around them.
                        instance.thumbnailSizeMultiplier = CommonAdapters.PrimitiveFloatAdapter.read(reader, instance.thumbnailSizeMultiplier);
                        break;
                    case "qualityBucketSize":
                        instance.qualityBucketSize = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.qualityBucketSize);
                        break;
                    case "scalingFactorThreshold":
                        instance.scalingFactorThreshold = CommonAdapters.PrimitiveFloatAdapter.read(reader, instance.scalingFactorThreshold);
                        break;
                    case "percentageOfImageLoadEventLogging":
                        instance.percentageOfImageLoadEventLogging = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.percentageOfImageLoadEventLogging);
                        break;
                    case "optimizedPeakQualitySpeed":
                        instance.optimizedPeakQualitySpeed = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.optimizedPeakQualitySpeed);
                        break;
                    // An unknown key has its whole value skipped, including nested objects or
                    // arrays, so extra keys in the payload do not break parsing.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace once hasNext reports no more names; leaving it out would
            // leave the reader inside the object.
            reader.endObject();
            return instance;
        }
        // Reached only for the null and non-object cases above.
        return null;
    }

    @Override
    public void write(JsonWriter writer, ImageConfig value) throws IOException {
        // A null config becomes the JSON literal null rather than an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys are written in a different order from the read switch; read matches by name, so
        // order does not matter for round trips.
        writer.name("imageConfigData");
        Map<String, Map<NetworkSpeed, ImageSize>> imageConfigDataValue = value.imageConfigData;
        {
            // A null map is written as an explicit null, so the imageConfigData key is always
            // present in the output.
            if (imageConfigDataValue == null) {
                writer.nullValue();
            } else {
                imageConfigDataAdapter.write(writer, imageConfigDataValue);
            }
        }
        writer.name("peakQualitySpeed");
        // Primitive fields are always written, even when they still hold their defaults.
        writer.value(value.peakQualitySpeed);
        writer.name("optimizedPeakQualitySpeed");
        writer.value(value.optimizedPeakQualitySpeed);
        writer.name("minImageQuality");
        writer.value(value.minImageQuality);
        writer.name("maxImageQuality");
        writer.value(value.maxImageQuality);
        writer.name("qualityBucketSize");
        writer.value(value.qualityBucketSize);
        writer.name("isEnableTP");
        writer.value(value.isEnableTP);
        writer.name("isWebpEnabled");
        writer.value(value.isWebpEnabled);
        writer.name("enableF7");
        writer.value(value.enableF7);
        writer.name("disableSizeBucketing");
        writer.value(value.disableSizeBucketing);
        writer.name("scalingFactorThreshold");
        // The float widens to a double here; Gson's JsonWriter rejects NaN and infinite values
        // unless the writer is lenient.
        writer.value(value.scalingFactorThreshold);
        writer.name("thumbnailSizeMultiplier");
        writer.value(value.thumbnailSizeMultiplier);
        writer.name("enableThumbnailPreview");
        writer.value(value.enableThumbnailPreview);
        writer.name("isImageLoadEventLoggingEnabled");
        writer.value(value.imageLoadEventLoggingEnabled);
        writer.name("percentageOfImageLoadEventLogging");
        writer.value(value.percentageOfImageLoadEventLogging);
        writer.name("isF7EnabledVerticalWise");
        writer.value(value.isF7EnabledVerticalWise);
        writer.name("rukminiH2Enabled");
        writer.value(value.rukminiH2Enabled);
        writer.name("rukminiH2EnabledFor2GNetwork");
        writer.value(value.rukminiH2EnabledFor2GNetwork);
        writer.endObject();
    }
}
