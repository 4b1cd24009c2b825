// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the colour attribute handler as some parsers write it.
package com.flipkart.layoutengine.processor;

public abstract class ColorHandler<V> extends ColorResourceProcessor<V> {
}
