/*
 * Lazily creates one shared provider whose constructor creates a CommManager, copies the chat
 * config into UI preferences until that copy has been done once, installs SplitCompat on the app
 * context and initialises the data sync manager. The static entry points translate app events into
 * CommService intents: a chat push starts the service with auto_connect, login starts it and the
 * data sync once the callbacks run and the activity is resumed, and logout sends a disconnect.
 * handleChatAction and performLoginActions call getInstance first so that these constructor steps
 * run before any service work.
 */
package com.flipkart.android.chat;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.flipkart.android.chat.comm.CommManager;
import com.flipkart.android.chat.service.CommService;
import com.flipkart.android.chat.sync.ChatDataSyncManager;
import com.flipkart.android.configmodel.ChatConfig;
import com.flipkart.chat.db.MainDatabaseHelper;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.ui.builder.ui.persistence.UIStatePreferences;
import com.flipkart.contactSyncManager.sync.ContactSyncService;
import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.urlmanagement.AppActionEvent;
import com.flipkart.shopsy.utils.ActivityFragmentUtils;
import com.google.android.play.core.splitcompat.SplitCompat;

public class ChatImplProvider {

    /**
     * One sync manager per provider; it is initialised in the constructor and started only from
     * startCommServiceIfResumed.
     */
    private final ChatDataSyncManager chatDataSyncManager = new ChatDataSyncManager();

    /**
     * Stays null until the first getInstance call; handleChatAction reads it directly only to log
     * whether setup has happened.
     */
    private static ChatImplProvider instance = null;

    /**
     * Reached only through getInstance, so these steps run once for the single instance; the sync
     * manager is initialised last, after SplitCompat is installed on the same app context.
     */
    private ChatImplProvider() {
        new CommManager();
        syncChatConfig();
        Context context = FlipkartApplication.getAppContext();
        SplitCompat.install(context);
        chatDataSyncManager.initialise(context);
    }

    private void syncChatConfig() {
        UIStatePreferences prefs = new UIStatePreferences(FlipkartApplication.getAppContext());
        // The flag is set by updateChatConfigPreferences, so once a copy has succeeded later
        // constructions skip it; if the config manager returns null the flag stays unset and the
        // copy is tried again the next time a provider is constructed.
        boolean initialConfigUpdated = prefs.isInitialConfigUpdated();
        if (!initialConfigUpdated) {
            ChatConfig chatConfig = FlipkartApplication.getConfigManager().getChatConfig();
            if (chatConfig != null) {
                updateChatConfigPreferences(chatConfig);
            }
        }
    }

    private static void startCommServiceIfResumed(AppCompatActivity activity) {
        // Both checks must pass, alive and at least RESUMED; otherwise nothing starts and nothing
        // here retries later.
        if (ActivityFragmentUtils.isActivityAlive(activity)
                && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            AppLogger.debug("starting comm service on app start");
            startCommService();
            // getInstance returns the provider already created by performLoginActions, so only
            // startSync runs here.
            getInstance().getChatDataSyncManager().startSync();
        }
    }

    private static void startCommService() {
        Context context = FlipkartApplication.getAppContext();
        Intent intent = new Intent(context, CommService.class);
        // The auto_connect extra is how CommService is told to connect; logout sends disconnect
        // instead.
        intent.putExtra("auto_connect", true);
        context.startService(intent);
    }

    /**
     * Wipes chat preferences and the chat database on the app context; it sends nothing to
     * CommService.
     */
    public static void clearChatPreferencesAndDB() {
        Context context = FlipkartApplication.getAppContext();
        Preferences.clearPreferences(context);
        MainDatabaseHelper.deleteDB(context);
    }

    /**
     * The null check is repeated inside the lock because two threads can both pass the outer
     * check, and only the first to take the lock may construct.
     */
    public static ChatImplProvider getInstance() {
        if (instance == null) {
            synchronized (ChatImplProvider.class) {
                if (instance == null) {
                    instance = new ChatImplProvider();
                }
            }
        }
        return instance;
    }

    public static void handleChatAction(RenderableAction data) {
        // Logged before getInstance so the message reflects whether setup had already run.
        AppLogger.logMessage((instance == null) ? "ChatImplProvider not inititalized" : "ChatImplProvider already inititalized");
        ChatImplProvider.getInstance();
        // An action without an eventType param, or with a type other than the two below, is
        // ignored after setup.
        String eventTypeString = (String) data.getParams().get("eventType");
        if (eventTypeString != null) {
            if (AppActionEvent.CHAT_MESSAGE.getEvent().equals(eventTypeString)) {
                AppLogger.debug("starting comm service on gcm chat push notification");
                AppLogger.debug("Chat notification", "starting comm service on gcm chat push notification and handled");
                // On Android startService can throw IllegalStateException when a background
                // service may not be started; it is logged so handling the push does not fail.
                try {
                    startCommService();
                } catch (IllegalStateException exception) {
                    AppLogger.printStackTrace(exception);
                }
            } else if (AppActionEvent.FRIEND_JOIN.getEvent().equals(eventTypeString)) {
                AppLogger.debug("Friends Join PN is received, starting contact sync");
                // A new ContactSyncService is created per friend-join push and given the app
                // context, not an activity.
                ContactSyncService contactSyncService = new ContactSyncService();
                contactSyncService.startVisitorSync(FlipkartApplication.getAppContext());
            }
        }
    }

    public static void performLoginActions(final AppCompatActivity activity) {
        ChatImplProvider.getInstance();
        Context context = FlipkartApplication.getAppContext();
        // The lambda is the only path from login to starting CommService and the data sync, and it
        // re-checks the activity state when run.
        TryOnSdkCallbacks callback = new TryOnSdkCallbacks(context,
                activity.getContentResolver(), () -> startCommServiceIfResumed(activity));
        callback.execute();
    }

    public static void performLogoutActions() {
        AppLogger.debug("logging out and disconnecting from commservice + clear previous user data");
        Context context = FlipkartApplication.getAppContext();
        Intent intent = new Intent(context, CommService.class);
        // The disconnect extra asks the running service to drop its connection; preferences and
        // database are left to clearChatPreferencesAndDB.
        intent.putExtra("disconnect", true);
        context.startService(intent);
    }

    public static void updateChatConfigPreferences(ChatConfig chatResponseObject) {
        Context context = FlipkartApplication.getAppContext();
        UIStatePreferences prefs = new UIStatePreferences(context);

        // All fields go through one editor chain, and InitialConfigUpdated is set true in the same
        // chain so syncChatConfig stops copying afterwards; addButtonRippleEffectCount is narrowed
        // to int.
        prefs.getSharedPreferencesEditor()
                .setChatEnabled(chatResponseObject.chatEnabled)
                .setCSChatEnabled(chatResponseObject.csChatEnabled)
                .setAddButtonRippleEffectCount((int) chatResponseObject.addButtonRippleEffectCount)
                .setChatFeedbackResponseTags(chatResponseObject.chatFeedbackResponseTags)
                .setSellerChatButtonTexts(chatResponseObject.sellerChatButtonTexts)
                .setChatReportAbuseTags(chatResponseObject.chatReportAbuseTags)
                .setCSChatReportAbuseTags(chatResponseObject.csChatReportAbuseTags)
                .setChatMessageSynCount(chatResponseObject.chatMessageSyncCount)
                .setPrePropQuestions(chatResponseObject.prePropQuestions)
                .setIsPreProQsEnabled(chatResponseObject.preProQsEnabled)
                .setUnlistedQs(chatResponseObject.unlistedQs)
                .setPreProQsMaxCount(chatResponseObject.preProQsMaxCount)
                .setCSChatCloseMessage(chatResponseObject.csChatCloseMessage)
                .setInitialConfigUpdated(true)
                .apply();
    }

    /**
     * Returns the data sync manager which is responsible to performing sync operations for the chat module.
     *
     * @return An instance of {@link ChatDataSyncManager} which can be used to perform sync
     */
    public ChatDataSyncManager getChatDataSyncManager() {
        return chatDataSyncManager;
    }
}
