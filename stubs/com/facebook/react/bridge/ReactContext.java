// Stand-in for React Native 0.60's ReactContext: holds the modules, listeners and the JS calls made (no JS engine).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> activityListeners = new CopyOnWriteArraySet<>();
    private final Map<Class<?>, Object> nativeModules = new HashMap<>();
    private final List<Object[]> jsCalls = new ArrayList<>();
    private final List<String> loadedScripts = new ArrayList<>();
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener l : lifecycleListeners) l.onHostResume();
    }

    public void onHostPause() {
        for (LifecycleEventListener l : lifecycleListeners) l.onHostPause();
    }

    public void onHostDestroy() {
        for (LifecycleEventListener l : lifecycleListeners) l.onHostDestroy();
        currentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener l : activityListeners) l.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener l : activityListeners) l.onNewIntent(intent);
    }

    /** Registers a module so that getNativeModule finds it (done by ReactInstanceManager). */
    public void registerNativeModule(NativeModule module) {
        nativeModules.put(module.getClass(), module);
    }

    /**
     * A module not in the registry is first matched by type, then built through a public
     * constructor taking a ReactApplicationContext and cached, or null when that fails; React
     * Native instead asks its catalyst instance and builds nothing on demand.
     */
    @SuppressWarnings("unchecked")
    public <T> T getNativeModule(Class<T> moduleInterface) {
        Object module = nativeModules.get(moduleInterface);
        if (module == null) {
            for (Object m : nativeModules.values()) if (moduleInterface.isInstance(m)) return (T) m;
            try {
                module = moduleInterface.getConstructor(ReactApplicationContext.class).newInstance(
                        this instanceof ReactApplicationContext ? this : new ReactApplicationContext(getBaseContext()));
                nativeModules.put(moduleInterface, module);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return (T) module;
    }

    /** A JS module whose calls are recorded (see getJSModuleCalls); no JS is run. */
    @SuppressWarnings("unchecked")
    public <T> T getJSModule(final Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            synchronized (jsCalls) {
                jsCalls.add(new Object[]{jsInterface.getSimpleName() + "." + method.getName(), args});
            }
            return null;
        });
    }

    public List<Object[]> getJSModuleCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    /**
     * Always true in this stub, unlike React Native, where it is true only while a catalyst
     * instance is set and not destroyed.
     */
    public boolean hasActiveCatalystInstance() {
        return true;
    }

    public CatalystInstance getCatalystInstance() {
        return (fileName, sourceURL, loadSynchronously) -> loadedScripts.add(fileName);
    }

    public List<String> getLoadedScripts() {
        return loadedScripts;
    }
}
