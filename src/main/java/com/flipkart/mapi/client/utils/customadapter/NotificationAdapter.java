/*
 * Converts a notification item to and from a JSON object field by field, with the "data" field
 * decoded polymorphically. The constructor caches adapters for the trigger and dismissal objects,
 * for the default data content, and for a string-keyed map used for both trackingData and
 * trackingContext. For data, read buffers the value into a tree, inspects its string "type", and
 * replays the tree into PointerContent, CyvaLorItem2 or the default TooltipContent adapter; write
 * mirrors that choice from value.data.type. Unknown keys are skipped on read. write requires
 * elementId and gnId and writes JSON null for most other absent fields.
 */
package com.flipkart.mapi.client.utils.customadapter;


import adapters.CommonAdapters;
import app.item.ContainerItem;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import cyvalor.CyvaLorItem;
import cyvalor.CyvaLorItem2;
import model.PointerContent;
import model.TooltipContent;

import java.io.IOException;
import java.util.Map;

public class NotificationAdapter extends com.google.gson.TypeAdapter<CyvaLorItem> {

    /**
     * Shared by the trigger and dismissal fields, which have the same type.
     */
    private com.google.gson.TypeAdapter<ContainerItem> triggerAdapter;
    private com.google.gson.TypeAdapter<TooltipContent> dataAdapter;
    /**
     * Map adapter with string keys and Object values resolved through Gson; it is used for both
     * trackingData and trackingContext.
     */
    private com.google.gson.TypeAdapter<Map<String, Object>> trackingDataAdapter;

    private com.google.gson.Gson gson;
    public NotificationAdapter(com.google.gson.Gson gson) {
        this.triggerAdapter = gson.getAdapter(ContainerItem.class);
        this.dataAdapter = gson.getAdapter(TooltipContent.class);
        this.trackingDataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
                gson.getAdapter(TypeToken.get(Object.class)),
                new CommonAdapters.MapConstructor<>());
        this.gson = gson;
    }

    @Override
    public CyvaLorItem read(com.google.gson.stream.JsonReader reader) throws IOException {
        // JSON null becomes null; non-object values are skipped and also return null.
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CyvaLorItem n = new CyvaLorItem();
        while (reader.hasNext()) {
            switch (reader.nextName()) {

                case "ttl":
                    n.ttl = CommonAdapters.INTEGER.read(reader);
                    break;

                case "dismissal":
                    n.dismissal = triggerAdapter.read(reader);
                    break;

                case "triggerDelay":
                    n.triggerDelay = CommonAdapters.INTEGER.read(reader);
                    break;

                case "forcedShow":
                    n.forcedShow = TypeAdapters.BOOLEAN.read(reader);
                    break;

                case "trigger":
                    n.trigger = triggerAdapter.read(reader);
                    break;

                case "gnId":
                    n.gnId = TypeAdapters.STRING.read(reader);
                    break;

                case "instanceId":
                    n.instanceId = TypeAdapters.STRING.read(reader);
                    break;

                case "elementId":
                    n.elementId = TypeAdapters.STRING.read(reader);
                    break;

                case "trackingData":
                    n.trackingData = trackingDataAdapter.read(reader);
                    break;

                case "trackingContext":
                    n.trackingContext = trackingDataAdapter.read(reader);
                    break;

                case "ttsId":
                    n.ttsId = TypeAdapters.STRING.read(reader);
                    break;

                case "gnType": {
                    n.gnType = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "data": {
                    // The data value is read into a tree first so its type can be checked before a
                    // target class is picked. A non-object data value is consumed and leaves
                    // n.data unset.
                    com.google.gson.JsonElement tree = gson.getAdapter(TypeToken.get(com.google.gson.JsonElement.class)).read(reader);
                    if (tree instanceof com.google.gson.JsonObject) {
                        com.google.gson.JsonObject dataObject = (com.google.gson.JsonObject) tree;
                        com.google.gson.JsonPrimitive typePrimitive = dataObject.getAsJsonPrimitive("type");
                        // A missing or non-string type falls through to the default TooltipContent
                        // adapter, for example an object with no type or with a numeric type.
                        String type = typePrimitive != null && typePrimitive.isString() ? typePrimitive.getAsString() : null;

                        if ("POINTER".equals(type)) {
                            // The PointerContent and CyvaLorItem2 adapters are looked up from gson
                            // on each use rather than cached in fields.
                            n.data = gson.getAdapter(PointerContent.class).read(new JsonTreeReader(tree));
                        }
                        else if ("RICH_TEXT".equals(type))
                        {
                            n.data = gson.getAdapter(CyvaLorItem2.class).read(new JsonTreeReader(tree));
                        }
                        else
                        {
                            n.data = dataAdapter.read(new JsonTreeReader(tree));
                        }
                    }
                    break;
                }

                default: {
                    reader.skipValue();
                }
            }
        }

        reader.endObject();
        return n;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, CyvaLorItem value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Fields are written in a fixed order. trackingContext and ttsId, which read accepts,
            // are not emitted, so they are lost on a read-then-write round trip.
            writer.beginObject();
            writer.name("elementId");
            // elementId and gnId are mandatory. Each check follows the name, so a missing value
            // throws after a dangling field name has been written.
            if(null == value.elementId){
                throw new IOException("elementId cannot be null");
            }
            TypeAdapters.STRING.write(writer, value.elementId);

            writer.name("gnId");
            if(null == value.gnId){
                throw new IOException("gnId cannot be null");
            }
            TypeAdapters.STRING.write(writer, value.gnId);

            writer.name("gnType");
            // gnType goes straight to Gson's string adapter, which writes JSON null when the value
            // is null.
            TypeAdapters.STRING.write(writer, value.gnType);

            writer.name("instanceId");
            if (value.instanceId != null) {
                TypeAdapters.STRING.write(writer, value.instanceId);
            } else {
                writer.nullValue();
            }

            writer.name("trackingData");
            if (null != value.trackingData) {
                trackingDataAdapter.write(writer, value.trackingData);
            } else {
                writer.nullValue();
            }

            writer.name("trigger");
            if (value.trigger != null) {
                triggerAdapter.write(writer, value.trigger);
            } else {
                writer.nullValue();
            }

            writer.name("dismissal");
            if (value.dismissal != null) {
                triggerAdapter.write(writer, value.dismissal);
            } else {
                writer.nullValue();
            }

            writer.name("forcedShow");
            writer.value(value.forcedShow);

            writer.name("triggerDelay");
            if (null != value.triggerDelay) {
                CommonAdapters.INTEGER.write(writer, value.triggerDelay);
            } else {
                writer.nullValue();
            }

            writer.name("ttl");
            if (null != value.ttl) {
                CommonAdapters.INTEGER.write(writer, value.ttl);
            } else {
                writer.nullValue();
            }

            writer.name("data");
            if (null != value.data) {
                // Mirrors read: the data's own type string selects the subtype adapter, and the
                // cast fails if the runtime class does not match that type.
                if ("POINTER".equals(value.data.type)) {
                    gson.getAdapter(PointerContent.class).write(writer, (PointerContent) value.data);
                } else if ("RICH_TEXT".equals(value.data.type)) {
                    gson.getAdapter(CyvaLorItem2.class).write(writer, (CyvaLorItem2) value.data);
                } else {
                    dataAdapter.write(writer, value.data);
                }
            } else {
                writer.nullValue();
            }


            writer.endObject();
        }
    }
}
