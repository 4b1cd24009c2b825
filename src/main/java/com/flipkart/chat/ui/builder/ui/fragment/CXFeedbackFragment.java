/*
 * Shows a yes/no feedback prompt for one conversation and sends the chosen rating through the
 * inherited feedback flow. onCreateView fills the inherited conversation fields from the
 * arguments, then wires the two answer views. Each answer hides the prompt, records a
 * FeedbackRating and sends a response with no tags or comment.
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

public class CXFeedbackFragment extends FeedbackFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is discarded and only its setup side effects are kept; this fragment
        // returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.cs_feedback_layout, container, false);
        feedbackTagsLayout = (FlowLayout) view.findViewById(R.id.feedback_item_list);
        // The arguments must be set with these keys, or getArguments() is null and this throws. A
        // missing int key reads as 0 and a missing string as null.
        conversationId = getArguments().getInt("conv_key");
        contactId = getArguments().getInt("contact_id");
        serverId = getArguments().getString("server_id");
        conversationTitle = getArguments().getString("conversation_title");
        setupFeedbackView(view);
        showFeedbackView();
        return view;
    }

    public void setupFeedbackView(View rootView) {
        TextView title = rootView.findViewById(R.id.subtitle_text);
        final View yesView = rootView.findViewById(R.id.yes_view);
        // The null checks let a layout leave out either answer view without failing.
        if (yesView != null) {
            yesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideFeedbackView();
                    feedbackRating = FeedbackRating.YES;
                    // Passes null for both response parts, so a yes or no answer carries only the
                    // rating.
                    sendFeedbackResponse(null, null);
                }
            });
        }
        final View noView = rootView.findViewById(R.id.no_view);
        if (noView != null) {
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    feedbackRating = FeedbackRating.NO;
                    hideFeedbackView();
                    sendFeedbackResponse(null, null);
                }
            });
        }
        // Runs after both listeners are attached, so the inherited setup sees the fully wired
        // view.
        completeSetupFeedbackView(rootView);
    }
}
