package entity;

import java.util.Map;

/**
 * A container of a detailed entity, plus default containers looked up by name.
 */
public class LookupContainer extends EntityContainer<EntityWithDetails> {
  public Map<String, DefaultEntityContainer> lookup;
}
