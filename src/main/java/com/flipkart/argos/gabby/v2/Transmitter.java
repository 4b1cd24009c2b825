/*
 * Holds the single session handed over by GabbyEndpoint.onOpen and writes outbound frames and
 * pings to it synchronously through the basic remote.
 */
package com.flipkart.argos.gabby.v2;

import com.flipkart.argos.gabby.v2.utils.GSONObjectMapper;
import com.flipkart.uag.chat.model.frame.ChatFrame;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Transmitter {

    private static final Logger LOGGER = LoggerFactory.getLogger(Transmitter.class);

    /**
     * Null until openSession; ping and write dereference it directly, so they need openSession to
     * have run first.
     */
    private Session session;

    public void closeSession(Session session) {

    }

    public boolean isSessionValid() {
        // True only after openSession with a session the container still reports open.
        return session != null && session.isOpen();
    }

    public void openSession(Session session) {
        this.session = session;
    }

    public void ping(byte[] payload) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        session.getBasicRemote().sendPing(buffer);
    }

    public void write(ChatFrame frame) throws Exception {
        try {
            // The frame is serialised to JSON by GSONObjectMapper and sent as one blocking text
            // message.
            session.getBasicRemote().sendText(GSONObjectMapper.getText(frame));
        } catch (IOException ex) {
            // Failures are logged with the current session state and rethrown to the caller
            // unchanged.
            LOGGER.error("Failed to write on transmitter. Session state : " + isSessionValid() + " ," + "IOException: ", ex);
            throw ex;
        } catch (Exception ex) {
            LOGGER.error("Failed to write on transmitter. Session state : " + isSessionValid() + " ," + "Exception: ", ex);
            throw ex;
        }
    }
}
