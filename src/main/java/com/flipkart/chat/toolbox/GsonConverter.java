/*
 * Lets a Tape file queue store objects of one class as Gson JSON: it reads stored bytes back into
 * that class and writes each object to the given stream.
 */
package com.flipkart.chat.toolbox;

import com.squareup.tape.FileObjectQueue;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class GsonConverter<T> implements FileObjectQueue.Converter<T> {

  private final Gson gson;
  private final Class<T> type;

  public GsonConverter(Gson gson, Class<T> type) {
    this.gson = gson;
    this.type = type;
  }


  @Override public T from(byte[] inputData) {
    // Bytes are read with the platform default charset, matching the writer in toStream.
    final InputStreamReader r = new InputStreamReader(new ByteArrayInputStream(inputData));
    return gson.fromJson(r, type);
  }

  @Override public void toStream(T s, OutputStream output) throws IOException {
    Writer writer = new OutputStreamWriter(output);
    gson.toJson(s, writer);
    // Closing flushes the buffered JSON into the stream.
    writer.close();
  }
}
