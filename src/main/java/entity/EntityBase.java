/*
 * A Serializable base entity with dimensions, geometry, a header layout, URI info, settings and a
 * map of named records. width, height and depth are primitives that default to zero. attributes
 * maps names to any BaseRecord subclass, such as a captioned or detailed record.
 */
package entity;

import java.io.Serializable;
import java.util.Map;

import settings.SettingsConfig;
import shape.Geometry;
import layout.LayoutDetails;

public class EntityBase implements Serializable {
  public LayoutDetails header;
  public int width;
  public int height;
  public int depth;
  public Geometry geometry;
  public com.google.gson.JsonObject settings;
  public UriInfo info;
  public SettingsConfig config;
  public String name;
  public TypedNode owner;
  public Map<String, BaseRecord> attributes;
  public String description;
}
