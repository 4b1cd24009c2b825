/*
 * Forwards Android broadcasts to the injected EventEmitter, using the intent action as the event
 * name and the serializable "payload" extra as the event body. Broadcasts without an action are
 * dropped.
 */
package app.bridge.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AsyncRunner;

import app.serialization.map.JsonConverter;
import app.serialization.provider.JsonUtils2;

import java.io.Serializable;

public class EventBroadcastReceiver extends BroadcastReceiver {

    private final EventEmitter emitter;

    public EventBroadcastReceiver(EventEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String eventName = intent.getAction();
        if (eventName == null)
            return;

        Serializable payload = intent.getSerializableExtra("payload");
        // The payload is read on the receiving thread and captured. Serialization and map
        // conversion run in the background task, and nothing is emitted when the converted map is
        // null.
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                WritableNativeMap eventMap = JsonConverter.from(JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
                        .serialize((Object) payload));
                if (eventMap != null)
                    emitter.emitEvent(eventName, eventMap);
            }
        });

    }
}
