// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the colour attribute handler as some parsers write it (short name b_2).
package com.flipkart.layoutengine.processor;

public abstract class b_2<V> extends ColorResourceProcessor<V> {
}
