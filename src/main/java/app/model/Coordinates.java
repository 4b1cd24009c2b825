package app.model;

import java.io.Serializable;

/**
 * Serializable latitude and longitude pair as doubles, both zero by default.
 */
public class Coordinates implements Serializable {
  public double latitude;
  public double longitude;

}
