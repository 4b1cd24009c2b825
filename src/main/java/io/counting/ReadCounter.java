/*
 * ReadListener that sums the counts passed to onRead and hands the running total to its callback
 * whenever onEOF fires.
 */
package io.counting;

public class ReadCounter implements ReadListener {
  public interface EofCallback {
    void onEOF(long total);
  }

  private int total = 0;
  private final EofCallback callback;

  public ReadCounter(EofCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onEOF() {
    this.callback.onEOF(total);
  }

  @Override
  public void onRead(int bytes) {
    total += bytes;
  }
}
