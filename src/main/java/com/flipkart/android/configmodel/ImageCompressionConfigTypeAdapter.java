/*
 * Hand-written Gson adapter for ImageCompressionConfig, covering its boolean, long and int fields.
 * It needs nothing from the Gson context, so the constructor is empty. Each field is read through
 * a CommonAdapters helper that is given the field's current value. Each is written directly with
 * JsonWriter.value, so no key is ever written as null.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import java.io.IOException;

public final class ImageCompressionConfigTypeAdapter extends com.google.gson.TypeAdapter<ImageCompressionConfig> {

    public static final com.google.gson.reflect.TypeToken<ImageCompressionConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(ImageCompressionConfig.class);

    public ImageCompressionConfigTypeAdapter(com.google.gson.Gson context) {
    }


    @Override
    public ImageCompressionConfig read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // Null input gives a null config, and the null token is consumed so the stream stays in
        // step.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and treated as no config rather than failing.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ImageCompressionConfig image_compression_config = new ImageCompressionConfig();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "imageCompressionAllowed": {
                    image_compression_config.imageCompressionAllowed = CommonAdapters.BooleanAdapter.read(in, image_compression_config.imageCompressionAllowed);
                    break;
                }
                case "minImageSizeToCompress": {
                    // minImageSizeToCompress is a long, so it uses LongReader; compressionQuality
                    // below is an int and uses IntAdapter.
                    image_compression_config.minImageSizeToCompress = CommonAdapters.LongReader.read(in, image_compression_config.minImageSizeToCompress);
                    break;
                }
                case "compressionQuality": {
                    image_compression_config.compressionQuality = CommonAdapters.IntAdapter.read(in, image_compression_config.compressionQuality);
                    break;
                }
                // Unrecognised keys are skipped, and missing keys leave false, 0L and 0 from the
                // constructor.
                default: in.skipValue();
            }
        }
        in.endObject();
        return image_compression_config;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final ImageCompressionConfig image_compression_config) throws IOException {
        if (image_compression_config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("imageCompressionAllowed");
        out.value(image_compression_config.imageCompressionAllowed);


        out.name("minImageSizeToCompress");
        out.value(image_compression_config.minImageSizeToCompress);


        out.name("compressionQuality");
        out.value(image_compression_config.compressionQuality);


        out.endObject();
    }
}
