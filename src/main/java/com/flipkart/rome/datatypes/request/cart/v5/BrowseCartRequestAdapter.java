/*
 * Converts the browse-cart request between its JSON form and the cartrequest.BrowseCartRequest
 * model for Gson. The constructor pulls three nested adapters from the Gson instance, and read and
 * write hand each nested object to them. Reading tolerates unknown keys and non-object input but
 * rejects a request without browseCartContext. Writing always emits all three keys and enforces
 * the same rule.
 */
package com.flipkart.rome.datatypes.request.cart.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BrowseCartRequestAdapter extends TypeAdapter<cartrequest.BrowseCartRequest> {
    public static final TypeToken<cartrequest.BrowseCartRequest> TYPE_TOKEN = TypeToken.get(cartrequest.BrowseCartRequest.class);
    private final TypeAdapter<cartrequest.VoiceCartContext> browseContextAdapter;
    private final TypeAdapter<cartrequest.CartContext> browseCartContextAdapter;
    private final TypeAdapter<cartrequest.ComboContext> comboContextAdapter;

    /**
     * Each getAdapter call resolves at construction time, so building this adapter also builds the
     * voice, cart and combo adapters and whatever those request in turn.
     */
    public BrowseCartRequestAdapter(Gson gson) {
        this.browseContextAdapter = gson.getAdapter(VoiceCartContextAdapter.TYPE_TOKEN);
        this.browseCartContextAdapter = gson.getAdapter(CartContextAdapter.TYPE_TOKEN);
        this.comboContextAdapter = gson.getAdapter(ComboContextAdapter.TYPE_TOKEN);
    }

    @Override
    public cartrequest.BrowseCartRequest read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any non-object value, such as a bare string or [1,2], is consumed whole and yields null
        // instead of an exception, so the caller sees a null request.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        cartrequest.BrowseCartRequest object = new cartrequest.BrowseCartRequest();
        // Keys may arrive in any order because each is matched by name in the switch; a repeated
        // key overwrites the earlier value, and unrecognised keys are skipped.
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "browseContext": {
                    object.browseContext = this.browseContextAdapter.read(in);
                    break;
                }
                case "browseCartContext": {
                    object.browseCartContext = this.browseCartContextAdapter.read(in);
                    break;
                }
                case "comboContext": {
                    object.comboContext = this.comboContextAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Checked only after endObject, so the whole object has been consumed first. It fails when
        // the key is absent and also when the nested adapter returned null, for example for
        // "browseCartContext": null or a string value there.
        if (object.browseCartContext == null) {
            throw new IOException("browseCartContext cannot be null");
        }
        return object;
    }

    @Override
    public void write(JsonWriter out, cartrequest.BrowseCartRequest object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("browseContext");
        cartrequest.VoiceCartContext browseContext = object.browseContext;
        // Optional contexts are written as explicit JSON null rather than omitted; read() turns
        // that back into null through the nested adapter's NULL branch.
        if (browseContext != null) {
            this.browseContextAdapter.write(out, browseContext);
        } else {
            out.nullValue();
        }
        out.name("browseCartContext");
        cartrequest.CartContext browseCartContext = object.browseCartContext;
        if (browseCartContext == null) {
            throw new IOException("browseCartContext cannot be null");
        }
        this.browseCartContextAdapter.write(out, browseCartContext);
        out.name("comboContext");
        cartrequest.ComboContext comboContext = object.comboContext;
        if (comboContext != null) {
            this.comboContextAdapter.write(out, comboContext);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
