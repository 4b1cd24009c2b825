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

    private com.google.gson.TypeAdapter<ContainerItem> triggerAdapter;
    private com.google.gson.TypeAdapter<TooltipContent> dataAdapter;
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
    public CyvaLorItem read(com.google.gson.stream.JsonReader zf) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == zf.peek()) {
            zf.nextNull();
            return null;
        }

        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != zf.peek()) {
            zf.skipValue();
            return null;
        }
        zf.beginObject();
        CyvaLorItem n = new CyvaLorItem();
        while (zf.hasNext()) {
            switch (zf.nextName()) {

                case "ttl":
                    n.ttl = CommonAdapters.INTEGER.read(zf);
                    break;

                case "dismissal":
                    n.dismissal = triggerAdapter.read(zf);
                    break;

                case "triggerDelay":
                    n.triggerDelay = CommonAdapters.INTEGER.read(zf);
                    break;

                case "forcedShow":
                    n.forcedShow = TypeAdapters.BOOLEAN.read(zf);
                    break;

                case "trigger":
                    n.trigger = triggerAdapter.read(zf);
                    break;

                case "gnId":
                    n.gnId = TypeAdapters.STRING.read(zf);
                    break;

                case "instanceId":
                    n.instanceId = TypeAdapters.STRING.read(zf);
                    break;

                case "elementId":
                    n.elementId = TypeAdapters.STRING.read(zf);
                    break;

                case "trackingData":
                    n.trackingData = trackingDataAdapter.read(zf);
                    break;

                case "trackingContext":
                    n.trackingContext = trackingDataAdapter.read(zf);
                    break;

                case "ttsId":
                    n.ttsId = TypeAdapters.STRING.read(zf);
                    break;

                case "gnType": {
                    n.gnType = TypeAdapters.STRING.read(zf);
                    break;
                }

                case "data": {
                    com.google.gson.JsonElement tree = gson.getAdapter(TypeToken.get(com.google.gson.JsonElement.class)).read(zf);
                    if (tree instanceof com.google.gson.JsonObject) {
                        com.google.gson.JsonObject t = (com.google.gson.JsonObject) tree;
                        com.google.gson.JsonPrimitive t1 = t.getAsJsonPrimitive("type");
                        String type = t1 != null && t1.isString() ? t1.getAsString() : null;

                        if ("POINTER".equals(type)) {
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
                    zf.skipValue();
                }
            }
        }

        zf.endObject();
        return n;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter zf, CyvaLorItem value) throws IOException {
        if (value == null) {
            zf.nullValue();
        } else {
            zf.beginObject();
            zf.name("elementId");
            if(null == value.elementId){
                throw new IOException("elementId cannot be null");
            }
            TypeAdapters.STRING.write(zf, value.elementId);

            zf.name("gnId");
            if(null == value.gnId){
                throw new IOException("gnId cannot be null");
            }
            TypeAdapters.STRING.write(zf, value.gnId);

            zf.name("gnType");
            TypeAdapters.STRING.write(zf, value.gnType);

            zf.name("instanceId");
            if (value.instanceId != null) {
                TypeAdapters.STRING.write(zf, value.instanceId);
            } else {
                zf.nullValue();
            }

            zf.name("trackingData");
            if (null != value.trackingData) {
                trackingDataAdapter.write(zf, value.trackingData);
            } else {
                zf.nullValue();
            }

            zf.name("trigger");
            if (value.trigger != null) {
                triggerAdapter.write(zf, value.trigger);
            } else {
                zf.nullValue();
            }

            zf.name("dismissal");
            if (value.dismissal != null) {
                triggerAdapter.write(zf, value.dismissal);
            } else {
                zf.nullValue();
            }

            zf.name("forcedShow");
            zf.value(value.forcedShow);

            zf.name("triggerDelay");
            if (null != value.triggerDelay) {
                CommonAdapters.INTEGER.write(zf, value.triggerDelay);
            } else {
                zf.nullValue();
            }

            zf.name("ttl");
            if (null != value.ttl) {
                CommonAdapters.INTEGER.write(zf, value.ttl);
            } else {
                zf.nullValue();
            }

            zf.name("data");
            if (null != value.data) {
                if ("POINTER".equals(value.data.type)) {
                    gson.getAdapter(PointerContent.class).write(zf, (PointerContent) value.data);
                } else if ("RICH_TEXT".equals(value.data.type)) {
                    gson.getAdapter(CyvaLorItem2.class).write(zf, (CyvaLorItem2) value.data);
                } else {
                    dataAdapter.write(zf, value.data);
                }
            } else {
                zf.nullValue();
            }


            zf.endObject();
        }
    }
}
