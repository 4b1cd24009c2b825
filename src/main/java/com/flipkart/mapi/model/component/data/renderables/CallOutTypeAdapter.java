/*
 * Converts CallOutType values to and from JSON strings using two static lookup tables that are
 * filled once when the class loads. The read method uses typeByName and the write method uses
 * nameByType. Both tables hold the same thirteen names, each spelled exactly like its constant, so
 * a value written by write reads back as the same constant. Neither direction falls back to
 * Enum.name() or valueOf. A string that is not in the table reads as null rather than throwing,
 * and a constant that is not in the table is written as a JSON null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class CallOutTypeAdapter extends TypeAdapter<CallOutType> {
    /**
     * TabDataTypeAdapter passes this token to Gson.getAdapter to get the adapter for its tabType
     * field.
     */
    public static final TypeToken<CallOutType> typeToken = TypeToken.get(CallOutType.class);
    private static final HashMap<String, CallOutType> typeByName = new HashMap<String, CallOutType>(13);
    private static final HashMap<CallOutType, String> nameByType;
    static {
        typeByName.put("EMI", CallOutType.EMI);
        typeByName.put("PAE_EMI", CallOutType.PAE_EMI);
        typeByName.put("NBFC_OFFER", CallOutType.NBFC_OFFER);
        typeByName.put("OFFER", CallOutType.OFFER);
        typeByName.put("NO_RETURN", CallOutType.NO_RETURN);
        typeByName.put("REPLACEMENT", CallOutType.REPLACEMENT);
        typeByName.put("RETURN", CallOutType.RETURN);
        typeByName.put("GENERIC", CallOutType.GENERIC);
        typeByName.put("FASTER_DELIVERY", CallOutType.FASTER_DELIVERY);
        typeByName.put("INSTALLATION", CallOutType.INSTALLATION);
        typeByName.put("COD", CallOutType.COD);
        typeByName.put("EXCHANGE", CallOutType.EXCHANGE);
        typeByName.put("SCHEDULED_DELIVERY", CallOutType.SCHEDULED_DELIVERY);
        nameByType = new HashMap<CallOutType, String>(13);
        nameByType.put(CallOutType.EXCHANGE, "EXCHANGE");
        nameByType.put(CallOutType.NBFC_OFFER, "NBFC_OFFER");
        nameByType.put(CallOutType.OFFER, "OFFER");
        nameByType.put(CallOutType.GENERIC, "GENERIC");
        nameByType.put(CallOutType.REPLACEMENT, "REPLACEMENT");
        nameByType.put(CallOutType.RETURN, "RETURN");
        nameByType.put(CallOutType.COD, "COD");
        nameByType.put(CallOutType.PAE_EMI, "PAE_EMI");
        nameByType.put(CallOutType.INSTALLATION, "INSTALLATION");
        nameByType.put(CallOutType.EMI, "EMI");
        nameByType.put(CallOutType.FASTER_DELIVERY, "FASTER_DELIVERY");
        nameByType.put(CallOutType.SCHEDULED_DELIVERY, "SCHEDULED_DELIVERY");
        nameByType.put(CallOutType.NO_RETURN, "NO_RETURN");
    }
    public CallOutTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, CallOutType value) throws IOException {
        // JsonWriter.value(String) writes a JSON null when given null, so a null value and an
        // unmapped constant produce the same output.
        out.value(value == null ? null : nameByType.get(value));
    }

    @Override
    public CallOutType read(JsonReader in) throws IOException {
        // A JSON null has to be consumed with nextNull, because nextString throws
        // IllegalStateException on a NULL token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // HashMap lookup is exact and case-sensitive. For example, "COD" gives CallOutType.COD,
        // while "cod" or any unlisted name gives null.
        return typeByName.get(in.nextString());
    }
}
