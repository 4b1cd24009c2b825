package entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable URI parts: scheme, host, path and fragment, plus string headers and untyped extras.
 */
public class UriInfo implements Serializable {
  public String scheme;
  public String host;
  public String path;
  public String fragment;
  public Map<String, String> headers;
  public Map<String, Object> extras;
}
