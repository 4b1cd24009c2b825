/*
 * Lets a Tape file queue store CommEvent objects by turning each one into text with the shared
 * CommSerializer and back again.
 */
package com.flipkart.chat.toolbox;

import com.squareup.tape.FileObjectQueue;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.CommEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class CommEventConverter implements FileObjectQueue.Converter<CommEvent> {

  private final CommSerializer serializer;

  public CommEventConverter(CommSerializer serializer) {
    this.serializer = serializer;
  }

  @Override public CommEvent from(byte[] inputData) {
    // Decoded with the platform default charset, the same one the writer in toStream uses.
    String data = new String(inputData);
    return serializer.deserialize(data, CommEvent.class);
  }

  @Override public void toStream(CommEvent s, OutputStream output) throws IOException {
    Writer writer = new OutputStreamWriter(output);
    writer.write(serializer.serialize(s, true));
    // Closing flushes the buffered text and also closes the given stream.
    writer.close();
  }
}
