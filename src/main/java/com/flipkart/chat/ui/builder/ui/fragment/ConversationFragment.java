/*
 * Hosts the conversation list screen: a toolbar with a settings item, a child
 * ConversationListFragment, a progress bar and an empty view driven by the conversation fetch
 * state. onAttach binds the parent fragment's callbacks, and onCreateView binds the views.
 * onViewCreated then sets up the menu, the child list and a SharedPreferences listener that
 * replays the fetch state onto the views. Picker results resolve a conversation id on the query
 * handler and then switch to the UI thread to open it through ConversationUIHost. Contact sync
 * starts when the contacts permission changes between pause and resume, or when the fetch
 * completes before any sync has run.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.ConversationAdapter;
import com.flipkart.chat.ui.builder.callbacks.BackCallback;
import com.flipkart.chat.ui.builder.callbacks.ChatDataHandler;
import com.flipkart.chat.ui.builder.callbacks.ConversationUIHost;
import com.flipkart.chat.ui.builder.callbacks.FragmentLoadCallback;
import com.flipkart.chat.ui.builder.permissions.PermissionUtils;
import com.flipkart.chat.ui.builder.ui.activity.ApiCallInterface;
import com.flipkart.chat.ui.builder.ui.activity.ConversationListListener;
import com.flipkart.chat.ui.builder.ui.persistence.UIStatePreferences;
import com.flipkart.chat.ui.builder.util.ChatPageName;
import com.flipkart.chat.ui.builder.util.ConversationUtils;
import com.flipkart.contactSyncManager.model.AppContact;
import com.flipkart.contactSyncManager.state.SyncStateStore;
import com.flipkart.contactSyncManager.sync.ContactSyncStarter;
import com.flipkart.contactSyncManager.sync.ContactSyncState;
import stickyheader.StickyHeaderSource;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends NetworkStatusAwareFragment implements ConversationListListener, StickyHeaderSource {

    public static final String INPUT_BUNDLE_KEY = "input";
    ConversationUIHost conversationUIHost;
    FragmentLoadCallback fragmentLoadCallback;
    private Toolbar toolbar;
    // Separate toolbar for action mode items
    private Toolbar actionModeToolbar;
    private ViewGroup innerContainer;

    private com.bignerdranch.android.multiselector.MultiSelector currentMultiSelector;
    private ChatDataHandler chatDataHandler;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    private View emptyView;
    private ProgressBar progressBar;
    private BackCallback backCallback;
    private StickyHeaderSource scrollHeaderProvider;
    private ArrayList<Input> inputsToShare;
    private String pageTypeString;
    private ViewGroup errorContainer;

    /**
     * Request codes used to tell apart the contact picker, share picker and permission results in
     * onDataReceived and onRequestPermissionsResult.
     */
    public static final int CONTACT_PICKER_REQUEST_CODE = 1000;
    public static final int SHARE_PICKER_REQUEST_CODE = 1001;
    public static final int START_CONVERSATION_SYNC_REQ_CODE = 5;
    public static String TAG = "ConversationFragment";

    /**
     * Does nothing without the contacts permission, so callers can call it on any change and it
     * only syncs once access exists.
     */
    private void checkPermissionAndStartSync() {
        if (PermissionUtils.hasContactsPermission(getActivity())) {
            errorContainer.setVisibility(View.GONE);
            new ContactSyncStarter().startSync(getActivity(), true);
        }
    }

    private void hideConversationSyncError() {
    }

    public static Fragment newInstance() {
        return new ConversationFragment();
    }

    private void setupConversationFetchStateListener() {
        // Applies the stored state at once, so the progress bar and list are correct before any
        // preference change fires.
        setConversationFetchState(Preferences.getConversationFetchState(getActivity()));

        final Activity activity = getActivity();
        SharedPreferences prefs = Preferences.getSharedPreferences(activity);

        // Created once and kept in a field: SharedPreferences does not keep a strong reference to
        // its listeners, and re-registering the same instance adds no duplicate.
        if (preferenceChangeListener == null) {
            preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // The activity captured at setup is checked for liveness, and the state is
                    // re-read from preferences rather than taken from the callback.
                    if ("conv_fetch_state".equals(key) && isActivityAndFragmentAlive(activity)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setConversationFetchState(Preferences.getConversationFetchState(activity));
                            }
                        });
                    }
                }
            };
        }
        prefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    private void setupInnerFragment(ViewGroup container) {
        Fragment fragment = null;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Reuses a child already present under the tag, such as one restored by the fragment
        // manager, so replace keeps exactly one list in the container.
        if ((fragment = getChildFragmentManager().findFragmentByTag(ConversationListFragment.TAG)) == null) {
            fragment = ConversationListFragment.newInstance();
        }
        transaction.replace(container.getId(), fragment, ConversationListFragment.TAG);
        transaction.commit();
    }

    private void setupMenu(Toolbar menuToolbar) {
        menuToolbar.inflateMenu(R.menu.menu_conversations);
        menuToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_settings) {
                    fragmentLoadCallback.loadFragment(SettingFragment.newInstance(), SettingFragment.TAG, 0, 0, 0, 0);
                    return true;
                }
                // Other items return false, leaving them unhandled here.
                return false;
            }
        });
    }

    private void showConversationSyncError() {
    }

    /**
     * Reached when the permission was denied and no rationale should be shown. In that case asking
     * again would not show the system prompt, so a dialog is built instead.
     */
    private void showGoToSettingsDialog() {
        AlertDialog.Builder alertDialog = PermissionUtils.getCustomAlertDialog(this);
        alertDialog.setTitle(R.string.contact_permission_title);
        alertDialog.setMessage(R.string.contact_permission_message);
        alertDialog.show();
    }


    private void startActionMode(List<ConversationsViewRow> selectedConversations) {
    }

    /**
     * Needs createMultiSelector to have run first; it turns selection mode off, drops every
     * selection and hides the second toolbar.
     */
    private void stopActionMode() {
        currentMultiSelector.setSelectable(false);
        currentMultiSelector.clearSelections();
        actionModeToolbar.setVisibility(View.GONE);
    }

    @Override
    public com.bignerdranch.android.multiselector.MultiSelector createMultiSelector() {
        // Each call replaces the tracked selector, so onResume and stopActionMode act on the most
        // recently created one.
        currentMultiSelector = new com.bignerdranch.android.multiselector.MultiSelector();
        return currentMultiSelector;
    }

    @Override
    public View getHeader() {
        // Delegates to the parent only when it is a StickyHeaderSource, bound in onAttach.
        // Otherwise there is no header and the height is 0.
        if (scrollHeaderProvider != null) {
            return scrollHeaderProvider.getHeader();
        }
        return null;
    }

    @Override
    public float getStickyHeaderHeight() {
        if (scrollHeaderProvider != null) {
            return scrollHeaderProvider.getStickyHeaderHeight();
        }
        return 0;
    }

    /**
     * The parent fragment must implement FragmentLoadCallback, ConversationUIHost, BackCallback
     * and ChatDataHandler, or attaching throws. A null parent, meaning this fragment is not
     * nested, fails the first check. StickyHeaderSource is optional.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Fragment parent = getParentFragment();
        if (parent instanceof FragmentLoadCallback) {
            fragmentLoadCallback = (FragmentLoadCallback)parent;
        } else {
            throw new IllegalArgumentException("Parent container " + parent + " should implement FragmentLoadCallback");
        }

        try {
            conversationUIHost = (ConversationUIHost) parent;
        } catch (ClassCastException e){
            throw new ClassCastException(parent + " must implement " + ConversationUIHost.class.getName());
        }


        if (parent instanceof BackCallback) {
            backCallback = (BackCallback)parent;
        } else {
            throw new IllegalArgumentException("Parent container " + parent + " should implement BackCallback");
        }

        try {
            chatDataHandler = (ChatDataHandler)parent;
        }  catch (ClassCastException e){
            throw new ClassCastException(parent + " must implement " + ChatDataHandler.class.getName());
        }

        if (parent instanceof StickyHeaderSource) {
            scrollHeaderProvider = (StickyHeaderSource)parent;
        }
    }

    @Override
    public void onClick(ConversationAdapter.ConversationViewHolder viewHolder, ConversationsViewRow conversationAndMessage, ConversationAdapter adapter) {
        // Opens an existing conversation, so no creation bundle is passed.
        conversationUIHost.selectConversation(conversationAndMessage.getConversationId(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_conversation, container, false);
        toolbar = (Toolbar) rootView.findViewById(R.id.action_bar);
        toolbar.setTitle(getString(R.string.chat_title_messages));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.chat_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backCallback.onUpPressed();
            }
        });
        // Recreated with each view, so posts from it run on the thread that inflates the view.
        handler = new Handler();
        actionModeToolbar = (Toolbar) rootView.findViewById(R.id.action_bar_2);
        innerContainer = (ViewGroup) rootView.findViewById(R.id.list_container);
        emptyView = rootView.findViewById(R.id.empty_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.horizontal_progressbar);
        errorContainer = (ViewGroup) rootView.findViewById(R.id.error_container);
        sendPageViewForChat("Chat_AllChatsPage", "Chat_AllChats");
        return rootView;
    }

    @Override
    public void onDataReceived(int requestCode, int resultCode, final Bundle data) {
        super.onDataReceived(requestCode, resultCode, data);
        if (CONTACT_PICKER_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.containsKey("selected_contacts")) {
                // A missing name becomes an empty string, so the group check below treats absent
                // and blank names the same.
                String name = !data.containsKey("conversation_name") ? "" : data.getString("conversation_name");
                List<AppContact> contacts = (List<AppContact>) data.getSerializable("selected_contacts");
                final List contactIds = new ArrayList<>();
                if (contacts != null) {
                    for (AppContact contact : contacts) {
                        contactIds.add(contact.getVisitorId());
                    }
                    // Only groups need a name. With three contacts and an empty name, a toast is
                    // shown and nothing is created; a single contact with an empty name still goes
                    // on. An empty list skips the analytics call and this check.
                    if (contacts.size() > 0) {
                        sendConversationCreateOmniture(contacts.size());
                        if (contacts.size() > 1 && TextUtils.isEmpty(name)) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), R.string.group_name_empty, Toast.LENGTH_LONG).show();
                            }
                            return;
                        }
                    }

                    new ConversationUIHost() {
                        @Override
                        public void selectConversation(final int conversationId, final Bundle createConversationBundle) {
                            final Activity activity = getActivity();
                            if (isActivityAndFragmentAlive(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isActivityAndFragmentAlive(activity)) {
                                            conversationUIHost.selectConversation(conversationId, createConversationBundle);
                                        }
                                    }
                                });
                            }
                        }
                    };

                    // The id lookup or creation runs on the query handler. The result is then
                    // posted to the UI thread, and the fragment's liveness is checked again there
                    // because it may have detached while the lookup ran.
                    getQueryHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            final int conversationId = ConversationUtils.checkAndGetConversationId(
                                    getQueryHandler().getContentResolver(), getCommManager(), contactIds, null, name, true, null);
                            final Activity activity = getActivity();
                            if (isActivityAndFragmentAlive(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isActivityAndFragmentAlive(activity)) {
                                            conversationUIHost.selectConversation(conversationId, null);
                                        }
                                    }
                                });

                            }
                        }
                    });
                }
            }
        } else {
            if (SHARE_PICKER_REQUEST_CODE == requestCode && resultCode == android.app.Activity.RESULT_OK) {
                // inputsToShare is set in onResume only when a share was pending; null means this
                // result has nothing to share.
                if(inputsToShare == null) {
                    return;
                }
                ConversationUtils.onSharePickerActivityResult(getQueryHandler(), getCommManager(), conversationUIHost, inputsToShare, data, true, pageTypeString);
            }
            // Cleared after any result that is not from the contact picker, including a cancelled
            // share, so a pending share is handled at most once.
            inputsToShare = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onListQueryComplete(int count) {
        // An empty list hides the container; setConversationFetchState shows it again once the
        // fetch state reaches COMPLETED.
        if (count == 0) {
            innerContainer.setVisibility(View.GONE);
        }
        Preferences.ConversationFetchState state = null;
        if (getActivity() != null) {
            state = Preferences.getConversationFetchState(getActivity());
        }
        // The empty view appears only for a zero count with a known state that is neither loading
        // nor in error. For example, a count of 0 while LOADING shows the progress bar instead of
        // the empty view.
        emptyView.setVisibility(count == 0 && state != null &&
                !Preferences.ConversationFetchState.isLoading(state) && !Preferences.ConversationFetchState.isInErrorState(state) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onLongClick(RecyclerView.ViewHolder viewHolder, final ConversationsViewRow conversationAndMessage, ConversationAdapter adapter) {
        // Resolved chats consume the long click without offering mute or block.
        if (conversationAndMessage.getChatState() == ChatState.RESOLVED) {
            return true;
        }
        if (getActivity() != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final View view = getLayoutInflater(null).inflate(R.layout.conversation_long_click_dialog_view, null);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            final TextView mute = (TextView) view.findViewById(R.id.mute);
            final TextView block = (TextView) view.findViewById(R.id.block);
            // Blocking is offered only for seller chats.
            block.setVisibility(conversationAndMessage.getReceiverType() == ChatType.SELLER ? View.VISIBLE : View.GONE);
            final List<Integer> list = conversationAndMessage.getContactIdsForImage();
            // Whether the contact is blocked is read from the first image contact id on the query
            // handler. The result then relabels the dialog on the UI thread: a blocked contact
            // gets "unblock" and loses the mute option.
            getQueryHandler().post(new Runnable() {
                @Override
                public void run() {
                    final Contact contact = (list == null || list.isEmpty()) ? null : CommonQueries.getContact(getQueryHandler(), list.get(0));
                    final Activity activity = getActivity();
                    if (isActivityAndFragmentAlive(activity)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (contact != null && contact.isBlocked()) {
                                    block.setText(R.string.unblock);
                                    mute.setVisibility(View.GONE);
                                } else {
                                    mute.setVisibility(View.VISIBLE);
                                    block.setText(R.string.block);
                                }
                            }
                        });
                    }
                }
            });
            // The mute label is set at once from the row; it does not wait for the contact lookup.
            mute.setText(conversationAndMessage.isMuted() ? getActivity().getResources().getString(R.string.unmute) : getActivity().getResources().getString(R.string.mute));
            mute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    muteOrUnMuteConversation(conversationAndMessage);

                }
            });
            block.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    blockOrUnBlockContact(conversationAndMessage);

                }
            });
            alertDialog.setCanceledOnTouchOutside(true);
        }
        // Always consumed, so a long click never also triggers the normal click.
        return true;
    }

    @Override
    public void onPause() {
        // Saves whether the contacts permission is held when leaving, so onResume can detect a
        // change made meanwhile, for example in system settings.
        new UIStatePreferences(getActivity()).getSharedPreferencesEditor().setPermission(PermissionUtils.hasContactsPermission(getActivity())).apply();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == START_CONVERSATION_SYNC_REQ_CODE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                checkPermissionAndStartSync();
            } else {
                // Called only when the user denied the request.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    showGoToSettingsDialog();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending share comes in through the arguments. It opens the share picker, keeps the
        // inputs and page type for onDataReceived, and removes the key so later resumes do not
        // open the picker again.
        ArrayList<Input> inputs =  (ArrayList<Input>) getArguments().getSerializable(INPUT_BUNDLE_KEY);
        if(inputs != null) {
            chatDataHandler.getChatData(this, ChatDataHandler.RequestType.SHARE_CONTACT_PICKER, SHARE_PICKER_REQUEST_CODE, null);
            inputsToShare = inputs;
            pageTypeString =  getArguments().getString("page_type_bundle_key");
            getArguments().remove(INPUT_BUNDLE_KEY);
        }
        if (currentMultiSelector != null) {
            currentMultiSelector.clearSelections();
        }

        // Runs only when the permission differs from the state saved in onPause. Going from false
        // to true starts a sync; going from true to false passes this check, but
        // checkPermissionAndStartSync then does nothing.
        if (new UIStatePreferences(getContext()).getPermission() != PermissionUtils.hasContactsPermission(getActivity())) {
            checkPermissionAndStartSync();
        }
    }

    public void onSelectionChanged(List<ConversationsViewRow> selectedItems) {
        if (selectedItems.size() > 0) {
            startActionMode(selectedItems);
        } else {
            stopActionMode();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView, because toolbar, innerContainer, progressBar and emptyView
        // are bound there and the fetch-state listener updates them immediately.
        setupMenu(toolbar);
        setupInnerFragment(innerContainer);
        setupConversationFetchStateListener();
        ApiCallInterface apiCallInterface = getApiCallInterface();
        if(apiCallInterface != null) {
            apiCallInterface.sendPageViewEvent(ChatPageName.MyChat);
        }
    }

    void setConversationFetchState(Preferences.ConversationFetchState state) {
        // The progress bar shows only in LOADING; every other state hides it.
        int visibility = state == Preferences.ConversationFetchState.LOADING ? View.VISIBLE : View.GONE;
        progressBar.setVisibility(visibility);
        if (state == Preferences.ConversationFetchState.ERROR) {
            showConversationSyncError();
        } else {
            hideConversationSyncError();
        }
        if (state == Preferences.ConversationFetchState.COMPLETED) {
            if (getActivity() != null) {
                // On completed fetch, contact sync starts here only if it has never started, which
                // avoids restarting one already under way or done.
                if (SyncStateStore.getContactSyncState(getActivity()) == ContactSyncState.NOT_STARTED) {
                    new ContactSyncStarter().startSync(getActivity(), false);
                }
            }
            // Undoes the hiding done by onListQueryComplete for an empty result, so later list
            // contents become visible.
            if (innerContainer.getVisibility()!=View.VISIBLE) {
                innerContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
