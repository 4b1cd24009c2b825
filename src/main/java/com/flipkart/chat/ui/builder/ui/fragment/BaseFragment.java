/*
 * Base fragment for chat screens: it finds a comm-service host and a tracking/API interface among
 * its ancestor fragments, sends chat actions through the service's CommManager, and updates the UI
 * when the server acknowledges or rejects them. The service can reach the fragment two ways:
 * through a direct Android service binding, or through a listener registered on the host in
 * onCreate. Either way, onCommServiceConnected runs once per created view, and it registers the
 * fragment on the CommManager's event bus; onDestroyView unregisters it. Acknowledgement callbacks
 * are posted to a main-thread Handler made in onCreateView. Database work runs on a query handler,
 * which is either private to the fragment and backed by its own HandlerThread, or borrowed from
 * the service.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommEventSendListener;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.RetailChatInterface;
import com.flipkart.chat.ui.builder.event.ChatFeedbackResponseEvent;
import com.flipkart.chat.ui.builder.event.ConversationBlockRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationKickRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationLeaveRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationMetaUpdateRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationMuteUnMuteRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationReopenRequestEvent;
import com.flipkart.chat.ui.builder.event.FeedbackRequestUpdateEvent;
import com.flipkart.chat.ui.builder.event.FeedbackResponseSendEvent;
import com.flipkart.chat.ui.builder.event.ReportAbuseSendEvent;
import com.flipkart.chat.ui.builder.service.BaseCommService;
import com.flipkart.chat.ui.builder.service.CommServiceBinder;
import com.flipkart.chat.ui.builder.ui.activity.ApiCallInterface;
import com.flipkart.chat.ui.builder.ui.activity.CommServiceHost;
import com.flipkart.contactSyncManager.model.BlockStatus;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses get lifecycle wiring, tracking helpers and block, mute, reopen and feedback actions,
 * and can override needsPrivateQueryHandler and getCommServiceClass to change which query handler
 * and service class are used.
 */
public class BaseFragment extends BaseDataHandlerFragment implements CommServiceHost.CommServiceConnectedListener {
    /**
     * VM names compared against the java.vm.name system property in onServiceConnected.
     */
    private static final String DALVIK = "Dalvik";
    private static final String JVM = "Java HotSpot(TM) 64-Bit Server VM";
    /**
     * Set true in onViewCreated and reset in onCreateView and onDestroyView, so the service
     * callback only fires while a view exists.
     */
    boolean isViewCreated;
    /**
     * Guards against calling onCommServiceConnected twice for the same view, since both
     * onActivityCreated and the host listener may try to deliver it.
     */
    boolean isCommServiceListenerCalled;
    /**
     * Filled by the direct binding in executeOnServiceConnected or by the host listener set up in
     * onCreate, and cleared in onDestroy.
     */
    protected BaseCommService commService;
    /**
     * Shared by every action in this class; showProgressDialog replaces the reference, and ack and
     * error callbacks cancel whatever dialog it holds at that moment.
     */
    protected ProgressDialog syncProgressDialog;
    protected Activity parentActivity;
    protected Handler handler;
    /**
     * Created in onCreate when needsPrivateQueryHandler() is true, overwritten with the service's
     * handler when a direct binding connects, and nulled in onDestroy.
     */
    private NotifyingAsyncQueryHandler privateQueryHandler;
    private RetailChatInterface retailChatInterface;
    /**
     * Owns the Looper of the private query handler; it is quit in onDestroy.
     */
    private HandlerThread backgroundThread;
    private LayoutInflater layoutInflater;
    /**
     * True after a direct binding connects and false after onServiceDisconnected;
     * unbindCommService checks it.
     */
    private boolean bound;
    /**
     * Cached result of the ancestor search in getCommServiceHost.
     */
    private CommServiceHost commServiceHost;
    private ApiCallInterface apiCallInterface;
    /**
     * Callbacks for service binding, passed to bindService()
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // On any VM other than HotSpot, exceptions from the connection are not caught.
            if (!System.getProperty("java.vm.name").equals(JVM)) {
                executeOnServiceConnected(service);
                return;
            }
            // On the HotSpot VM a NullPointerException while connecting is ignored
            try {
                executeOnServiceConnected(service);
            } catch (NullPointerException e) {
                if (System.getProperty("java.vm.name").equals(DALVIK)) throw e;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the bound service's process goes away unexpectedly, so later
            // isServiceBound checks return false.
            bound = false;
        }
    };

    public BaseFragment() {
        // An empty arguments Bundle is set up front, so getArguments() is non-null before any
        // caller adds arguments.
        setArguments(new Bundle());
    }

    /**
     * The binder returned by the service must be a CommServiceBinder, or the cast throws
     * ClassCastException; only the service from startCommService is bound through here.
     */
    private void executeOnServiceConnected(IBinder service) {
        CommServiceBinder commServiceBinder = (CommServiceBinder) service;
        commService = commServiceBinder.getCommService();
        // The service's handler replaces any private handler created in onCreate, so later private
        // lookups hit the service's handler.
        privateQueryHandler = commService.getQueryHandler();
        bound = true;
        onCommServiceConnected(commService);
    }

    /**
     * Walks from this fragment up through getParentFragment() and caches the first fragment that
     * implements CommServiceHost. The activity is never checked, and a null result is not cached,
     * so the walk repeats on the next call.
     */
    private CommServiceHost getCommServiceHost() {
        if (commServiceHost == null) {
            Fragment probe = this;
            while (commServiceHost == null && probe != null) {
                if (probe instanceof CommServiceHost) {
                    commServiceHost = (CommServiceHost) probe;
                    break;
                }
                probe = probe.getParentFragment();
            }
        }
        return commServiceHost;
    }

    protected void sendChatActionTracking(int eventId, String eventValue) {
        if (getApiCallInterface() != null) {
            getApiCallInterface().setTrackingEvent(eventId, eventValue);
        }
    }

    /**
     * Example: memberCount 3 gives "chat_creategroup_3", while 1 or 0 gives "new_chat"; both are
     * sent with event id 50.
     */
    protected void sendConversationCreateOmniture(int memberCount) {
        int eventId = 50;
        String eventValue;

        if (memberCount > 1) {
            eventValue = "chat_creategroup_" + memberCount;
        } else {
            eventValue = "new_chat";
        }
        sendChatActionTracking(eventId, eventValue);
    }

    /**
     * A null row sends nothing. A SELLER receiver sends "Seller_Sent_" plus the conversation name
     * under event id 59, and every other type sends "Single_Sent".
     */
    protected void sendMessageSentOmniture(ConversationsViewRow conversationsViewRow) {
        if (conversationsViewRow != null) {
            int eventId = 59;
            String eventValue;
            if (conversationsViewRow.getReceiverType() == ChatType.SELLER) {
                eventValue = "Seller_Sent_" + conversationsViewRow.getConversationName();
            } else {
                eventValue = "Single_Sent";
            }
            sendChatActionTracking(eventId, eventValue);
        }
    }

    protected void sendPageViewForChat(String pageTitle, String widgetCode) {
        if (getApiCallInterface() != null) {
            getApiCallInterface().setPageViewTrackingEvent(pageTitle, widgetCode);
        }
    }

    protected void sendPageViewForBrandChat(String pageTitle, String source, String widgetCode) {
        if (getApiCallInterface() != null) {
            getApiCallInterface().sendPageViewForBrandChat(pageTitle, source, widgetCode);
        }
    }

    /**
     * The value reflects the state before the toggle: a contact that is already blocked reports
     * "chat_unblock".
     */
    protected void sentContactBlockOmniture(boolean isAlreadyBlocked) {
        int eventId = 50;
        String eventValue;
        if (isAlreadyBlocked) {
            eventValue = "chat_unblock";
        } else {
            eventValue = "chat_block";
        }
        sendChatActionTracking(eventId, eventValue);
    }

    /**
     * The row argument is not read; every call sends the same "chat_contact_mute" value.
     */
    protected void sendMuteOmniture(ConversationsViewRow conversationsViewRow) {
        int eventId = 50;
        String eventValue = "chat_contact_mute";
        sendChatActionTracking(eventId, eventValue);
    }

    public RetailChatInterface getAssetsViewProvider() {
        return retailChatInterface;
    }

    /**
     * Note: The returned CommManager object may be null.
     *
     * @return the CommManager that can be used for sending events.
     */
    public CommManager getCommManager() {
        // Resolves through the ancestor host on each call rather than through the commService
        // field, so it can return null even after a direct binding has connected.
        BaseCommService commService = getCommService();
        if (commService != null) {
            return commService.getCommManager();
        }
        return null;
    }

    /**
     * @return the CommService of the host, or null if there is no host.
     */
    public BaseCommService getCommService() {
        CommServiceHost commServiceHost = getCommServiceHost();
        if (commServiceHost != null) {
            return commServiceHost.getHostCommService();
        }
        return null;
    }

    /**
     * Gets the Class object that defines the CommService used by this fragment.
     * Override this method if you need a subclass of CommService to be used.
     *
     * @return the CommService class to start and bind.
     */
    protected Class<? extends BaseCommService> getCommServiceClass() {
        return BaseCommService.class;
    }

    /**
     * Get the query handler you can use to query the database. If needsPrivateQueryHandler()
     * returns true then this is the private handler. Else, returns the handler from
     * the Service, or null if there is no service.
     */
    public NotifyingAsyncQueryHandler getQueryHandler() {
        // When the private handler is not needed, the service's handler is read from the
        // commService field, so this returns null until the service has been delivered.
        return needsPrivateQueryHandler() ? privateQueryHandler : (commService != null ? commService.getQueryHandler() : null);
    }

    public boolean handleBackPress() {

        return false;
    }

    public boolean isActivityAndFragmentAlive(Activity parentActivity) {
        boolean response = false;
        // Activity.isDestroyed() only exists from API 17 (JELLY_BEAN_MR1), so on older devices
        // that check is skipped and the other conditions decide.
        if (parentActivity != null && !isDetached() && !isRemoving() &&
                !parentActivity.isFinishing() && (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) ||
                !parentActivity.isDestroyed()) && isAdded())
            response = true;
        return response;
    }

    public boolean isServiceBound() {
        return bound;
    }

    /**
     * Only the first id from getContactIdsForImage is used; an empty list or a contact that is not
     * found sends nothing.
     */
    protected void blockContactIfNotAlreadyBlocked(ConversationsViewRow conversationsViewRow) {
        if (conversationsViewRow == null)
            return;
        List<Integer> contactIds = conversationsViewRow.getContactIdsForImage();
        if (contactIds.size() > 0) {
            int contactId = contactIds.get(0);
            Contact contact = CommonQueries.getContact(getQueryHandler(), contactId);
            // Unlike blockOrUnBlockContact, this only acts when the stored BlockStatus is
            // UNBLOCKED, so the request is always a block and is never sent for a contact that is
            // already blocked.
            if (contact != null && contact.getBlockStatus() == BlockStatus.UNBLOCKED) {
                ConversationBlockRequestEvent conversationBlockRequestEvent = new ConversationBlockRequestEvent(contact.getServerId(),
                        !contact.isBlocked());
                sentContactBlockOmniture(contact.isBlocked());
                sendEventImmediate(conversationBlockRequestEvent, true);
            }
        }
    }

    /**
     * Toggles: a blocked contact gets a request with the flag false (unblock), and an unblocked
     * one gets true. The local database is changed only after the server acks, in
     * sendEventImmediate.
     */
    protected void blockOrUnBlockContact(ConversationsViewRow conversationsViewRow) {
        if (conversationsViewRow == null)
            return;
        List<Integer> contactIds = conversationsViewRow.getContactIdsForImage();
        if (contactIds.size() > 0) {
            int contactId = contactIds.get(0);
            Contact contact = CommonQueries.getContact(getQueryHandler(), contactId);
            if (contact != null) {
                ConversationBlockRequestEvent conversationBlockRequestEvent = new ConversationBlockRequestEvent(contact.getServerId(),
                        !contact.isBlocked());
                sentContactBlockOmniture(contact.isBlocked());
                sendEventImmediate(conversationBlockRequestEvent, true);
            }
        }
    }

    protected void disableProgressDialog() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * Same ancestor walk and caching as getCommServiceHost, but looking for ApiCallInterface; the
     * tracking helpers send nothing while it is null.
     */
    protected ApiCallInterface getApiCallInterface() {
        if (apiCallInterface == null) {
            Fragment probe = this;
            while (apiCallInterface == null && probe != null) {
                if (probe instanceof ApiCallInterface) {
                    apiCallInterface = (ApiCallInterface) probe;
                    break;
                }
                probe = probe.getParentFragment();
            }
        }
        return apiCallInterface;
    }

    protected void muteOrUnMuteConversation(ConversationsViewRow conversationsViewRow) {
        if (conversationsViewRow == null) {
            return;
        }
        // The event carries the state before the toggle. The ack handler therefore reads isMuted()
        // true as "now unmuted" and false as "now muted".
        boolean isAlreadyMute = conversationsViewRow.isMuted();
        {
            ConversationMuteUnMuteRequestEvent conversationMuteUnMuteRequestEvent = new ConversationMuteUnMuteRequestEvent(conversationsViewRow.getServerId(),
                   isAlreadyMute, conversationsViewRow.getConversationTitle(), conversationsViewRow.getReceiverType());
            sendEventImmediate(conversationMuteUnMuteRequestEvent, true);
            sendMuteOmniture(conversationsViewRow);
        }
    }

    /**
     * By default, create a private query handler. Unless the subclass overrides this method. If
     * this method is overridden and returns false then the Fragment will use the handler from
     * the CommService.
     *
     * @return true if the fragment should have its own query handler or false if the parent
     * CommService should provide the handler.
     */
    protected boolean needsPrivateQueryHandler() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the case where the host delivered the service before the view existed: once the
        // view is there, the pending connection callback runs here.
        if (isViewCreated && commService != null && !isCommServiceListenerCalled) {
            onCommServiceConnected(commService);
            isCommServiceListenerCalled = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Installs Play Core SplitCompat on the context so that code and resources from installed
        // split APKs can be reached through it.
        com.google.android.play.core.splitcompat.SplitCompat.install(context);
        Fragment parentFragment = getParentFragment();
        // Only the direct parent fragment is checked; grandparents are ignored, and
        // getAssetsViewProvider stays null if the parent does not implement the interface.
        if (parentFragment instanceof RetailChatInterface)
            retailChatInterface = (RetailChatInterface) parentFragment;
        // Cached for dialogs, toasts and resource lookups; it stays set after detach, so those
        // helpers check isActivityAndFragmentAlive first.
        parentActivity = getActivity();
    }

    @Override
    public void onCommServiceConnected(BaseCommService commService) {
        // The isRegistered check keeps a second connection from registering twice with the
        // EventBus, which would otherwise throw.
        if (getCommManager() != null && (getCommManager().getEventBus() != null && !getCommManager().getEventBus().isRegistered(this))) {
            getCommManager().getEventBus().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here because its ContentResolver backs the private query
        // handler; the thread is named after this fragment's toString().
        if (needsPrivateQueryHandler()) {
            backgroundThread = new HandlerThread("Private query handler for " + toString());
            backgroundThread.start();
            privateQueryHandler = new NotifyingAsyncQueryHandler(backgroundThread.getLooper(),
                    getActivity().getContentResolver());
        }
        if (getCommServiceHost() != null) {
            // The host calls this listener with its service. It stores the service and fires
            // onCommServiceConnected at once if the view already exists; otherwise
            // onActivityCreated fires it later.
            getCommServiceHost().setCommServiceConnectedListener(new CommServiceHost.CommServiceConnectedListener() {
                @Override
                public void onCommServiceConnected(BaseCommService commService) {
                    BaseFragment.this.commService = commService;
                    if (isViewCreated && !isCommServiceListenerCalled) {
                        BaseFragment.this.onCommServiceConnected(BaseFragment.this.commService);
                        isCommServiceListenerCalled = true;
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view starts with both flags cleared, so a fragment that rebuilds its view
        // connects again and re-registers on the event bus.
        isViewCreated = false;
        isCommServiceListenerCalled = false;
        layoutInflater = inflater;
        // Handler() binds to the Looper of the calling thread, and onCreateView runs on the main
        // thread, so the ack and error runnables posted to it can touch views.
        handler = new Handler();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        privateQueryHandler = null;
        if (backgroundThread != null) {
            // quitSafely (API 18+) lets messages already due run before the looper stops; quit()
            // on older versions drops every pending message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundThread.quitSafely();
            } else {
                backgroundThread.quit();
            }
        }
        commService = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags here means the next onCreateView/onViewCreated cycle triggers a fresh
        // connection callback.
        isCommServiceListenerCalled = false;
        isViewCreated = false;

        hideSoftKeyBoard();
        // Unregistering pairs with the registration in onCommServiceConnected, so no events are
        // delivered to a fragment without a view.
        if (getCommManager() != null) getCommManager().getEventBus().unregister(this);
    }

    @Subscribe
    public void onEvent(CommEvent commEvent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftKeyBoard();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The sync dialog is dismissed whenever the fragment stops, even if an action is still
        // waiting for its ack.
        if (syncProgressDialog != null) {
            syncProgressDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once this is set, either onActivityCreated or the host listener may deliver the service
        // callback.
        isViewCreated = true;
    }

    protected void reopenConversation(ConversationsViewRow conversationsViewRow) {
        if (conversationsViewRow == null) return;
        ChatState chatState = conversationsViewRow.getChatState();
        // Only RESOLVED conversations are reopened; a null chat state fails equals and sends
        // nothing.
        if (ChatState.RESOLVED.equals(chatState)) {
            ConversationReopenRequestEvent conversationReopenRequestEvent = new ConversationReopenRequestEvent(conversationsViewRow.getServerId(), conversationsViewRow.getReceiverType());
            sendEventImmediate(conversationReopenRequestEvent, true);
        }
    }

    /**
     * The overload for actions started from a clicked view: the dialog shows loadingText, and on
     * error the retry popup keeps the view and text so a retry goes back through this overload.
     * Nothing is sent while no CommManager is reachable.
     */
    protected void sendEventImmediate(final CommEvent commEvent, final View clickedView, final String loadingText, final boolean showProgressDialog) {
        final CommManager commManager = getCommManager();
        if (commManager != null) {
            if (showProgressDialog) {
                showProgressDialog(loadingText);
            }
            // sendImmediate's callbacks may arrive off the main thread, so each one posts its work
            // to the fragment's main-thread handler.
            commManager.sendImmediate(commEvent, new CommEventSendListener() {
                @Override
                public void onAck(CommEvent event) {
                    BaseFragment.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
                                syncProgressDialog.cancel();
                            }
                            // On a successful leave, clickedView must be a TextView. It is changed
                            // to the "left group" text in grey and loses its click listener, so
                            // the user cannot leave twice.
                            if (commEvent instanceof ConversationLeaveRequestEvent) {
                                ((TextView) clickedView).setText(R.string.chat_left_group);
                                ((TextView) clickedView).setTextColor(Color.parseColor("#565656"));
                                clickedView.setOnClickListener(null);
                            } else if (commEvent instanceof ConversationMetaUpdateRequestEvent) {

                            } else if (commEvent instanceof ConversationKickRequestEvent) {

                            }
                        }
                    });
                }

                @Override
                public void onError(CommEvent event, CommManager commManager, CommEvent errorEvent, int errorCode, String reason) {
                    BaseFragment.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
                                syncProgressDialog.cancel();
                            }
                            // The retry message comes from getResourceString, so it is empty when
                            // the activity is no longer alive, although showRetryPopUp then shows
                            // nothing anyway.
                            showRetryPopUp(getResourceString(R.string.chat_something_went_wrong_retry), commEvent, clickedView, loadingText);
                        }
                    });
                }
            });
        }
    }

    /**
     * The general overload used by block, mute, reopen, feedback and abuse actions. After an ack,
     * the event's concrete type picks the follow-up: a local database change, a toast, or nothing.
     */
    protected void sendEventImmediate(final CommEvent commEvent, final boolean showProgressDialog) {
        final CommManager commManager = getCommManager();
        if (commManager != null) {
            if (showProgressDialog) {
                showProgressDialog(getResourceString(R.string.please_wait));
            }
            commManager.sendImmediate(commEvent, new CommEventSendListener() {
                @Override
                public void onAck(final CommEvent event) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
                                syncProgressDialog.cancel();
                            }
                            // The server has accepted a block or unblock; the local contact row is
                            // flipped here, on the query handler thread, only while the screen is
                            // still alive.
                            if (commEvent instanceof ConversationBlockRequestEvent) {
                                if (BaseFragment.this.isActivityAndFragmentAlive(parentActivity)) {
                                    getQueryHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The contact is looked up again by the event's
                                            // visitor id so that the latest stored block state
                                            // decides the direction of the flip.
                                            Contact contact = CommonQueries.getContactFromVisitorId(BaseFragment.this.parentActivity.getContentResolver(),
                                                    ((ConversationBlockRequestEvent)commEvent).getVisitorId());
                                            // A locally blocked contact is unblocked and triggers
                                            // a full service sync. Otherwise it is marked blocked,
                                            // with no sync.
                                            if (contact != null && contact.isBlocked()) {
                                                CommonQueries.unblockContact(parentActivity, contact);
                                                if (BaseFragment.this.commService != null) {
                                                    BaseFragment.this.commService.startSync(true);
                                                }
                                            } else {
                                                CommonQueries.blockContact(parentActivity, contact);
                                            }
                                        }
                                    });
                                }

                            } else if (commEvent instanceof ConversationMuteUnMuteRequestEvent) {
                                ConversationMuteUnMuteRequestEvent conversationKickRequestEvent = (ConversationMuteUnMuteRequestEvent) commEvent;
                                // isMuted() holds the state before the request, so true means the
                                // conversation has just been unmuted.
                                if(conversationKickRequestEvent.isMuted()){
                                    showToast(conversationKickRequestEvent.getConversationTitle() + " " + getResourceString(R.string.toast_unmuted));
                                }else{
                                    showToast(conversationKickRequestEvent.getConversationTitle() + " " + getResourceString(R.string.toast_muted));
                                }
                            } else if (commEvent instanceof FeedbackResponseSendEvent || commEvent instanceof ChatFeedbackResponseEvent) {
                                showToast(getResourceString(R.string.feedback_responded));
                            } else if (commEvent instanceof ReportAbuseSendEvent) {
                                ReportAbuseSendEvent reportAbuseSendEvent = (ReportAbuseSendEvent) commEvent;
                                if (ChatType.SELLER.equals(reportAbuseSendEvent.getReceiverType())) {
                                    showToast(getResourceString(R.string.report_abuse_responded));
                                } else {
                                    showToast(getResourceString(R.string.report_abuse_cs_responded));
                                }
                            } else if (commEvent instanceof ConversationReopenRequestEvent) {
                            }
                        }
                    });
                }

                @Override
                public void onError(CommEvent event, CommManager commManager, CommEvent errorEvent, int errorCode, String reason) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the ack path, this cancels the dialog without checking
                            // whether it is showing.
                            if (syncProgressDialog != null) {
                                syncProgressDialog.cancel();
                            }
                            // The server's reason is appended to the generic error text; the
                            // popup's retry resends the same event with a progress dialog.
                            showRetryPopUp(getResourceString(R.string.error_processing_req) + reason, commEvent);
                        }
                    });
                }
            });
        }
    }

    /**
     * A title-less, indeterminate, non-cancelable dialog on parentActivity, so parentActivity must
     * have been set by onAttach.
     */
    protected void showProgressDialog(String message) {
        syncProgressDialog = ProgressDialog.show(parentActivity, "", message, true, false);
        syncProgressDialog.show();
    }

    /**
     * Builds the retry popup with the activity's inflater. Nothing is shown if the activity or
     * fragment is gone, and tapping outside cancels it.
     */
    void showRetryPopUp(final String text, final CommEvent commEvent) {
        final Activity parentActivity = getActivity();
        if (isActivityAndFragmentAlive(parentActivity)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
            LayoutInflater inflater = parentActivity.getLayoutInflater();
            View popupView = inflater.inflate(R.layout.retry_popup, null);
            TextView textView = (TextView) popupView.findViewById(R.id.text);
            textView.setText(text);
            builder.setView(popupView);
            // The resend is posted to the query handler's looper; if no query handler is
            // available, tapping Retry only closes the popup.
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
                    if (queryHandler != null)
                        queryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendEventImmediate(commEvent, true);
                            }
                        });
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Same popup as the two-argument version, but inflated with the inflater saved in onCreateView
     * and retrying through the clicked-view overload.
     */
    void showRetryPopUp(final String text, final CommEvent commEvent, final View clickedView, final String loadingText) {
        final FragmentActivity parentActivity = getActivity();
        if (isActivityAndFragmentAlive(parentActivity)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
            View popupView = layoutInflater.inflate(R.layout.retry_popup, null);
            TextView textView = (TextView) popupView.findViewById(R.id.text);
            textView.setText(text);
            builder.setView(popupView);
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
                    if (queryHandler != null)
                        queryHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Retry always shows a progress dialog, using the original
                                // loadingText.
                                sendEventImmediate(commEvent, clickedView, loadingText, true);
                            }
                        });
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Safe to call from any thread because the toast is made through runOnUiThread. Empty text,
     * for example an empty result from getResourceString, shows no toast.
     */
    void showToast(final String text) {
        if (BaseFragment.this.isActivityAndFragmentAlive(parentActivity) && !TextUtils.isEmpty(text))
            parentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(parentActivity, text, Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * startService keeps the service running on its own, while bindService with BIND_AUTO_CREATE
     * delivers it to serviceConnection. Both use the same intent and its two extras.
     */
    protected void startCommService() {
        Intent intent = new Intent(getActivity(), getCommServiceClass());
        intent.putExtra("auto_connect", true);
        intent.putExtra("app_background", false);
        getActivity().startService(intent);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only when a direct binding is recorded and the fragment is still attached to an
     * activity.
     */
    public void unbindCommService() {
        if (isServiceBound() && getActivity() != null) {
            getActivity().unbindService(serviceConnection);
        }
    }

    /**
     * The database update runs on the query handler's thread, and nothing happens if no handler is
     * available; the changed argument is not read.
     */
    protected void updateConversationFeedbackStatus(final String serverId, final FeedbackStatus feedbackStatus,
                                                    final int changed, final ChatType conversationType) {
        final NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            queryHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonQueries.updateConversationWithFeedbackStatus(queryHandler, serverId, feedbackStatus);
                    // Only a reset to NONE is also reported to the server, and it is sent without
                    // a progress dialog.
                    if (feedbackStatus == FeedbackStatus.NONE) {
                        FeedbackRequestUpdateEvent feedbackRequestUpdateEvent = new
                                FeedbackRequestUpdateEvent(serverId, feedbackStatus, conversationType);
                        sendEventImmediate(feedbackRequestUpdateEvent, false);
                    }
                }
            });
        }
    }

    /**
     * Returns "" instead of throwing when the activity is gone, which callers such as showToast
     * treat as nothing to show.
     */
    private String getResourceString(final int resId) {
        String resourceString = "";
        if (isActivityAndFragmentAlive(parentActivity)) {
            resourceString = parentActivity.getResources().getString(resId);
        }
        return resourceString;
    }

    /**
     * Hides the soft keyboard from whichever view holds focus. The return value is whether the
     * input method was accepting text before hiding, and the callers here ignore it.
     */
    private boolean hideSoftKeyBoard() {
        Activity activity = getActivity();
        boolean isTextInputKeyboardOpen = false;
        if (isActivityAndFragmentAlive(activity)) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // isAcceptingText is read before hiding, so it reports the keyboard state as it was on
            // entry.
            isTextInputKeyboardOpen = imm.isAcceptingText();
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        return isTextInputKeyboardOpen;
    }
}
