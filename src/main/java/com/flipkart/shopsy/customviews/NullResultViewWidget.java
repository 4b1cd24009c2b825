/*
 * Shows one empty-result or error panel, chosen by a NullResultWidgetState. setState stores the
 * state, and applyState calls inflateStateView to replace all children with either the refresh
 * layout or the shared try-again layout. applyState then fills in that layout's texts, image and
 * button tag for the state and attaches the listener given to setOnClickOnViews. That listener is
 * read only when a state is applied, so it must be set before setState. Some states also report to
 * analytics, and the wrong-query state deletes the last autosuggest history entry on a background
 * serial runner.
 */
package com.flipkart.shopsy.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.NullResultWidgetState;

import app.analytics2.OmnitureTracker;

/**
 * Layout to show null result views
 *
 */
public class NullResultViewWidget extends LinearLayout {
    public LayoutInflater inflater;
    /**
     * Points at this widget itself, so each state layout added to it becomes a direct child of the
     * widget.
     */
    LinearLayout container;
    /**
     * Holds the most recently inflated state layout; every findViewById in applyState searches
     * this view.
     */
    LinearLayout contentView;
    /**
     * None matches neither branch of inflateStateView or applyState, so nothing is shown until
     * another state is set.
     */
    private NullResultWidgetState state = NullResultWidgetState.None;
    /**
     * Attached only while a state is applied, so a listener set later does not reach a button that
     * is already shown.
     */
    OnClickListener clickListener;

    public NullResultViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor casts the context to Activity, so creating this widget with any other
        // context throws ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        container = this;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Clears first so at most one state layout is ever shown; for any state outside the eight
     * handled below it returns after clearing, which leaves the widget empty, its visibility
     * unchanged and contentView pointing at the previous layout.
     */
    private void inflateStateView(boolean refreshSearchButton) {
        container.removeAllViews();

        if (state == NullResultWidgetState.ShowRefresh) {
            // Inflated without a parent, so the root's XML layout params are not applied; params
            // are set explicitly further down.
            contentView = (LinearLayout) inflater.inflate(R.layout.refresh_search_ad, null);
        } else if (state == NullResultWidgetState.ShowWrongQuery || state == NullResultWidgetState.ShowBarCodeError || state == NullResultWidgetState.ShowLargeError || state == NullResultWidgetState.WishlistNoItems || state == NullResultWidgetState.NoConnectionError || state == NullResultWidgetState.ServerError || state == NullResultWidgetState.ReactDisabled) {
            contentView = (LinearLayout) inflater.inflate(R.layout.try_again_ad, null);
        } else {
            return;
        }

        LinearLayout.LayoutParams layoutInflater = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the refresh layout gets a 10dp margin, converted to pixels, on every side; the
        // try-again layout fills the width with no margin.
        int padding = refreshSearchButton ? ScreenUtils.dpToPx(getContext(), 10) : 0;
        layoutInflater.setMargins(padding, padding, padding, padding);

        contentView.setLayoutParams(layoutInflater);
        container.addView(contentView);
        // Each shown state makes the widget visible again; nothing in this class hides it.
        container.setVisibility(VISIBLE);
    }

    public NullResultWidgetState getState() {
        return state;
    }

    public void setOnClickOnViews(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * searchKey fills the query text for ShowRefresh, goes to analytics for ShowLargeError and
     * ShowWrongQuery, and is appended to the barcode tag; the other states ignore it.
     */
    public void setState(NullResultWidgetState widgetState, String searchKey) {

        applyState(widgetState, searchKey);

    }

    private void applyState(NullResultWidgetState widgetState, String searchKey) {
        state = widgetState;

        // This is the same seven-state list that inflateStateView checks, which guarantees
        // contentView here is the freshly inflated try-again layout; the two lists must stay
        // identical for the lookups below to hit the new layout.
        if (state == NullResultWidgetState.ShowWrongQuery || state == NullResultWidgetState.ShowBarCodeError || state == NullResultWidgetState.ShowLargeError || state == NullResultWidgetState.WishlistNoItems || state == NullResultWidgetState.NoConnectionError || state == NullResultWidgetState.ServerError || state == NullResultWidgetState.ReactDisabled) {
            inflateStateView(false);
            Button errorButton = (Button) contentView.findViewById(R.id.error_button);
            TextView errTitleTextView = (TextView) contentView.findViewById(R.id.errTitleTextView);
            TextView errSubtitleTextView = (TextView) contentView.findViewById(R.id.errSubtitleTextView);
            ImageView errImageView = (ImageView) contentView.findViewById(R.id.error_image);
            TextView errorMessage = ((TextView) contentView.findViewById(R.id.error_message));

            // All of these states share one error_button, and each branch gives it a different
            // tag, so the single shared listener receives a per-state tag.
            if (state == NullResultWidgetState.ShowLargeError) {
                errTitleTextView.setText(getContext().getString(R.string.too_many_items));
                errSubtitleTextView.setText(getContext().getString(R.string.too_many_items_long_message));
                errorButton.setText(getContext().getString(R.string.refine_search));
                errorButton.setTag(getContext().getString(R.string.refine_search_tag));
                OmnitureTracker.sendSearchNullResults(searchKey);
            } else if (state == NullResultWidgetState.WishlistNoItems) {
                errImageView.setImageResource(R.drawable.wishlist_empty_error);
                errorMessage.setText(getContext().getString(R.string.wishlist_empty));
                errTitleTextView.setText(getContext().getString(R.string.wishlist_empty_long_message));
                // Clears whatever subtitle text the inflated layout starts with, because this
                // state carries its message in the title instead.
                errSubtitleTextView.setText("");
                errorButton.setText(getContext().getString(R.string.explore_shopsy));
                errorButton.setTag(getContext().getString(R.string.explore_shopsy_tag));
            } else if (state == NullResultWidgetState.NoConnectionError) {
                errImageView.setImageResource(R.drawable.no_connection_error);
                errorMessage.setText(getContext().getString(R.string.no_connection_error_msg));
                errTitleTextView.setText(getContext().getString(R.string.no_connection));
                errSubtitleTextView.setText("");
                errorButton.setText(getContext().getString(R.string.try_again_error));
                errorButton.setTag(getContext().getString(R.string.try_again_error_tag));
            } else if (state == NullResultWidgetState.ServerError) {
                errImageView.setImageResource(R.drawable.server_not_found_error);
                errorMessage.setText(getContext().getString(R.string.server_error_msg));
                errTitleTextView.setText(getContext().getString(R.string.server_error));
                errSubtitleTextView.setText("");
                errorButton.setText(getContext().getString(R.string.try_again_error));
                errorButton.setTag(getContext().getString(R.string.try_again_error_tag));
            } else if (state == NullResultWidgetState.ShowBarCodeError) {
                OmnitureTracker.sendBarCodeFailed();
                // The barcode state keeps the layout's default texts and image; the tag carries
                // the key, e.g. key "8901234" gives the tag "open_search_page/8901234".
                errorButton.setTag("open_search_page/" + searchKey);
            } else if (state == NullResultWidgetState.ReactDisabled) {
                errorMessage.setText(getContext().getString(R.string.server_error_msg));
                errTitleTextView.setText(getContext().getString(R.string.react_disabled_message));
                errSubtitleTextView.setText("");
                // The button is hidden but still receives the listener below.
                errorButton.setVisibility(View.GONE);
            } else {
                // Only ShowWrongQuery reaches this branch; the history delete runs off the UI
                // thread, and the context is read again inside the task and skipped if null.
                AsyncRunner.runAsyncSerial(new Runnable() {
                    @Override
                    public void run() {
                        Context ct = getContext();
                        if (ct != null) {
                            AutoSuggestHistoryStore.deleteLastInsertedResult(ct);
                        }
                    }
                });
                errorButton.setTag("open_search_page");

                OmnitureTracker.sendSearchNullResults(searchKey);
            }

            errorButton.setOnClickListener(clickListener);
        } else if (state == NullResultWidgetState.ShowRefresh) {
            inflateStateView(true);
            Button refreshButton = (Button) contentView.findViewById(R.id.search_refresh_button);
            TextView query = (TextView) contentView.findViewById(R.id.search_query);
            // The refresh layout echoes the raw search key as its query text.
            query.setText(searchKey);

            refreshButton.setOnClickListener(clickListener);
        }
    }
}
