/*
 * Reads and writes the ApiEnvelope wrapper around a typed payload. The RESPONSE key carries a
 * value of the type passed to the constructor, and sibling keys carry metadata, the request echo,
 * error details, session, status code and a VELLATRO section. Every nested adapter is either
 * resolved from the Gson instance or, for the REQUEST map, built in the constructor, and then
 * shared by read and write. Reading tolerates missing, unknown and repeated keys; writing always
 * emits all eleven keys in a fixed order, using JSON null for absent object fields.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import model.checkout.CheckoutInfo;
import com.flipkart.rome.datatypes.response.vellatro.SlotContainerAdapter;
import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;
import com.flipkart.rome.datatypes.response.session.v1.SessionResponseTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.ApiEnvelope;
import app.cart.model.MetaInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public final class ResponseTypeAdapter<T> extends TypeAdapter<ApiEnvelope<T>> {

    private final TypeAdapter<T> valueAdapter;
    private final TypeAdapter<MetaInfo> metaInfoAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> requestAdapter;
    private final TypeAdapter<SessionResponse> sessionAdapter;
    private final TypeAdapter<CheckoutInfo> vellatroAdapter;

    /**
     * Only types[0] is used, and it is the payload type T; passing SomeDto.class makes RESPONSE
     * read as SomeDto. Calling with no types throws ArrayIndexOutOfBoundsException, and extra
     * types are ignored.
     */
    public ResponseTypeAdapter(Gson context, Type... types) {
        // Because the token is raw, the compiler cannot check that types[0] matches T; a mismatch
        // surfaces only as a ClassCastException where the response is used.
        TypeToken _valueToken = TypeToken.get(types[0]);
        TypeToken _objectToken = TypeToken.get(Object.class);
        valueAdapter = context.getAdapter(_valueToken);
        // MetaInfo is resolved through AppConfigTypeAdapter.typeToken, so whatever adapter Gson
        // holds for that token decodes META_INFO.
        metaInfoAdapter = context.getAdapter(AppConfigTypeAdapter.typeToken);
        objectAdapter = context.getAdapter(_objectToken);
        // REQUEST is a JSON object with string keys and values of any shape. Keys go through
        // STRING and values through the Object adapter obtained on the line before, so that line
        // must run first.
        requestAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
        sessionAdapter = context.getAdapter(SessionResponseTypeAdapter.TYPE_TOKEN);
        vellatroAdapter = context.getAdapter(SlotContainerAdapter.typeToken);
    }


    @Override
    public ApiEnvelope<T> read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object envelope, such as a top-level array, is skipped and read as null, so
        // callers cannot tell it apart from JSON null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ApiEnvelope<T> out = new ApiEnvelope<>();

        while (in.hasNext()) {
            String _name = in.nextName();
            // Keys are matched exactly and case-sensitively, including the mixed-case "hashCode"
            // and the hyphenated "REQUEST-ID"; a repeated key overwrites the earlier value.
            switch (_name) {
                case "RESPONSE":
                    out.response = valueAdapter.read(in);
                    break;
                case "META_INFO":
                    out.metaInfo = metaInfoAdapter.read(in);
                    break;
                case "REQUEST-ID":
                    out.requestId = TypeAdapters.STRING.read(in);
                    break;
                case "hashCode":
                    out.hash = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "ERROR_MESSAGE":
                    out.errorMessage = TypeAdapters.STRING.read(in);
                    break;
                case "REQUEST":
                    out.request = requestAdapter.read(in);
                    break;
                case "ERROR_CODE":
                    out.errorCode = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "CACHE_INVALIDATION_TTL":
                    out.cacheInvalidationTtl = TypeAdapters.STRING.read(in);
                    break;
                case "SESSION":
                    out.session = sessionAdapter.read(in);
                    break;
                case "STATUS_CODE":
                    // Keeps the current value when the token cannot be read.
                    out.statusCode = CommonAdapters.NumberAdapter2.readValue(in, out.statusCode);
                    break;
                case "VELLATRO":
                    // "VELLATRO" is read as a CheckoutInfo through the SlotContainerAdapter token.
                    out.vellatro = vellatroAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return out;
    }

    @Override
    public void write(JsonWriter out, ApiEnvelope<T> in) throws IOException {
        if (in == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("RESPONSE");
        T _response = in.response;
        if (_response != null) {
            valueAdapter.write(out, _response);
        } else {
            out.nullValue();
        }

        out.name("META_INFO");
        MetaInfo _metaInfo = in.metaInfo;
        if (_metaInfo != null) {
            metaInfoAdapter.write(out, _metaInfo);
        } else {
            out.nullValue();
        }

        out.name("REQUEST-ID");
        String _requestId = in.requestId;
        if (_requestId != null) {
            TypeAdapters.STRING.write(out, _requestId);
        } else {
            out.nullValue();
        }

        out.name("hashCode");
        Integer _hash = in.hash;
        if (_hash != null) {
            CommonAdapters.IntegerAdapter.write(out, _hash);
        } else {
            out.nullValue();
        }

        out.name("ERROR_MESSAGE");
        String _errorMessage = in.errorMessage;
        if (_errorMessage != null) {
            TypeAdapters.STRING.write(out, _errorMessage);
        } else {
            out.nullValue();
        }

        out.name("REQUEST");
        Map<String, Object> _request = in.request;
        if (_request != null) {
            requestAdapter.write(out, _request);
        } else {
            out.nullValue();
        }

        out.name("ERROR_CODE");
        Integer _errorCode = in.errorCode;
        if (_errorCode != null) {
            CommonAdapters.IntegerAdapter.write(out, _errorCode);
        } else {
            out.nullValue();
        }

        out.name("CACHE_INVALIDATION_TTL");
        String _cacheInvalidationTtl = in.cacheInvalidationTtl;
        if (_cacheInvalidationTtl != null) {
            TypeAdapters.STRING.write(out, _cacheInvalidationTtl);
        } else {
            out.nullValue();
        }

        out.name("SESSION");
        SessionResponse _session = in.session;
        if (_session != null) {
            sessionAdapter.write(out, _session);
        } else {
            out.nullValue();
        }

        // STATUS_CODE is written directly, without the null branch that the other keys use.
        out.name("STATUS_CODE");
        out.value(in.statusCode);

        out.name("VELLATRO");
        CheckoutInfo _vellatro = in.vellatro;
        if (_vellatro != null) {
            vellatroAdapter.write(out, _vellatro);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
