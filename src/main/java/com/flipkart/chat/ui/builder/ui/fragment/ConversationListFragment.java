/*
 * Shows the list of non-empty conversations in a RecyclerView and keeps it in step with the
 * conversations provider. The parent fragment supplies a click listener and a sticky-header source
 * in onAttach. onViewCreated builds the adapter once with no cursor, and populateQuery fills it
 * from an async query whose result is posted back through the shared handler. While the fragment
 * is resumed, a content observer on the conversations URI reruns the query on each change; onPause
 * removes it. The adapter's last cursor is closed only in onDestroy.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.ConversationAdapter;
import com.flipkart.chat.ui.builder.ui.activity.ConversationListListener;
import stickyheader.StickyHeaderSource;
import com.flipkart.scrollableheaderlibrary.view.ScrollObservableRecyclerView;

public class ConversationListFragment extends BaseFragment {
    public static final String TAG = ConversationListFragment.class.getName();
    /**
     * Set only when the parent fragment implements the interface, and cleared in onDetach, so
     * query callbacks check it for null before use.
     */
    ConversationListListener conversationListListener;
    private StickyHeaderSource scrollableHeaderProvider;
    ConversationAdapter conversationAdapter;
    private ContentObserver contentObserver;
    /**
     * Created with the fragment on the thread that constructs it; both content-change
     * notifications and query results are delivered through it.
     */
    Handler handler = new Handler();
    private ScrollObservableRecyclerView recyclerView;

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment tabFragment = getParentFragment();

        if (tabFragment instanceof ConversationListListener) {
            try {
                conversationListListener = (ConversationListListener) tabFragment;
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + ConversationListListener.class.getName());
            }
        }

        // Any non-null parent must implement StickyHeaderSource, otherwise this throws with the
        // parent's class name. With no parent fragment the provider stays null.
        if(tabFragment != null){
            try {
                scrollableHeaderProvider = (StickyHeaderSource) tabFragment;
            } catch (ClassCastException e) {
                throw new ClassCastException(tabFragment.getClass().getName() + " must implement " + StickyHeaderSource.class.getName());
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the conversation menu items after whatever the superclass contributed to the menu.
        inflater.inflate(R.menu.menu_conversations, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View layout = inflater.inflate(R.layout.fragment_conversation_list, container, false);

        recyclerView = (ScrollObservableRecyclerView) layout.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The observer is only built here and receives nothing until onResume registers it. Each
        // notification reruns the whole query rather than patching individual rows.
        contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                populateQuery();
            }
        };

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter outlives view recreation, because onViewCreated only builds it when null.
        // Its cursor is therefore closed here at the end of the fragment's life rather than in
        // onDestroyView.
        if (conversationAdapter != null) {
            Cursor cursor = conversationAdapter.getCursor();

            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        conversationListListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so changes are not tracked while paused. The next
        // onResume requeries, which picks up anything missed.
        getQueryHandler()
                .getContentResolver()
                .unregisterContentObserver(contentObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries first, then registers with notifyForDescendants set to true, so a change to any
        // URI under the conversations base URI also triggers a requery.
        populateQuery();
        getQueryHandler()
                .getContentResolver()
                .registerContentObserver(CommColumns.Conversations.BASE_CONTENT_URI, true, contentObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();

        // Built once per fragment with a null cursor; the rows arrive later from populateQuery.
        // The parent must implement ConversationListListener, since its multi-selector is
        // requested here.
        if (conversationAdapter == null && context != null) {
            conversationAdapter = new ConversationAdapter(context,
                    null,
                    scrollableHeaderProvider, conversationListListener.createMultiSelector());
            conversationAdapter.setHasStableIds(true);
            conversationAdapter.setOnItemClickListener(new ConversationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ConversationAdapter.ConversationViewHolder itemView, int position) {
                    // The position is turned into the row model at tap time, and the adapter is
                    // passed along so the listener can act on the list.
                    ConversationsViewRow conversationsRow = conversationAdapter.getItem(position);
                    conversationListListener.onClick(itemView, conversationsRow, conversationAdapter);
                }
            });

            conversationAdapter.setOnItemLongClickListener(new ConversationAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(ConversationAdapter.ConversationViewHolder itemView, int position) {
                    ConversationsViewRow conversationsRow = conversationAdapter.getItem(position);
                    return conversationListListener.onLongClick(itemView, conversationsRow, conversationAdapter);
                }
            });
        }

        // Set on every view creation, because a recreated RecyclerView starts without an adapter
        // even when the fragment kept one.
        recyclerView.setAdapter(conversationAdapter);
    }

    void populateQuery() {
        final NotifyingAsyncQueryHandler queryHandler = getQueryHandler();

        if (queryHandler != null) {
            // The same token is cancelled before the query restarts, so a burst of change
            // notifications leaves only the latest query to deliver its cursor.
            queryHandler.cancel(1005);

            // No projection or sort order is given, so all columns come back in the provider's
            // default order. The selection keeps only rows whose empty column equals 0.
            queryHandler.startQuery(1005,
                    com.flipkart.chat.db.CommColumns.ConversationsView.BASE_CONTENT_URI,
                    null,
                    "empty = ?",
                    new String[]{String.valueOf(0)},
                    null,
                    new NotifyingAsyncQueryHandler.QueryListener() {
                        @Override
                        public void onQueryComplete(final Cursor cursor) {
                            // The result is posted to the fragment's handler so the listener and
                            // the adapter are updated on that handler's thread. The listener is
                            // null-checked because onDetach may have cleared it by then.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (conversationListListener != null) {
                                        conversationListListener.onListQueryComplete(cursor.getCount());
                                    }

                                    conversationAdapter.changeCursor(cursor);
                                    conversationAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only acts once the view exists; a hint that arrives before onCreateView finds
        // recyclerView null and is dropped.
        if (isVisibleToUser && recyclerView != null) {
            recyclerView.onLoaded();
        }
    }
}
