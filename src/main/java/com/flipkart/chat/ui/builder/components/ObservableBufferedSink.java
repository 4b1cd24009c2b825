/*
 * Wraps another okio BufferedSink and forwards every call to it, so it can stand in wherever a
 * BufferedSink is expected. Subclasses watch progress through onWrite, which receives a running
 * byte total. That total grows only when bytes pass through write(Source, long); every other write
 * method goes straight to the wrapped sink without touching it.
 */
package com.flipkart.chat.ui.builder.components;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

/**
 * A utility class implementing the BufferedSink for observing bytes flowing through the
 * sink.
 */
public abstract  class ObservableBufferedSink implements BufferedSink {

    
/**
 * The sink that needs to be decorated
 */
private BufferedSink sink;


/**
 * To keep track of the total bytes written
 */
long totalBytesWritten = 0;

/**
 * Methods returning BufferedSink hand back the wrapped sink's return value rather than this
 * wrapper, so a chained call after the first goes to whatever that value is.
 */
public ObservableBufferedSink(BufferedSink sink)
{
    this.sink = sink;
}

    @Override
    public Buffer buffer() {
        return sink.buffer();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }

    @Override
    public BufferedSink emit() throws IOException {
        return sink.emit();
    }

    @Override
    public BufferedSink emitCompleteSegments() throws IOException {
        return sink.emitCompleteSegments();
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public OutputStream outputStream() {
        return sink.outputStream();
    }

    @Override public Timeout timeout() {
        return sink.timeout();
    }

    @Override public BufferedSink write(ByteString byteString) throws IOException {
        return sink.write(byteString);
    }

    @Override public BufferedSink write(Source source, long byteCount) throws IOException {
        // The count is raised before the delegate runs, so onWrite sees bytes not yet written, and
        // the count stays raised even if the write below throws; writes of 100 then 50 bytes
        // report 100, then 150.
        totalBytesWritten += byteCount;
        onWrite(totalBytesWritten);
        return sink.write(source,byteCount);
    }

    @Override public BufferedSink write(byte[] source) throws IOException {
        return sink.write(source);
    }

    @Override public BufferedSink write(byte[] source, int offset, int byteCount)
            throws IOException {
        return sink.write(source,offset,byteCount);
    }

    /**
     * Unlike write(Source, long), this overload leaves totalBytesWritten and onWrite untouched.
     */
    @Override public void write(Buffer source, long byteCount) throws IOException {
        sink.write(source, byteCount);
    }

    /**
     * Bytes copied through writeAll are not counted and never reach onWrite.
     */
    @Override public long writeAll(Source source) throws IOException {
        return sink.writeAll(source);
    }

    @Override public BufferedSink writeByte(int b) throws IOException {
        return sink.writeByte(b);
    }

    @Override public BufferedSink writeInt(int i) throws IOException {
        return sink.writeInt(i);
    }

    @Override public BufferedSink writeIntLe(int i) throws IOException {
        return sink.writeIntLe(i);
    }

    @Override public BufferedSink writeLong(long v) throws IOException {
        return sink.writeLong(v);
    }

    @Override public BufferedSink writeLongLe(long v) throws IOException {
        return sink.writeLongLe(v);
    }

    @Override public BufferedSink writeShort(int s) throws IOException {
        return sink.writeShort(s);
    }

    @Override public BufferedSink writeShortLe(int s) throws IOException {
        return sink.writeShortLe(s);
    }

    @Override public BufferedSink writeString(String string, Charset charset) throws IOException {
        return sink.writeString(string,charset);
    }

    @Override public BufferedSink writeUtf8(String string) throws IOException {
        return sink.writeUtf8(string);
    }

    /**
     * Runs on the writing thread with the cumulative byte count, before the matching delegate
     * write; an override that throws stops that write from happening.
     */
    protected abstract void onWrite(long totalBytes);

}
