/*
 * Keeps lock-in membership data in a private SharedPreferences file, under keys that share one
 * namespace prefix. Getters read the values and supply defaults when a key is absent. Writes go
 * through LockinEditor, which queues puts and saves nothing until apply is called. Change
 * listeners are wrapped in adapters held in a map, so the same wrapper can be found again to
 * unregister it. The map also keeps each wrapper strongly reachable, since SharedPreferences holds
 * registered listeners only weakly.
 */
package com.flipkart.shopsy.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.cart.model.NavigationData;
import com.flipkart.shopsy.gson.SerializerProvider;
import app.analytics2.OmnitureTracker;

public class LockinStateManager {

    /**
     * Every key gets the same namespace prefix from buildPreferenceKey. For example,
     * "member_since" becomes "com.flipkart.shopsy.ecom.member_since".
     */
    public static final String LOCKIN_CHECKSUM_KEY = buildPreferenceKey("lockin_checksum");
    static final String MEMBERSHIP_STATE_KEY = buildPreferenceKey("membership_state");
    static final String LOGO_ACTION_KEY = buildPreferenceKey("logo_action");
    static final String LOCKIN_ACTIVE_ANIM_KEY = buildPreferenceKey("lockin_active_anim");
    static final String MEMBER_SINCE_KEY = buildPreferenceKey("member_since");
    private SharedPreferences preferences;
    private Context context;
    private Map<LockInPreferenceListener, PreferenceChangeAdapter> listenerMap = new HashMap<>();

    public interface LockInPreferenceListener {
        void onLockInPreferenceChange(String key);
    }

    public static class LockinEditor {
        private SharedPreferences.Editor editor;
        private Context context;

        /**
         * Package-private, so instances come from edit(). The context is kept only to get a
         * serializer in saveLogoAction.
         */
        LockinEditor(SharedPreferences.Editor editor, Context context) {
            this.editor = editor;
            this.context = context;
        }

        /**
         * Saves all the queued puts at once, writing to disk asynchronously. Without this call the
         * save methods have no effect.
         */
        public void apply() {
            editor.apply();
        }

        public void saveLockinActiveAnimationState(boolean animate) {
            editor.putBoolean(LOCKIN_ACTIVE_ANIM_KEY, animate);
        }

        public void saveLockinChecksum(int checksum) {
            editor.putInt(LOCKIN_CHECKSUM_KEY, checksum);
        }

        public void saveLockinMemberSince(String text) {
            editor.putString(MEMBER_SINCE_KEY, text);
        }

        public void saveLockinState(String membershipState) {
            editor.putString(MEMBERSHIP_STATE_KEY, membershipState);
        }

        public void saveLogoAction(NavigationData action) {
            // A null action stores null, which SharedPreferences treats as removing the key, so
            // getLockinAction then returns null.
            String serializedAction = null;
            if (action != null) {
                serializedAction = SerializerProvider.getSerializer(context).serialize(action);
            }
            editor.putString(LOGO_ACTION_KEY, serializedAction);
        }
    }

    public LockinStateManager(Context context) {
        // Opens the preferences before the context is stored; edit() needs both.
        initPreferences(context);
        this.context = context;
    }

    private static String buildPreferenceKey(String key) {
        return "com.flipkart.shopsy.ecom." + key;
    }

    private void initPreferences(Context context) {
        preferences = context.getSharedPreferences("LockinPreferences", Context.MODE_PRIVATE);
    }

    public LockinEditor edit() {
        return new LockinEditor(preferences.edit(), context);
    }

    public String getLockinAction() {
        return preferences.getString(LOGO_ACTION_KEY, null);
    }

    public boolean getLockinAnimationState() {
        // Defaults to true when nothing has been saved.
        return preferences.getBoolean(LOCKIN_ACTIVE_ANIM_KEY, true);
    }

    public int getLockinChecksum() {
        return preferences.getInt(LOCKIN_CHECKSUM_KEY, 0);
    }

    public String getLockinMemberSince() {
        return preferences.getString(MEMBER_SINCE_KEY, null);
    }

    public String getLockinState() {
        // Returns "NOT_KNOWN" when the key is absent, including after handleLogout stores null.
        return preferences.getString(MEMBERSHIP_STATE_KEY, "NOT_KNOWN");
    }

    public void handleLogout() {
        // Clears state, logo action and member-since, and resets the animation flag to true, all
        // in one apply. The checksum is left as it is.
        LockinEditor editor = edit();
        editor.saveLockinState(null);
        editor.saveLogoAction(null);
        editor.saveLockinActiveAnimationState(true);
        editor.saveLockinMemberSince(null);
        editor.apply();
    }

    public void registerOnLockInPreferenceChangeListener(LockInPreferenceListener listener) {
        PreferenceChangeAdapter adapter = new PreferenceChangeAdapter(listener);
        // Registering the same listener twice replaces its map entry. Only the newest wrapper can
        // then be reached by unregister, while the earlier one stays registered.
        listenerMap.put(listener, adapter);
        preferences.registerOnSharedPreferenceChangeListener(adapter);
    }

    private static class PreferenceChangeAdapter implements SharedPreferences.OnSharedPreferenceChangeListener {
        private LockInPreferenceListener listener;

        PreferenceChangeAdapter(LockInPreferenceListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            listener.onLockInPreferenceChange(key);
        }
    }

    public void setLockinStateTracking() {
        String lockInState = getLockinState();
        // Because of the "NOT_KNOWN" default, this only skips tracking when an empty string was
        // stored.
        if (!TextUtils.isEmpty(lockInState)) {
            OmnitureTracker.sendUserStateLockinTracking(lockInState);
        }
    }

    public void unregisterOnLockInPreferenceChangeListener(LockInPreferenceListener listener) {
        // Removing the wrapper from the map and unregistering it together lets it be garbage
        // collected.
        PreferenceChangeAdapter adapter = listenerMap.remove(listener);
        preferences.unregisterOnSharedPreferenceChangeListener(adapter);
    }
}
