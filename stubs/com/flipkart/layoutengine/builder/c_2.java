// Stand-in for the maker's layout engine (com.flipkart.layoutengine): the parser registry as the app's parser registration takes it (short name c_2).
package com.flipkart.layoutengine.builder;

import com.flipkart.layoutengine.parser.Parser;

public interface c_2 {
    Parser getHandler(String type);

    void registerHandler(String type, Parser parser);
}
