/*
 * Runs the screen for one chat conversation: the toolbar and its menu, the text input with its
 * send button, a sliding assets panel, popups in the bottom container, and a child fragment that
 * lists the messages. The conversation row is loaded asynchronously through the query handler,
 * using the id stored in the arguments. A content observer on the conversations URI reruns that
 * load whenever conversation data changes, so the menu, banners, input visibility, feedback popup,
 * cue tips and quick replies are all worked out again from the latest currentConversation. Typed
 * text, pending argument inputs and quick replies all leave through sendInput. Scrolling to the
 * top of the list starts a backward server sync; its callbacks hide the loading overlay and
 * requery the list. The parent fragment must implement four callback interfaces, which onAttach
 * checks.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.components.MemberShipStatus;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.enums.LogMessage;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.Myself;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.BackCallback;
import com.flipkart.chat.ui.builder.callbacks.ChatDataHandler;
import com.flipkart.chat.ui.builder.callbacks.ConversationUIHost;
import com.flipkart.chat.ui.builder.callbacks.FragmentLoadCallback;
import com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause;
import com.flipkart.chat.ui.builder.components.BottomPopupContainerListener;
import com.flipkart.chat.ui.builder.components.MessageListCommands;
import com.flipkart.chat.ui.builder.components.MessageListListener;
import com.flipkart.chat.ui.builder.service.BaseCommService;
import com.flipkart.chat.ui.builder.sync.MessagesForConversationPayload;
import com.flipkart.chat.ui.builder.sync.SyncCallback;
import com.flipkart.chat.ui.builder.ui.activity.ApiCallInterface;
import com.flipkart.chat.ui.builder.ui.adapter.QuickRepliesAdapter;
import com.flipkart.chat.ui.builder.ui.customview.KeyboardBasedSlidingLayout;
import com.flipkart.chat.ui.builder.ui.customview.SlidingBottomLayout;
import com.flipkart.chat.ui.builder.ui.input.LogInput;
import com.flipkart.chat.ui.builder.ui.input.StringInput;
import com.flipkart.chat.ui.builder.ui.message.QuickRepliesMessage;
import com.flipkart.chat.ui.builder.ui.persistence.UIStatePreferences;
import com.flipkart.chat.ui.builder.util.ChatPageName;
import com.flipkart.chat.ui.builder.util.ConversationUtils;
import com.flipkart.chat.ui.builder.util.CueTipAnimationRunnable;
import com.flipkart.tutoriallibrary.view.RippleView;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageFragment extends NetworkStatusAwareFragment implements FragmentLoadCallback, BottomPopupContainerListener,
        MessageListListener, SyncCallback, PrePopQuestionsFragment.OnQuestionSelect {
    /**
     * Argument key for the local conversation id. newInstance writes it, and processExtras and
     * populateQuery read it back.
     */
    private final static String CONVERSATION_ID_KEY = "conv_key";
    /**
     * Base value for the forward picker request code. getUniqueForwardPickerRequestCode adds the
     * conversation id, so conversation 7 gives 3008, and onDataReceived handles only results that
     * carry this conversation's code.
     */
    public static final int FORWARD_PICKER_REQUEST_CODE = 3001;
    /**
     * Argument key for a serialized ArrayList of Input. processExtras sends it once a conversation
     * row is known and then removes the key, so it is sent only once.
     */
    public static final String INPUT_BUNDLE_KEY = "input";
    /**
     * Argument key for a page type string. It is reported through sendChatActionTracking only when
     * pending inputs are being sent from the arguments.
     */
    public static final String PAGE_TYPE_BUNDLE_KEY = "page_type_bundle_key";
    /**
     * Argument flag. While it is true, showPrePopQuestions puts the question picker in the bottom
     * container and updateMembershipView keeps input hidden; fillMessageAreaWith sets it back to
     * false.
     */
    private static final String SHOW_PRE_POP_QUESTIONS = "showPrePopQuestions";

    Toolbar actionBar;
    private ViewGroup rootView;
    private EditText chatInput;
    private ViewGroup bottomLayout;
    KeyboardBasedSlidingLayout slidingBottomLayout;
    private ViewGroup quickReplies;
    private ImageButton assetsToggleButton;
    /**
     * Icon of the assets toggle button. Its level follows the slide position, from 0 when closed
     * to 10000 when open. The button's drawable is cast here, so the layout must give that button
     * a rotate drawable.
     */
    RotateDrawable assetsToggleDrawable;
    ImageButton sendButton;
    ViewGroup errorContainer;
    private TextView errorText;
    private ProgressBar progressBar;
    /**
     * TextView to show "Unblock user" message
     */
    private View unblockButton, reopenButton;
    /**
     * clientView is the assets panel supplied by the assets view provider. It stays null when
     * there is no provider or the provider returns no view, and every open, close and back-press
     * path checks it first.
     */
    View loadingEarlierMessagesContainer, clientView;
    private ViewGroup cueTipDownView, bottomContainer;
    ViewGroup cueTipUpView;
    private View sellerCueTipCloseView;
    /**
     * Latest row loaded from the conversations view. It is null until the first populateQuery
     * result arrives, which is why most callbacks check it for null before reading it.
     */
    ConversationsViewRow currentConversation;
    private Toolbar actionModeToolbar;
    private ContentObserver conversationObserver;
    /**
     * Selector of the message list while selection mode is active. It is kept so that onResume can
     * end a selection mode left open, and it is reset to null by stopActionMode.
     */
    private MultiSelector currentMultiSelector;
    /**
     * Inputs chosen for forwarding. They are held while the contact picker is open and cleared
     * only after a successful picker result.
     */
    private ArrayList<Input> inputsToForward;
    /**
     * Please note that this has to be put in a bundle before starting transaction.
     */
    int conversationId;
    Context context;
    MessageListCommands messageListCommands;
    /**
     * Becomes true once the earliest synced message is a conversation-creation log entry. From
     * then on onTopScroll never starts another backward sync, because the start of the history is
     * already present locally.
     */
    private boolean reachedFirstSynchMessage = false;
    private BackCallback backCallback;
    private ConversationUIHost conversationUIHost;
    private ChatDataHandler chatDataHandler;
    private FragmentLoadCallback fragmentLoadCallback;
    /**
     * isbackwardSync is true while a backward sync is requested, and it stays true after a sync
     * error so that tapping the error bar also restarts the backward sync. backwardSyncing blocks
     * overlapping onTopScroll requests until a sync callback clears it.
     */
    boolean isbackwardSync = false;
    private boolean backwardSyncing = false;
    /**
     * Handler bound to the thread that builds the fragment. Query results and sync work post their
     * view changes to it.
     */
    Handler handler = new Handler();
    public static String TAG = "MessageFragment";
    private UIStatePreferences uiStatePreferences;
    RippleView rippleView;
    /**
     * One-shot flags so that the page-view event and the chat window open event are each sent at
     * most once per fragment instance, even though setupMenu runs again on every conversation
     * reload.
     */
    boolean isOmniturePageEventSent = false;
    boolean isFDPPageEventSent = false;
    /**
     * Set by sendText. onPause sends one message-sent report if it is set and then clears it, so
     * several sends between pauses produce one report.
     */
    private boolean wasMessageSent;

    /**
     * Builds the fragment and stores the conversation id in its arguments. The id is put first and
     * the extra args are added with putAll afterwards, so an entry in args under the same key
     * would overwrite the id.
     */
    public static MessageFragment newInstance(int conversationId, Bundle args) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle;
        // A newly constructed fragment has no arguments, so this branch creates and attaches the
        // bundle. The else branch only reuses a bundle that the constructor already set.
        if (fragment.getArguments() == null) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        } else {
            bundle = fragment.getArguments();
        }
        bundle.putInt(CONVERSATION_ID_KEY, conversationId);
        if (args != null)
            bundle.putAll(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement FragmentLoadCallback, BackCallback, ChatDataHandler
        // and ConversationUIHost, and each check throws with the missing interface named. A
        // fragment attached directly to an activity fails at the first check, because
        // getParentFragment returns null and null is not an instance of any type.
        Fragment parent = getParentFragment();
        if (!(parent instanceof FragmentLoadCallback)) {
            throw new IllegalArgumentException("Parent Activity/fragment " + parent + " should implement " + FragmentLoadCallback.class.getSimpleName());
        }
        fragmentLoadCallback = (FragmentLoadCallback) parent;
        if (!(parent instanceof BackCallback)) {
            throw new IllegalArgumentException("Parent Activity/fragment " + parent + " should implement " + BackCallback.class.getSimpleName());
        }
        backCallback = (BackCallback) parent;
        if (!(parent instanceof ChatDataHandler)) {
            throw new IllegalArgumentException("Parent Activity/fragment " + parent + " should implement " + ChatDataHandler.class.getSimpleName());
        }
        chatDataHandler = (ChatDataHandler) parent;
        // The last interface is checked by catching a failed cast rather than with instanceof.
        // Both styles end in an exception that names the interface the parent lacks.
        try {
            conversationUIHost = (ConversationUIHost) parent;
        } catch (ClassCastException cce) {
            throw new ClassCastException("Parent Activity/fragment " + parent + " should implement " + ConversationUIHost.class.getSimpleName());
        }
    }

    @Override
    public void onCommServiceConnected(BaseCommService commService) {
        super.onCommServiceConnected(commService);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The context is taken from the inflater. The send-failure toast and the mute and unmute
        // titles in setupMenu use it later.
        context = inflater.getContext();
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_messages, container, false);
        actionBar = (Toolbar) rootView.findViewById(R.id.action_bar);
        actionModeToolbar = (Toolbar) rootView.findViewById(R.id.action_bar_2);
        actionModeToolbar.setTitleTextColor(Color.BLACK);
        chatInput = (EditText) rootView.findViewById(R.id.chat_input);
        bottomLayout = (ViewGroup) rootView.findViewById(R.id.bottom_layout);
        slidingBottomLayout = (KeyboardBasedSlidingLayout) rootView.findViewById(R.id.sliding_bottom_layout);
        sendButton = (ImageButton) rootView.findViewById(R.id.send_button);
        assetsToggleButton = (ImageButton) rootView.findViewById(R.id.asset_explorer);
        assetsToggleDrawable = (RotateDrawable) assetsToggleButton.getDrawable();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        //noinspection deprecation
        sendButton.setImageDrawable(context.getResources().getDrawable(R.drawable.send_active));
        // The send button starts hidden. The text watcher below shows it only while the input
        // holds at least one character.
        sendButton.setVisibility(View.GONE);
        errorContainer = (ViewGroup) rootView.findViewById(R.id.error_container);
        loadingEarlierMessagesContainer = rootView.findViewById(R.id.loading_earlier_overlay);
        unblockButton = rootView.findViewById(R.id.unblock_text);
        reopenButton = rootView.findViewById(R.id.reopen_text);
        errorText = (TextView) rootView.findViewById(R.id.error_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.horizontal_progressbar);
        progressBar.setVisibility(View.GONE);
        rippleView = (RippleView) rootView.findViewById(R.id.ripple_view);

        cueTipDownView = (ViewGroup) rootView.findViewById(R.id.tip_down_layout);
        cueTipUpView = (ViewGroup) rootView.findViewById(R.id.tip_up_layout);
        // The cue tip layouts may be absent from the inflated layout, so the close handler is
        // attached only when both the up-tip view and its close view exist.
        if (cueTipUpView != null) {
            sellerCueTipCloseView = cueTipUpView.findViewById(R.id.seller_cuetip_close);
            if (sellerCueTipCloseView != null) {
                sellerCueTipCloseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cueTipUpView.setVisibility(View.GONE);
                    }
                });
            }
        }

        uiStatePreferences = new UIStatePreferences(getContext());
        bottomContainer = (ViewGroup) rootView.findViewById(R.id.bottom_popup_layout);
        int rippleViewMaxCount = uiStatePreferences.getAddButtonRippleEffectCount();

        // On a first run, when the tip has not been shown and pre-pop questions are off, the down
        // cue tip starts after 1000 ms and animates for 4500 ms, and the preference is marked so
        // this branch is not taken again. Otherwise the ripple hint around the assets button is
        // shown while the explored count is below the stored maximum; for example, count 2 with
        // maximum 3 shows it.
        if (getActivity() != null && !uiStatePreferences.getIfAddIconTipShown() && !uiStatePreferences.isPrePopQuestionsEnabled()) {
            handler.postDelayed(new CueTipAnimationRunnable(cueTipDownView, 4500), 1000);
            uiStatePreferences.getSharedPreferencesEditor().setAddIconTipShown().apply();
        } else if (uiStatePreferences.getAssetsExploredCount() < rippleViewMaxCount) {
            rippleView.setVisibility(View.VISIBLE);
            uiStatePreferences.getSharedPreferencesEditor().incrementAssetsExploredCount(uiStatePreferences.getAssetsExploredCount()).apply();
        }

        assetsToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Touching the assets button withdraws a pending feedback request by setting the
                // status back to NONE. The bottom popup is closed before the panel toggles, so the
                // two never stay open together.
                if (null != currentConversation && currentConversation.getFeedbackStatus() == FeedbackStatus.REQUESTED) {
                    updateConversationFeedbackStatus(currentConversation.getServerId(), FeedbackStatus.NONE, conversationId, currentConversation.getReceiverType());
                }
                hideBottomContainer();
                if ((clientView != null) && (slidingBottomLayout != null)) {
                    // A CLOSE state opens the panel and removes the ripple hint. Any other state
                    // closes the panel. The toggle always animates.
                    if (slidingBottomLayout.getState() == SlidingBottomLayout.State.CLOSE) {
                        rippleView.setVisibility(View.GONE);
                        showAssetsView(true);
                    } else {
                        hideAssetsView(true);
                    }
                }

            }
        });

        if (slidingBottomLayout != null) {
            slidingBottomLayout.setListener(new SlidingBottomLayout.SlidePositionChangeListener() {
                @Override
                public void onSlidePositionChange(float position) {
                    // Turns the slide fraction into a drawable level. A position of 0.5 gives
                    // level 5000, which turns the toggle icon halfway between its start and end
                    // angles.
                    assetsToggleDrawable.setLevel((int) (position * 10000));
                }
            });
        }

        chatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a zero-length text hides the button. Text made only of spaces keeps it
                // visible, but sendText trims that text and ignores it.
                if (s.length() == 0) {
                    sendButton.setVisibility(View.GONE);
                } else
                    sendButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        chatInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (null != currentConversation && currentConversation.getFeedbackStatus() == FeedbackStatus.REQUESTED) {
                    updateConversationFeedbackStatus(currentConversation.getServerId(), FeedbackStatus.NONE, conversationId, currentConversation.getReceiverType());
                }
                hideBottomContainer();
                // Returning false lets the EditText go on handling the touch, so focus and cursor
                // placement still work after the popup is closed.
                return false;
            }
        });
        if (unblockButton != null) {
            unblockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blockOrUnBlockContact(currentConversation);
                }
            });
        }

        if (reopenButton != null) {
            reopenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reopenConversation(currentConversation);
                }
            });
        }

        // On the first creation currentConversation is still null, so processExtras only reads the
        // id here. When the view is rebuilt for a fragment that already loaded a row, that row is
        // applied straight away to the new toolbar and views.
        processExtras();
        // Creates and registers the conversation observer. onPause unregisters it, onResume
        // registers it again, and onDestroyView removes it.
        registerContentObserver();
        if (currentConversation != null) {
            setCurrentConversation(currentConversation);
        }

        // populateQuickReplies touches this view only through posted runnables that check
        // isResumed, and those run after this method has returned.
        quickReplies = (ViewGroup) rootView.findViewById(R.id.quick_replies);
        return rootView;
    }

    private int getUniqueForwardPickerRequestCode() {
        return FORWARD_PICKER_REQUEST_CODE + conversationId;
    }

    /**
     * Collects the Input of each selected message, in the order the selection list gives them, and
     * asks the host for a contact picker. The result comes back through onDataReceived with this
     * conversation's request code.
     */
    void onForwardClicked(List<MessageAndContact> selectedMessages) {
        ArrayList<Input> inputs = new ArrayList<>();
        for (MessageAndContact messageAndContact : selectedMessages) {
            inputs.add(messageAndContact.getMessage().getInput());
        }
        inputsToForward = inputs;
        chatDataHandler.getChatData(this, ChatDataHandler.RequestType.SHARE_CONTACT_PICKER, getUniqueForwardPickerRequestCode(), null);
    }

    @Override
    public void onDataReceived(int reqCode, int resCode, Bundle data) {
        super.onDataReceived(reqCode, resCode, data);
        // Results with another request code, a cancelled picker, or no stored forward list are
        // ignored. The list is cleared only after the share call, so a cancelled result keeps it
        // until the next forward replaces it.
        if (reqCode == getUniqueForwardPickerRequestCode()) {
            if (resCode == Activity.RESULT_OK && null != inputsToForward) {
                ConversationUtils.onSharePickerActivityResult(getQueryHandler(), getCommManager(), conversationUIHost, inputsToForward, data, true, "");
                inputsToForward = null;
            }
        }
    }

    /**
     * Copies the selected messages through ConversationUtils and confirms with a short toast.
     */
    void onCopyClicked(List<MessageAndContact> selectedMessages) {
        ConversationUtils.copyToClipboard(getActivity(), selectedMessages);
        Toast.makeText(getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is unregistered through the comm service's content resolver, and only while
        // the service is bound; if it is not bound, this step is skipped.
        ContentResolver cr = null;
        if (getCommService() != null) {
            //noinspection ConstantConditions
            cr = getCommService().getContentResolver();
        }
        if (cr != null) {
            cr.unregisterContentObserver(conversationObserver);
        }
    }

    /**
     * Loads the conversations-view row for the id in the arguments, using query token 1006.
     * Cancelling that token first drops any earlier load still pending, so a burst of observer
     * changes ends in one result from the latest query.
     */
    void populateQuery() {
        //noinspection ConstantConditions
        final int conversationId = getArguments().getInt(CONVERSATION_ID_KEY);
        final NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (isAdded() && queryHandler != null) {
            queryHandler.cancel(1006);
            queryHandler.startQuery(
                    1006,
                    CommColumns.ConversationsView.BASE_CONTENT_URI,
                    null,
                    "_id = ?",
                    new String[]{String.valueOf(conversationId)},
                    null,
                    new NotifyingAsyncQueryHandler.QueryListener() {
                        @Override
                        public void onQueryComplete(Cursor cursor) {
                            // An empty cursor, such as when no row matches the id, leaves the
                            // current screen unchanged. The cursor is closed in every case once
                            // the row has been read.
                            if (cursor.moveToFirst()) {
                                if (isAdded() && getActivity() != null) {
                                    // The row is built from the cursor together with the local
                                    // user's contact id before the cursor is closed below. The
                                    // posted runnable therefore works on a separate object rather
                                    // than on the cursor.
                                    final Contact myself = Myself.getContact(getActivity().getContentResolver());
                                    final ConversationsViewRow conversation = new ConversationsViewRow(myself.getId(), CommManager.getSerializer(), cursor);
                                    // The view updates are posted and skipped unless the fragment
                                    // is still resumed and has a view. setCurrentConversation runs
                                    // first because every later step reads the currentConversation
                                    // it stores, and setupMenu inflates the menu items that
                                    // updateBlockUi and onQueryComplete look up later.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isResumed() && getView() != null) {
                                                showPrePopQuestions();
                                                setCurrentConversation(conversation);
                                                setSyncStatusProgress(conversation);
                                                setupMenu(actionBar);
                                                loadChatListFragment();
                                                disableInputIfRequired();
                                                openFeedbackIfRequired(conversation);
                                                showReopenChatIfRequired(conversation);
                                                disableCsChatIfRequired(conversation);
                                                showCueTip();
                                            }
                                        }
                                    });
                                    // Quick replies are parsed here, outside the runnable, and
                                    // post their own view changes.
                                    populateQuickReplies(conversation);
                                }

                            }
                            cursor.close();
                        }

                    });
        }
    }

    /**
     * Rebuilds the input area from the conversation's first contact. A blocked contact changes the
     * block menu item to Unblock, hides the report item for seller chats, hides the input and the
     * membership message, and shows the blocked banner. Otherwise the input is shown only where
     * checkBottomLayoutVisibilityToBeSet allows and input is not disabled, and the banner is
     * hidden.
     */
    void updateBlockUi(Contact contact) {
        if (this.getView() == null) {
            return;
        }
        // A null contact, meaning the conversation has no contact ids, is handled the same way as
        // an unblocked contact.
        if (contact != null) {
            //we are blocked. changed menu
            if (contact.isBlocked()) {
                // If setupMenu's posted work has not inflated the items yet, the item is missing
                // and the title change is skipped.
                MenuItem item = actionBar.getMenu().findItem(R.id.action_block_contact);
                if (item != null) {
                    item.setTitle(R.string.unblock);
                    MenuItem reportAbuseItem = actionBar.getMenu().findItem(R.id.report_abuse);
                    if (currentConversation.getReceiverType() == ChatType.SELLER && reportAbuseItem != null) {
                        reportAbuseItem.setVisible(false);
                    }

                }
                //setup the ui
                bottomLayout.setVisibility(View.GONE);
                if (null != currentConversation) {
                    rootView.findViewById(getCloseMessageType(currentConversation.getReceiverType())).setVisibility(View.GONE);
                }
                getView().findViewById(R.id.blocked_message_view).setVisibility(View.VISIBLE);
                // Returns early so that the final line does not hide the blocked banner that was
                // just shown.
                return;
            } else {
                if (checkBottomLayoutVisibilityToBeSet() && !currentConversation.isInputDisabled()) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (checkBottomLayoutVisibilityToBeSet() && !currentConversation.isInputDisabled()) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        getView().findViewById(R.id.blocked_message_view).setVisibility(View.GONE);
    }

    /**
     * Because && binds tighter than ||, this returns true whenever bottomContainer is null.
     * Otherwise it needs the popup not visible, a member, and a chat that is not resolved. For
     * example, a visible popup gives false whatever the membership is.
     */
    private boolean checkBottomLayoutVisibilityToBeSet() {
        return bottomContainer == null || bottomContainer.getVisibility() != View.VISIBLE
                && currentConversation.getMembership() != MemberShipStatus.NON_MEMBER
                && !ChatState.RESOLVED.equals(currentConversation.getChatState());
    }

    /**
     * Trims the input and drops text that is blank after trimming. Otherwise it sends the text as
     * a single StringInput, marks the send for onPause reporting, and clears the box, which also
     * hides the send button through the text watcher.
     */
    private void sendText() {
        String chatInputString = parse(chatInput.getText().toString().trim());

        if (chatInputString.trim().length() == 0) return;

         /* Make it in a list*/
        ArrayList<Input> inputs = new ArrayList<>();
        inputs.add(new StringInput(chatInputString));
        sendInput(inputs);
        wasMessageSent = true;
        /* Just finished sending off, so clear your input */
        chatInput.setText("");
    }

    /**
     * Returns the text unchanged. sendText passes the trimmed input through it.
     */
    private String parse(String raw) {
        return raw;
    }

    /**
     * Reads the id on every call. Pending inputs from the arguments are sent only once a
     * conversation row is known, and removing the key afterwards stops later calls from onResume
     * and setCurrentConversation from sending them again.
     */
    private void processExtras() {
        conversationId = getArguments().getInt(CONVERSATION_ID_KEY);
        if (currentConversation != null && getArguments().getSerializable(INPUT_BUNDLE_KEY) != null) {
            //noinspection unchecked
            sendInput((ArrayList<Input>) getArguments().getSerializable(INPUT_BUNDLE_KEY));
            if (getArguments().getString(PAGE_TYPE_BUNDLE_KEY) != null) {
                sendChatActionTracking(48, getArguments().getString(PAGE_TYPE_BUNDLE_KEY));
            }
            getArguments().remove(INPUT_BUNDLE_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the keyboard is hidden, pending inputs are sent, any selection mode left
        // open is ended, the observer is restored, the ripple animation restarts if the hint is
        // visible, and the input takes focus.
        hideKeyboard();
        processExtras();
        if (currentMultiSelector != null) {
            stopActionMode(currentMultiSelector);
        }
        NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            // Re-registers the observer that onPause unregistered, once: the view's own
            // registration is dropped first.
            queryHandler.getContentResolver().unregisterContentObserver(conversationObserver);
            queryHandler.getContentResolver().registerContentObserver(CommColumns.Conversations.BASE_CONTENT_URI, true, conversationObserver);
        }
        // Restarts the ripple animation that onPause stopped, but only when onCreateView chose to
        // show the hint.
        if (rippleView.getVisibility() == View.VISIBLE) {
            rippleView.startAnimation();
        }
        chatInput.requestFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the keyboard, snaps the assets panel shut without animation,
        // stops watching conversation changes until onResume, and sends at most one message-sent
        // report for the sends since the last pause.
        hideKeyboard();
        hideAssetsView(false);
        NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            queryHandler.getContentResolver().unregisterContentObserver(conversationObserver);
        }
        if (rippleView != null) {
            rippleView.stopAnimation();
        }
        if (wasMessageSent) {
            sendMessageSentOmniture(currentConversation);
            wasMessageSent = false;
        }
    }

    private void registerContentObserver() {
        // The observer's callbacks are delivered through handler. Any change under the
        // conversations URI, descendants included because notifyForDescendants is true, reloads
        // the row through populateQuery.
        conversationObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                populateQuery();
            }
        };
        getQueryHandler().getContentResolver().registerContentObserver(CommColumns.Conversations.BASE_CONTENT_URI, true, conversationObserver);
    }

    /**
     * Clears the stored quick replies JSON for the conversation with an asynchronous update that
     * nothing waits for. When the row is loaded again, the empty value makes populateQuickReplies
     * hide the bar.
     */
    private void removeQuickReplies(int conversationId) {
        NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        ContentValues cv = new ContentValues();
        cv.put("quick_replies", "");
        queryHandler.startUpdate(CommColumns.Conversations.BASE_CONTENT_URI, cv, "_id = ?", new String[]{String.valueOf(conversationId)}, null);
    }

    /**
     * Every outgoing path ends here: typed text, pending argument inputs and quick replies. The
     * send is posted to the front of the query handler's queue so it runs before queued work
     * there. It is skipped if, when it runs, the fragment is no longer resumed or no conversation
     * is loaded, and a false result from sendMessage shows the group-inactive toast.
     */
    private void sendInput(final ArrayList<Input> inputs) {
        removeQuickReplies(this.conversationId);
        final NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            queryHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (MessageFragment.this.isResumed()) {
                        if (null != currentConversation) {
                            if (!ConversationUtils.sendMessage(getActivity(), CommManager.getSerializer(),
                                    queryHandler.getContentResolver(), currentConversation.getConversationId(), inputs, BaseCommService.getServerTimeManager().getUnsentTime())) {
                                Toast.makeText(context, getString(R.string.group_inactive), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void fillMessageAreaWith(String text) {
        hideBottomContainer();
        if (null != chatInput) {
            chatInput.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(text)) {
            //noinspection ConstantConditions
            chatInput.setText(text);
            chatInput.setSelection(text.length());
        }
        if (bottomLayout != null && !currentConversation.isInputDisabled()) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (null != getArguments()) {
            getArguments().putBoolean(SHOW_PRE_POP_QUESTIONS, false);
        }
    }

    /**
     * A REQUESTED status opens the feedback popup. The feedback menu item sets that status, and
     * touching the input or the assets button sets it back to NONE.
     */
    void openFeedbackIfRequired(ConversationsViewRow conversation) {
        if (conversation.getFeedbackStatus() == FeedbackStatus.REQUESTED) {
            loadFeedbackFragment();
        }
    }

    /**
     * Looks up the Contact for the first contact id on the query handler thread, then applies
     * updateBlockUi on the UI handler. For seller chats the membership view is updated at once,
     * before the block update arrives.
     */
    void disableInputIfRequired() {
        if (null == currentConversation || null == getQueryHandler()) {
            return;
        }
        getQueryHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isResumed()) {

                    Contact buyer = null;
                    // Only the first id is looked up. An empty or null list leaves buyer null,
                    // which updateBlockUi treats as not blocked.
                    List<Integer> buyerIds = currentConversation.getContactIdsForImage();
                    if (buyerIds != null && buyerIds.size() > 0)
                        //noinspection ConstantConditions
                        buyer = CommonQueries.getContact(getQueryHandler(), buyerIds.get(0));
                    final Contact finalContact = buyer;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateBlockUi(finalContact);
                        }
                    });
                }
            }
        });
        if (currentConversation.getReceiverType() == ChatType.SELLER) {
            updateMembershipView(currentConversation);
        }
    }

    /**
     * Non-members see the close or membership message instead of input. For members the message is
     * hidden; a resolved customer support chat shows the resolved banner; otherwise input appears
     * unless pre-pop questions are pending or input is disabled.
     */
    private void updateMembershipView(ConversationsViewRow conversation) {
        if (conversation == null || conversation.getMembership() != MemberShipStatus.MEMBER) {
            bottomLayout.setVisibility(View.GONE);
            rootView.findViewById(getCloseMessageType(conversation.getReceiverType())).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(getCloseMessageType(conversation.getReceiverType())).setVisibility(View.GONE);
            if (ChatType.CUSTOMER_SUPPORT.equals(conversation.getReceiverType()) && ChatState.RESOLVED.equals(currentConversation.getChatState())) {
                rootView.findViewById(R.id.resolved_message_view).setVisibility(View.VISIBLE);
            } else if (!(getArguments().getBoolean(SHOW_PRE_POP_QUESTIONS)) && (null != bottomLayout && !conversation.isInputDisabled())) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows the selection toolbar with a count in its title. The menu is inflated and the slide-in
     * animation played only when the toolbar was hidden, so later selection changes just update
     * the title and bind the listeners to the newest selection list.
     */
    private void startActionMode(final List<MessageAndContact> selectedMessages, final MultiSelector multiSelector) {
        actionModeToolbar.setTitle(getString(R.string.selected, selectedMessages.size()));
        currentMultiSelector = multiSelector;
        if (actionModeToolbar.getVisibility() == View.GONE) {
            actionModeToolbar.getMenu().clear();
            actionModeToolbar.inflateMenu(R.menu.message_selection_menu);
            actionModeToolbar.setVisibility(View.VISIBLE);
            actionModeToolbar.setNavigationIcon(R.drawable.chat_back_arrow);
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_slide_in_top);
            actionModeToolbar.startAnimation(anim);
        }

        actionModeToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopActionMode(multiSelector);
            }
        });
        actionModeToolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_copy) {
                            onCopyClicked(selectedMessages);
                        } else if (item.getItemId() == R.id.action_forward) {
                            onForwardClicked(selectedMessages);
                        }
                        // Every menu item, including unknown ones, ends selection mode after its
                        // action runs.
                        stopActionMode(multiSelector);
                        return false;
                    }
                });
    }

    @Override
    public void onSelectionChanged(List<MessageAndContact> selectedMessages, MultiSelector multiSelector) {
        if (selectedMessages.size() > 0) {
            startActionMode(selectedMessages, multiSelector);
        } else {
            stopActionMode(multiSelector);
        }
    }

    void stopActionMode(MultiSelector multiSelector) {
        // Turns off selection on the list's selector and clears it before hiding the toolbar. A
        // null currentMultiSelector afterwards tells onResume there is nothing to stop.
        multiSelector.setSelectable(false);
        multiSelector.clearSelections();
        actionModeToolbar.setVisibility(View.GONE);
        currentMultiSelector = null;
    }

    /**
     * Reuses the list fragment found by its tag and commits only when it is not already added, so
     * repeated conversation reloads do not rebuild the message list. commitAllowingStateLoss lets
     * the commit go through even after state has been saved.
     */
    void loadChatListFragment() {
        MessagesListFragment messagesListFragment = (MessagesListFragment) getChildFragmentManager().findFragmentByTag(MessagesListFragment.class.getSimpleName());
        if (messagesListFragment == null) {
            messagesListFragment = MessagesListFragment.newInstance(currentConversation.getConversationId(),
                    currentConversation.getReceiverType(), currentConversation.getImageUrl());
        }
        if (!messagesListFragment.isAdded()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container, messagesListFragment, MessagesListFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Withdraws a pending feedback request and closes the assets panel and the keyboard. It then
     * shows the bottom popup, hides the input through hideKeyboardView, and places the report form
     * there unless it is already added.
     */
    void loadReportAbuseFragment() {

        if (currentConversation.getFeedbackStatus() == FeedbackStatus.REQUESTED) {
            updateConversationFeedbackStatus(currentConversation.getServerId(), FeedbackStatus.NONE, conversationId, currentConversation.getReceiverType());
        }
        hideAssetsView(true);
        hideKeyboard();

        bottomContainer.setVisibility(View.VISIBLE);
        hideKeyboardView();
        ReportAbuseFragment reportAbuseFragment = (ReportAbuseFragment) getChildFragmentManager().findFragmentByTag(ReportAbuseFragment.class.getSimpleName());
        if (reportAbuseFragment == null) {
            //noinspection ConstantConditions
            reportAbuseFragment = ReportAbuseFragment.newInstance(currentConversation.getMyContactId(),
                    currentConversation.getServerId(), currentConversation.getConversationTitle(), currentConversation.getReceiverType().ordinal());
        }

        if (!reportAbuseFragment.isAdded()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.bottom_popup_layout, reportAbuseFragment, ReportAbuseFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    void showCueTip() {
        // Applies only to seller chats that have an up-tip view. Stored value 0 shows the first
        // tip, but only when chat is not enabled in preferences; value 1 shows the second tip; any
        // other value hides the tip. Each tip shown is saved through the preferences editor.
        if (null != currentConversation && currentConversation.getReceiverType() == ChatType.SELLER &&
                null != cueTipUpView) {
            TextView cueTipText = (TextView) cueTipUpView.findViewById(R.id.tip_up_text);
            if (null != cueTipText) {
                // 0: no seller cue tip shown yet, 1: only the first one shown
                int tipToShow = uiStatePreferences.getWhichSellerCueTipShown();
                switch (tipToShow) {
                    case 0:
                        if (!uiStatePreferences.getChatEnabled()) {
                            cueTipUpView.setVisibility(View.VISIBLE);
                            cueTipText.setText(getContext().getResources().getString(R.string.seller_cuetip_text_first));
                            uiStatePreferences.getSharedPreferencesEditor().setSellerFirstCueTipShown().apply();
                        }
                        break;
                    case 1:
                        cueTipUpView.setVisibility(View.VISIBLE);
                        cueTipText.setText(getContext().getResources().getString(R.string.seller_cuetip_text_second));
                        uiStatePreferences.getSharedPreferencesEditor().setSellerSecondCueTipShown().apply();
                        break;
                    default:
                        cueTipUpView.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Follows the same steps as the report form but does not call hideKeyboardView, so the input
     * layout keeps whatever visibility it had.
     */
    private void loadFeedbackFragment() {
        hideAssetsView(true);
        hideKeyboard();
        bottomContainer.setVisibility(View.VISIBLE);
        FeedbackFragment feedbackFragment = (FeedbackFragment) getChildFragmentManager().findFragmentByTag(FeedbackFragment.class.getSimpleName());
        if (feedbackFragment == null) {
            feedbackFragment = FeedbackFragment.newInstance(
                    currentConversation.getConversationId(), currentConversation.getMyContactId(),
                    currentConversation.getServerId(),
                    currentConversation.getConversationTitle(), currentConversation.getReceiverType());
        }

        if (!feedbackFragment.isAdded()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.bottom_popup_layout, feedbackFragment, FeedbackFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Hides the disabled banner first, so a later reload can clear it. For assistant and customer
     * support chats with CS chat turned off in preferences, it hides the input and the membership
     * message and shows the disabled banner instead. It runs after showReopenChatIfRequired in the
     * reload sequence.
     */
    void disableCsChatIfRequired(ConversationsViewRow conversation) {
        rootView.findViewById(R.id.cs_chat_disabled).setVisibility(View.GONE);
        if ((ChatType.ASSISTANT.equals(conversation.getReceiverType()) || ChatType.CUSTOMER_SUPPORT.equals(conversation.getReceiverType()))
                && !uiStatePreferences.getCsChatEnabled()) {
            bottomLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.cs_chat_disabled).setVisibility(View.VISIBLE);
            rootView.findViewById(getCloseMessageType(conversation.getReceiverType())).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the resolved banner first. Resolved customer support chats with CS chat enabled then
     * show it again, with the input and the membership message hidden.
     */
    void showReopenChatIfRequired(ConversationsViewRow conversation) {
        getView().findViewById(R.id.resolved_message_view).setVisibility(View.GONE);
        if (ChatType.CUSTOMER_SUPPORT.equals(conversation.getReceiverType()) && conversation.getChatState().equals(ChatState.RESOLVED)
                && uiStatePreferences.getCsChatEnabled()) {
            getView().findViewById(R.id.resolved_message_view).setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            rootView.findViewById(getCloseMessageType(conversation.getReceiverType())).setVisibility(View.GONE);
        }
    }

    void onSendClick() {
        // Hands the typed text to sendText, which ignores blank input.
        if (currentConversation == null || !ChatType.ASSISTANT.equals(currentConversation.getReceiverType()) ||
                !ChatType.CUSTOMER_SUPPORT.equals(currentConversation.getReceiverType())
                || !ChatState.RESOLVED.equals(currentConversation.getChatState())) {
            sendText();
        }
    }

    @Override
    public void onReady(MessageListCommands commands) {
        messageListCommands = commands;
    }

    @Override
    public void onTopScroll() {
        // Starts a backward sync for older messages when the list reaches its top. backwardSyncing
        // blocks a new start until onSyncComplete or onSyncError. reachedFirstSynchMessage stops
        // further syncs once the oldest synced message is the log entry that created the
        // conversation.
        if (!backwardSyncing) {
            backwardSyncing = true;
            if (getCommService() != null) {
                Message firstSyncedMessage = CommonQueries.getFirstSyncedMessage(getCommService().getContentResolver(), conversationId);
                if (firstSyncedMessage != null) {
                    Input input = firstSyncedMessage.getInput();
                    if (input instanceof LogInput) {
                        LogInput logInput = (LogInput) input;
                        LogMessage logMessage = logInput.getType();
                        // For example, a first synced message whose log type is CREATE_GROUP marks
                        // the start of the history, so no sync starts.
                        if (logMessage == LogMessage.CREATE_ONE_ON_ONE || logMessage == LogMessage.CREATE_GROUP ||
                                logMessage == LogMessage.CREATE_CUSTOMER_SUPPORT) {
                            reachedFirstSynchMessage = true;
                        }
                    }
                }
            }
            if (!reachedFirstSynchMessage) {
                isbackwardSync = true;
                // The overlay is shown only while the sync error bar is hidden, so the two never
                // appear together.
                if (loadingEarlierMessagesContainer != null && errorContainer.getVisibility() == View.GONE)
                    loadingEarlierMessagesContainer.setVisibility(View.VISIBLE);
                boolean syncStarted = false;
                if (getCommService() != null) {
                    String conversationServerId = CommonQueries.queryConversationServerId(getCommService().getContentResolver(), conversationId);
                    if (conversationServerId != null) {
                        MessagesForConversationPayload messagePayload = new MessagesForConversationPayload(conversationServerId, null, null);
                        getCommService().getOfflineCatchupManager().getPayloadSyncHandler().startBackwardMessageSync(messagePayload, Collections.singletonList(messagePayload), this);
                        syncStarted = true;
                    }
                }
                // With no bound service or no server id, no sync starts, so the guard and the
                // overlay are reset here. Otherwise they stay set until a sync callback arrives.
                if (!syncStarted) {
                    backwardSyncing = false;
                    if (loadingEarlierMessagesContainer != null)
                        loadingEarlierMessagesContainer.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void onTouchList() {
        hideAssetsView(true);
        hideKeyboard();
    }

    @Override
    public void onSyncComplete() {
        if (messageListCommands != null) {
            messageListCommands.fireQueryAsync(true, MessageListRefreshCause.LOAD_EARLIER_SERVER);
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingEarlierMessagesContainer != null)
                        loadingEarlierMessagesContainer.setVisibility(View.GONE);
                }
            });
        }
        backwardSyncing = false;
        isbackwardSync = false;
    }

    @Override
    public void onSyncError() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingEarlierMessagesContainer != null)
                        loadingEarlierMessagesContainer.setVisibility(View.GONE);
                }
            });
        }
        backwardSyncing = false;
        isbackwardSync = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateQuery();
        addAssetsView();
    }

    /**
     * Asks the provider for a panel view for this conversation. The view is added hidden to the
     * sliding layout and shown by showAssetsView, and picking an asset closes the panel without
     * animation.
     */
    private void addAssetsView() {
        if (getAssetsViewProvider() != null) {
            clientView = getAssetsViewProvider().getAssetsView(slidingBottomLayout, conversationId, new OnAssetClickListener() {
                @Override
                public void onAssetClick() {
                    hideAssetsView(false);
                }
            });
            if (clientView != null && slidingBottomLayout != null) {
                clientView.setVisibility(View.GONE);
                slidingBottomLayout.addView(clientView);
            }
        }
    }

    /**
     * Stores the row and sets up the toolbar again: title, colours, and a back arrow that calls
     * the parent's up handler. It also sets up the sync error bar, then updates the input hint and
     * sends pending argument inputs, which can be sent now that a row is known.
     */
    public void setCurrentConversation(final ConversationsViewRow currentConversation) {
        this.currentConversation = currentConversation;
        actionBar.setTitle("");
        actionBar.setTitle(currentConversation.getConversationTitle());
        actionBar.setTitleTextColor(Color.WHITE);
        actionBar.setNavigationIcon(R.drawable.chat_back_arrow);
        actionBar.setOverflowIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.more, null));
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backCallback.onUpPressed();
            }
        });

        // For customer support and assistant chats, a long press on the toolbar copies the
        // conversation title to the clipboard and confirms with a toast.
        if (ChatType.CUSTOMER_SUPPORT.equals(currentConversation.getReceiverType()) || ChatType.ASSISTANT.equals(currentConversation.getReceiverType())) {
            actionBar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ConversationUtils.copyToClipboard(getActivity(), currentConversation.getConversationTitle());
                    Toast.makeText(getActivity(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        }
        // On a sync error the bar shows the reason and a retry hint. Tapping it restarts the
        // forward sync, and the backward sync too when isbackwardSync is set, then hides the bar.
        // Without a bound service the tap does nothing.
        if (currentConversation.getSyncStatus() == SyncStatus.ERROR) {
            errorContainer.setVisibility(View.VISIBLE);
            final MessageFragment messageFragment = this;
            errorText.setText(getString(R.string.could_not_sync, currentConversation.getSyncErrorReason(),
                    getString(R.string.linebreak), getString(R.string.click_to_retry)));
            errorContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (getCommService() != null) {
                        String serverId = CommonQueries.queryConversationServerId(getCommService().getContentResolver(), conversationId);
                        MessagesForConversationPayload payload = new MessagesForConversationPayload(serverId, null, null);
                        if (isbackwardSync) {
                            getCommService().getOfflineCatchupManager().getPayloadSyncHandler().startBackwardMessageSync(payload, Collections.singletonList(payload), messageFragment);
                        }
                        getCommService().getOfflineCatchupManager().getPayloadSyncHandler().startForwardMessageSync(payload,
                                Collections.singletonList(payload));
                        errorContainer.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            errorContainer.setVisibility(View.GONE);
        }
        changeChatHintIfRequired(currentConversation);
        processExtras();
    }

    /**
     * Seller chats with a non-empty title get a hint built from chat_input_hint with the title
     * filled in. Seller chats without a title, and every other chat type, get the support hint.
     */
    void changeChatHintIfRequired(ConversationsViewRow conversation) {
        if (ChatType.SELLER.equals(conversation.getReceiverType())) {
            String conversationTitle = conversation.getConversationTitle();
            if (!TextUtils.isEmpty(conversationTitle)) {
                chatInput.setHint(getString(R.string.chat_input_hint, conversationTitle));
            } else {
                chatInput.setHint(R.string.cs_chat_input_hint);
            }
        } else {
            chatInput.setHint(R.string.cs_chat_input_hint);
        }
    }

    /**
     * SYNCING and QUEUED show the progress bar; every other status hides it.
     */
    void setSyncStatusProgress(ConversationsViewRow currentConversation) {
        SyncStatus syncStatus = currentConversation.getSyncStatus();
        if (syncStatus == SyncStatus.SYNCING || syncStatus == SyncStatus.QUEUED) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideKeyboardView() {
        if (null != currentConversation && currentConversation.getMembership() == MemberShipStatus.NON_MEMBER) {
            // non-members get the membership status message hidden here
            rootView.findViewById(getCloseMessageType(currentConversation.getReceiverType())).setVisibility(View.GONE);
        } else if (null != currentConversation && ChatType.CUSTOMER_SUPPORT.equals(currentConversation.getReceiverType())
                && ChatState.RESOLVED.equals(currentConversation.getChatState())) {
            getView().findViewById(R.id.resolved_message_view).setVisibility(View.VISIBLE);
        } else if (bottomLayout != null)
            bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideBottomContainer() {
        if (bottomContainer != null) {
            bottomContainer.setVisibility(View.GONE);
        }
        if (bottomLayout != null && currentConversation != null && currentConversation.getMembership() != MemberShipStatus.NON_MEMBER &&
                ((!ChatState.RESOLVED.equals(currentConversation.getChatState())) && uiStatePreferences.getCsChatEnabled()
                || !ChatType.ASSISTANT.equals(currentConversation.getReceiverType())
                && !ChatType.CUSTOMER_SUPPORT.equals(currentConversation.getReceiverType()))) {
            if (!currentConversation.isInputDisabled()) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else if (currentConversation != null
                && currentConversation.getMembership() == MemberShipStatus.NON_MEMBER) {
            rootView.findViewById(getCloseMessageType(currentConversation.getReceiverType())).setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else if (currentConversation != null && ChatState.RESOLVED.equals(currentConversation.getChatState())
                && ChatType.CUSTOMER_SUPPORT.equals(currentConversation.getReceiverType())) {
            bottomLayout.setVisibility(View.GONE);
            getView().findViewById(R.id.resolved_message_view).setVisibility(View.VISIBLE);
        } else if (currentConversation != null && currentConversation.isInputDisabled()) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleBackPress() {
        if (clientView != null && slidingBottomLayout != null) {
            if (slidingBottomLayout.getState() == SlidingBottomLayout.State.OPEN) {
                hideAssetsView(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the toggle icon back to level 0 at once, even when the panel closes with animation.
     */
    void hideAssetsView(boolean withAnimation) {
        if (assetsToggleDrawable != null) {
            assetsToggleDrawable.setLevel(0);
        }
        if (clientView != null && slidingBottomLayout != null) {
            slidingBottomLayout.setState(SlidingBottomLayout.State.CLOSE, withAnimation);
        }
    }

    void showAssetsView(boolean withAnimation) {
        // Sets the sliding layout to OPEN and makes the panel view visible. Nothing happens when
        // no panel was supplied.
        if (clientView != null && slidingBottomLayout != null) {
            slidingBottomLayout.setState(SlidingBottomLayout.State.OPEN, withAnimation);
            clientView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns whether the input method was accepting text before the hide request. It returns
     * false when the fragment has no activity.
     */
    private boolean hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            boolean imeState = inputManager.isAcceptingText();
            inputManager.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
            return imeState;
        }
        return false;
    }

    @Override
    public void loadFragment(Fragment fragment, String tag, int id, int containerId, int enterTransition, int exitTransition) {
        if (fragmentLoadCallback != null) {
            fragmentLoadCallback.loadFragment(fragment, tag, id, containerId, enterTransition, exitTransition);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the toolbar menu again on every conversation load. It then goes through the query
     * handler and back to the UI handler before changing items, and both steps check isResumed, so
     * a paused fragment skips the changes. The click listener is set at once and reads
     * currentConversation when an item is clicked.
     */
    void setupMenu(Toolbar actionBar) {
        //noinspection ConstantConditions
        actionBar.getMenu().clear();
        //noinspection ConstantConditions
        actionBar.inflateMenu(R.menu.message_menu);

        final Menu menu = actionBar.getMenu();
        NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            queryHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isResumed()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isResumed()) {
                                    // The mute item is hidden when getMemberShipStatus returns
                                    // false. Support and assistant chats show it again below.
                                    if (!currentConversation.getMemberShipStatus()) {
                                        menu.findItem(R.id.action_group_mute).setVisible(false);
                                    }

                                    boolean isMuted = currentConversation.isMuted();
                                    //noinspection ConstantConditions
                                    actionBar.getMenu().findItem(R.id.action_group_mute).setTitle(context.getResources().getString(isMuted ? R.string.unmute : R.string.mute));
                                    // Chooses the page-view name by chat type: seller; brand or
                                    // brand expert, which also passes the sproduct argument; or
                                    // single chat for everything else.
                                    if (!isOmniturePageEventSent) {
                                        if (currentConversation != null && currentConversation.getReceiverType() == ChatType.SELLER) {
                                            sendPageViewForChat("Chat_SellerChat", "Chat_SellerChat");
                                        } else if (currentConversation != null && (currentConversation.getReceiverType() == ChatType.BRAND ||
                                                currentConversation.getReceiverType() == ChatType.BRAND_EXPERT)) {
                                            String product = getArguments() != null ? getArguments().getString("sproduct") : null;
                                            sendPageViewForBrandChat("ChatLandingPage", "Chat", product);
                                        } else {
                                            sendPageViewForChat("Chat_SingleChatPage", "Chat_SingleChat");
                                        }
                                        isOmniturePageEventSent = true;
                                    }
                                    // For brand chats the chat window open event waits until the
                                    // row has a server id, so a reload after the server sync can
                                    // still send it. A context argument takes priority over the
                                    // conversation's own context. Inside this block the local
                                    // context string hides the Context field.
                                    if ((!isFDPPageEventSent && currentConversation != null && !TextUtils.isEmpty(currentConversation.getServerId())) &&
                                            (currentConversation.getReceiverType() == ChatType.BRAND || currentConversation.getReceiverType() == ChatType.BRAND_EXPERT)) {
                                        isFDPPageEventSent = true;
                                        String iid = null, context = null;
                                        Bundle bundle = getArguments();
                                        if (bundle != null) {
                                            iid = bundle.getString("iid");
                                        }
                                        if (bundle != null) {
                                            context = bundle.getString("context", currentConversation.getContext());
                                        } else {
                                            context = currentConversation.getContext();
                                        }
                                        ApiCallInterface apiCallInterface = getApiCallInterface();
                                        if (apiCallInterface != null) {
                                            apiCallInterface.sendChatWindowOpenEvent(ChatPageName.ChatLandingPage, currentConversation.getServerId(), context, iid);
                                        }
                                    }
                                    MenuItem block = actionBar.getMenu().findItem(R.id.action_block_contact);
                                    // Seller chats show Block. Assistant and support chats hide
                                    // Block and Feedback, show Mute, retitle the report item, and
                                    // return before Feedback would be shown again. All other types
                                    // hide Block and show Feedback.
                                    if (currentConversation.getReceiverType() == ChatType.SELLER) {
                                        block.setVisible(true);
                                    } else if (ChatType.ASSISTANT.equals(currentConversation.getReceiverType()) || ChatType.CUSTOMER_SUPPORT.equals(currentConversation.getReceiverType())) {
                                        block.setVisible(false);
                                        menu.findItem(R.id.feedback).setVisible(false);
                                        menu.findItem(R.id.action_group_mute).setVisible(true);
                                        menu.findItem(R.id.report_abuse).setTitle(R.string.cs_report_abuse_title);
                                        return;
                                    } else {
                                        block.setVisible(false);
                                    }
                                    menu.findItem(R.id.feedback).setVisible(true);
                                }
                            }

                        });
                    }
                }
            });
        }
        actionBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_group_mute) {
                    muteOrUnMuteConversation(currentConversation);
                } else if (item.getItemId() == R.id.action_block_contact) {
                    blockOrUnBlockContact(currentConversation);
                } else if (item.getItemId() == R.id.feedback) {
                    // The Feedback item sets the status to REQUESTED. When the updated row is
                    // loaded again, openFeedbackIfRequired opens the feedback popup.
                    updateConversationFeedbackStatus(currentConversation.getServerId(), FeedbackStatus.REQUESTED, conversationId, currentConversation.getReceiverType());
                } else if (item.getItemId() == R.id.report_abuse) {
                    loadReportAbuseFragment();
                }
                return false;
            }
        });

    }

    /**
     * Returns the view id of the membership or close message for a chat type. Support and
     * assistant chats use the CS view, whose text is replaced by the close message from
     * preferences when one is stored and differs from the current text. All other types use the
     * general view.
     */
    private int getCloseMessageType(ChatType chatType) {
        if (ChatType.CUSTOMER_SUPPORT.equals(chatType) || ChatType.ASSISTANT.equals(chatType)) {
            TextView view = (TextView) rootView.findViewById(R.id.cs_member_ship_status);
            if (view != null && !TextUtils.isEmpty(uiStatePreferences.getCsChatCloseMessage()) && !uiStatePreferences.getCsChatCloseMessage().equals(view.getText())) {
                view.setText(uiStatePreferences.getCsChatCloseMessage());
            }
            return R.id.cs_member_ship_status;
        }
        return R.id.member_ship_status;
    }

    void showPrePopQuestions() {
        // Shows the pre-pop question picker in the bottom popup while the argument flag is set and
        // the stored show count is below its maximum, and hides the input. Every showing adds one
        // to the stored count, including reloads while the flag is still set; for example, count 2
        // with maximum 3 shows it once more and stores 3, after which it stops appearing.
        if (null != getArguments() && uiStatePreferences.getShowPrePopQuestionsCount() < uiStatePreferences.getPrePopQuestionsMaxCount()) {
            if (getArguments().getBoolean(SHOW_PRE_POP_QUESTIONS)) {
                if (bottomContainer != null) {
                    bottomContainer.setVisibility(View.VISIBLE);
                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.GONE);
                }
                // An existing picker is looked up by container id and put back in place; otherwise
                // a new one is created.
                PrePopQuestionsFragment prePopQuestionsFragment = (PrePopQuestionsFragment) getChildFragmentManager().findFragmentById(R.id.pre_pop_questions);
                if (prePopQuestionsFragment == null) {
                    prePopQuestionsFragment = new PrePopQuestionsFragment();
                }

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.bottom_popup_layout, prePopQuestionsFragment);
                ft.commitAllowingStateLoss();
                uiStatePreferences.getSharedPreferencesEditor().setShowPrepopQuestionsCount(uiStatePreferences.getShowPrePopQuestionsCount() + 1).apply();
            }
        }
    }

    @Override
    public void performChatProductActions(Object msg) {
        getAssetsViewProvider().performChatProductActions(msg);
    }

    @Override
    public void onQueryComplete(int count) {
        if (actionBar != null && actionBar.getMenu() != null) {
            MenuItem block = actionBar.getMenu().findItem(R.id.action_block_contact);
            MenuItem mute = actionBar.getMenu().findItem(R.id.action_group_mute);
            //noinspection ConstantConditions
            if (count == 0) {
                if (block != null) {
                    block.setEnabled(false);
                }
                if (mute != null) {
                    mute.setEnabled(false);
                }
            } else if (block != null) {
                block.setEnabled(true);
            }
        }
    }

    /**
     * Callback handed to the assets view provider. The implementation in addAssetsView closes the
     * panel when an asset is picked.
     */
    public interface OnAssetClickListener {
        public void onAssetClick();
    }

    @Override
    public void blockContactIfNotAlreadyBlocked() {
        blockContactIfNotAlreadyBlocked(currentConversation);
    }

    private void populateQuickReplies(ConversationsViewRow conversation) {
        // Parses the conversation's quick replies JSON with Gson into a QuickRepliesMessage. A
        // non-empty contents array shows the bar and binds it, while empty, null or content-free
        // JSON hides it. Both outcomes are posted to the handler and skipped if the fragment is no
        // longer resumed.
        if (!TextUtils.isEmpty(conversation.getQuickReplies())) {
            Gson gson = new Gson();
            final QuickRepliesMessage qr = gson.fromJson(conversation.getQuickReplies(), QuickRepliesMessage.class);
            if (qr != null && qr.contents != null && qr.contents.length > 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isResumed()) {
                            quickReplies.setVisibility(View.VISIBLE);
                            setUpQuickReplies(qr);
                        }
                    }
                });
                // Returns so that the hide runnable below is not also posted after the show.
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isResumed()) {
                    quickReplies.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setUpQuickReplies(final QuickRepliesMessage qr) {
        // Builds a horizontal list with one entry per reply. Tapping an entry hides the bar and
        // sends that reply's text as a single StringInput; sendInput then clears the stored
        // replies so they do not come back on reload. A blank reply only hides the bar.
        final RecyclerView list = (RecyclerView) quickReplies.findViewById(R.id.quick_reply_list);
        if (list != null && qr.contents != null && qr.contents.length > 0) {
            final String[] dataSet = qr.contents;
            QuickRepliesAdapter adapter = new QuickRepliesAdapter(dataSet,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The clicked view is mapped to its adapter position, so tapping the
                            // third entry gives position 2 and sends dataSet[2].
                            int position = list.getChildLayoutPosition(view);
                            String text = dataSet[position];
                            quickReplies.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(text)) {
                                ArrayList<Input> inputs = new ArrayList<>(1);
                                inputs.add(new StringInput(text));
                                sendInput(inputs);
                            }
                        }
                    });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            list.setLayoutManager(layoutManager);
            list.setAdapter(adapter);
        }
    }
}
