/*
 * Reads the stored id and creation time, or generates, stores and announces a new one when none is
 * saved. Triggers are consulted in the order added, and the first that fires causes a single
 * renewal that updates the field, both stored values and the listener together. Lifecycle
 * callbacks are registered last, so resume checks start only after the id exists.
 */
package com.flipkart.analytics.visitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.flipkart.analytics.persistence.KeyValuePersistence;
import com.flipkart.analytics.persistence.SharedPreferenceBasedPersistence;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stored visitor id and makes a new one when there is none or a trigger fires (checked
 * when a trigger is added and whenever an activity resumes). The listener hears the current id at
 * start and every new one.
 */
public class VisitorContext implements Application.ActivityLifecycleCallbacks {
    private static final String KEY_ID = "visitorId";
    private static final String KEY_CREATED_AT = "visitorIdCreatedAt";

    private final KeyValuePersistence persistence;
    private final VisitorIdGenerator generator;
    private final VisitorIdListener listener;
    /**
     * Holds no triggers at first, so until addTrigger is called a stored id is never replaced.
     */
    private final List<Trigger> triggers = new ArrayList<>();
    private VisitorId visitorId;

    public VisitorContext(Application context, VisitorIdListener listener) {
        this.persistence = new SharedPreferenceBasedPersistence(context);
        this.generator = new AndroidIdBasedGenerator(context);
        this.listener = listener;
        String id = persistence.getString(KEY_ID, null);
        if (id == null) {
            renew();
        } else {
            // A missing creation time reads as 0, which makes a TimeTrigger see the id as very old
            // and fire at its first check.
            visitorId = new VisitorId(id, persistence.getLong(KEY_CREATED_AT, 0));
            listener.onVisitorIdChanged(id);
        }
        context.registerActivityLifecycleCallbacks(this);
    }

    public void addTrigger(Trigger trigger) {
        triggers.add(trigger);
        // Checking at once means an id already past the new trigger's limit is replaced without
        // waiting for a resume.
        checkTriggers();
    }

    private void checkTriggers() {
        long now = System.currentTimeMillis();
        for (Trigger trigger : triggers) {
            if (trigger.isFired(visitorId, now)) {
                renew();
                // Stops after the first renewal so one check never renews twice.
                return;
            }
        }
    }

    private void renew() {
        visitorId = generator.generate(new GeneratorContext());
        persistence.putString(KEY_ID, visitorId.id);
        persistence.putLong(KEY_CREATED_AT, visitorId.createdAt);
        listener.onVisitorIdChanged(visitorId.id);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        checkTriggers();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
