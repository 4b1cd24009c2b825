// Stand-in for the maker's layout engine (com.flipkart.layoutengine): a parser under the short name some parsers and the builder use (d); every parser is one.
package com.flipkart.layoutengine.c;

import android.view.View;

public interface d<V extends View> extends ParserFactory<V> {
}
