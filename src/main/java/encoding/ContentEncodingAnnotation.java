package encoding;

import java.io.Serializable;

/**
 * Value the GsonConverterFactory2, JsonObjectConverterFactory adapters carry under one of its keys.
 */
public class ContentEncodingAnnotation implements Serializable {
}
