/*
 * Stores the chat module's settings and sync progress in one private SharedPreferences file,
 * exposed through static getters and setters. Each state enum keeps an int code that the setters
 * write and a from(int) method decodes, returning null for unknown codes. Because a missing int
 * reads as 0, an unset key decodes to NOT_SYNCED or PRIMARY, but to null for
 * ConversationFetchState. Writes use apply, so each update is visible in memory at once. The
 * installation id is created lazily by getOrGenerateInstallationId and lasts until
 * clearPreferences wipes the file.
 */
package com.flipkart.chat.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.flipkart.chat.core.invite.InviteData;

import java.util.UUID;

public class Preferences {
    /**
     * Holds a single DownloadPreferences code; reads fall back to DOWNLOAD_WIFI's code when
     * nothing is stored.
     */
    private static final String AUTO_DOWNLOAD = "auto_download";
    public static final String CHAT_DATA_SYNC_STATE = "collab_data_sync_state";
    private static final String CHAT_HEAD_NEVER_AUTO_OPEN = "chat_head_never_auto_open";
    public static final String CONVERSATION_FETCH_STATE = "conv_fetch_state";
    private static final String CONVERSATION_LAST_TIMESTAMP = "conv_last_timestamp";
    public static final String DEVICE_STATUS = "device_status";
    public static final String KEY_CMP_ID = "invite_cpm_id";
    public static final String KEY_INVITE_TOKEN = "invite_token";
    public static final String KEY_VID = "invite_vid";
    public static final String PREFERENCES_NAME = "Prefs";
    public static final String SOCKET_ENDPOINT = "endpoint";
    public static final String UUID_KEY = "uuid";

    public enum ChatDataSyncState {
        NOT_SYNCED(0),
        FETCHING_CONTACT(-20),
        ERROR_SYNCING_CONTACT(-30),
        FETCHING_CONVERSATION(-40),
        ERROR_SYNCING_CONVERSATION(-50),
        COMPLETED(-60);
        
        /**
         * Package-private and not final; setChatDataSyncState reads it directly because this enum
         * has no getter.
         */
        int code;

        /**
         * True only for the two fetching states; null and every other state give false.
         */
        public static boolean isRunning(ChatDataSyncState chatDataSyncState) {
            return chatDataSyncState == FETCHING_CONTACT || chatDataSyncState == FETCHING_CONVERSATION;
        }

        public static boolean isInError(ChatDataSyncState chatDataSyncState) {
            return chatDataSyncState == ERROR_SYNCING_CONTACT || chatDataSyncState == ERROR_SYNCING_CONVERSATION;
        }

        public static boolean isCompleted(ChatDataSyncState chatDataSyncState) {
            return chatDataSyncState == COMPLETED;
        }

        /**
         * Codes are matched one by one. 0, which is also what a missing key reads as, maps to
         * NOT_SYNCED, and any value outside the six codes returns null.
         */
        public static ChatDataSyncState from(int code) {
            if (code == 0) {
                return NOT_SYNCED;
            }
            if (code == -20) {
                return FETCHING_CONTACT;
            }
            if (code == -30) {
                return ERROR_SYNCING_CONTACT;
            }
            if (code == -40) {
                return FETCHING_CONVERSATION;
            }
            if (code == -50) {
                return ERROR_SYNCING_CONVERSATION;
            }
            if (code != -60) {
                return null;
            }
            return COMPLETED;
        }

        private ChatDataSyncState(int code) {
            this.code = code;
        }
    }

    public enum ConversationFetchState {
        LOADING(-10),
        COMPLETED(-70),
        ERROR(-100);
        
        private final int code;

        /**
         * Each is* check is false for null, so a never-written fetch state counts as neither
         * loading, completed nor in error.
         */
        public static boolean isLoading(ConversationFetchState conversationFetchState) {
            return conversationFetchState != null && conversationFetchState == LOADING;
        }

        public static boolean isCompleted(ConversationFetchState conversationFetchState) {
            return conversationFetchState != null && conversationFetchState == COMPLETED;
        }

        public static boolean isInErrorState(ConversationFetchState conversationFetchState) {
            return conversationFetchState != null && conversationFetchState == ERROR;
        }

        /**
         * 0, the default for an absent key, matches none of the three codes, so a fetch state that
         * was never written reads back as null.
         */
        public static ConversationFetchState from(int code) {
            if (code == -100) {
                return ERROR;
            }
            if (code == -70) {
                return COMPLETED;
            }
            if (code != -10) {
                return null;
            }
            return LOADING;
        }

        public int getCode() {
            return this.code;
        }

        private ConversationFetchState(int code) {
            this.code = code;
        }
    }

    public enum DeviceState {
        PRIMARY(0),
        SECONDARY(-100),
        PRIMARY_REQUESTED(100);
        
        private final int code;

        /**
         * An unset DEVICE_STATUS reads as 0 and so decodes to PRIMARY; values other than -100, 0
         * and 100 give null.
         */
        public static DeviceState from(int code) {
            if (code == -100) {
                return SECONDARY;
            }
            if (code == 0) {
                return PRIMARY;
            }
            if (code != 100) {
                return null;
            }
            return PRIMARY_REQUESTED;
        }

        private DeviceState(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * The codes are distinct bits (1, 2, 4), which lets getDownloadValue test them with a bitwise
     * AND.
     */
    public enum DownloadPreferences {
        DOWNLOAD_NONE(1),
        DOWNLOAD_WIFI(2),
        DOWNLOAD_ALL(4);
        
        private final int code;

        public int getCode() {
            return this.code;
        }

        private DownloadPreferences(int code) {
            this.code = code;
        }

        public static DownloadPreferences from(int code) {
            if (code == 1) {
                return DOWNLOAD_NONE;
            }
            if (code == 2) {
                return DOWNLOAD_WIFI;
            }
            if (code != 4) {
                return null;
            }
            return DOWNLOAD_ALL;
        }
    }

    public static void clearPreferences(Context context) {
        // Clearing also drops the installation id, so the next getOrGenerateInstallationId creates
        // a new one.
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.apply();
    }

    /**
     * Overwrites any existing id with a fresh random UUID.
     */
    public static void generateAndStoreInstallationId(Context context) {
        putValue(context, UUID_KEY, UUID.randomUUID().toString());
    }

    public static ChatDataSyncState getChatDataSyncState(Context context) {
        return ChatDataSyncState.from(getValueInt(context, CHAT_DATA_SYNC_STATE));
    }

    /**
     * Reads false until the flag has been set.
     */
    public static boolean getChatHeadNeverAutoOpen(Context context) {
        return getValueBoolean(context, CHAT_HEAD_NEVER_AUTO_OPEN);
    }

    public static ConversationFetchState getConversationFetchState(Context context) {
        return ConversationFetchState.from(getValueInt(context, CONVERSATION_FETCH_STATE));
    }

    public static DeviceState getDeviceStatus(Context context) {
        return DeviceState.from(getValueInt(context, DEVICE_STATUS));
    }

    public static boolean getDownloadValue(Context context, DownloadPreferences downloadPreferences) {
        // ANDs the stored code with the requested one. With nothing stored the value is 2, so
        // DOWNLOAD_WIFI gives 2&2=2, which is true, and DOWNLOAD_ALL gives 2&4=0, which is false.
        if ((context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(AUTO_DOWNLOAD, DownloadPreferences.DOWNLOAD_WIFI.getCode()) & downloadPreferences.getCode()) > 0) {
            return true;
        }
        return false;
    }

    public static String getInstallationId(Context context) {
        return getValueString(context, UUID_KEY);
    }

    /**
     * Keys that were never saved come back as null fields in the InviteData.
     */
    public static InviteData getInviteData(Context context) {
        return new InviteData(getValueString(context, KEY_VID), getValueString(context, KEY_INVITE_TOKEN), getValueString(context, KEY_CMP_ID));
    }

    /**
     * Returns 0 until a timestamp has been stored.
     */
    public static long getLastConversationUpdateTime(Context context) {
        return getValueLong(context, CONVERSATION_LAST_TIMESTAMP);
    }

    public static int getMaxGroupParticipants(Context context) {
        // Fixed value; the context argument is not read.
        return 10;
    }

    public static String getOrGenerateInstallationId(Context context) {
        String installationId = getInstallationId(context);
        if (installationId == null) {
            // The id is re-read after storing it: apply updates the in-memory preferences
            // immediately, so the second read returns the new id rather than null.
            generateAndStoreInstallationId(context);
            installationId = getInstallationId(context);
        }
        return installationId;
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Every accessor goes through this one file name in private mode, so all the keys share
        // one namespace.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getSocketEndpoint(Context context) {
        return getValueString(context, SOCKET_ENDPOINT);
    }

    public static boolean getValueBoolean(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    public static int getValueInt(Context context, String key) {
        // Only this getter checks for a null context, returning 0, which decodes as NOT_SYNCED or
        // PRIMARY depending on the enum.
        if (context != null) {
            return getSharedPreferences(context).getInt(key, 0);
        }
        return 0;
    }

    public static long getValueLong(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0);
    }

    public static String getValueString(Context context, String key) {
        // Absent keys yield null, which getOrGenerateInstallationId uses to detect a missing id.
        return getSharedPreferences(context).getString(key, null);
    }

    public static void putValue(Context context, String key, int value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putValue(Context context, String key, long value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putLong(key, value);
        edit.apply();
    }

    /**
     * Per SharedPreferences.Editor, a null value removes the key.
     */
    public static void putValue(Context context, String key, String value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void putValue(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void saveInviteInformation(Context context, InviteData inviteData) {
        // Each field is saved by its own apply call; a null value from the InviteData removes that
        // key instead of storing it.
        putValue(context, KEY_INVITE_TOKEN, inviteData.getTokenId());
        putValue(context, KEY_VID, inviteData.getVid());
        putValue(context, KEY_CMP_ID, inviteData.getCmpId());
    }

    public static void setChatDataSyncState(Context context, ChatDataSyncState chatDataSyncState) {
        // The state must be non-null, because its code field is read directly.
        putValue(context, CHAT_DATA_SYNC_STATE, chatDataSyncState.code);
    }

    public static void setChatHeadNeverAutoOpen(Context context, boolean neverAutoOpen) {
        putValue(context, CHAT_HEAD_NEVER_AUTO_OPEN, neverAutoOpen);
    }

    public static void setConversationFetchState(Context context, ConversationFetchState conversationFetchState) {
        // Persisting a state and reading it back round-trips through getCode and from, for example
        // COMPLETED becomes -70 and back.
        putValue(context, CONVERSATION_FETCH_STATE, conversationFetchState.getCode());
    }

    public static void setDeviceStatus(Context context, DeviceState deviceState) {
        putValue(context, DEVICE_STATUS, deviceState.getCode());
    }

    public static void setDownloadValue(Context context, DownloadPreferences downloadPreferences) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // Replaces any earlier choice with a single code, so afterwards getDownloadValue matches
        // only this option.
        edit.putInt(AUTO_DOWNLOAD, downloadPreferences.getCode());
        edit.apply();
    }

    public static void setLastConversationUpdateTime(Context context, long timestamp) {
        putValue(context, CONVERSATION_LAST_TIMESTAMP, timestamp);
    }

    public static void setSocketEndpoint(Context context, String endpoint) {
        putValue(context, SOCKET_ENDPOINT, endpoint);
    }
}
