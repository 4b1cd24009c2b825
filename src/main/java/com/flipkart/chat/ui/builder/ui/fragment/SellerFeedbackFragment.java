/*
 * Seller variant of the feedback fragment. onCreateView inflates the seller layout, copies the
 * conversation id, contact id, server id and title from the arguments into inherited fields, wires
 * the three rating buttons, and then shows the feedback view. YES hides the view and sends the
 * rating at once with no tags or comment. OK and NO record the rating and move to the second step.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.chat.components.FeedbackRating;
import com.flipkart.chat.ui.builder.R;

import org.apmem.tools.layouts.FlowLayout;

public class SellerFeedbackFragment extends FeedbackFragment {

    public void setupFeedbackView(View view) {
        TextView subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        if(subtitleText != null) {
            // Subtitle is the "with" string formatted with the conversation title and a literal
            // "?".
            subtitleText.setText(getString(R.string.with, conversationTitle, "?"));
            subtitleText.setVisibility(View.VISIBLE);
        }

        View yesView = view.findViewById(R.id.yes_view);
        if (yesView != null) {
            yesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideFeedbackView();
                    // feedbackRating is set before sendFeedbackResponse, which is called with null
                    // tags and a null comment.
                    SellerFeedbackFragment.this.feedbackRating = FeedbackRating.YES;
                    sendFeedbackResponse(null, null);
                }
            });
        }

        View okView = view.findViewById(R.id.ok_view);
        if(okView != null) {
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the rating is set after openFeedbackSecondView returns, the reverse of
                    // the order used by the NO button.
                    openFeedbackSecondView();
                    SellerFeedbackFragment.this.feedbackRating = FeedbackRating.OK;
                }
            });
        }

        View noView = view.findViewById(R.id.no_view);
        if(noView != null) {
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SellerFeedbackFragment.this.feedbackRating = FeedbackRating.NO;
                    openFeedbackSecondView();
                }
            });
        }

        // Runs after the buttons are wired; the inherited setup finishes the rest of the view.
        completeSetupFeedbackView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.seller_feedback_layout, container, false);
        feedbackTagsLayout = (FlowLayout) view.findViewById(R.id.feedback_item_list);
        // Plain string keys, which must match the keys used by whoever builds this fragment's
        // arguments.
        this.conversationId = getArguments().getInt("conv_key");
        this.contactId = getArguments().getInt("contact_id");
        this.serverId = getArguments().getString("server_id");
        this.conversationTitle = getArguments().getString("conversation_title");
        setupFeedbackView(view);
        showFeedbackView();
        return view;
    }
}
