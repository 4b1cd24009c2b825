/*
 * Converts tree items (BaseTreeItem<T>) to and from JSON objects, where T is the component type
 * held by each child entry. The constructor takes the first type argument, builds a
 * List<ValueWrapper<T>> token from it, and gets both the list adapter and the image adapter from
 * the Gson context once. read copies keys into a fresh item in any order, and write emits every
 * key in a fixed order. Both directions require non-null "type" and "items" and report a missing
 * one with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.DoubleAdapter;
import adapters.CommonAdapters.NumberAdapter2;
import wrapper.ValueWrapper;
import app.ui.BaseComponent;
import app.ui.BaseTreeItem;
import app.ui.ImageComponent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class NodeTypeAdapter<T extends BaseComponent> extends TypeAdapter<BaseTreeItem<T>> {
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<List<ValueWrapper<T>>> itemsAdapter;

    /**
     * arg must hold at least one Type, the element type T; with no arguments, arg[0] throws
     * ArrayIndexOutOfBoundsException. For arg {Foo.class} the items token becomes
     * List<ValueWrapper<Foo>>.
     */
    public NodeTypeAdapter(Gson ctx, Type... arg) {
        // The token is raw, so itemsAdapter's declared element type is only as accurate as the
        // caller's arg[0]; nothing checks at runtime that it matches T.
        TypeToken itemsTypeToken = TypeToken.getParameterized(List.class, TypeToken
                .getParameterized(ValueWrapper.class, TypeToken.get(arg[0]).getType()).getType());
        imageAdapter = ctx.getAdapter(ImageComponentTypeAdapter.imageComponentTypeToken);
        itemsAdapter = ctx.getAdapter(itemsTypeToken);
    }

    @Override
    public BaseTreeItem<T> read(JsonReader in) throws IOException {
        //Check Nulls
        com.google.gson.stream.JsonToken peek = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null, just as an explicit JSON null is.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BaseTreeItem<T> object = new BaseTreeItem<T>();
        while (in.hasNext()) {
            String name = in.nextName();

            switch (name) {
                case "type":
                    object.type = TypeAdapters.STRING.read(in);
                    break;
                case "image":
                    object.image = imageAdapter.read(in);
                    break;
                case "text":
                    object.text = TypeAdapters.STRING.read(in);
                    break;
                // The flag and number readers receive the field's current value along with the
                // reader, while the string fields pass only the reader.
                case "isHeading":
                    object.isHeading = BooleanAdapter.read(in, object.isHeading);
                    break;
                case "isNew":
                    object.isNew = BooleanAdapter.read(in, object.isNew);
                    break;
                case "probability":
                    object.probability = DoubleAdapter.read(in, object.probability);
                    break;
                case "isExpandable":
                    object.isExpandable = BooleanAdapter.read(in, object.isExpandable);
                    break;
                case "tagName":
                    object.tagName = TypeAdapters.STRING.read(in);
                    break;
                case "tagColour":
                    object.tagColour = TypeAdapters.STRING.read(in);
                    break;
                case "subtext":
                    object.subtext = TypeAdapters.STRING.read(in);
                    break;
                case "showInViewMore":
                    object.showInViewMore = BooleanAdapter.read(in, object.showInViewMore);
                    break;
                case "autoExpand":
                    object.autoExpand = BooleanAdapter.read(in, object.autoExpand);
                    break;
                case "divider":
                    object.divider = BooleanAdapter.read(in, object.divider);
                    break;
                case "childViewMoreCount":
                    object.childViewMoreCount = NumberAdapter2.read(in, object.childViewMoreCount);
                    break;
                case "items":
                    // Each list element is decoded by the ValueWrapper<T> adapter resolved in the
                    // constructor.
                    object.items = itemsAdapter.read(in);
                    break;
                case "levelType":
                    object.levelType = TypeAdapters.STRING.read(in);
                    break;
                case "nodeId":
                    object.nodeId = TypeAdapters.STRING.read(in);
                    break;
                case "selected":
                    object.selected = BooleanAdapter.read(in, object.selected);
                    break;
                case "actionText":
                    object.actionText = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Both required-field checks run after the full object has been consumed; for example,
        // {"type":"leaf"} with no items is rejected by the second check.
        if (object.type == null)
            throw new IOException("type cannot be null");
        if (object.items == null)
            throw new IOException("items cannot be null");
        return object;
    }

    @Override
    public void write(JsonWriter out, BaseTreeItem<T> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, value.type);
        }
        out.name("image");
        if (value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }
        out.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            out.nullValue();
        }
        // Flag and numeric fields are written unconditionally, without the null branches used for
        // string and object fields.
        out.name("isHeading");
        out.value(value.isHeading);
        out.name("isNew");
        out.value(value.isNew);
        out.name("probability");
        out.value(value.probability);
        out.name("isExpandable");
        out.value(value.isExpandable);
        out.name("tagName");
        if (value.tagName != null) {
            TypeAdapters.STRING.write(out, value.tagName);
        } else {
            out.nullValue();
        }
        out.name("tagColour");
        if (value.tagColour != null) {
            TypeAdapters.STRING.write(out, value.tagColour);
        } else {
            out.nullValue();
        }
        out.name("subtext");
        if (value.subtext != null) {
            TypeAdapters.STRING.write(out, value.subtext);
        } else {
            out.nullValue();
        }
        out.name("showInViewMore");
        out.value(value.showInViewMore);
        out.name("autoExpand");
        out.value(value.autoExpand);
        out.name("divider");
        out.value(value.divider);
        out.name("childViewMoreCount");
        out.value(value.childViewMoreCount);
        out.name("items");
        // items is mandatory on output just as type is; this exception fires after "items" and all
        // earlier pairs have been written, so the writer is left inside an unfinished object.
        if (value.items == null) {
            throw new IOException("items cannot be null");
        } else {
            itemsAdapter.write(out, value.items);
        }
        out.name("levelType");
        if (value.levelType != null) {
            TypeAdapters.STRING.write(out, value.levelType);
        } else {
            out.nullValue();
        }
        out.name("nodeId");
        if (value.nodeId != null) {
            TypeAdapters.STRING.write(out, value.nodeId);
        } else {
            out.nullValue();
        }
        out.name("selected");
        out.value(value.selected);
        out.name("actionText");
        if (value.actionText != null) {
            TypeAdapters.STRING.write(out, value.actionText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
