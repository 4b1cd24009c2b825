// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the holder of the attribute key class as some parsers name it (ShareCardRenderer.AttributeKey) and its
// attribute names (ShareCardRenderer.Attributes).
package com.flipkart.layoutengine.c;

import com.flipkart.layoutengine.parser.Attributes;

public class ShareCardRenderer {
    public static class AttributeKey extends Attributes.Attribute {
        public AttributeKey(String name) {
            super(name);
        }
    }

    public static class Attributes {
        public static final AttributeKey ID = new AttributeKey("id");
    }
}
