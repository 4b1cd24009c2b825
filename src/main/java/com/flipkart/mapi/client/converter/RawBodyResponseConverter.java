/*
 * Parses a CaptionComponent like JsonResponseBodyConverter but routes the body's characters
 * through a CapturingReader. Once parsing has finished, it stores capturingReader.string() in the
 * component's caption field.
 */
package com.flipkart.mapi.client.converter;

import app.mapi.CapturingReader;
import app.response.CaptionComponent;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class RawBodyResponseConverter<T> extends JsonResponseBodyConverter<CaptionComponent> {

    public RawBodyResponseConverter(Gson gson, Type type) {
        super(gson, type);
    }

    @Override
    public CaptionComponent convert(ResponseBody value) throws IOException {
        CapturingReader capturingReader = new CapturingReader(value.charStream());
        CaptionComponent component = super.convert(value, capturingReader);
        // This is read only after the full parse, when the parser has consumed the body through
        // that reader.
        component.caption = capturingReader.string();
        return component;
    }
}
