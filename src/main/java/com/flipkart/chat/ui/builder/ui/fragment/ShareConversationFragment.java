/*
 * Wraps a conversation list child fragment for the share screen, shows or hides an empty-state
 * view based on the query result, and forwards list events to a host. onAttach picks the host: the
 * parent fragment when nested, otherwise the activity. The host must implement both
 * ConversationListListener and StickyHeaderSource. onViewCreated adds the ConversationListFragment
 * child once, then pushes the empty view below the host's header. Clicks, long clicks,
 * multi-selector creation and header queries all go to that host, so they are only valid after
 * onAttach.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.adapters.ConversationAdapter;
import com.flipkart.chat.ui.builder.ui.activity.ConversationListListener;
import stickyheader.StickyHeaderSource;

public class ShareConversationFragment extends Fragment implements ConversationListListener, StickyHeaderSource {
    /**
     * Tag for the child list fragment, so onViewCreated can find a restored child and not add a
     * second one.
     */
    private static final String TAG_SHARE_CONVERSATION_FRAGMENT = "share_conversation_fragment";
    /**
     * Receives forwarded list events. It is null until onAttach and is the same object as
     * scrollableHeaderProvider.
     */
    private ConversationListListener conversationListListener;
    private StickyHeaderSource scrollableHeaderProvider;

    /**
     * Goes through runOnUiThread so the call works whatever thread onListQueryComplete arrives on.
     * It does nothing if detached, or if the view is gone when the runnable runs.
     */
    private void hideEmptyConversationScreen() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    public static Fragment newInstance() {
        return new ShareConversationFragment();
    }

    private void showEmptyConversationScreen() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public com.bignerdranch.android.multiselector.MultiSelector createMultiSelector() {
        // No selector of its own; the host decides how selection state is created.
        return conversationListListener.createMultiSelector();
    }

    @Override
    public View getHeader() {
        return scrollableHeaderProvider.getHeader();
    }

    @Override
    public float getStickyHeaderHeight() {
        return scrollableHeaderProvider.getStickyHeaderHeight();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment takes priority over the activity as host.
        if (getParentFragment() != null) {
            try {
                conversationListListener = (ConversationListListener) getParentFragment();
            } catch (ClassCastException e) {
                // Rethrown with a message naming the missing interface, so the failing host class
                // is clear.
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + ConversationListListener.class.getName());
            }
            try {
                scrollableHeaderProvider = (StickyHeaderSource) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + StickyHeaderSource.class.getName());
            }
        } else {
            try {
                conversationListListener = (ConversationListListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.getClass().getName() + " must implement " + ConversationListListener.class.getName());
            }
            try {
                scrollableHeaderProvider = (StickyHeaderSource) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.getClass().getName() + " must implement " + StickyHeaderSource.class.getName());
            }
        }
    }

    @Override
    public void onClick(ConversationAdapter.ConversationViewHolder holder, ConversationsViewRow data, ConversationAdapter adapter) {
        conversationListListener.onClick(holder,data,adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_conversation_frament, container, false);
    }

    @Override
    public void onListQueryComplete(int totalRecords) {
        // Only a count of exactly 0 shows the empty view; any other value, e.g. 5, hides it. The
        // host is told after the toggle is posted.
        if (totalRecords == 0) {
            showEmptyConversationScreen();
        } else {
            hideEmptyConversationScreen();
        }
        conversationListListener.onListQueryComplete(totalRecords);
    }

    @Override
    public boolean onLongClick(RecyclerView.ViewHolder holder, ConversationsViewRow data, ConversationAdapter adapter) {
        return conversationListListener.onLongClick(holder,data,adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the child manager restores the child under this tag, so a non-null
        // result means it already exists.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_SHARE_CONVERSATION_FRAGMENT);
        if (fragment == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.share_conversation_fragment_container, ConversationListFragment.newInstance(), TAG_SHARE_CONVERSATION_FRAGMENT).commit();
        }
        // With no header there is nothing to offset, and the empty view keeps its layout margin.
        if (getHeader() != null) {
            // A header that has not been laid out yet reports 0, so it is measured here to get a
            // usable height.
            if (getHeader().getMeasuredHeight() == 0) {
                int matchParentWidth = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.UNSPECIFIED);
                int wrapContentHeight = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
                getHeader().measure(matchParentWidth, wrapContentHeight);
            }
            final ViewGroup emptyView = (ViewGroup) view.findViewById(R.id.empty_view);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
            // The empty view starts just under the header; e.g. a header measuring 120 px gives a
            // topMargin of 120. The casts require empty_view to be a ViewGroup inside a
            // FrameLayout.
            layoutParams.topMargin = getHeader().getMeasuredHeight();
            emptyView.setLayoutParams(layoutParams);
        }
    }
}
