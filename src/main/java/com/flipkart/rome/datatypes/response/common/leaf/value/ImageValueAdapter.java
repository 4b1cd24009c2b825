/*
 * Converts ImageComponent objects to and from JSON for Gson. The constructor builds the map and
 * integer-list adapters directly from CommonAdapters and asks the Gson instance for the adapters
 * of the nested view-type, animation and padding values; read and write share them for every
 * image. read matches known keys, skips unknown ones and requires a type at the end, while write
 * emits every field with type first and fails when type is missing. Its public token is how
 * ActionHeaderValueAdapter and ImageFailureValueAdapter fetch the ImageComponent adapter from
 * Gson.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import app.ui.Padding;
import app.model8.EmptyHolder;
import adapters.CommonAdapters;
import animation.Animation2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.rome.datatypes.response.common.EmptyHolderAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ImageValueAdapter extends TypeAdapter<ImageComponent> {

    public static final TypeToken<ImageComponent> imageValueTypeToken = TypeToken.get(ImageComponent.class);
    
    private final TypeAdapter<EmptyHolder> viewTypeAdapter;
    /**
     * Keys and values of imageMap both go through Gson's STRING adapter, collected into the map
     * supplied by MapConstructor.
     */
    private final TypeAdapter<Map<String, String>> imageMapAdapter;
    /**
     * Integers for spriteMatrix are read with CommonAdapters.INTEGER and collected into the list
     * from ArrayListFactory.
     */
    private final TypeAdapter<List<Integer>> spriteMatrixAdapter;
    private final TypeAdapter<Animation2> animationAdapter;
    /**
     * Padding adapter fetched with MarginValueAdapter's token; in JSON it sits under the key
     * style.
     */
    private final TypeAdapter<Padding> styleAdapter;

    public ImageValueAdapter(Gson context){
        // No other adapter shown here exposes a token for Animation2, so one is built locally.
        final TypeToken<Animation2> animationTypeToken = TypeToken.get(Animation2.class);
            imageMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
            spriteMatrixAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());
            viewTypeAdapter = context.getAdapter(EmptyHolderAdapter.typeToken);
            animationAdapter = context.getAdapter(animationTypeToken);
            styleAdapter = context.getAdapter(MarginValueAdapter.marginTypeToken);
    }

    /**
     * Null yields null; any other non-object token is skipped and yields null. Repeated keys
     * overwrite earlier values.
     */
    @Override
    public ImageComponent read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ImageComponent instance = new ImageComponent();

    while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key) {
        case "edgeToEdge":
            instance.edgeToEdge = TypeAdapters.BOOLEAN.read(reader);
            break;
        case "spriteMatrix":
            instance.spriteMatrix = spriteMatrixAdapter.read(reader);
            break;
        case "height":
            // height and width hand their current value to NumberAdapter2 along with the reader;
            // on the first occurrence that is the value the new ImageComponent was constructed
            // with.
            instance.height = CommonAdapters.NumberAdapter2.read(reader, instance.height);
            break;
        case "source":
            instance.source = TypeAdapters.STRING.read(reader);
            break;
        case "imageMap":
            instance.imageMap = imageMapAdapter.read(reader);
            break;
        case "alternateText":
            instance.alternateText = TypeAdapters.STRING.read(reader);
            break;
        case "type":
            instance.type = TypeAdapters.STRING.read(reader);
            break;
        case "dynamicImageUrl":
            instance.dynamicImageUrl = TypeAdapters.STRING.read(reader);
            break;
        case "style":
            instance.style = styleAdapter.read(reader);
            break;
        case "width":
            instance.width = CommonAdapters.NumberAdapter2.read(reader, instance.width);
            break;
        case "aspectRatio":
            instance.aspectRatio = TypeAdapters.STRING.read(reader);
            break;
        case "animation":
            instance.animation = animationAdapter.read(reader);
            break;
        case "viewType":
            instance.viewType = viewTypeAdapter.read(reader);
            break;
        case "grayscaled":
            instance.grayscaled = TypeAdapters.BOOLEAN.read(reader);
            break;
        default:
            reader.skipValue();
        }
    }
        reader.endObject();
        // Checked after the object is fully consumed. Example: {"source":"x","width":100} reads
        // both values and then throws because type never appeared; "type": null fails the same
        // way.
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    /**
     * type is written first, and its absence throws after beginObject, leaving a partial object.
     * Other nullable fields become JSON null, which a writer with serializeNulls off drops along
     * with the name.
     */
    @Override
    public void write(JsonWriter writer, ImageComponent instance) throws IOException {
        if(null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if(null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("imageMap");
        if(null != instance.imageMap) {
            imageMapAdapter.write(writer, instance.imageMap);
        } else {
            writer.nullValue();
        }
        writer.name("edgeToEdge");
        if(null != instance.edgeToEdge) {
            TypeAdapters.BOOLEAN.write(writer, instance.edgeToEdge);
        } else {
            writer.nullValue();
        }

        writer.name("alternateText");
        if(null != instance.alternateText) {
            TypeAdapters.STRING.write(writer, instance.alternateText);
        } else {
            writer.nullValue();
        }

        writer.name("spriteMatrix");
        if(null != instance.spriteMatrix) {
            spriteMatrixAdapter.write(writer, instance.spriteMatrix);
        } else {
            writer.nullValue();
        }
        writer.name("dynamicImageUrl");
        if(null != instance.dynamicImageUrl) {
            TypeAdapters.STRING.write(writer, instance.dynamicImageUrl);
        } else {
            writer.nullValue();
        }

        writer.name("aspectRatio");
        if(null != instance.aspectRatio) {
            TypeAdapters.STRING.write(writer, instance.aspectRatio);
        } else {
            writer.nullValue();
        }

        writer.name("viewType");
        if(null != instance.viewType) {
            viewTypeAdapter.write(writer, instance.viewType);
        } else {
            writer.nullValue();
        }

        writer.name("source");
        if(null != instance.source) {
            TypeAdapters.STRING.write(writer, instance.source);
        } else {
            writer.nullValue();
        }

        writer.name("width");
        // width and height go through writer.value directly, without the null guard the other
        // fields use.
        writer.value(instance.width);
        writer.name("height");
        writer.value(instance.height);
        writer.name("animation");
        if(null != instance.animation) {
            animationAdapter.write(writer, instance.animation);
        } else {
            writer.nullValue();
        }
        writer.name("grayscaled");
        if(null != instance.grayscaled) {
            TypeAdapters.BOOLEAN.write(writer, instance.grayscaled);
        } else {
            writer.nullValue();
        }
        writer.name("style");
        if(null != instance.style) {
            styleAdapter.write(writer, instance.style);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
