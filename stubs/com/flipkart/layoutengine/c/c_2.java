// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the value parser under the short name some parsers use (c_2).
package com.flipkart.layoutengine.c;

import com.flipkart.layoutengine.parser.ParseHelper;

public class c_2 extends ParseHelper {
}
