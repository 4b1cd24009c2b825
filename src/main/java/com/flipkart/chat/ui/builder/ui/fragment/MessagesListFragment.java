/*
 * Shows one conversation's messages in a RecyclerView fed by content-provider cursors, with a
 * sectioned adapter that adds date and unread headers around a message adapter. Queries run on the
 * query handler's thread: fireQueryAsync posts makeSyncQuery, which reads the last-read id and the
 * message rows, then onMessageQueryComplete posts back to the list to swap the cursor and scroll
 * according to the refresh cause. A ContentObserver on the messages URI re-queries on every
 * change, and scrolling to the top raises the row limit to page in earlier messages. When the
 * reader reaches the end or passes the unread header, the last-read message is stored and a read
 * receipt is sent. A floating date header follows the first visible row while scrolling, and taps
 * and long presses go through a MultiSelector or start processing, image and widget actions.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.SelectableHolder;
import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.callback.Progress;
import com.flipkart.chat.callback.TransferListener;
import com.flipkart.chat.components.Conversation;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.components.ProcessingStatus;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.HttpTransferManager;
import com.flipkart.chat.manager.Myself;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.MessageAdapter;
import com.flipkart.chat.ui.builder.adapters.MessageSectionedAdapter;
import com.flipkart.chat.ui.builder.callbacks.FragmentLoadCallback;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause;
import com.flipkart.chat.ui.builder.components.MessageListCommands;
import com.flipkart.chat.ui.builder.components.MessageListListener;
import com.flipkart.chat.ui.builder.components.ReverseCursor;
import com.flipkart.chat.ui.builder.event.ConversationReadReceiptEvent;
import com.flipkart.chat.ui.builder.groups.MediaDetailFragment;
import com.flipkart.chat.ui.builder.service.BaseCommService;
import com.flipkart.chat.ui.builder.ui.activity.CommServiceHost;
import com.flipkart.chat.ui.builder.ui.input.ChatWidgetInput;
import com.flipkart.chat.ui.builder.ui.input.ImageInput;
import com.flipkart.chat.ui.builder.ui.input.LogInput;
import com.flipkart.chat.ui.builder.ui.input.WidgetInput;
import com.flipkart.chat.ui.builder.ui.input.model.Widget;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import com.flipkart.chat.ui.builder.util.ConversationUtils;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;
import java.util.List;

import static com.flipkart.chat.components.ProcessingStatus.CANCELLED;
import static com.flipkart.chat.components.ProcessingStatus.CANCEL_REQUESTED;
import static com.flipkart.chat.components.ProcessingStatus.ERROR;
import static com.flipkart.chat.components.ProcessingStatus.PROCESSED;
import static com.flipkart.chat.components.ProcessingStatus.PROCESS_REQUESTED;
import static com.flipkart.chat.components.ProcessingStatus.QUEUED;
import static com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause.LAST_READ_CHANGE;
import static com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause.LOAD_EARLIER_DB;
import static com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause.LOAD_EARLIER_SERVER;
import static com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause.OBSERVER_CHANGE;
import static com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause.PAGE_REFRESH;

public class MessagesListFragment
        extends BaseFragment
        implements TransferListener, MessageActionListener, MessageDataProvider, MessageListCommands, CommServiceHost.CommServiceConnectedListener {
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String CONVERSATION_ID_KEY = "conv_key";
    private static final String RECEIVER_TYPE_KEY = "receiver_type_key";
    private static final String IMAGE_URL_KEY = "image_url_key";
    /**
     * Row limit for the first query; each load of earlier messages adds LIMIT_INCREMENT to it, so
     * 50 becomes 100, then 150.
     */
    private static final long INITIAL_LIMIT = 50;
    /**
     * After scrolling stops, the date header waits this many milliseconds before it slides away.
     */
    private static final long DATE_HIDE_DELAY = 1000;
    private static final long DATE_ANIM_DURATION = 300;
    private static final int LIMIT_INCREMENT = 50;
    /**
     * Offset used when jumping to the unread header. It is static, so onCreateView overwrites it
     * for every instance with 100 dp converted to pixels for the current screen.
     */
    static int UNREAD_HEADER_SCROLL_OFFSET = 100;
    /**
     * Holds the selected rows as positions in the sectioned adapter, which include header rows,
     * not as message indexes.
     */
    com.bignerdranch.android.multiselector.MultiSelector multiSelector = new com.bignerdranch.android.multiselector.MultiSelector();
    /**
     * Message count and limit from the previous completed query. A query that raised the limit but
     * returned the same count means no earlier rows exist locally.
     */
    int oldCount;
    long oldLimit;
    /**
     * Current maximum number of rows to load. fireQueryAsync raises it, and makeSyncQuery raises
     * it to the row count when a timestamp query returns more rows.
     */
    long limit = INITIAL_LIMIT;
    MessageListListener listener;
    LinearLayoutManager layoutManager;
    private ContentObserver contentObserver;
    int conversationId;
    /**
     * Set when a larger limit brought no new rows. While set, loadEarlier does nothing. A larger
     * count or any observer change clears it.
     */
    boolean reachedFirstDBMessage;
    MessageSectionedAdapter sectionedMessageAdapter;
    private RecyclerView recyclerView;
    private MessageSectionedAdapter.HeaderViewHolder dateView;
    private boolean hasDateHeader;
    private ObjectAnimator hideDateAnimator;
    private ObjectAnimator showDateAnimator;
    private Uri uri;
    /**
     * Creation time of the oldest loaded row, recorded only when that row is synced. Once set,
     * refreshes that do not raise the limit select every message from this time onward instead of
     * applying a LIMIT.
     */
    private Long firstMessageTimestamp = null;
    /**
     * Set by fireQueryAsync and cleared once the message query returns, so reaching the top during
     * a pending query does not stack further limit increases.
     */
    private boolean queryPending;
    /**
     * Time of the last progress-driven refresh, used to throttle redraws to one per second.
     */
    private long lastNotifyDataSetChangedTime;
    private Handler handler;
    private HttpTransferManager httpTransferManager;
    private ViewGroup headerContainer;
    private ChatType receiverType;
    private String imageUrl;
    private FragmentLoadCallback fragmentLoadCallback;

    /**
     * Shows the date header while the list moves and hides it with a delay once the list is idle.
     * Reaching position 0 asks for earlier messages.
     */
    private RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An idle list is also where reading progress is checked, so the last-read update
                // runs once per scroll gesture instead of on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    hideDate(true, false);
                    checkPositionAndUpdateLastRead();
                } else {
                    // The guard keeps an empty adapter from being asked to map a position.
                    if (sectionedMessageAdapter.getItemCount() > 0) {
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        bindDateHeader(pos);
                        showDate(true, false);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pos = layoutManager.findFirstVisibleItemPosition();
                // Fires on every scroll event at the top. loadEarlier's flags keep this from
                // queuing more than one query at a time.
                if (pos == 0) {
                    loadEarlier();
                }
                if (sectionedMessageAdapter.getItemCount() > 0) {
                    bindDateHeader(pos);
                }
            }
        };
    }

    /**
     * Builds fresh animators on the header's translationY: the show animator moves it to 0, and
     * the hide animator moves it up by 100 dp in pixels. showDate and hideDate call this before
     * each run, so every run starts from wherever the header currently is.
     */
    private void initAnimators() {
        int sixtyDP = ChatUtils.dpToPx(100, getActivity());
        showDateAnimator =
                ObjectAnimator.ofFloat(dateView.itemView, "translationY", 0);
        hideDateAnimator =
                ObjectAnimator.ofFloat(dateView.itemView, "translationY",
                        -sixtyDP);
    }

    /**
     * Packs the conversation id, receiver type and image URL into the arguments, so they are
     * restored when the system recreates the fragment.
     */
    public static MessagesListFragment newInstance(int conversationId, ChatType receiverType, String imageUrl) {
        MessagesListFragment fragment = new MessagesListFragment();
        Bundle args = new Bundle();
        args.putInt(CONVERSATION_ID_KEY, conversationId);
        args.putSerializable(RECEIVER_TYPE_KEY, receiverType);
        args.putString(IMAGE_URL_KEY, imageUrl);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Depends on the numeric order of ProcessingStatus codes, checked from the top. A code at or
     * above PROCESSED opens the image, QUEUED requests a cancel, and a code at or above CANCELLED
     * requests processing again. For ERROR it also toasts the processing extras. Any other status
     * does nothing.
     */
    private void onImageInputClicked(Message message) {
        ProcessingStatus status = message.getProcessingStatus();
        if (status.getCode() >= PROCESSED.getCode()) {
            onOpenImageClicked(message.getId());
        } else if (status.getCode() == QUEUED.getCode()) {
            onCancelProcessingClicked(message.getId());
        } else if (message.getProcessingStatus().getCode() >= CANCELLED.getCode()) {
            onStartProcessingClicked(message.getId());
            if (message.getProcessingStatus().getCode() == ERROR.getCode() && message.getProcessingExtras() != null && getActivity() != null) {
                Toast.makeText(getActivity(), message.getProcessingExtras(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A location share is retried only from a code at or above CANCELLED. It uses the same error
     * toast as an image retry.
     */
    private void onLocationSharedRetryClicked(Message message) {
        if (message.getProcessingStatus().getCode() >= CANCELLED.getCode()) {
            onStartProcessingClicked(message.getId());
            if (message.getProcessingStatus().getCode() == ERROR.getCode() && message.getProcessingExtras() != null && getActivity() != null) {
                Toast.makeText(getActivity(), message.getProcessingExtras(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Converts the list position to a section key and binds the overlay holder only when that key
     * is a date header. It reuses the adapter's own binding, so the overlay text matches the
     * inline header. Text equal to the "today" string is made invisible rather than gone, so the
     * layout keeps its size.
     */
    void bindDateHeader(int pos) {

        int sectionedPosition = sectionedMessageAdapter.positionToSectionKey(pos);
        if (sectionedMessageAdapter.isDateHeaderPosition(sectionedPosition)) {
            RecyclerView.ViewHolder holder = dateView;
            sectionedMessageAdapter.onBindViewHolder(holder, sectionedPosition);
            if (dateView.headerTextView.getText() != null &&
                    dateView.headerTextView.getText().equals(getString(R.string.today))) {
                dateView.headerTextView.setVisibility(View.INVISIBLE);
            } else {
                dateView.headerTextView.setVisibility(View.VISIBLE);
            }
            // Once any date has been bound, showDate and hideDate are allowed to animate without
            // being forced.
            hasDateHeader = true;
        }
    }

    /**
     * Called on the query thread. All adapter and layout work is posted to the RecyclerView, so it
     * runs on the UI thread after any pending layout.
     */
    private void onMessageQueryComplete(final boolean increaseLimit,
                                        final long currentLimit,
                                        final MessageListRefreshCause reason,
                                        final Cursor cursor,
                                        final Integer lastReadMessageIdParam) {

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                Integer lastReadMessageId = lastReadMessageIdParam;
                if (sectionedMessageAdapter == null) {
                    return;
                }

                // Measured before the swap, because the swap changes the item count. On an
                // observer change with the reader already at the bottom, the unread marker is
                // dropped and the new rows are marked read right away.
                boolean lastRowOnScreen = isLastRowOnScreen();
                if (lastRowOnScreen && reason == OBSERVER_CHANGE) {
                    lastReadMessageId = null;
                    checkPositionAndUpdateLastRead();
                }

                int oldItemCount = sectionedMessageAdapter.getItemCount();
                // The adapter hands back the cursor it replaced. Closing it here is the only place
                // earlier result cursors are released.
                Cursor oldCursor = sectionedMessageAdapter.swapCursor(cursor, lastReadMessageId, reason == OBSERVER_CHANGE);
                if (oldCursor != null) {
                    oldCursor.close();
                }

                int newItemCount = sectionedMessageAdapter.getItemCount();
                // itemCount counts message rows only. The adapter counts include the inserted
                // header rows.
                int itemCount = cursor.getCount();

                if (listener != null) {
                    listener.onQueryComplete(itemCount);
                }
                // Earlier rows were added above, so the view jumps by the number of added items to
                // keep the reader in place. For example, 60 items growing to 110 scrolls using
                // sectioned position 49.
                if (reason == LOAD_EARLIER_DB || reason == LOAD_EARLIER_SERVER) {
                    if (newItemCount > oldItemCount) {
                        layoutManager.scrollToPositionWithOffset(
                                sectionedMessageAdapter.sectionedPositionToPosition(newItemCount - oldItemCount - 1), 0);
                    }
                } else if (reason == PAGE_REFRESH) {
                    int unreadHeaderPosition = sectionedMessageAdapter.getUnreadHeaderPosition();
                    if (unreadHeaderPosition >= 0) {
                        layoutManager.scrollToPositionWithOffset(unreadHeaderPosition, UNREAD_HEADER_SCROLL_OFFSET);
                    } else {
                        layoutManager.scrollToPosition(sectionedMessageAdapter.getItemCount() - 1);
                    }
                } else if (reason == OBSERVER_CHANGE) {
                    if ((lastRowOnScreen || isLastMessageMine(itemCount)) && (newItemCount > oldItemCount)) {
                        layoutManager.scrollToPosition(sectionedMessageAdapter.getItemCount() - 1);
                    }
                }
                // A raised limit that returned the same number of rows means the local start of
                // the conversation was reached. The listener is told through onTopScroll, except
                // when the load was already a server load.
                if (itemCount == oldCount) {
                    if (increaseLimit && oldLimit < currentLimit && reason != LOAD_EARLIER_SERVER) {
                        reachedFirstDBMessage = true;
                        listener.onTopScroll();
                    }
                } else if (itemCount > oldCount) {
                    reachedFirstDBMessage = false;
                }
                // Stores the field limit, which makeSyncQuery may have raised, not the limit
                // captured when the query was queued.
                oldLimit = limit;
                oldCount = itemCount;

                // Growing the list shifts every sectioned position, so any held selection would
                // point at the wrong rows.
                if (multiSelector != null && increaseLimit) {
                    clearSelection();
                }
            }
        });
    }

    /**
     * Runs from both onCreateView and onViewCreated. The adapters are built once per fragment
     * instance and attached again to each new RecyclerView. The old observer is unregistered
     * before a new one is made, so at most one observer per instance stays registered.
     */
    private void prepare() {
        Context context = getContext();
        if (sectionedMessageAdapter == null && context != null) {

            MessageAdapter childAdapter =
                    new MessageAdapter(context, null, this,
                            multiSelector,
                            receiverType,
                            this, getApiCallInterface(), imageUrl);

            childAdapter.setHasStableIds(true);

            sectionedMessageAdapter = new MessageSectionedAdapter(context, childAdapter);
            sectionedMessageAdapter.setHasStableIds(true);
        }
        sectionedMessageAdapter.getMessageAdapter().setActionListener(this);
        recyclerView.setAdapter(sectionedMessageAdapter);

        uri = CommColumns.Messages.BASE_CONTENT_URI;
        if (contentObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        }
        // Built with no handler, so onChange runs on the thread that delivers the notification.
        // That is why it only queues an asynchronous query.
        contentObserver = new ContentObserver(null) {
            @Override
            public boolean deliverSelfNotifications() {
                return true;
            }

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                // New or changed rows may allow earlier loading again, so the top-reached flag is
                // reset.
                reachedFirstDBMessage = false;
                fireQueryAsync(false, OBSERVER_CHANGE);
            }
        };
        // Observes the base messages URI and every URI beneath it.
        getActivity().getContentResolver().registerContentObserver(uri, true, contentObserver);
    }

    /**
     * Counts the conversation as read when the last visible row reaches the final item, or lies
     * past the unread header. The database work runs on the query handler thread and takes the
     * resolver only while the fragment is attached. A stored change is followed by an immediate
     * LAST_READ_CHANGE query on that same thread.
     */
    void checkPositionAndUpdateLastRead() {
        if (layoutManager.findLastVisibleItemPosition() >= (sectionedMessageAdapter.getItemCount() - 1)
                || (sectionedMessageAdapter.getUnreadHeaderPosition() >= 0
                && layoutManager.findLastVisibleItemPosition() > sectionedMessageAdapter.getUnreadHeaderPosition())) {
            NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
            if (queryHandler != null) {
                queryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final androidx.fragment.app.FragmentActivity activity = isAdded() ? getActivity() : null;
                        final ContentResolver contentResolver = activity != null ? activity.getContentResolver() : null;
                        if (contentResolver != null && updateLastReadMessage(contentResolver)) {
                            makeSyncQuery(false, limit, LAST_READ_CHANGE);
                        }
                    }
                });
            }
        }
    }

    void clearSelection() {
        multiSelector.clearSelections();
        listener.onSelectionChanged(getSelectedMessages(), multiSelector);
    }

    /**
     * Forwarded only when an API interface is available. Otherwise the action is dropped.
     */
    @Override
    public void executeAction(String action) {
        if (getApiCallInterface() != null) {
            getApiCallInterface().executeWidgetAction(action);
        }
    }

    /**
     * Captures the limit at call time for the stall check in onMessageQueryComplete. Cancelling
     * token 1007 first drops a queued query that has not run yet, so a burst of observer changes
     * collapses into one query.
     */
    @SuppressWarnings("SameParameterValue")
    @Override
    public void fireQueryAsync(final boolean increaseLimit, final MessageListRefreshCause reason) {
        if (increaseLimit) {
            limit += LIMIT_INCREMENT;
        }
        queryPending = true;
        NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            final long currentLimit = limit;
            queryHandler.cancel(1007);
            queryHandler.post(1007, new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        makeSyncQuery(increaseLimit, currentLimit, reason);
                    }
                }
            });
        }
    }

    public MessageSectionedAdapter getSectionedMessageAdapter() {
        return sectionedMessageAdapter;
    }

    /**
     * Converts each selected sectioned position to a message index and skips indexes past the
     * message count and items that come back null. Header rows therefore never reach the result.
     */
    public List<MessageAndContact> getSelectedMessages() {
        List<MessageAndContact> selectedMessages = new ArrayList<MessageAndContact>();

        for (Integer selectedSectionedPosition : multiSelector.getSelectedPositions()) {
            int selectedPosition = sectionedMessageAdapter.sectionedPositionToPosition(selectedSectionedPosition);
            if (selectedPosition < sectionedMessageAdapter.getMessageAdapter().getItemCount()) {
                MessageAndContact selectedMessage = sectionedMessageAdapter.getMessageAdapter().getItem(selectedPosition);
                if (selectedMessage != null) {
                    selectedMessages.add(selectedMessage);
                }
            }
        }
        return selectedMessages;
    }

    @Override
    public Progress getTransferProgress(int messageId) {
        return httpTransferManager != null ? httpTransferManager.getProgress(messageId) : null;
    }

    /**
     * Does nothing until a date has been bound, unless forced as at view creation. The show
     * animator is ended before it is cancelled, so its final position is applied before the hide
     * starts. With animation the header moves over 300 ms after a 1000 ms delay. Without it the
     * move is immediate.
     */
    void hideDate(boolean animate, boolean force) {
        if (hasDateHeader || force) {
            showDateAnimator.end();
            showDateAnimator.cancel();
            initAnimators();
            long duration = (!animate) ? 0 : DATE_ANIM_DURATION;
            hideDateAnimator.setDuration(duration);
            if (animate) {
                hideDateAnimator.setStartDelay(DATE_HIDE_DELAY);
            }
            hideDateAnimator.start();
        }
    }

    /**
     * itemCount is the cursor's row count, so the last message is item itemCount - 1. It counts as
     * mine when its contact id equals the id of the Myself contact.
     */
    boolean isLastMessageMine(int itemCount) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        boolean isLastMessageMine = false;
        if (activity != null) {
            MessageAndContact latestMessage = sectionedMessageAdapter.getMessageAdapter().getItem(itemCount - 1);
            if (latestMessage != null) {
                if (latestMessage.getContact() != null && latestMessage.getContact().getId() == Myself.getContact(getActivity().getBaseContext().getContentResolver()).getId()) {
                    isLastMessageMine = true;
                }
            }
        }
        return isLastMessageMine;
    }

    /**
     * True when the last visible item is within the final three adapter items. For example, with
     * 40 items, a last visible position of 37 or more qualifies.
     */
    boolean isLastRowOnScreen() {
        return layoutManager.findLastVisibleItemPosition() >= sectionedMessageAdapter.getItemCount() - 3;
    }

    @Override
    public boolean isTransferActive(int messageId) {
        return httpTransferManager != null && httpTransferManager.isActive(messageId);
    }

    /**
     * Only one load of earlier messages is in flight at a time, and none is started once the local
     * top has been reached.
     */
    void loadEarlier() {
        if (!reachedFirstDBMessage && !queryPending) {
            fireQueryAsync(true, LOAD_EARLIER_DB);
        }
    }

    /**
     * Blocking queries, run on the query handler thread from posted runnables. It first reads the
     * conversation's last-read id, then loads non-log messages newest first. With a LIMIT clause
     * the newest rows are the ones kept.
     */
    void makeSyncQuery(boolean increaseLimit, long currentLimit, MessageListRefreshCause reason) {
        Integer lastReadMessageId = null;
        NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            Cursor cursor =
                    queryHandler.query(CommColumns.Conversations.BASE_CONTENT_URI,
                            new String[]{"last_read_message_id"},
                            "_id = ?",
                            new String[]{String.valueOf(conversationId)},
                            null);
            if (cursor != null && cursor.moveToFirst()) {
                if (!cursor.isNull(cursor.getColumnIndex("last_read_message_id"))) {
                    lastReadMessageId =
                            cursor.getInt(cursor.getColumnIndex("last_read_message_id"));
                }
                cursor.close();
            }

            List<String> queryParameters = new ArrayList<String>();
            queryParameters.add(String.valueOf(conversationId));
            String selection = "conversation_id = ?" +
                    " AND type != ?";

            // The excluded type is the value of the SerializableInput annotation on LogInput.
            queryParameters.add(LogInput.class.getAnnotation(SerializableInput.class).value());

            String limitClause = "";
            // The first load, and every limit increase, uses LIMIT. Other refreshes use the
            // timestamp, so a burst of incoming messages cannot push already shown rows out of the
            // window.
            if (increaseLimit || firstMessageTimestamp == null) {
                limitClause = "LIMIT " + limit;
            } else {
                // keep every message since the oldest synced one already shown
                selection += " AND creation_time >= ?";
                queryParameters.add(String.valueOf(firstMessageTimestamp));
            }

            Cursor messageCursor =
                    queryHandler.query(uri, null,
                            selection, queryParameters.toArray(new String[queryParameters.size()]),
                            "creation_time DESC,_id DESC " + limitClause);
            // Cleared even when the message cursor is null, so loading can start again.
            queryPending = false;
            if (messageCursor != null) {
                // rows come newest first; show them oldest first
                messageCursor = new ReverseCursor(messageCursor);
                final int itemCount = messageCursor.getCount();
                // After reversal, the first row is the oldest loaded one. Its time becomes the
                // anchor only if it is synced, so unsent local rows do not set the lower bound.
                if (messageCursor.moveToFirst()) {
                    long syncTime = messageCursor.getLong(messageCursor.getColumnIndex("creation_time"));
                    int index = messageCursor.getColumnIndex("sync_status");
                    SyncStatus messageStatus =
                            SyncStatus.from(messageCursor.getInt(index));
                    if (messageStatus == SyncStatus.SYNCED) {
                        firstMessageTimestamp = syncTime;
                    }
                }
                // Keeps later LIMIT queries as large as the timestamp result. For example, 63 rows
                // since the anchor with a limit of 50 sets the limit to 63.
                if (itemCount > limit) {
                    limit = itemCount;
                }
                // The adapter takes ownership of the cursor, and the next swap or onDestroy closes
                // it.
                onMessageQueryComplete(increaseLimit, currentLimit, reason, messageCursor, lastReadMessageId);
            }
        }
    }

    /**
     * The parent fragment must implement both FragmentLoadCallback and MessageListListener.
     * Otherwise attaching throws IllegalArgumentException. onReady hands the parent this fragment
     * as its command interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        androidx.fragment.app.Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FragmentLoadCallback) {
            this.fragmentLoadCallback = (FragmentLoadCallback) parentFragment;
        } else {
            throw new IllegalArgumentException("Parent activity " + parentFragment + " should implement " + FragmentLoadCallback.class.getSimpleName());
        }

        try {
            listener = (MessageListListener) parentFragment;
            listener.onReady(this);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("parent fragment " + parentFragment + " must implement " + MessageListListener
                    .class.getSimpleName() + " interface");
        }
    }

    /**
     * Writes CANCEL_REQUESTED asynchronously. The observer's re-query then redraws the row.
     */
    @Override
    public void onCancelProcessingClicked(int messageId) {
        ContentValues values = new ContentValues();
        values.put("processing_status", CANCEL_REQUESTED.getCode());
        getQueryHandler().startUpdate(CommColumns.Messages.BASE_CONTENT_URI, values,
                "_id = ?", new String[]{String.valueOf(messageId)}, null);
    }

    /**
     * Any tap notifies the listener of list touch. The row is marked selected and the listener
     * updated only when tapSelection reports it handled the tap.
     */
    @Override
    public void onClick(RecyclerView.ViewHolder v) {
        listener.onTouchList();
        if (multiSelector.tapSelection((SelectableHolder) v)) {
            v.itemView.setSelected(true);
            listener.onSelectionChanged(getSelectedMessages(), multiSelector);
        }
    }

    /**
     * Registers for transfer progress. onDestroyView removes the listener.
     */
    @Override
    public void onCommServiceConnected(BaseCommService commService) {
        super.onCommServiceConnected(commService);
        httpTransferManager = commService.getHttpTransferManager();
        httpTransferManager.addListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout manager stacks from the end, so short conversations sit at the bottom. The
     * floating date holder comes from the adapter's own factory and is added to header_container
     * above the list. It starts hidden, and prepare attaches the adapter and observer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        MessagesListFragment.UNREAD_HEADER_SCROLL_OFFSET = ChatUtils.dpToPx(100, inflater.getContext());

        View rootView = inflater.inflate(R.layout.fragment_messages_list, container, false);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.message_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(container.getContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getInt(CONVERSATION_ID_KEY);
            // A missing or wrongly typed value leaves receiverType null instead of throwing.
            if (args.getSerializable(RECEIVER_TYPE_KEY) instanceof ChatType) {
                receiverType = (ChatType) args.getSerializable(RECEIVER_TYPE_KEY);
            }
            imageUrl = args.getString(IMAGE_URL_KEY);
        }
        handler = new Handler();
        headerContainer = (ViewGroup) rootView.findViewById(R.id.header_container);
        dateView = (MessageSectionedAdapter.HeaderViewHolder) MessageSectionedAdapter.createDateSectionViewHolder(inflater.getContext(), container);
        headerContainer.addView(dateView.itemView);
        this.recyclerView = recyclerView;
        this.recyclerView.setOnScrollListener(getOnScrollListener());
        // Returns false so the RecyclerView still handles the touch. The callback only tells the
        // listener about it.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listener.onTouchList();
                return false;
            }
        });
        initAnimators();
        hideDate(false, true);
        prepare();
        return rootView;
    }

    /**
     * Closes the cursor the adapter still holds, since it is the only owner left.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sectionedMessageAdapter != null) {
            Cursor cursor = sectionedMessageAdapter.getMessageAdapter().getCursor();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpTransferManager != null) {
            httpTransferManager.removeListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A long press switches the selector into selectable mode, so later taps toggle selection
     * instead of opening items.
     */
    @Override
    public boolean onLongClick(RecyclerView.ViewHolder v) {
        multiSelector.setSelectable(true);
        v.itemView.setSelected(true);
        multiSelector.setSelected((SelectableHolder) v, true);
        listener.onSelectionChanged(getSelectedMessages(), multiSelector);
        return true;
    }

    /**
     * The detail screen is loaded through the parent's FragmentLoadCallback with the conversation
     * and message ids.
     */
    @Override
    public void onOpenImageClicked(int messageId) {
        MediaDetailFragment mediaDetailFragment = MediaDetailFragment.newInstance(conversationId, messageId);
        fragmentLoadCallback.loadFragment(mediaDetailFragment, MediaDetailFragment.TAG, 0, 0, 0, 0);
    }

    /**
     * Stops observing while in the background and records reading progress for the current
     * position.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        checkPositionAndUpdateLastRead();
    }

    /**
     * Unregisters before registering, because prepare may already have registered the same
     * observer. PAGE_REFRESH makes the result land on the unread header.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        getActivity().getContentResolver().registerContentObserver(uri, true, contentObserver);
        fireQueryAsync(false, MessageListRefreshCause.PAGE_REFRESH);
    }

    /**
     * In selection mode every tap toggles selection. Otherwise the input type decides: images
     * follow the status rules, location messages in ERROR are retried, and widget inputs pass
     * their action to the listener. Other messages are ignored.
     */
    @Override
    public void onSharedItemClick(RecyclerView.ViewHolder v, final Message message) {
        if (multiSelector.isSelectable()) {
            onClick(v);
        } else {
            Input input = message.getInput();
            if (input instanceof ImageInput) {
                onImageInputClicked(message);
            } else if (!message.getType().isEmpty() && message.getType().equals("location") && message.getProcessingStatus().getCode() == ERROR.getCode()) {
                onLocationSharedRetryClicked(message);
            } else if (input instanceof WidgetInput) {
                // The action is posted to the UI thread before the listener is called.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.performChatProductActions(((WidgetInput) input).getAction());
                    }
                });
            }
        }
    }

    @Override
    public void onStartProcessingClicked(int messageId) {
        ContentValues values = new ContentValues();
        values.put("processing_status", PROCESS_REQUESTED.getCode());
        getQueryHandler().startUpdate(CommColumns.Messages.BASE_CONTENT_URI, values,
                "_id = ?", new String[]{String.valueOf(messageId)}, null);
    }

    /**
     * Redraws every row 500 ms after a transfer finishes, if the adapter exists.
     */
    @Override
    public void onTransferComplete() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sectionedMessageAdapter != null) {
                    sectionedMessageAdapter.notifyDataSetChanged();
                }
            }
        }, 500);
    }

    /**
     * Redraws at most once per 1000 ms. For example, progress events at 0, 400 and 1200 ms redraw
     * only at 0 and 1200.
     */
    @Override
    public void onTransferProgressChanged() {
        if (System.currentTimeMillis() - lastNotifyDataSetChangedTime > 1000) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (sectionedMessageAdapter != null) {
                        sectionedMessageAdapter.notifyDataSetChanged();
                    }
                }
            });
            lastNotifyDataSetChangedTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepare();
    }

    /**
     * Goes to the front of the query handler's queue, so the send runs before any queued refresh.
     * The single input is wrapped in a list, and the message is stamped with the server time
     * manager's unsent time.
     */
    @Override
    public void sendInputToConversation(final Input input) {
        final NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            queryHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    ConversationUtils.sendMessage(getActivity(),
                            CommManager.getSerializer(), queryHandler.getContentResolver(),
                            conversationId,
                            new ArrayList<Input>() {{
                                add(input);
                            }}, BaseCommService.getServerTimeManager().getUnsentTime());

                }
            });

        }
    }

    /**
     * Copies the widget's view type, components and response id into a chat widget input and sends
     * it as a normal input.
     */
    @Override
    public void sendWidgetInputToConversation(Widget widget) {
        sendInputToConversation(new ChatWidgetInput(widget.viewType, widget.widgetComponents, widget.responseToId));
    }

    /**
     * Disables the messages with these server ids, at the front of the query handler's queue.
     */
    @Override
    public void setOptionedMessageDisable(final String[] serverIds, int responseMessageId) {
        final NotifyingAsyncQueryHandler queryHandler = getQueryHandler();
        if (queryHandler != null) {
            queryHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    ConversationUtils.disableOptionedMessage(serverIds, queryHandler.getContentResolver());
                }
            });
        }
    }

    /**
     * Cancels any pending or running hide, rebuilds the animators and redraws the header. It then
     * slides the header into view over 300 ms, or at once when not animating.
     */
    void showDate(boolean animate, boolean force) {
        if (hasDateHeader || force) {
            hideDateAnimator.cancel();
            initAnimators();
            dateView.itemView.invalidate();
            long duration = (!animate) ? 0 : DATE_ANIM_DURATION;
            showDateAnimator.setDuration(duration);
            showDateAnimator.start();
        }
    }

    /**
     * Uses the conversation's last message as the new last-read one and writes it only when it
     * differs from the stored id, returning true after a write. A read receipt is sent only when
     * both server ids are known and a comm manager exists, but the local write happens either way.
     * For example, last message 42 with last read 40 writes 42 and returns true. An immediate
     * second call returns false.
     */
    boolean updateLastReadMessage(final ContentResolver contentResolver) {
        Conversation conversation = CommonQueries.getConversation(contentResolver, conversationId);
        if (conversation != null) {
            Integer lastMessageId = conversation.getLastMessageId();
            if (lastMessageId != null) {
                Message lastReadMessage = CommonQueries.getMessage(contentResolver, lastMessageId);
                if (lastReadMessage != null && (conversation.getLastReadMessageId() == null ||
                        !(conversation.getLastReadMessageId()).equals(lastReadMessage.getId()))) {
                    if (lastReadMessage.getServerId() != null && conversation.getServerId() != null) {
                        ConversationReadReceiptEvent readReceiptEvent = new ConversationReadReceiptEvent(
                                conversation.getServerId(), lastReadMessage.getServerId(), lastReadMessage.getCreationTime());
                        CommManager commManager = getCommManager();
                        if (commManager != null) {
                            commManager.send(readReceiptEvent);
                        }
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("last_read_message_id", lastReadMessage.getId());
                    contentResolver.update(CommColumns.Conversations.BASE_CONTENT_URI,
                            contentValues, "_id = ?", new String[]{String.valueOf(conversationId)});
                    return true;
                }
            }
        }
        return false;
    }

}
