/*
 * Supplies Retrofit converters for org.json JSONObject and JSONArray values and returns null for
 * other types, which makes Retrofit try the next registered factory. Request values are sent as
 * their toString() text with a JSON media type. They are wrapped in GzipBodyConverter when the
 * method carries a ContentEncodingAnnotation of "gzip". Response bodies are parsed into a
 * JSONObject or JSONArray by stateless singleton converters.
 */
package com.flipkart.mapi.client.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

import annotation.ContentEncodingAnnotation;

public final class JsonObjectConverterFactory extends Converter.Factory {
    JsonObjectConverterFactory() {
    }

    public static JsonObjectConverterFactory create() {
        return new JsonObjectConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Converter converter = null;
        // isAssignableFrom also accepts subclasses of JSONObject or JSONArray, unlike the exact
        // match used for responses.
        if (JSONObject.class.isAssignableFrom(getRawType(type)) || JSONArray.class.isAssignableFrom(getRawType(type))) {
            converter = JsonObjectRequestConverter.INSTANCE;
        }
        boolean zipRequest = false;
        for (Annotation annot : methodAnnotations) {
            if (annot instanceof ContentEncodingAnnotation && "gzip".equals(((ContentEncodingAnnotation) annot).value())) {
                zipRequest = true;
            }
        }
        if (zipRequest) {
            return new GzipBodyConverter<Object>(converter);
        } else
            return converter;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an exact class comparison, so a subclass or a parameterized type gets null and
        // is left to later factories.
        return type == JSONObject.class ? JsonObjectResponseConverter.INSTANCE : (type == JSONArray.class ? JsonArrayResponseConverter.INSTANCE : null);
    }

    static final class JsonArrayResponseConverter implements Converter<ResponseBody, JSONArray> {
        static final JsonArrayResponseConverter INSTANCE = new JsonArrayResponseConverter();

        @Override
        public JSONArray convert(ResponseBody value) throws IOException {
            if (value != null) {
                try {
                    // string() reads the whole body into memory and closes it.
                    return new JSONArray(value.string());
                } catch (JSONException e) {
                    // Malformed JSON is only printed, not thrown, so the call completes with a
                    // null result instead of failing.
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    static final class JsonObjectResponseConverter implements Converter<ResponseBody, JSONObject> {
        static final JsonObjectResponseConverter INSTANCE = new JsonObjectResponseConverter();

        @Override
        public JSONObject convert(ResponseBody value) throws IOException {
            if (value != null) {
                try {
                    return new JSONObject(value.string());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    static class JsonObjectRequestConverter implements Converter<Object, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");
        static JsonObjectRequestConverter INSTANCE = new JsonObjectRequestConverter();

        @Override
        public RequestBody convert(Object value) throws IOException {
            // A null request value is sent as {}. Otherwise JSONObject.toString() and
            // JSONArray.toString() give compact JSON text.
            String strValue = "{}";
            if (value != null) {
                strValue = value.toString();
            }
            // The text is encoded explicitly as UTF-8 to match the charset declared in MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, strValue.getBytes(UTF_8));
        }
    }
}
