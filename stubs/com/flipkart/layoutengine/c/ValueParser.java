// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the value parser under the name some parsers use.
package com.flipkart.layoutengine.c;

import com.flipkart.layoutengine.parser.ParseHelper;

public class ValueParser extends ParseHelper {
}
