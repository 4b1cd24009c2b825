// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the name of a layout attribute, as handlers are registered under it.
package com.flipkart.layoutengine.parser;

public class Attributes {
    public static class Attribute {
        private final String name;

        public Attribute(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Attribute && name.equals(((Attribute) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }
}
