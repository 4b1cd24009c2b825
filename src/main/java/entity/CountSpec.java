package entity;

import java.io.Serializable;

/**
 * Pairs a required flag with a nullable count, where null differs from zero.
 */
public class CountSpec implements Serializable {
  public boolean required;
  public Integer count;
}
