// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a local token, topic set and outbox of upstream messages.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    /**
     * A random UUID made once per process, not a registration token from FCM.
     */
    private final String token = UUID.randomUUID().toString();
    private final Set<String> topics = new LinkedHashSet<>();
    private final List<RemoteMessage> sent = new ArrayList<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }

    /**
     * The message is only kept in memory here; the real send delivers it upstream.
     */
    public synchronized void send(RemoteMessage message) {
        sent.add(message);
    }

    public synchronized List<RemoteMessage> getSentMessages() {
        return new ArrayList<>(sent);
    }
}
