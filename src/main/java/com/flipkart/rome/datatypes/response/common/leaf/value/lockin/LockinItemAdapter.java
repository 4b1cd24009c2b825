/*
 * Reads and writes LockinItem as a JSON object with the keys "type", "rewardImage", "itemTitle",
 * "itemSubtitle", "offerInfo" and "pricing". The constructor pulls four nested adapters from the
 * Gson instance: image, text, offer and pricing. The offer and pricing adapters are located
 * through tokens exposed by OfferInfoAdapter and PriceInfoAdapter. read builds a fresh LockinItem
 * and fills fields as their keys appear. write emits every key in one fixed order. type must be
 * non-null both ways, or an IOException is thrown.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import lockin.LockinItem;
import lockin.OfferInfo;
import lockin.PriceInfo;
import app.ui.CalloutData;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.lockin.OfferInfoAdapter;
import com.flipkart.rome.datatypes.response.lockin.PriceInfoAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinItemAdapter extends TypeAdapter<LockinItem>
{
    static
    {
        // The token is built but not kept.
        TypeToken.get(LockinItem.class);
    }

    private final TypeAdapter<ImageComponent> imageAdapter;
    /**
     * Used for both "itemTitle" and "itemSubtitle", which share the CalloutData type.
     */
    private final TypeAdapter<CalloutData> textAdapter;
    private final TypeAdapter<PriceInfo> pricingAdapter;
    private final TypeAdapter<OfferInfo> offerAdapter;


    /**
     * Lookups happen once per adapter instance. The Gson context must be able to supply each of
     * the four types, or construction fails before any JSON is seen.
     */
    public LockinItemAdapter (Gson context)
    {
        super();
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        // Assignment order here differs from declaration order. Each final field is assigned
        // exactly once, so the order has no effect.
        offerAdapter = context.getAdapter(OfferInfoAdapter.TYPE_TOKEN);
        pricingAdapter = context.getAdapter(PriceInfoAdapter.TYPE_TOKEN);
    }

    @Override
    public LockinItem read (JsonReader in) throws IOException
    {
        // A null token gives null. Any other non-object token is skipped and gives null rather
        // than an error.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token)
        {
            in.nextNull();
            return null;
        }
        else if (JsonToken.BEGIN_OBJECT != token)
        {
            in.skipValue();
            return null;
        }

        in.beginObject();

        LockinItem value = new LockinItem();

        while (in.hasNext())
        {
            String key = in.nextName();
            // A key that repeats, for example two "pricing" entries, leaves the last value in
            // place. Unrecognised keys are skipped.
            switch (key)
            {
                case "type":
                {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }

                case "rewardImage":
                {
                    value.rewardImage = imageAdapter.read(in);
                    break;
                }

                case "itemTitle":
                {
                    value.itemTitle = textAdapter.read(in);
                    break;
                }

                case "itemSubtitle":
                {
                    value.itemSubtitle = textAdapter.read(in);
                    break;
                }

                case "offerInfo":
                {
                    value.offerInfo = offerAdapter.read(in);
                    break;
                }

                case "pricing":
                {
                    value.pricing = pricingAdapter.read(in);
                    break;
                }

                default:
                {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        // Because this runs after endObject, an item lacking "type" is read to its end before the
        // exception is thrown.
        if (null == value.type)
        {
            throw new IOException("type cannot be null");
        }

        return value;
    }

    @Override
    public void write (JsonWriter out, LockinItem value) throws IOException
    {
        if (null == value)
        {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String type = value.type;
        // When this throws, the open object and the "type" name remain in the writer.
        if (type == null)
        {
            throw new IOException("type cannot be null");
        }
        else
        {
            TypeAdapters.STRING.write(out, type);
        }


        out.name("rewardImage");

        ImageComponent rewardImage = value.rewardImage;
        // Absent nested values are written as an explicit null. The output therefore always has
        // all six keys, with "type" first.
        if (null != rewardImage)
        {
            imageAdapter.write(out, rewardImage);
        }
        else
        {
            out.nullValue();
        }


        out.name("itemTitle");

        CalloutData itemTitle = value.itemTitle;
        if (null != itemTitle)
        {
            textAdapter.write(out, itemTitle);
        }
        else
        {
            out.nullValue();
        }


        out.name("itemSubtitle");

        CalloutData itemSubtitle = value.itemSubtitle;
        if (null != itemSubtitle)
        {
            textAdapter.write(out, itemSubtitle);
        }
        else
        {
            out.nullValue();
        }


        out.name("offerInfo");

        OfferInfo offerInfo = value.offerInfo;
        if (null != offerInfo)
        {
            offerAdapter.write(out, offerInfo);
        }
        else
        {
            out.nullValue();
        }


        out.name("pricing");

        PriceInfo pricing = value.pricing;
        if (null != pricing)
        {
            pricingAdapter.write(out, pricing);
        }
        else
        {
            out.nullValue();
        }


        out.endObject();
    }
}
