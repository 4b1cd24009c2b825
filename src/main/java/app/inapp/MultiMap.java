/*
 * Holds a public, mutable map from strings to lists of strings, created empty for each instance.
 */
package app.inapp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiMap {
    public Map<String, List<String>> params = new HashMap<>();
}
