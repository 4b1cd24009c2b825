/*
 * Wraps another Reader and keeps a copy of every character read through it, so the text a parser
 * consumed can be retrieved afterwards with string(). Each read overload delegates to the wrapped
 * reader and appends only the characters it actually returned. Skip also reads instead of
 * skipping, so skipped text is captured too. Close, mark, reset, ready and the Object methods pass
 * straight through; reset leaves the captured text as is, so re-read characters appear twice.
 */
package app.mapi;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

public class CapturingReader extends Reader {
    private Reader reader;
    private StringBuilder captured;

    public CapturingReader(Reader toCapture) {
        reader = toCapture;
        captured = new StringBuilder();
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public boolean equals(Object obj) {
        return reader.equals(obj);
    }

    @Override
    public int hashCode() {
        return reader.hashCode();
    }

    @Override
    public void mark(int readAheadLimit) throws IOException {
        reader.mark(readAheadLimit);
    }

    @Override
    public boolean markSupported() {
        return reader.markSupported();
    }

    @Override
    public int read() throws IOException {
        int c = reader.read();
        if (c > 0) {
            captured.append((char) c);
        }
        return c;
    }

    @Override
    public int read(char[] buffer) throws IOException {
        int count = reader.read(buffer);
        if (count > 0) {
            captured.append(buffer, 0, count);
        }
        return count;
    }

    @Override
    public int read(char[] buffer, int offset, int count) throws IOException {
        int totalChars = reader.read(buffer, offset, count);
        if (totalChars > 0) {
            captured.append(buffer, offset, totalChars);
        }

        return totalChars;
    }

    @Override
    public int read(CharBuffer target) throws IOException {
        // The position before the read marks where the newly written characters start inside
        // target.
        int start = target.position();
        int count = reader.read(target);
        if (count > 0) {
            // The duplicate shares content but has its own position and limit, so flipping it
            // leaves target's state as the caller expects. Flip then position(start) bounds it to
            // exactly the characters just read, e.g. start 2 and count 5 gives the region 2 to 7.
            CharBuffer region = target.duplicate();
            region.flip();
            region.position(start);
            captured.append(region);
        }
        return count;
    }

    @Override
    public boolean ready() throws IOException {
        return reader.ready();
    }

    @Override
    public void reset() throws IOException {
        reader.reset();
    }

    @Override
    public long skip(long charCount) throws IOException {
        // Goes through this.read in chunks of at most 4096 and stops after the first chunk shorter
        // than the buffer, which covers end of stream and any request under 4096. Example: 5000
        // reads 4096 then 904 and returns 5000.
        long skipped = 0;
        char[] buffer = new char[4096];

        do {
            long toSkip = Math.min(buffer.length, charCount - skipped);
            // read() already records the skipped characters
            int count = this.read(buffer, 0, (int) toSkip);

            if (count > 0) {
                skipped += count;
            }

            if (count != buffer.length) {
                break;
            }
        } while (true);

        return skipped;
    }

    public String string() {
        return captured.toString();
    }

    @Override
    public String toString() {
        return reader.toString();
    }
}
