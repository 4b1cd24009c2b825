/*
 * Websocket endpoint that ties one session to the messaging pipeline. On open it hands the session
 * to the Transmitter for outbound writes, installs the Receiver for inbound text, then notifies
 * every handler; on close it tells every handler the connection dropped. The HandlerContext,
 * Receiver and Transmitter arrive through setters and must all be set before the container opens a
 * session.
 */
package com.flipkart.argos.gabby.v2;

import javax.websocket.CloseReason;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GabbyEndpoint extends Endpoint {

    private static final Logger LOGGER = LoggerFactory.getLogger(GabbyEndpoint.class);
    private HandlerContext handlerContext;
    private Receiver receiver;
    private Transmitter transmitter;

    @Override
    public void onClose(Session lSession, CloseReason lCloseReason) {
        LOGGER.warn("Websocket session {} closed|Reason:{}", lSession.getId(), lCloseReason);
        // Each handler is called inside its own try, so one throwing handler still lets the later
        // ones hear about the close.
        for (Handler modHandler : this.handlerContext.getHandlers()) {
            try {
                modHandler.onConnectionDropped(lSession, lCloseReason);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Session lSession, Throwable lErr) {
        LOGGER.error(String.format("Session %s failed", lSession.getId()), lErr);
    }

    @Override
    public void onOpen(Session lSession, EndpointConfig lEndPointConfig) {
        LOGGER.info("Websocket session {} opened", lSession.getId());
        // The session is handed to the Transmitter before handlers are notified, so a handler that
        // writes in onConnectionEstablished finds it already set.
        transmitter.openSession(lSession);
        lSession.addMessageHandler(this.receiver);

        // For the new session, trigger the appropriate event hook on all handlers
        for (Handler modHandler : this.handlerContext.getHandlers()) {
            try {
                modHandler.onConnectionEstablished();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setHandler(HandlerContext lModTrk) {
        this.handlerContext = lModTrk;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void setTransmitter(Transmitter transmitter) {
        this.transmitter = transmitter;
    }
}
