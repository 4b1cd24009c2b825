/*
 * Callbacks for observing a stream's individual reads and its end.
 */
package io.counting;

public interface ReadListener {
  void onEOF();

  void onRead(int bytes);
}
