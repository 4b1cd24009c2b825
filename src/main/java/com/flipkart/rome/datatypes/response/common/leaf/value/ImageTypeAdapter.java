/*
 * Converts between a JSON image object and a Page, using one delegate adapter per field, all set
 * up once in the constructor and reused by every read and write call. read takes the object's keys
 * in any order and routes each known key to its delegate. Each result goes into a Page field whose
 * name often differs from the key: for example "grayscaled" fills visible and "source" fills url.
 * It skips every other key and rejects the result when "type" never arrived. write does the
 * reverse in a fixed key order, emitting every key and sending unset fields as JSON null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import animation.Animation2;
import com.flipkart.rome.datatypes.response.common.ViewTypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import core.ViewType;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import app.model4.Padding;
import app.model4.Page;

/**
 * Holds only the delegate adapters, which are final and set once, so nothing here changes between
 * calls. The JSON key for each Page field is the string used in read and write, never the field's
 * own name.
 */
public final class ImageTypeAdapter extends TypeAdapter<Page> {
    private final TypeAdapter<Map<String, String>> imageMapAdapter;
    private final TypeAdapter<Boolean> edgeToEdgeAdapter;
    private final TypeAdapter<String> altTextAdapter;
    private final TypeAdapter<List<Integer>> spriteMatrixAdapter;
    private final TypeAdapter<String> dynamicImageUrlAdapter;
    private final TypeAdapter<String> imageUrlAdapter;
    private final TypeAdapter<ViewType> viewTypeAdapter;
    private final TypeAdapter<String> aspectRatioAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<Boolean> grayscaledAdapter;
    private final TypeAdapter<Animation2> imageStyleAdapter;
    private final TypeAdapter<Padding> styleAdapter;

    /**
     * Token under which WidgetHeaderTypeAdapter asks Gson for a Page adapter; the adapter it gets
     * back is whatever the Gson instance binds to this token.
     */
    public static final TypeToken<Page> typeToken = TypeToken.get(Page.class);

    public ImageTypeAdapter(Gson gson) {
        TypeToken<Animation2> imageStyleToken = TypeToken.get(Animation2.class);

        // Built here from two string adapters, one for keys and one for values, with a map
        // factory, instead of being requested from Gson for Map<String, String>.
        imageMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,TypeAdapters.STRING,new CommonAdapters.MapFactory<String,String>());
        edgeToEdgeAdapter = TypeAdapters.BOOLEAN;
        grayscaledAdapter = TypeAdapters.BOOLEAN;
        dynamicImageUrlAdapter = TypeAdapters.STRING;
        // The ViewType, Animation2 and Padding adapters come from the Gson instance, so their JSON
        // shape is whatever that instance provides; the Padding one is requested through
        // MarginTypeAdapter's token.
        viewTypeAdapter = gson.getAdapter(ViewTypeAdapters.typeToken);
        // The spriteMatrix list adapter is assembled from the integer element adapter and a list
        // factory rather than requested from Gson.
        spriteMatrixAdapter = new CommonAdapters.CollectionAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ListFactory<Integer>());
        typeAdapter = TypeAdapters.STRING;
        aspectRatioAdapter = TypeAdapters.STRING;
        altTextAdapter = TypeAdapters.STRING;
        imageUrlAdapter = TypeAdapters.STRING;
        imageStyleAdapter = gson.getAdapter(imageStyleToken);
        styleAdapter = gson.getAdapter(MarginTypeAdapter.typeToken);
    }

    @Override
    public Page read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();

        // Peeking without consuming lets three cases be told apart; a JSON null is consumed and
        // yields null.
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        // Any other non-object value, such as the string "abc" or the array [1,2], is skipped
        // whole, so the reader ends up past it and the caller gets null instead of an exception.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // Fields start with whatever Page's constructor gives them, and keys absent from the JSON
        // leave them untouched.
        Page image = new Page();
        while (in.hasNext()) {
            String _name = in.nextName();
            // A repeated key overwrites the earlier value, so {"type":"a","type":"b"} leaves type
            // as "b".
            switch (_name) {
                case "type":
                    image.type =typeAdapter.read(in);
                    break;
                case "grayscaled":
                    // "grayscaled" is stored in visible, and write reads visible back under the
                    // same key, so the pair round-trips.
                    image.visible =grayscaledAdapter.read(in);
                    break;

                case "imageMap":
                    image.imageMap = imageMapAdapter.read(in);
                    break;
                // The other renamed keys follow the same pattern: edgeToEdge goes to enabled,
                // alternateText to title, spriteMatrix to items, dynamicImageUrl to label,
                // aspectRatio to subtitle and viewType to action.
                case "edgeToEdge":
                    image.enabled = edgeToEdgeAdapter.read(in);
                    break;
                case "alternateText":
                    image.title = altTextAdapter.read(in);
                    break;
                case "spriteMatrix":
                    image.items = spriteMatrixAdapter.read(in);
                    break;
                case "dynamicImageUrl":
                    image.label = dynamicImageUrlAdapter.read(in);
                    break;
                case "aspectRatio":
                    image.subtitle = aspectRatioAdapter.read(in);
                    break;
                case "viewType":
                    image.action = viewTypeAdapter.read(in);
                    break;
                case "source":
                    image.url = imageUrlAdapter.read(in);
                    break;
                case "width":
                    // width and height hand their current value to readOrDefault and store
                    // whatever it returns. The same call shape is used for height.
                    image.width= CommonAdapters.IntegerAdapter2.readOrDefault(in,image.width);
                    break;
                case "height":
                    image.height= CommonAdapters.IntegerAdapter2.readOrDefault(in,image.height);
                    break;
                case "animation":
                    // "animation" fills style and "style" fills layout, so the key and field names
                    // are crossed here; write keeps the same pairing.
                    image.style = imageStyleAdapter.read(in);
                    break;

                case "style":
                    image.layout = styleAdapter.read(in);
                    break;
                default:
                    // Unknown keys must have their values skipped; otherwise the next nextName
                    // call would land on a value and fail.
                    in.skipValue();
            }
        }
        in.endObject();

        // The check runs after endObject, so the whole object has been consumed before the
        // exception; for example {"source":"x"} is read to its end and then rejected.
        if (null == image.type) {
            throw new IOException("type cannot be null");
        }

        return image;
    }

    @Override
    public void write(JsonWriter out, Page value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // "type" is written first and must be non-null. The exception below comes after
        // beginObject and this name are already written, so a failure leaves the writer inside an
        // unfinished object.
        out.name("type");
        String type = value.type;
        if (type != null) {
            typeAdapter.write(out, type);
        } else {
            throw new IOException("type cannot be null");
        }

        out.name("imageMap");
        Map<String, String> imageMap = value.imageMap;

        if (imageMap != null) {
            imageMapAdapter.write(out, imageMap);
        } else {
            // A null field is still sent as its key with JSON null; on a JsonWriter with
            // serializeNulls turned off, Gson drops such a key along with the null.
            out.nullValue();
        }
        out.name("edgeToEdge");
        Boolean edgeToEdge = value.enabled;
        if (edgeToEdge != null) {
            edgeToEdgeAdapter.write(out, edgeToEdge);
        } else {
            out.nullValue();
        }
        out.name("alternateText");
        String alternateText = value.title;
        if (alternateText != null) {
            altTextAdapter.write(out, alternateText);
        } else {
            out.nullValue();
        }
        out.name("spriteMatrix");
        List<Integer> spriteMatrix = value.items;
        if (spriteMatrix != null) {
            spriteMatrixAdapter.write(out, spriteMatrix);
        } else {
            out.nullValue();
        }
        out.name("dynamicImageUrl");
        String dynamicImageUrl = value.label;
        if (dynamicImageUrl != null) {
            dynamicImageUrlAdapter.write(out, dynamicImageUrl);
        } else {
            out.nullValue();
        }
        out.name("aspectRatio");
        String aspectRatio = value.subtitle;
        if (aspectRatio != null) {
            aspectRatioAdapter.write(out, aspectRatio);
        } else {
            out.nullValue();
        }
        out.name("viewType");
        ViewType viewType = value.action;
        if (viewType != null) {
            viewTypeAdapter.write(out, viewType);
        } else {
            out.nullValue();
        }
        out.name("source");
        String source = value.url;
        if (source != null) {
            imageUrlAdapter.write(out, source);
        } else {
            out.nullValue();
        }

        // width and height go straight to out.value with no null branch, unlike the adapter-backed
        // fields around them.
        out.name("width");
        out.value(value.width);

        out.name("height");
        out.value(value.height);

        out.name("animation");
        Animation2 animation = value.style;
        if (animation != null) {
            imageStyleAdapter.write(out, animation);
        } else {
            out.nullValue();
        }
        // grayscaled is written near the end of the object, although read accepts it at any
        // position.
        out.name("grayscaled");
        Boolean grayscaled = value.visible;
        if (grayscaled != null) {
            grayscaledAdapter.write(out, grayscaled);
        } else {
            out.nullValue();
        }
        out.name("style");
        Padding style = value.layout;
        if (style != null) {
            styleAdapter.write(out, style);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
