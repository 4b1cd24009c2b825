package app.model.session2;

import java.io.Serializable;

/**
 * Class that stores the details of a session record.
 */
public class SessionRecord implements Serializable {

  /**
   * Boxed Integers, so rank and count are null rather than 0 when unset.
   */
  public Integer rank;
  public String code;
  public Integer count;
  public String label;
  public String note;
}
