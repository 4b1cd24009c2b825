// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the attribute names under the short names some parsers use: a_2.a_3 is an attribute key,
// a_2.k holds TextView attributes (o: ellipsize) and a_2.l View attributes (ab: fadingEdgeLength).
package com.flipkart.layoutengine.c;

import com.flipkart.layoutengine.parser.Attributes;

public class a_2 {
    public static class a_3 extends Attributes.Attribute {
        public a_3(String name) {
            super(name);
        }
    }

    public static class k {
        public static final a_3 o = new a_3("ellipsize");
    }

    public static class l {
        public static final a_3 ab = new a_3("fadingEdgeLength");
    }
}
