// Stands in for the maker's chat socket client library (com.flipkart.socket), absent from the tree:
// a websocket client on the served javax.websocket API (Tyrus client) that sends frames through the
// tree's argos Actions/Transmitter and hands each received frame to the listener.
package com.flipkart.socket;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.argos.gabby.v2.Actions;
import com.flipkart.argos.gabby.v2.FrameConstructor;
import com.flipkart.argos.gabby.v2.Transmitter;
import com.flipkart.argos.gabby.v2.utils.GSONObjectMapper;
import com.flipkart.uag.chat.model.frame.BaseFrame;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.CloseReason;
import javax.websocket.ContainerProvider;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;

public class ChatSocketClient {

    private final Transmitter transmitter = new Transmitter();
    private final Actions actions = new Actions(new FrameConstructor(), transmitter);
    private ChatSocketListener listener;
    private volatile Session session;

    public void setListener(ChatSocketListener listener) {
        this.listener = listener;
    }

    public Actions getActions() {
        return actions;
    }

    /**
     * Opens the socket on its own thread; the listener hears onConnect once it is open, or
     * onDisconnect when it could not be opened.
     */
    public void connect(String sn, String visitorId, String deviceId, String token, String userAgent, String url) {
        final Map<String, String> headers = new java.util.HashMap<>();
        headers.put("sn", sn);
        headers.put("visitorId", visitorId);
        headers.put("deviceId", deviceId);
        headers.put("token", token);
        headers.put("User-Agent", userAgent);
        final ClientEndpointConfig config = ClientEndpointConfig.Builder.create().configurator(new ClientEndpointConfig.Configurator() {
            @Override
            public void beforeRequest(Map<String, List<String>> request) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        request.put(header.getKey(), Collections.singletonList(header.getValue()));
                    }
                }
            }
        }).build();
        new Thread(() -> {
            try {
                ContainerProvider.getWebSocketContainer().connectToServer(new SocketEndpoint(), config, URI.create(url));
            } catch (Exception e) {
                listener.onDisconnect(CloseReason.CloseCodes.CLOSED_ABNORMALLY.getCode(), String.valueOf(e.getMessage()));
            }
        }, "chat-socket-connect").start();
    }

    public void disconnect() {
        Session current = session;
        if (current != null) {
            try {
                current.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void send(BaseFrame frame) throws GabbySendException {
        Session current = session;
        try {
            if (current == null) {
                throw new IllegalStateException("not connected");
            }
            current.getBasicRemote().sendText(GSONObjectMapper.getText(frame));
        } catch (Exception e) {
            throw new GabbySendException(e.getMessage(), e);
        }
    }

    private class SocketEndpoint extends Endpoint {
        @Override
        public void onOpen(Session openSession, EndpointConfig config) {
            session = openSession;
            transmitter.openSession(openSession);
            openSession.addMessageHandler(new MessageHandler.Whole<String>() {
                @Override
                public void onMessage(String text) {
                    BaseFrame frame = GSONObjectMapper.getFrame(text);
                    if (frame != null) {
                        listener.onEvent(frame);
                    }
                }
            });
            listener.onConnect();
        }

        @Override
        public void onClose(Session closedSession, CloseReason reason) {
            session = null;
            listener.onDisconnect(reason.getCloseCode().getCode(), reason.getReasonPhrase());
        }
    }
}
