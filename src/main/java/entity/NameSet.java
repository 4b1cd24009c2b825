package entity;

import java.io.Serializable;
import java.util.Set;

/**
 * A Serializable wrapper around a set of names, so equal names are kept only once.
 */
public class NameSet implements Serializable {
  public Set<String> names;
}
