package entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one item of type T together with its records and config metadata.
 */
public class EntityContainer<T extends EntityBase> implements Serializable {
  public List<BaseRecord> records;
  public ConfigEntry metadata;
  public T item;
}
