/*
 * Extends GsonConverterFactory2, so request converters are unchanged, but narrows response
 * handling to CaptionComponent. That exact type gets a RawBodyResponseConverter; every other type
 * gets null, so Retrofit moves on to the next factory.
 */
package com.flipkart.mapi.client.converter;

import app.response.CaptionComponent;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RawResponseConverterFactory extends GsonConverterFactory2 {
    /**
     * Kept here because the parent's gson field is private.
     */
    private Gson gson;

    RawResponseConverterFactory(Gson gson) {
        super(gson);
        this.gson = gson;
    }

    public static RawResponseConverterFactory create(Gson gson) {
        return new RawResponseConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                        Retrofit r) {
        if (type == CaptionComponent.class) {
            return new RawBodyResponseConverter<CaptionComponent>(gson, type);
        }
        return null;
    }
}
