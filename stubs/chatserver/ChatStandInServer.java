// Stands in for the chat socket (websocket) server: a small working server on 127.0.0.1 that speaks
// the JSON frames of uag/chat/model/frame over RFC 6455 text frames. It keeps chats and their
// messages in memory, acks every frame, answers chat start with the new chat's meta, fetches with
// a count and the stored frames, and passes each message on to the chat's other connected members.
package chatserver;

import com.flipkart.argos.gabby.v2.utils.GSONObjectMapper;
import com.flipkart.uag.chat.model.Participant;
import com.flipkart.uag.chat.model.enums.AckMessage;
import com.flipkart.uag.chat.model.enums.ChatFetchType;
import com.flipkart.uag.chat.model.enums.ChatState;
import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.MessageType;
import com.flipkart.uag.chat.model.frame.AckFrame;
import com.flipkart.uag.chat.model.frame.BaseFrame;
import com.flipkart.uag.chat.model.frame.ChatFetchFrame;
import com.flipkart.uag.chat.model.frame.ChatMessageFrame;
import com.flipkart.uag.chat.model.frame.ChatMetaFrame;
import com.flipkart.uag.chat.model.frame.ChatStartFrame;
import com.flipkart.uag.chat.model.frame.CountFrame;
import com.flipkart.uag.chat.model.frame.ServerTimeFrame;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatStandInServer {

    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket serverSocket;
    private final Map<String, ChatMetaFrame> chats = new ConcurrentHashMap<>();
    private final Map<String, List<ChatMessageFrame>> messages = new ConcurrentHashMap<>();
    private final List<Peer> peers = new CopyOnWriteArrayList<>();

    private ChatStandInServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Peer peer = new Peer(serverSocket.accept());
                    new Thread(peer, "chat-stand-in-peer").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat-stand-in-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server on the given port of 127.0.0.1 (0: a free port). */
    public static ChatStandInServer start(int port) throws IOException {
        return new ChatStandInServer(port);
    }

    public String url() {
        return "ws://127.0.0.1:" + serverSocket.getLocalPort() + "/chat";
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Peer peer : peers) {
            peer.socket.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("chat.port", 8090);
        System.out.println("chat stand-in on " + start(port).url());
        Thread.currentThread().join();
    }

    private void handle(Peer peer, String text) throws IOException {
        BaseFrame frame = GSONObjectMapper.getFrame(text);
        if (frame == null || frame.getFrameType() == null || frame.getFrameType() == FrameType.ACK) {
            return;
        }
        switch (frame.getFrameType()) {
            case CHAT_START: {
                ChatStartFrame start = (ChatStartFrame) frame;
                List<Participant> participants = new ArrayList<>();
                participants.add(new Participant(peer.visitorId));
                if (start.getTargetVisitorId() != null) {
                    participants.add(new Participant(start.getTargetVisitorId()));
                }
                long now = System.currentTimeMillis();
                ChatMetaFrame meta = new ChatMetaFrame(UUID.randomUUID().toString(), start.getContextId(), participants, now, now, ChatState.ACTIVE);
                meta.setChatType(start.getChatType());
                chats.put(meta.getChatId(), meta);
                messages.put(meta.getChatId(), new CopyOnWriteArrayList<>());
                ack(peer, frame, AckMessage.SUCCESS, 200);
                meta.setCorrelationId(frame.getFrameId());
                peer.send(meta);
                break;
            }
            case CHAT_MESSAGE: {
                ChatMessageFrame message = (ChatMessageFrame) frame;
                List<ChatMessageFrame> stored = messages.get(message.getChatId());
                if (stored == null) {
                    ack(peer, frame, AckMessage.INVALID_CHAT_ID, 400);
                    break;
                }
                message.setRequestingVisitorId(peer.visitorId);
                if (message.getMessageType() == null) {
                    message.setMessageType(MessageType.USER);
                }
                message.setTimeStamp(System.currentTimeMillis());
                stored.add(message);
                ack(peer, frame, AckMessage.SUCCESS, 200);
                for (Peer other : peers) {
                    if (other != peer && isMember(message.getChatId(), other.visitorId)) {
                        other.send(message);
                    }
                }
                break;
            }
            case CHAT_FETCH: {
                ChatFetchFrame fetch = (ChatFetchFrame) frame;
                List<BaseFrame> answer = new ArrayList<>();
                if (fetch.getChatFetchType() == ChatFetchType.MSG_BY_CHATID && messages.containsKey(fetch.getChatId())) {
                    answer.addAll(messages.get(fetch.getChatId()));
                } else if (fetch.getChatFetchType() == ChatFetchType.META_BY_VISITORID) {
                    for (ChatMetaFrame meta : chats.values()) {
                        if (isMember(meta.getChatId(), peer.visitorId)) {
                            answer.add(meta);
                        }
                    }
                }
                ack(peer, frame, AckMessage.SUCCESS, 200);
                CountFrame count = new CountFrame();
                count.setCount(answer.size());
                count.setCorrelationId(frame.getFrameId());
                peer.send(count);
                for (BaseFrame each : answer) {
                    each.setCorrelationId(frame.getFrameId());
                    peer.send(each);
                }
                break;
            }
            default:
                ack(peer, frame, AckMessage.SUCCESS, 200);
        }
    }

    private boolean isMember(String chatId, String visitorId) {
        ChatMetaFrame meta = chats.get(chatId);
        if (meta == null || visitorId == null) {
            return false;
        }
        for (Participant participant : meta.getParticipants()) {
            if (visitorId.equals(participant.getVisitorId())) {
                return true;
            }
        }
        return false;
    }

    private static void ack(Peer peer, BaseFrame frame, AckMessage message, int statusCode) throws IOException {
        AckFrame ack = new AckFrame(message, statusCode);
        ack.setCorrelationId(frame.getFrameId());
        peer.send(ack);
    }

    private class Peer implements Runnable {
        final Socket socket;
        String visitorId;
        OutputStream out;

        Peer(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = socket.getOutputStream();
                String key = null;
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    String name = colon < 0 ? "" : line.substring(0, colon).trim();
                    String value = colon < 0 ? "" : line.substring(colon + 1).trim();
                    if (name.equalsIgnoreCase("Sec-WebSocket-Key")) {
                        key = value;
                    } else if (name.equalsIgnoreCase("visitorId")) {
                        visitorId = value;
                    }
                }
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.US_ASCII)));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                peers.add(this);
                ServerTimeFrame time = new ServerTimeFrame();
                time.setServerTime(System.currentTimeMillis());
                send(time);
                while (true) {
                    int head = in.readUnsignedByte();
                    int second = in.readUnsignedByte();
                    long length = second & 0x7f;
                    if (length == 126) {
                        length = in.readUnsignedShort();
                    } else if (length == 127) {
                        length = in.readLong();
                    }
                    byte[] mask = new byte[4];
                    if ((second & 0x80) != 0) {
                        in.readFully(mask);
                    }
                    byte[] payload = new byte[(int) length];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    int opcode = head & 0x0f;
                    if (opcode == 8) {
                        write(0x88, payload);
                        break;
                    } else if (opcode == 9) {
                        write(0x8a, payload);
                    } else if (opcode == 1) {
                        handle(this, new String(payload, StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception e) {
                // the peer went away
            } finally {
                peers.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        void send(BaseFrame frame) throws IOException {
            write(0x81, GSONObjectMapper.getText(frame).getBytes(StandardCharsets.UTF_8));
        }

        private synchronized void write(int head, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(head);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift) & 0xff);
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }

        private String readLine(DataInputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c < 0) {
                    throw new IOException("closed");
                }
                if (c != '\r') {
                    line.append((char) c);
                }
            }
            return line.toString();
        }
    }
}
