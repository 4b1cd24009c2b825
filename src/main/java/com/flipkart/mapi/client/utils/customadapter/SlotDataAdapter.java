/*
 * Dispatches slot JSON to one of four slot adapters by its slotType and returns the result as a
 * BaseSection. On read, the slotType string picks both the concrete section class and the adapter
 * whose readProperties fills it, and the string is stored in the section's subtitle. On write, the
 * subtitle picks the adapter again and the section is cast to the matching class. The pairs are
 * TABS with BannerSection, LOGICAL with TextSection, TAB_WIDGET with LinkedSection and WIDGET with
 * WidgetSection. A section written here must therefore carry the subtitle and class that reading
 * would produce.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.mapi.NamePromotionListener;
import app.model8.BannerSection;
import app.model8.BaseSection;
import app.model8.LinkedSection;
import app.model8.TextSection;
import app.model8.WidgetSection;

import java.io.IOException;

public class SlotDataAdapter extends TypeAdapter<BaseSection> {

    /**
     * The four sub-adapters are built once per SlotDataAdapter from the same Gson and reused for
     * every slot.
     */
    private final SlotAdapter widgetAdapter;
    private final LayoutNodeAdapter logicalAdapter;
    private final TabsSlotAdapter tabsAdapter;
    private final TabWidgetSlotAdapter tabWidgetAdapter;

    public SlotDataAdapter(Gson gson) {
        this.widgetAdapter = new SlotAdapter(gson);
        this.logicalAdapter = new LayoutNodeAdapter(gson);
        this.tabsAdapter = new TabsSlotAdapter(gson);
        this.tabWidgetAdapter = new TabWidgetSlotAdapter(gson);
    }

    @Override
    public BaseSection read(JsonReader reader) throws IOException {
        // Stays null for JSON null, for non-object values and for unrecognized slot types.
        BaseSection baseSection = null;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
        } else if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
        } else {
            reader.beginObject();
            // When the reader supports it, it is asked to bring slotType to the front, because the
            // type must be read before any other property.
            if (reader instanceof NamePromotionListener) {
                ((NamePromotionListener) reader).promoteName("slotType");
            }
            if (reader.hasNext()) {
                String name = reader.nextName();
                String slotType;
                // Any other first property fails the read. For example, with a plain JsonReader,
                // {"id":1,"slotType":"TABS"} throws IOException.
                if ("slotType".equals(name)) {
                    slotType = TypeAdapters.STRING.read(reader);
                    switch (slotType) {
                        case "TABS":
                            BannerSection tabsSection = new BannerSection();
                            // The type is stored in subtitle before the sub-adapter runs, so write
                            // can later choose the same adapter.
                            tabsSection.subtitle = slotType;
                            baseSection = tabsAdapter.readProperties(tabsSection, reader);
                            break;
                        case "LOGICAL":
                            TextSection logicalSection = new TextSection();
                            logicalSection.subtitle = slotType;
                            baseSection = logicalAdapter.readProperties(logicalSection, reader);
                            break;
                        case "TAB_WIDGET":
                            LinkedSection tabWidgetSection = new LinkedSection();
                            tabWidgetSection.subtitle = slotType;
                            baseSection = tabWidgetAdapter.readProperties(tabWidgetSection, reader);
                            break;
                        case "WIDGET":
                            WidgetSection widgetSection = new WidgetSection();
                            widgetSection.subtitle = slotType;
                            baseSection = widgetAdapter.readProperties(widgetSection, reader);
                            break;
                        default:
                            // Unknown types drain the rest of the object so endObject can close
                            // it, and the method then returns null.
                            while (reader.hasNext()) {
                                reader.nextName();
                                reader.skipValue();
                            }
                            break;
                    }
                } else {
                    throw new IOException("Expecting type to be the first property to be returned in Slot Data");
                }
            } else {
                reader.skipValue();
            }

            reader.endObject();
        }
        return baseSection;
    }

    @Override
    public void write(JsonWriter writer, BaseSection baseSection) throws IOException {
        // Null sections, sections without a subtitle and unknown subtitles all become an empty
        // object.
        if (baseSection != null && baseSection.subtitle != null) {
            String slotType = baseSection.subtitle;
            switch (slotType) {
                case "TABS":
                    // The cast relies on TABS having been paired with BannerSection on read; a
                    // different class under this subtitle throws ClassCastException.
                    tabsAdapter.write(writer, (BannerSection) baseSection);
                    break;
                case "LOGICAL":
                    logicalAdapter.write(writer, (TextSection) baseSection);
                    break;
                case "TAB_WIDGET":
                    tabWidgetAdapter.write(writer, (LinkedSection) baseSection);
                    break;
                case "WIDGET":
                    widgetAdapter.write(writer, (WidgetSection) baseSection);
                    break;
                default:
                    writer.beginObject();
                    writer.endObject();
            }
        } else {
            writer.beginObject();
            writer.endObject();
        }
    }
}
