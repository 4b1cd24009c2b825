/*
 * Wraps an InputStream and reports each read to a ReadListener: onRead receives the count returned
 * by each call, 1 for a single-byte read and -1 at end of stream, and onEOF fires when the wrapped
 * stream returns -1. onEOF runs before the matching onRead(-1), so a listener that sums counts
 * sees the true total at that moment. Mark and reset are refused.
 */
package io.counting;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
  private int count;
  private final ReadListener listener;

  public CountingInputStream(InputStream androidSpecificOut, ReadListener readListener) {
    super(androidSpecificOut);
    this.listener = readListener;
  }

  private synchronized int checkEndOfStream(int read) {
    if (read == -1) listener.onEOF();
    return read;
  }

  @Override
  public int read() throws IOException {
    int bytes = checkEndOfStream(super.in.read());
    if (bytes != -1) {
      this.count++;
    }
    listener.onRead(bytes == -1 ? -1 : 1);
    return bytes;
  }

  @Override
  public void reset() {
    throw new UnsupportedOperationException("Mark not supported");
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    // Delegates to the three-argument read, so each call is reported exactly once.
    return read(buffer, 0, buffer.length);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int bytes = checkEndOfStream(super.in.read(buffer, offset, length));
    if (bytes != -1) {
      this.count += bytes;
    }
    listener.onRead(bytes);
    return bytes;
  }

  @Override
  public boolean markSupported() {
    return false;
  }
}
