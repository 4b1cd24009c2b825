/*
 * Plain holder exposing a public map from string keys to WidgetComponent values.
 */
package app.event;

import app.model3.WidgetComponent;

import java.util.Map;

public class EntityMap {
  public Map<String, WidgetComponent> entries;
}
