/*
 * Supplies Retrofit request and response converters that share one Gson instance. The request
 * converter is chosen from the service method's annotations. UrlEncoded selects form-style
 * encoding, otherwise JSON is used, and a ContentEncodingAnnotation whose value is "gzip" wraps
 * whichever was chosen in GzipBodyConverter. Every response body is parsed as JSON by
 * JsonResponseBodyConverter.
 */
package com.flipkart.mapi.client.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import annotation.ContentEncodingAnnotation;

public class GsonConverterFactory2 extends Converter.Factory {

    private final Gson gson;

    GsonConverterFactory2(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type protocolType,
                                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Converter<Object,RequestBody> converter = null;
        boolean zipRequest = false;
        // Both annotations are found in a single pass, so their order on the method doesn't matter
        // and UrlEncoded can be combined with gzip.
        for(Annotation annot : methodAnnotations){
            if(annot instanceof UrlEncoded) {
                converter = new FormUrlEncodedRequestConverter<>(this.gson, protocolType);
            } else if(annot instanceof ContentEncodingAnnotation && "gzip".equals(((ContentEncodingAnnotation) annot).value())){
                zipRequest = true;
            }
        }
        // Without a UrlEncoded marker the body is plain JSON, with null fields written out.
        if(converter == null){
            converter = new JsonRequestBodyConverter<>(gson, protocolType);
        }
        if(zipRequest){
            return new GzipBodyConverter<Object>(converter);
        }else
            return converter;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                        Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(gson, type);
    }

    /**
     * Retention must be RUNTIME because Retrofit hands the factory annotations read by reflection,
     * and a weaker retention would hide the marker.
     */
    @Documented
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface UrlEncoded {

    }



}
