// Stand-in for React Native 0.60's ViewManager: creates views and applies @ReactProp setters from a props map (no JS engine).
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Applies each prop through the setter annotated with its name, as the JS side's props would. */
    public void updateProperties(T view, ReadableMap props) {
        // Only @ReactProp setters are applied, in getMethods order rather than the props' order;
        // @ReactPropGroup setters are not handled, unlike React Native.
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !props.hasKey(prop.name())) continue;
            Class<?> type = method.getParameterTypes()[1];
            Object value;
            if (props.isNull(prop.name())) {
                value = type == boolean.class ? prop.defaultBoolean() : type == int.class ? prop.defaultInt()
                        : type == float.class ? prop.defaultFloat() : type == double.class ? (Object) prop.defaultDouble() : null;
            } else if (type == boolean.class || type == Boolean.class) {
                value = props.getBoolean(prop.name());
            } else if (type == int.class || type == Integer.class) {
                value = props.getInt(prop.name());
            } else if (type == float.class || type == Float.class) {
                value = (float) props.getDouble(prop.name());
            } else if (type == double.class || type == Double.class) {
                value = props.getDouble(prop.name());
            } else if (type == String.class) {
                value = props.getString(prop.name());
            } else if (type == ReadableArray.class) {
                value = props.getArray(prop.name());
            } else if (type == ReadableMap.class) {
                value = props.getMap(prop.name());
            } else {
                // Any other parameter type gets the plain Java value, while React Native passes a
                // Dynamic to Dynamic-typed setters.
                value = props.toHashMap().get(prop.name());
            }
            try {
                method.invoke(this, view, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
        onAfterUpdateTransaction(view);
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    public void updateExtraData(T root, Object extraData) {
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
