/*
 * Shows a yes/no feedback prompt. onCreateView inflates its own layout, copies conversation
 * details from the fragment arguments into inherited fields, attaches listeners to the two answer
 * views and shows the prompt. Each answer records a rating, hides the prompt and sends the
 * response with no extra details.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.chat.components.FeedbackRating;
import com.flipkart.chat.ui.builder.R;

public class AssistantFeedbackFragment extends FeedbackFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view returned by the parent is not used; this fragment inflates and returns its own
        // layout below.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.cs_feedback_layout, container, false);
        feedbackTagsLayout = rootView.findViewById(R.id.feedback_item_list);
        // Arguments must be set before the view is created; a missing int key reads as 0 and a
        // missing string as null.
        conversationId = getArguments().getInt("conv_key");
        contactId = getArguments().getInt("contact_id");
        serverId = getArguments().getString("server_id");
        conversationTitle = getArguments().getString("conversation_title");
        setupFeedbackView(rootView);
        showFeedbackView();
        return rootView;
    }

    public void setupFeedbackView(View rootView) {
        TextView txtSubTitle = rootView.findViewById(R.id.subtitle_text);
        View ivYes = rootView.findViewById(R.id.yes_view);
        // Either answer view may be absent from the layout, in which case it gets no listener.
        if (ivYes != null) {
            ivYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFeedbackView();
                    feedbackRating = FeedbackRating.YES;
                    // Both answers send with null extras, so the rating set just before is all
                    // that tells a yes from a no.
                    sendFeedbackResponse(null, null);
                }
            });
        }

        View ivNo = rootView.findViewById(R.id.no_view);
        if (ivNo != null) {
            ivNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedbackRating = FeedbackRating.NO;
                    hideFeedbackView();
                    sendFeedbackResponse(null, null);
                }
            });
        }

        // Runs after both listeners are attached.
        completeSetupFeedbackView(rootView);
    }
}
