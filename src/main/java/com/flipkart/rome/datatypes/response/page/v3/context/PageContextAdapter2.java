/*
 * Converts a DataResponse to and from a JSON object using Gson's streaming reader and writer, and
 * each JSON key fills a field with a different name. The constructor fetches the nested adapters
 * from the supplied Gson once, and read and write both reuse them. The map adapter is built over
 * the same Footer adapter used for single values. Reading accepts keys in any order and checks
 * four required keys only after the whole object is consumed. Writing emits a fixed key order and
 * checks each required field when it reaches it.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import app.model8.Footer;
import app.network.response.DataResponse;
import tracking.FdpEventTracking;

import com.flipkart.rome.datatypes.response.page.v4.CartTotalsTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.EventsDataAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class PageContextAdapter2 extends TypeAdapter<DataResponse> {
    private final TypeAdapter<FdpEventTracking> trackingAdapter;
    private final TypeAdapter<Footer> componentAdapter;
    private final TypeAdapter<Map<String, Footer>> marketPlaceTrackingDataMapAdapter;

    // Resolves the model's type token when this adapter class is initialised.
    static {
        TypeToken.get(DataResponse.class);
    }

    public PageContextAdapter2(Gson context) {
        this.trackingAdapter = context.getAdapter(EventsDataAdapter.TYPE_TOKEN);
        // The token's type is Footer, so this asks Gson for whatever adapter its registered
        // factories give for Footer. When StagFactory is registered, it answers with
        // CartTotalsTypeAdapter.
        TypeToken<Footer> typeToken = CartTotalsTypeAdapter.TYPE_TOKEN;
        this.componentAdapter = context.getAdapter(typeToken);
        // Keys use Gson's string adapter and values use componentAdapter, so any change to how
        // Footer is serialised also changes every entry of this map.
        this.marketPlaceTrackingDataMapAdapter = new adapters.CommonAdapters.MapAdapter(TypeAdapters.STRING, this.componentAdapter, new adapters.CommonAdapters.MapConstructor());
    }

    public DataResponse read(JsonReader in) throws IOException {
        // A JSON null is consumed and gives a null result. Any other non-object token, such as a
        // string or array, is skipped whole and also gives null rather than an error.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            DataResponse res = new DataResponse();

            while(in.hasNext()) {
                String name = in.nextName();
                // JSON keys differ from the fields they fill ("type" goes to messageType,
                // "pageName" to dataType), so renaming either side alone breaks the mapping. A
                // repeated key overwrites the earlier value, and unknown keys are skipped.
                switch(name) {
                    case "sproduct":
                        res.dataLabel = TypeAdapters.STRING.read(in);
                        break;
                    case "marketPlaceTrackingDataMap":
                        res.dataMap = this.marketPlaceTrackingDataMapAdapter.read(in);
                        break;
                    case "fdpEventTracking":
                        res.meta = this.trackingAdapter.read(in);
                        break;
                    case "bu":
                        res.message = TypeAdapters.STRING.read(in);
                        break;
                    case "type":
                        res.messageType = TypeAdapters.STRING.read(in);
                        break;
                    case "pageName":
                        res.dataType = TypeAdapters.STRING.read(in);
                        break;
                    case "pageType":
                        res.dataValue = TypeAdapters.STRING.read(in);
                        break;
                    case "isNewUser":
                        // Read as a nullable Boolean, so an explicit JSON null leaves newUser null
                        // and write later emits null for it.
                        res.newUser = TypeAdapters.BOOLEAN.read(in);
                        break;
                    case "substituteCount":
                        res.dataKey = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // Required keys are checked only after endObject, in a fixed order, and the first
            // missing one is reported: an object holding only "type" fails with "pageName cannot
            // be null". An explicit JSON null for a required key counts as missing, because the
            // string adapter reads it as null.
            if (res.messageType == null) {
                throw new IOException("type cannot be null");
            } else if (res.dataType == null) {
                throw new IOException("pageName cannot be null");
            } else if (res.dataValue == null) {
                throw new IOException("pageType cannot be null");
            } else if (res.dataKey == null) {
                throw new IOException("substituteCount cannot be null");
            } else {
                return res;
            }
        }
    }

    public void write(JsonWriter out, DataResponse msg) throws IOException {
        if (msg == null) {
            out.nullValue();
        } else {
            out.beginObject();
            // The name is written before the null check, so a missing messageType throws with the
            // object already opened on the writer.
            out.name("type");
            if (msg.messageType == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(out, msg.messageType);
                out.name("bu");
                if (msg.message != null) {
                    TypeAdapters.STRING.write(out, msg.message);
                } else {
                    out.nullValue();
                }

                // Optional fields are still written, as JSON null, when unset, so every successful
                // write carries all nine keys.
                out.name("isNewUser");
                if (msg.newUser != null) {
                    TypeAdapters.BOOLEAN.write(out, msg.newUser);
                } else {
                    out.nullValue();
                }

                out.name("fdpEventTracking");
                if (msg.meta != null) {
                    this.trackingAdapter.write(out, msg.meta);
                } else {
                    out.nullValue();
                }

                out.name("pageName");
                // pageName, pageType and substituteCount are checked in write order, so output for
                // earlier keys is already on the writer when a later required field turns out
                // null.
                if (msg.dataType == null) {
                    throw new IOException("pageName cannot be null");
                } else {
                    TypeAdapters.STRING.write(out, msg.dataType);
                    out.name("pageType");
                    if (msg.dataValue == null) {
                        throw new IOException("pageType cannot be null");
                    } else {
                        TypeAdapters.STRING.write(out, msg.dataValue);
                        out.name("sproduct");
                        if (msg.dataLabel != null) {
                            TypeAdapters.STRING.write(out, msg.dataLabel);
                        } else {
                            out.nullValue();
                        }

                        out.name("substituteCount");
                        if (msg.dataKey == null) {
                            throw new IOException("substituteCount cannot be null");
                        } else {
                            TypeAdapters.STRING.write(out, msg.dataKey);
                            out.name("marketPlaceTrackingDataMap");
                            if (msg.dataMap != null) {
                                this.marketPlaceTrackingDataMapAdapter.write(out, msg.dataMap);
                            } else {
                                out.nullValue();
                            }

                            out.endObject();
                        }
                    }
                }
            }
        }
    }
}
