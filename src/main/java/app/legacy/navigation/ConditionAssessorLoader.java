/*
 * Reaches the condition assessor fragment class only through reflection by its fully qualified
 * name, so this file has no compile-time dependency on that class. Each failure is logged and
 * turned into a fallback value instead of being thrown.
 */
package app.legacy.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.log.Logger2;

public class ConditionAssessorLoader {

    /**
     * Returns an empty string when the class or field is missing, the field is not static, or its
     * value is not a String, since every such exception is caught.
     */
    public static String getConditionAssessorExchangeTag() {
        String conditionAssessorExchangeTag = "";

        try {
            Class<?> clazz = Class.forName("com.flipkart.android.conditionassessor.ConditionAssessorFragment");
            Field field = clazz.getDeclaredField("EXCHANGE_TAG");
            // get(null) reads a static field; getDeclaredField only finds fields declared on that
            // class itself, not inherited ones.
            conditionAssessorExchangeTag = (String) field.get(null);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        return conditionAssessorExchangeTag;
    }

    /**
     * Calls the static newInstance(RenderableAction, Activity) reflectively. Returns null when the class or
     * method is missing or the call fails.
     */
    public static Fragment getConditionAssessorFragment(RenderableAction action, Activity context) {
        Fragment fragment = null;
        try {
            Class<?> clazz = Class.forName("com.flipkart.android.conditionassessor.ConditionAssessorFragment");
            Class<?>[] args = {RenderableAction.class, Activity.class};
            // The lookup matches exact parameter types, so the static method must be declared with
            // exactly (RenderableAction, Activity).
            Method method = clazz.getDeclaredMethod("newInstance", args);
            fragment = (Fragment) method.invoke(null, action, context);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        return fragment;
    }
}
