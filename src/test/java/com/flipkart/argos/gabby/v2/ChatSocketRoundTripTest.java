/*
 * Connects two ChatSocketClient peers to the chat server started in setUp and checks a seller chat
 * end to end. The buyer's start request is acknowledged and answered with the chat's meta, the
 * buyer's message is acknowledged, and the seller receives it. Each Peer queues what its listener
 * hears. next waits for the first item of a wanted type, so frames of other types arriving in
 * between are skipped.
 */
package com.flipkart.argos.gabby.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.flipkart.socket.ChatSocketClient;
import com.flipkart.socket.ChatSocketListener;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.frame.AckFrame;
import com.flipkart.uag.chat.model.frame.BaseFrame;
import com.flipkart.uag.chat.model.frame.ChatMessageFrame;
import com.flipkart.uag.chat.model.frame.ChatMetaFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import chatserver.ChatStandInServer;

/** Frames built by the gabby Actions travel over the chat socket to the stand-in server and back. */
public class ChatSocketRoundTripTest {

    private ChatStandInServer server;

    private static class Peer implements ChatSocketListener {
        final ChatSocketClient client = new ChatSocketClient();
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

        /**
         * Blocks until onConnect has queued "connected", failing if anything else arrives first or
         * nothing arrives within 10 seconds.
         */
        Peer(ChatStandInServer server, String visitorId) throws InterruptedException {
            client.setListener(this);
            client.connect("session", visitorId, "device", "token", "test", server.url());
            assertEquals("connected", received.poll(10, TimeUnit.SECONDS));
        }

        @Override
        public void onConnect() {
            received.add("connected");
        }

        @Override
        public void onDisconnect(int code, String reason) {
            received.add("disconnected " + code);
        }

        @Override
        public void onEvent(BaseFrame frame) {
            received.add(frame);
        }

        <T> T next(Class<T> type) throws InterruptedException {
            // Discards items of other types. Each poll waits up to 10 seconds, and a null from a
            // timeout fails the assertion with the wanted type's name.
            while (true) {
                Object next = received.poll(10, TimeUnit.SECONDS);
                assertNotNull("no " + type.getSimpleName() + " arrived", next);
                if (type.isInstance(next)) {
                    return type.cast(next);
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown.
        server = ChatStandInServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void sellerChatStartsAndMessageReachesTheSeller() throws Exception {
        Peer buyer = new Peer(server, "buyer-1");
        // Both peers connect before any request, so the seller is online when the message is sent.
        Peer seller = new Peer(server, "seller-1");

        String startRequest = buyer.client.getActions().startChat(ChatType.SELLER, "seller-1", "product-1", null);
        AckFrame startAck = buyer.next(AckFrame.class);
        // startChat returns the request id, which comes back as the ack's correlation id and is
        // compared as a string.
        assertEquals(startRequest, String.valueOf(startAck.getCorrelationId()));
        assertEquals(200, startAck.getStatusCode());
        ChatMetaFrame chat = buyer.next(ChatMetaFrame.class);
        // The chat meta answers the same request and carries the product as its context id.
        assertEquals(startRequest, String.valueOf(chat.getCorrelationId()));
        assertEquals("product-1", chat.getContextId());

        String messageRequest = buyer.client.getActions().sendMessage(chat.getChatId(), "Is it in stock?".getBytes(StandardCharsets.UTF_8));
        AckFrame messageAck = buyer.next(AckFrame.class);
        assertEquals(messageRequest, String.valueOf(messageAck.getCorrelationId()));
        assertEquals(200, messageAck.getStatusCode());

        ChatMessageFrame delivered = seller.next(ChatMessageFrame.class);
        assertEquals(chat.getChatId(), delivered.getChatId());
        assertEquals("buyer-1", delivered.getRequestingVisitorId());
        assertEquals("Is it in stock?", new String(delivered.getBody(), StandardCharsets.UTF_8));

        buyer.client.disconnect();
        seller.client.disconnect();
    }
}
