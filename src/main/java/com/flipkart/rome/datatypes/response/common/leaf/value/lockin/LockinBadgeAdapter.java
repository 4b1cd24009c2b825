/*
 * Reads and writes SelectedOptionItem as a flat JSON object with thirteen keys. Strings go through
 * Gson's STRING adapter and the four Integer sizes go through CommonAdapters.NUMBERS. The nested
 * values use adapters resolved from the Gson instance in the constructor: text, icon and badge
 * style. One text adapter serves both "text" and "badgeText". Reading accepts keys in any order
 * and skips unknown ones. Writing always emits every key in one fixed order, with nulls for unset
 * fields. A null type is rejected in both directions with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import adapters.CommonAdapters;
import lockin.SelectedOptionItem;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.NamedRecord;

import com.flipkart.rome.datatypes.response.common.leaf.value.BorderStyleTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LockinBadgeAdapter extends TypeAdapter<SelectedOptionItem>
{
    static
    {
        // The token is built but not kept.
        TypeToken.get(SelectedOptionItem.class);
    }

    /**
     * Shared by the "text" and "badgeText" keys, since both hold CalloutData.
     */
    private final TypeAdapter<CalloutData> textAdapter;
    private final TypeAdapter<ImageComponent> iconAdapter;


    /**
     * Unlike the other two adapters, this one is looked up by plain class rather than through a
     * token exposed by another adapter.
     */
    private final TypeAdapter<NamedRecord> badgeStyleAdapter;


    /**
     * The adapters are resolved once, here, so the Gson instance passed in must already be able to
     * supply all three types. Later reads and writes do no further lookups.
     */
    public LockinBadgeAdapter (Gson context)
    {
        super();
        textAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        iconAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);

        badgeStyleAdapter = context.getAdapter(NamedRecord.class);
    }

    @Override
    public SelectedOptionItem read (JsonReader in) throws IOException
    {
        // Null input gives null. Any non-object value, such as a bare string, is skipped and also
        // gives null, so a malformed badge does not abort the outer parse.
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

        SelectedOptionItem value = new SelectedOptionItem();

        while (in.hasNext())
        {
            String key = in.nextName();
            // Matching is exact and case-sensitive, so "Type" would be skipped by the default
            // branch. A key seen twice keeps its last value.
            switch (key)
            {
                case "type":
                {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }

                case "height":
                {
                    // height, width, borderWidth and borderRadius are all Integer fields filled by
                    // the same NUMBERS adapter. A field stays null when its key is absent.
                    value.height = CommonAdapters.NUMBERS.read(in);
                    break;
                }

                case "width":
                {
                    value.width = CommonAdapters.NUMBERS.read(in);
                    break;
                }

                case "borderWidth":
                {
                    value.borderWidth = CommonAdapters.NUMBERS.read(in);
                    break;
                }

                case "borderRadius":
                {
                    value.borderRadius = CommonAdapters.NUMBERS.read(in);
                    break;
                }

                case "text":
                {
                    value.text = textAdapter.read(in);
                    break;
                }

                case "icon":
                {
                    value.icon = iconAdapter.read(in);
                    break;
                }

                case "textAlignment":
                {
                    value.textAlignment = TypeAdapters.STRING.read(in);
                    break;
                }

                case "borderColor":
                {
                    value.borderColor = TypeAdapters.STRING.read(in);
                    break;
                }

                case "bgColor":
                {
                    value.bgColor = TypeAdapters.STRING.read(in);
                    break;
                }

                case "badgeText":
                {
                    // Uses the same adapter as "text", so both keys accept the same JSON shape.
                    value.badgeText = textAdapter.read(in);
                    break;
                }

                case "badgeStyle":
                {
                    value.badgeStyle = badgeStyleAdapter.read(in);
                    break;
                }

                case "buttonViewType":
                {
                    value.buttonViewType = TypeAdapters.STRING.read(in);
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
        // Checked after endObject, so the reader has moved past the whole object before the
        // exception is raised.
        if (null == value.type)
        {
            throw new IOException("type cannot be null");
        }

        return value;
    }

    @Override
    public void write (JsonWriter out, SelectedOptionItem value) throws IOException
    {
        if (null == value)
        {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String type = value.type;
        // The object and the "type" name have already been written when this throws, so the
        // partial output stays in the writer.
        if (type == null)
        {
            throw new IOException("type cannot be null");
        }
        else
        {
            TypeAdapters.STRING.write(out, type);
        }


        out.name("height");

        Integer height = value.height;
        // Unset optional fields are written as an explicit null rather than left out. For example,
        // a badge with only type set still produces all thirteen keys, twelve of them null.
        if (null != height)
        {
            CommonAdapters.NUMBERS.write(out, height);
        }
        else
        {
            out.nullValue();
        }


        out.name("width");

        Integer width = value.width;
        if (null != width)
        {
            CommonAdapters.NUMBERS.write(out, width);
        }
        else
        {
            out.nullValue();
        }


        out.name("borderWidth");

        Integer borderWidth = value.borderWidth;
        if (null != borderWidth)
        {
            CommonAdapters.NUMBERS.write(out, borderWidth);
        }
        else
        {
            out.nullValue();
        }


        out.name("borderRadius");

        Integer borderRadius = value.borderRadius;
        if (null != borderRadius)
        {
            CommonAdapters.NUMBERS.write(out, borderRadius);
        }
        else
        {
            out.nullValue();
        }


        // Written through textAdapter. "badgeText" below goes through the same adapter.
        out.name("text");

        CalloutData text = value.text;
        if (null != text)
        {
            textAdapter.write(out, text);
        }
        else
        {
            out.nullValue();
        }


        out.name("icon");

        ImageComponent icon = value.icon;
        if (null != icon)
        {
            iconAdapter.write(out, icon);
        }
        else
        {
            out.nullValue();
        }


        out.name("textAlignment");

        String textAlignment = value.textAlignment;
        if (null != textAlignment)
        {
            TypeAdapters.STRING.write(out, textAlignment);
        }
        else
        {
            out.nullValue();
        }


        out.name("borderColor");

        String borderColor = value.borderColor;
        if (null != borderColor)
        {
            TypeAdapters.STRING.write(out, borderColor);
        }
        else
        {
            out.nullValue();
        }


        out.name("bgColor");

        String bgColor = value.bgColor;
        if (null != bgColor)
        {
            TypeAdapters.STRING.write(out, bgColor);
        }
        else
        {
            out.nullValue();
        }


        out.name("badgeText");

        CalloutData badgeText = value.badgeText;
        if (null != badgeText)
        {
            textAdapter.write(out, badgeText);
        }
        else
        {
            out.nullValue();
        }


        out.name("badgeStyle");

        NamedRecord badgeStyle = value.badgeStyle;
        if (null != badgeStyle)
        {
            badgeStyleAdapter.write(out, badgeStyle);
        }
        else
        {
            out.nullValue();
        }


        out.name("buttonViewType");

        String buttonViewType = value.buttonViewType;
        if (null != buttonViewType)
        {
            TypeAdapters.STRING.write(out, buttonViewType);
        }
        else
        {
            out.nullValue();
        }


        out.endObject();
    }
}
