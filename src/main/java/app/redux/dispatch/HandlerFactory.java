/*
 * Creates a Handler on a given Looper that passes every incoming Message to an Observer after the
 * default handling. Message logic can therefore be supplied as a lambda.
 */
package app.redux.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Observer;

public class HandlerFactory {
    Handler createHandler(Looper looper, Observer<Message> observer) {
        return new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                observer.onChanged(msg);
            }
        };
    }
}
