/*
 * Converts BulletType constants to and from JSON strings through two fixed lookup tables, one for
 * each direction, filled in a static block.
 */
package com.flipkart.mapi.model.productInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;

public final class BulletTypeAdapter extends TypeAdapter<BulletType> {

    /**
     * Both tables hold the same five name pairs; read uses this one and write the reverse one, so
     * a new constant has to be added to both or it will read or write as null.
     */
    private static final HashMap<String, BulletType> nameToBulletType = new HashMap<>(5);
    private static final HashMap<BulletType, String> bulletTypeToName = new HashMap<>(5);

    static {
        // The type token is resolved on class load but not kept.
        TypeToken.get(BulletType.class);

        nameToBulletType.put("SPACE", BulletType.SPACE);
        nameToBulletType.put("CROSS", BulletType.CROSS);
        nameToBulletType.put("LINE", BulletType.LINE);
        nameToBulletType.put("TICK", BulletType.TICK);
        nameToBulletType.put("NONE", BulletType.NONE);

        bulletTypeToName.put(BulletType.CROSS, "CROSS");
        bulletTypeToName.put(BulletType.LINE, "LINE");
        bulletTypeToName.put(BulletType.SPACE, "SPACE");
        bulletTypeToName.put(BulletType.TICK, "TICK");
        bulletTypeToName.put(BulletType.NONE, "NONE");
    }

    public BulletTypeAdapter(Gson context) {
    }

    @Override
    public BulletType read(JsonReader reader) throws IOException {
        final JsonToken next = reader.peek();
        if (next == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A string outside the five names, for example "DOT", misses the table and comes back as
        // null without raising an error.
        return nameToBulletType.get(reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, BulletType value) throws IOException {
        // A null constant writes JSON null; any other constant writes its table name, so CROSS
        // becomes "CROSS".
        writer.value(value == null ? null : bulletTypeToName.get(value));
    }
}
