/*
 * Maps ListItemModel objects to and from JSON tree-node objects. Each node holds display fields
 * (text, image, tag name and colour, subtext, flags and a probability) plus a required items list
 * whose elements are ValueWrapper around the generic T. The constructor builds the parameterized
 * list type from the first supplied type argument and resolves its adapter and the image adapter
 * from Gson, and read and write then go key by key. Reading starts from a fresh model, so boolean,
 * double and int fields fall back to the model's own starting values. It requires both type and
 * items, and writing emits every key, with primitives always present.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import app.model4.BaseModel;
import app.model4.ListItemModel;
import app.model4.Page;
import wrapper.ValueWrapper;

public final class TreeNodeTypeAdapter<T extends BaseModel> extends TypeAdapter<ListItemModel<T>> {

    /**
     * Adapter for the image key, looked up through ImageTypeAdapter's token. Its values are Page
     * objects.
     */
    private final TypeAdapter<Page> imageAdapter;
    /**
     * Adapter for the items array of ValueWrapper elements around T, built in the constructor from
     * the parameterized list type.
     */
    private final TypeAdapter<List<ValueWrapper<T>>> itemsAdapter;

    /**
     * At least one type is needed, and only types[0] is used. For types[0] = Foo the token built
     * below is List<ValueWrapper<Foo>>, and Gson supplies the adapter for that whole list type.
     */
    public TreeNodeTypeAdapter(Gson gson, Type... types) {

        // List<ValueWrapper<types[0]>>
        TypeToken itemsType = TypeToken.getParameterized(List.class,
                TypeToken.getParameterized(ValueWrapper.class, TypeToken.get(types[0]).getType()).getType());
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.itemsAdapter = gson.getAdapter(itemsType);
    }

    @Override
    public ListItemModel<T> read(JsonReader in) throws IOException {

        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and yields null, so a malformed node does not abort the
        // surrounding parse.
        if(JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // A new model supplies the starting value of each primitive field, which the readOrDefault
        // calls below pass as their fallback.
        ListItemModel treeNodeModel = new ListItemModel<>();

        while(in.hasNext()) {
            switch (in.nextName()) {
                case "type" : {
                    String type = TypeAdapters.STRING.read(in);
                    treeNodeModel.type = type;
                    break;
                }
                case "image" : {
                    Page image = imageAdapter.read(in);
                    treeNodeModel.image = image;
                    break;
                }
                case "text" : {
                    String text = TypeAdapters.STRING.read(in);
                    treeNodeModel.text = text;
                    break;
                }
                case "isHeading" : {
                    // readOrDefault receives the field's current value, so on first sight of this
                    // key the model's initial value is the fallback. A repeated key falls back to
                    // the value read the first time instead.
                    boolean isHeading = GsonAdapters.booleanAdapter.readOrDefault(in, treeNodeModel.isHeading);
                    treeNodeModel.isHeading = isHeading;
                    break;
                }
                case "isNew" : {
                    boolean isNew = GsonAdapters.booleanAdapter.readOrDefault(in, treeNodeModel.isNew);
                    treeNodeModel.isNew = isNew;
                    break;
                }
                case "probability" : {
                    // probability is read as a primitive double with the same fallback pattern as
                    // the boolean flags.
                    double probability = GsonAdapters.doubleAdapter2.readOrDefault(in, treeNodeModel.probability);
                    treeNodeModel.probability = probability;
                    break;
                }
                case "isExpandable" : {
                    boolean isExpandable = GsonAdapters.booleanAdapter.readOrDefault(in, treeNodeModel.isExpandable);
                    treeNodeModel.isExpandable = isExpandable;
                    break;
                }
                case "tagName" : {
                    String tagName = TypeAdapters.STRING.read(in);
                    treeNodeModel.tagName = tagName;
                    break;
                }
                case "tagColour" : {
                    String tagColour = TypeAdapters.STRING.read(in);
                    treeNodeModel.tagColour = tagColour;
                    break;
                }
                case "subtext" : {
                    String subtext = TypeAdapters.STRING.read(in);
                    treeNodeModel.subtext = subtext;
                    break;
                }
                case "showInViewMore" : {
                    boolean showInViewMore = GsonAdapters.booleanAdapter.readOrDefault(in, treeNodeModel.showInViewMore);
                    treeNodeModel.showInViewMore = showInViewMore;
                    break;
                }
                case "autoExpand" : {
                    boolean autoExpand = GsonAdapters.booleanAdapter.readOrDefault(in, treeNodeModel.autoExpand);
                    treeNodeModel.autoExpand = autoExpand;
                    break;
                }
                case "divider" : {
                    boolean divider = GsonAdapters.booleanAdapter.readOrDefault(in, treeNodeModel.divider);
                    treeNodeModel.divider = divider;
                    break;
                }
                case "childViewMoreCount" : {
                    // The JSON key childViewMoreCount is stored in the model's index field, and
                    // write sends it back out from index under the same key.
                    int childViewMoreCount = GsonAdapters.integerAdapter2.readOrDefault(in, treeNodeModel.index);
                    treeNodeModel.index = childViewMoreCount;
                    break;
                }
                case "items" : {
                    // The items key fills the children field, with each element decoded by the
                    // list adapter built in the constructor.
                    List<ValueWrapper<T>> items = itemsAdapter.read(in);
                    treeNodeModel.children = items;
                    break;
                }
                case "levelType" : {
                    String levelType = TypeAdapters.STRING.read(in);
                    treeNodeModel.levelType = levelType;
                    break;
                }
                case "nodeId" : {
                    String nodeId = TypeAdapters.STRING.read(in);
                    treeNodeModel.nodeId = nodeId;
                    break;
                }
                case "selected" : {
                    boolean selected = GsonAdapters.booleanAdapter.readOrDefault(in, treeNodeModel.selected);
                    treeNodeModel.selected = selected;
                    break;
                }
                case "actionText" : {
                    String actionText = TypeAdapters.STRING.read(in);
                    treeNodeModel.actionText = actionText;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // type is checked before items, so input missing both reports only the type error.
        if (treeNodeModel.type == null)
            throw new IOException("type cannot be null");
        // An empty array "items":[] passes, but an absent key fails, so {"type":"leaf"} is
        // rejected after the object has been fully read.
        if (treeNodeModel.children == null)
            throw new IOException("items cannot be null");

        return treeNodeModel;
    }

    @Override
    public void write(JsonWriter out, ListItemModel<T> treeNodeModel) throws IOException {

        if (treeNodeModel == null) {
            out.nullValue();
            return;
        }
        // Keys are written in the same order as the read switch lists them, starting with type and
        // ending with actionText.
        out.beginObject();
        out.name("type");
        if (treeNodeModel.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, treeNodeModel.type);
        out.name("image");
        if ((treeNodeModel.image) != null) {
            imageAdapter.write(out, treeNodeModel.image);
        }
        else {
            out.nullValue();
        }
        out.name("text");
        if ((treeNodeModel.text) != null) {
            TypeAdapters.STRING.write(out, treeNodeModel.text);
        }
        else {
            out.nullValue();
        }
        // Boolean flags are primitives, so they are always written as true or false, never null. A
        // flag absent on input comes back out with the model's initial value.
        out.name("isHeading");
        out.value(treeNodeModel.isHeading);
        out.name("isNew");
        out.value(treeNodeModel.isNew);
        out.name("probability");
        // JsonWriter.value(double) throws IllegalArgumentException for a NaN or infinite
        // probability unless the writer is lenient.
        out.value(treeNodeModel.probability);
        out.name("isExpandable");
        out.value(treeNodeModel.isExpandable);
        out.name("tagName");
        if ((treeNodeModel.tagName) != null) {
            TypeAdapters.STRING.write(out, treeNodeModel.tagName);
        }
        else {
            out.nullValue();
        }
        out.name("tagColour");
        if ((treeNodeModel.tagColour) != null) {
            TypeAdapters.STRING.write(out, treeNodeModel.tagColour);
        }
        else {
            out.nullValue();
        }
        out.name("subtext");
        if ((treeNodeModel.subtext) != null) {
            TypeAdapters.STRING.write(out, treeNodeModel.subtext);
        }
        else {
            out.nullValue();
        }
        out.name("showInViewMore");
        out.value(treeNodeModel.showInViewMore);
        out.name("autoExpand");
        out.value(treeNodeModel.autoExpand);
        out.name("divider");
        out.value(treeNodeModel.divider);
        out.name("childViewMoreCount");
        out.value(treeNodeModel.index);
        out.name("items");
        // items is required on output too. An empty children list is written as [], and only null
        // is rejected.
        if (treeNodeModel.children == null)
            throw new IOException("items cannot be null");
        itemsAdapter.write(out, treeNodeModel.children);
        // Fields after items are written only when children is non-null, because the check above
        // throws before reaching them.
        out.name("levelType");
        if ((treeNodeModel.levelType) != null) {
            TypeAdapters.STRING.write(out, treeNodeModel.levelType);
        }
        else {
            out.nullValue();
        }
        out.name("nodeId");
        if ((treeNodeModel.nodeId) != null) {
            TypeAdapters.STRING.write(out, treeNodeModel.nodeId);
        }
        else {
            out.nullValue();
        }
        out.name("selected");
        out.value(treeNodeModel.selected);
        out.name("actionText");
        if ((treeNodeModel.actionText) != null) {
            TypeAdapters.STRING.write(out, treeNodeModel.actionText);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
