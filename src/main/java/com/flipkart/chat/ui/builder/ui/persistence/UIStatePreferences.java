/*
 * Persists chat UI state in one private SharedPreferences file: flags, counters, texts and string
 * lists. Getters read straight from the preferences with fixed defaults. All writes go through a
 * single cached Editor, whose setters chain and take effect only after apply(). String lists are
 * stored as JSON text under their keys, and one list type adapter, shared by the getters and the
 * Editor, encodes and decodes them. Reading the seller cue tip also moves a legacy boolean key
 * into the newer integer key through that same Editor.
 */
package com.flipkart.chat.ui.builder.ui.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.ArrayList;

public class UIStatePreferences {

    /**
     * Key names in the preferences file. Changing one of these strings leaves values already saved
     * under the old key unread.
     */
    private static final String SHOW_PREPOP_QUESTIONS_COUNT = "show_prepop_questions_count";
    private static final String ADD_ICON_TIP = "add_icon_tip";
    private static final String HAS_PERMISSION = "has_permission";
    private static final String IS_PRE_POP_QUESTIONS_ENABLED = "is_pre_pop_questions_enabled";
    private static final String SELLER_CUE_TIP = "seller_cue_tip";
    private static final String SELLER_CUE_TIP_TYPE = "seller_cue_tip_type";
    private static final String ASSETS_EXPLORED_COUNT = "assets_explored_count";
    private static final String PRE_PROP_QUESTIONS = "pre_prop_questions";
    private static final String CHAT_ENABLED = "chat_enabled";
    private static final String CS_CHAT_ENABLED = "cs_chat_enabled";
    private static final String CS_CHAT_CLOSE_MESSAGE = "cs_chat_closed_message";
    private static final String CHAT_MESSAGE_SYNC_COUNT = "chat_message_sync_count";
    private static final String INITIAL_CONFIG_UPDATED = "initial_config_updated";
    private static final String PREPOP_QUESTIONS_MAX_COUNT = "prepop_questions_max_count";
    private static final String ADD_BUTTON_RIPPLE_EFFECT_COUNT = "add_button_ripple_effect_count";
    private static final String SELLER_CHAT_BUTTON_TEXTS = "seller_chat_button_texts";
    private static final String UNLISTED_QUESTIONS = "unlisted_questions";
    private static final String CHAT_REPORT_ABUSE_TAGS = "chat_report_abuse_tags";
    private static final String CHAT_FEEDBACK_RESPONSE_TAGS = "chat_feedback_response_tags";
    private static final String CS_CHAT_REPORT_ABUSE_TAGS = "cs_chat_report_abuse_tags";

    /**
     * File name passed to getSharedPreferences; any reader of this state must open the file under
     * the same name.
     */
    public static final String PREFERENCES_NAME = "ChatUiPreferences";

    private SharedPreferences preferences;
    /**
     * Created lazily by getSharedPreferencesEditor and then reused, so every caller adds to one
     * shared batch of pending edits.
     */
    private Editor editor;
    /**
     * Encodes and decodes ArrayList<String> values as JSON text, with Gson's string adapter for
     * each element. It is passed to the Editor, so reading and writing use the same format.
     */
    private TypeAdapter<ArrayList<String>> typeAdapter;

    public UIStatePreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.typeAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    /**
     * Integer getters return their default, 0 unless noted otherwise, until a value has been
     * written and applied.
     */
    public int getAddButtonRippleEffectCount() {
        return preferences.getInt(ADD_BUTTON_RIPPLE_EFFECT_COUNT, 0);
    }

    /**
     * Reads the JSON text stored under key and decodes it with the shared list adapter. An
     * IOException from decoding is printed and the method returns null, so callers must handle a
     * null list.
     */
    public ArrayList<String> getArrayListData(String key) {
        ArrayList<String> arrayList = null;
        try {
            arrayList = typeAdapter.fromJson(preferences.getString(key, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public int getAssetsExploredCount() {
        return preferences.getInt(ASSETS_EXPLORED_COUNT, 0);
    }

    /**
     * Each list getter delegates to getArrayListData with its own key, so each can return null in
     * the same way.
     */
    public ArrayList<String> getCSReportAbuseTags() {
        return getArrayListData(CS_CHAT_REPORT_ABUSE_TAGS);
    }

    public boolean getChatEnabled() {
        return preferences.getBoolean(CHAT_ENABLED, false);
    }

    public ArrayList<String> getChatFeedbackResponseTags() {
        return getArrayListData(CHAT_FEEDBACK_RESPONSE_TAGS);
    }

    public ArrayList<String> getChatReportAbuseTags() {
        return getArrayListData(CHAT_REPORT_ABUSE_TAGS);
    }

    /**
     * Unlike the other counters, the sync count defaults to 10 when nothing has been stored.
     */
    public int getChatSyncMessageCount() {
        return preferences.getInt(CHAT_MESSAGE_SYNC_COUNT, 10);
    }

    public String getCsChatCloseMessage() {
        // Returns an empty string, not null, when no close message has been stored.
        return preferences.getString(CS_CHAT_CLOSE_MESSAGE, "");
    }

    public boolean getCsChatEnabled() {
        return preferences.getBoolean(CS_CHAT_ENABLED, false);
    }

    public boolean getIfAddIconTipShown() {
        return preferences.getBoolean(ADD_ICON_TIP, false);
    }

    public boolean getPermission() {
        return preferences.getBoolean(HAS_PERMISSION, false);
    }

    public ArrayList<String> getPrePopQuestions() {
        return getArrayListData(PRE_PROP_QUESTIONS);
    }

    public int getPrePopQuestionsMaxCount() {
        return preferences.getInt(PREPOP_QUESTIONS_MAX_COUNT, 0);
    }

    public ArrayList<String> getSellerChatButtonTexts() {
        return getArrayListData(SELLER_CHAT_BUTTON_TEXTS);
    }

    /**
     * The first call wraps a fresh SharedPreferences.Editor, and every later call returns that
     * same Editor. Edits queued by different callers therefore stay pending together until one of
     * them calls apply().
     */
    public Editor getSharedPreferencesEditor() {
        if (null == editor) this.editor = new Editor(preferences.edit(), typeAdapter);
        return editor;
    }

    public int getShowPrePopQuestionsCount() {
        return preferences.getInt(SHOW_PREPOP_QUESTIONS_COUNT, 0);
    }

    public ArrayList<String> getUnlistedQuestions() {
        return getArrayListData(UNLISTED_QUESTIONS);
    }

    /**
     * Returns the stored cue tip type: 0 when none is set, 1 after setSellerFirstCueTipShown, 2
     * after setSellerSecondCueTipShown.
     */
    public int getWhichSellerCueTipShown() {
        // Replaces the old boolean flag with the cue tip type
        if (preferences.getBoolean(SELLER_CUE_TIP, false)) {
            // Both edits are only queued on the shared Editor and reach storage when apply() is
            // called. The return below reads the stored value, not these pending edits.
            getSharedPreferencesEditor().edit.remove(SELLER_CUE_TIP);
            getSharedPreferencesEditor().setSellerSecondCueTipShown();
        }
        return preferences.getInt(SELLER_CUE_TIP_TYPE, 0);
    }

    public boolean isInitialConfigUpdated() {
        return preferences.getBoolean(INITIAL_CONFIG_UPDATED, false);
    }

    public boolean isPrePopQuestionsEnabled() {
        return preferences.getBoolean(IS_PRE_POP_QUESTIONS_ENABLED, false);
    }

    /**
     * Chainable writer. Each setter queues one value on the wrapped SharedPreferences.Editor and
     * returns this, so setChatEnabled(true).setPermission(true).apply() stores both values in one
     * batch. Its private constructor is called from getSharedPreferencesEditor.
     */
    public class Editor {

        /**
         * Package-visible; getWhichSellerCueTipShown uses it directly to queue a key removal that
         * has no setter here.
         */
        SharedPreferences.Editor edit;
        TypeAdapter<ArrayList<String>> typeAdapter;

        private Editor(SharedPreferences.Editor edit, TypeAdapter<ArrayList<String>> typeAdapter) {
            this.edit = edit;
            this.typeAdapter = typeAdapter;
        }

        /**
         * Hands the pending batch to SharedPreferences.Editor.apply, which writes to disk
         * asynchronously. Getters see the new values in memory right after this call.
         */
        public void apply() {
            edit.apply();
        }

        /**
         * Stores value + 1, so callers pass the current count: 3 from getAssetsExploredCount is
         * stored as 4. Nothing is read here, so the result depends entirely on the value passed
         * in.
         */
        public Editor incrementAssetsExploredCount(int value) {
            edit.putInt(ASSETS_EXPLORED_COUNT, value + 1);
            return this;
        }

        public Editor setAddButtonRippleEffectCount(int value) {
            edit.putInt(ADD_BUTTON_RIPPLE_EFFECT_COUNT, value);
            return this;
        }

        public Editor setAddIconTipShown() {
            edit.putBoolean(ADD_ICON_TIP, true);
            return this;
        }

        public Editor setCSChatCloseMessage(String value) {
            edit.putString(CS_CHAT_CLOSE_MESSAGE, value);
            return this;
        }

        public Editor setCSChatEnabled(boolean value) {
            edit.putBoolean(CS_CHAT_ENABLED, value);
            return this;
        }

        public Editor setCSChatReportAbuseTags(ArrayList<String> value) {
            // List setters encode the list to JSON text with the shared adapter and store it as a
            // string; getArrayListData reverses this on read.
            edit.putString(CS_CHAT_REPORT_ABUSE_TAGS, typeAdapter.toJson(value));
            return this;
        }

        public Editor setChatEnabled(boolean value) {
            edit.putBoolean(CHAT_ENABLED, value);
            return this;
        }

        public Editor setChatFeedbackResponseTags(ArrayList<String> value) {
            edit.putString(CHAT_FEEDBACK_RESPONSE_TAGS, typeAdapter.toJson(value));
            return this;
        }

        /**
         * Read back by getChatSyncMessageCount, which falls back to 10 only while this key is
         * unset.
         */
        public Editor setChatMessageSynCount(int value) {
            edit.putInt(CHAT_MESSAGE_SYNC_COUNT, value);
            return this;
        }

        public Editor setChatReportAbuseTags(ArrayList<String> value) {
            edit.putString(CHAT_REPORT_ABUSE_TAGS, typeAdapter.toJson(value));
            return this;
        }

        public Editor setInitialConfigUpdated(boolean value) {
            edit.putBoolean(INITIAL_CONFIG_UPDATED, value);
            return this;
        }

        public Editor setIsPreProQsEnabled(boolean value) {
            edit.putBoolean(IS_PRE_POP_QUESTIONS_ENABLED, value);
            return this;
        }

        public Editor setPermission(boolean value) {
            edit.putBoolean(HAS_PERMISSION, value);
            return this;
        }

        public Editor setPreProQsMaxCount(int value) {
            edit.putInt(PREPOP_QUESTIONS_MAX_COUNT, value);
            return this;
        }

        public Editor setPrePropQuestions(ArrayList<String> value) {
            edit.putString(PRE_PROP_QUESTIONS, typeAdapter.toJson(value));
            return this;
        }

        public Editor setSellerChatButtonTexts(ArrayList<String> value) {
            edit.putString(SELLER_CHAT_BUTTON_TEXTS, typeAdapter.toJson(value));
            return this;
        }

        /**
         * Cue tip types are stored as 1 or 2 under the same key, so a later call overwrites an
         * earlier one.
         */
        public Editor setSellerFirstCueTipShown() {
            edit.putInt(SELLER_CUE_TIP_TYPE, 1);
            return this;
        }

        /**
         * getWhichSellerCueTipShown also queues this value when it finds the legacy boolean key
         * set.
         */
        public Editor setSellerSecondCueTipShown() {
            edit.putInt(SELLER_CUE_TIP_TYPE, 2);
            return this;
        }

        public Editor setShowPrepopQuestionsCount(int value) {
            edit.putInt(SHOW_PREPOP_QUESTIONS_COUNT, value);
            return this;
        }

        /**
         * Stored under the key that getUnlistedQuestions reads, as JSON text like the other lists.
         */
        public Editor setUnlistedQs(ArrayList<String> value) {
            edit.putString(UNLISTED_QUESTIONS, typeAdapter.toJson(value));
            return this;
        }
    }
}
