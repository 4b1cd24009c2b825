// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a parser as some parsers take the one they wrap (an interface every parser implements).
package com.flipkart.layoutengine.c;

import android.view.View;

import com.flipkart.layoutengine.parser.Parser;

public interface ParserFactory<V extends View> extends Parser<V> {
}
