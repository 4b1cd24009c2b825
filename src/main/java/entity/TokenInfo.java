package entity;

import java.io.Serializable;

/**
 * A Serializable holder of a single token string.
 */
public class TokenInfo implements Serializable {
  public String token;
}
