/*
 * Lists the bundle names used for browse screens.
 */
package app.config;

import java.util.Arrays;
import java.util.List;

public class BrowseBundles {

    public static List<String> getAllBundleNames(){
        // Arrays.asList gives a fixed-size list; add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(
            "multiWidget",
            "cross",
            "productPage",
            "comparePage"
        );
    }
}
