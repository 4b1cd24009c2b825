/*
 * Mutable holder for one boolean flag and one integer count.
 */
package app.flags;

public class Flags {
  public boolean flag;
  public int count;
}
