/*
 * Parses a dotted path string, with an optional leading "$" and one bracketed integer index per
 * segment, into an ordered list of PropertyNode and IndexNode objects that callers walk through
 * getPathIterator. getType tells the node kinds apart: 2 for a property and 1 for an index. For
 * example, "$a.b[2]" gives the property a, the property b and then the index 2.
 */
package com.flipkart.shopsy.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonPath {
  ArrayList<PathNode> nodes;
  /**
   * The check needs one character from the class followed by at least one word character anywhere
   * in the string. A one-letter path such as "a" is therefore rejected.
   */
  static final private Pattern PATH_PATTERN = Pattern.compile("([A-Z0-9a-z\\[\\.])\\w+");

  /**
   *
   * This function takes in a path string. This path string allows array indexing,
   * e.g. some.path.to[0] is broken down to the nodes some, path, to and the index 0.
   *
   * @param path the path, optionally starting with "$"
   * @throws JsonPathException if the path is empty or malformed
   */
  public JsonPath(String path) throws JsonPathException {
    if (TextUtils.isEmpty(path))
      throw new JsonPathException("Empty path");

    // Only a "$" in the first position is stripped, so "$a.b" is parsed as "a.b".
    if (path.indexOf("$") == 0 && path.length() > 0) {
      path = path.substring(1);
    }

    if (!isValidPath(path)) throw new JsonPathException("Invalid json path not matching regex: ["+path+"]");


    String[] pathSegments = path.split("\\.");
    // Each segment adds at most two nodes, a property and an index, which is where the doubled
    // capacity comes from.
    nodes = new ArrayList<PathNode>(pathSegments.length * 2);
    for (String pathSegment : pathSegments) {
      int index = pathSegment.indexOf("[");
      if (index >= 0) {
        //has to search for closing index
        int indexEndKey = pathSegment.indexOf("]");

        // The exception also covers a missing "]", because indexOf then returns -1. Only the first
        // bracket pair is read, so "a[1][2]" yields a and the index 1.
        if(index >= indexEndKey) throw new JsonPathException("Invalid json path incorrect array indexing : ["+path+"]");

        String key = pathSegment.substring(index + 1, indexEndKey);
        try {

          String nodeName = pathSegment.substring(0, index);
          nodes.add(new PropertyNode(nodeName));
          // The key must parse as an int, so "b[x]" throws. A segment such as "[0]" adds a
          // property node with an empty name before the index.
          nodes.add(new IndexNode(Integer.parseInt(key)));
        } catch (NumberFormatException ex) {
          throw new JsonPathException("Invalid json path NumberFormatException : ["+path+"]");

        }

      } else
        nodes.add(new PropertyNode(pathSegment));
    }

  }

  private boolean isValidPath(String path){

    Matcher matcher = PATH_PATTERN.matcher(path);
    return matcher.find();
  }

  public Iterator<PathNode> getPathIterator() {
    return nodes.iterator();
  }

  public static abstract  class PathNode {
    public abstract int getType();
  }

  public static class PropertyNode extends PathNode {
    private final String name;

    public PropertyNode(String name) {
      this.name = name;
    }

    public String getNodeName() {
      return this.name;
    }

    @Override
    public int getType() {
      return 2;
    }
  }

  public static class IndexNode extends PathNode {
     private final int index;

    public IndexNode(int index) {
      this.index = index;
    }

    public int getIndex() {
      return this.index;
    }

    @Override
    public int getType() {
      return 1;
    }
  }

  public class JsonPathException extends Exception {
    public JsonPathException(String message) {
      super(message);
    }
  }

}
