// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the holder of the attribute key class as some parsers name it (ShareCardRenderer.AttributeKey) and its
// attribute names (ShareCardRenderer.Attributes).
package com.flipkart.layoutengine.c;

public class ShareCardRenderer {
    public static class AttributeKey extends com.flipkart.layoutengine.parser.Attributes.Attribute {
        public AttributeKey(String name) {
            super(name);
        }
    }

    public static class Attributes {
        public static final AttributeKey ID = new AttributeKey("id");
    }
}
