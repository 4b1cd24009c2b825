/*
 * Base fragment for the post-chat feedback popup. A factory picks a subclass by chat type and
 * packs the conversation details into arguments, and onCreate restores the chat type ordinal that
 * the rest of the class indexes by. Subclasses call completeSetupFeedbackView once their views
 * exist; it wires the submit and close buttons and a multi-select tag view. Submitting builds an
 * event whose shape depends on the chat type, sends it at once, marks the conversation's feedback
 * status and records a tracking action. hideFeedbackView then resets the two-step layout and asks
 * the parent container to close.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;

import com.flipkart.chat.components.FeedbackRating;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.components.BottomPopupContainerListener;
import com.flipkart.chat.ui.builder.event.ChatFeedbackResponseEvent;
import com.flipkart.chat.ui.builder.event.FeedbackResponseSendEvent;
import com.flipkart.chat.ui.builder.ui.customview.MultiSelectedTagView;
import com.flipkart.chat.ui.builder.ui.input.model.ChatFeedbackResponse;
import com.flipkart.chat.ui.builder.ui.input.model.OMIResponse;
import com.flipkart.chat.ui.builder.ui.persistence.UIStatePreferences;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Default Feedback Fragment
 */
public class FeedbackFragment extends BaseFragment {

    protected static final String SERVER_ID = "server_id";
    private static final String CHAT_TYPE_KEY = "chat_type_key";
    protected static final String CONTACT_ID = "contact_id";
    protected static final String CONVERSATION_ID_KEY = "conv_key";
    protected static final String CONVERSATION_TITLE = "conversation_title";
    protected static final int FRAGMENT_CODE = 1;

    protected String serverId;
    protected int contactId;
    protected String conversationTitle;
    protected int conversationId;
    protected BottomPopupContainerListener listener;
    protected FlowLayout feedbackTagsLayout;
    protected FeedbackRating feedbackRating;
    MultiSelectedTagView multiSelectedTagView;
    /**
     * Ordinal of the ChatType passed to newInstance, used as an index into ChatType.values() when
     * sending and closing.
     */
    private int receiverCode;
    private EditText commentEditText;

    /**
     * Customer support and assistant chats get their own subclasses, and every other type gets the
     * seller one. The receiver must not be null, because its ordinal is stored in the arguments.
     */
    public static FeedbackFragment newInstance(int conversationID, int contactID, String serverId, String conversationTitle, ChatType receiver) {
        FeedbackFragment customFragment;
        if (ChatType.CUSTOMER_SUPPORT.equals(receiver)) {
            customFragment = new CXFeedbackFragment();
        } else if (ChatType.ASSISTANT.equals(receiver)) {
            customFragment = new AssistantFeedbackFragment();
        } else {
            customFragment = new SellerFeedbackFragment();
        }
        Bundle bundle = new Bundle();
        // This literal equals CONVERSATION_ID_KEY, so the value can be read back with that
        // constant.
        bundle.putInt("conv_key", conversationID);
        bundle.putSerializable(CONTACT_ID, contactID);
        bundle.putSerializable(SERVER_ID, serverId);
        bundle.putSerializable(CONVERSATION_TITLE, conversationTitle);
        bundle.putInt(CHAT_TYPE_KEY, receiver.ordinal());
        customFragment.setArguments(bundle);
        return customFragment;
    }

    /**
     * Must run before hideFeedbackView or a submit, because it creates the tag view those use. It
     * passes feedbackTagsLayout as it stands at call time. Nothing is wired when the fragment has
     * no activity.
     */
    protected void completeSetupFeedbackView(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            multiSelectedTagView = new MultiSelectedTagView(getActivity(), new UIStatePreferences(getActivity()).getChatFeedbackResponseTags(), feedbackTagsLayout);

            View submitFeedbackView = view.findViewById(R.id.feedback_done);
            commentEditText = view.findViewById(R.id.comment_text);

            if (submitFeedbackView != null) {
                submitFeedbackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String comment = null;
                        // Blank text is sent as a null comment rather than as an empty string.
                        if (commentEditText != null && !TextUtils.isEmpty(commentEditText.getText().toString())) {
                            comment = commentEditText.getText().toString();
                        }
                        sendFeedbackResponse(multiSelectedTagView.getSelectedTags(), comment);
                        hideFeedbackView();
                    }
                });
            }

            final View closeView = view.findViewById(R.id.feedback_close);
            if (closeView != null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View secondView = getView().findViewById(R.id.feedback_second_view);
                        // Closing from the second step still sends a response with the chosen
                        // rating but no tags or comment. Closing from the first step only records
                        // the feedback status as NONE.
                        if (secondView != null && secondView.getVisibility() == View.VISIBLE) {
                            sendFeedbackResponse(null, null);
                        } else {
                            updateConversationFeedbackStatus(serverId, FeedbackStatus.NONE, conversationId, ChatType.values()[receiverCode]);
                        }

                        hideFeedbackView();
                    }
                });

                final View parent = (View) closeView.getParent();
                // Posted to the parent so the expansion runs after layout, when getHitRect returns
                // the button's real bounds.
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            // The close button's touch area grows by 20dp on each edge. If dpToPx
                            // gives 40px for 20dp, a 48px-wide button gets a 128px-wide hit area.
                            int extraTappableAreaDp = 20;
                            Rect rect = new Rect();
                            closeView.getHitRect(rect);
                            rect.top -= ChatUtils.dpToPx(extraTappableAreaDp, activity);
                            rect.bottom += ChatUtils.dpToPx(extraTappableAreaDp, activity);
                            rect.left -= ChatUtils.dpToPx(extraTappableAreaDp, activity);
                            rect.right += ChatUtils.dpToPx(extraTappableAreaDp, activity);
                            TouchDelegate touchDelegate = new TouchDelegate(rect, closeView);
                            // A view holds a single touch delegate, so this replaces any delegate
                            // the parent already had.
                            parent.setTouchDelegate(touchDelegate);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the layout to its first step for the next showing. Requires
     * completeSetupFeedbackView to have run and a listener set in onAttach.
     */
    protected void hideFeedbackView() {
        if (getView() != null && getView().findViewById(R.id.feedback_view) != null) {
            View firstView = getView().findViewById(R.id.feedback_first_view);
            if (firstView != null) {
                firstView.setVisibility(View.VISIBLE);
            }
            View secondView = getView().findViewById(R.id.feedback_second_view);
            if (secondView != null) {
                secondView.setVisibility(View.GONE);
            }
        }

        multiSelectedTagView.resetSelectedTags();

        listener.hideBottomContainer();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A null parent fragment casts to a null listener without throwing; only a parent of
            // the wrong type fails here.
            listener = (BottomPopupContainerListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("parent fragment " + getParentFragment() + " must implement " + BottomPopupContainerListener.class.getSimpleName() + " interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to SELLER's ordinal when the key is absent; the other argument values are
            // not read in this method.
            receiverCode = bundle.getInt(CHAT_TYPE_KEY, ChatType.SELLER.ordinal());
        }
    }

    /**
     * Moves to the second step, and hides the keyboard only when that step exists in the layout.
     */
    protected void openFeedbackSecondView() {
        View firstView = getView().findViewById(R.id.feedback_first_view);
        if (firstView != null) {
            firstView.setVisibility(View.GONE);
        }
        View secondView = getView().findViewById(R.id.feedback_second_view);
        if (secondView != null) {
            secondView.setVisibility(View.VISIBLE);
            listener.hideKeyboardView();
        }
    }

    protected void sendFeedbackResponse(ArrayList<String> feedbackSelectedTags, String comment) {
        Activity activity = getActivity();
        if (activity != null) {
            // Each tag is prefixed with an underscore, so tags a and b become _a_b. The leading
            // underscore is kept in the tracking label below.
            String tags = "";

            if (feedbackSelectedTags != null) {
                for (String tag : feedbackSelectedTags) {
                    tags = tags + "_" + tag;
                }
            }

            ChatType receiver = ChatType.values()[receiverCode];
            CommEvent commEvent;

            // Brand chats send an OMI response whose id is the rating's enum name and whose
            // comment joins the tags and the comment. Other types send the structured fields, with
            // the visitor id looked up from the local contact id.
            if (receiver == ChatType.BRAND || receiver == ChatType.BRAND_EXPERT) {
                OMIResponse omiResponse = new OMIResponse();
                omiResponse.id = feedbackRating.name();
                String omiComment = tags;
                if (!TextUtils.isEmpty(comment)) {
                    omiComment = tags + "_" + comment;
                }
                // Drops the leading underscore. Tags _a_b with comment ok give a_b_ok, no tags
                // with comment ok give ok, and neither tags nor comment give null.
                omiResponse.comment = TextUtils.isEmpty(omiComment) || omiComment.length() <= 1 ?
                        null : omiComment.substring(1);
                ChatFeedbackResponse feedbackResponse = new ChatFeedbackResponse(omiResponse);
                commEvent = new ChatFeedbackResponseEvent(serverId, feedbackResponse);
            } else {
                String visitorId = CommonQueries.getVisitorIdFromLocalContactId(contactId, activity.getContentResolver());
                commEvent = new FeedbackResponseSendEvent(serverId, visitorId, feedbackRating, feedbackSelectedTags, comment, receiver);
            }

            // After sending, the conversation is marked RESPONDED. The action is tracked as
            // feedback_ plus the rating's string form plus the tag string, so a single tag a makes
            // the label end in _a.
            sendEventImmediate(commEvent, false);
            updateConversationFeedbackStatus(serverId, FeedbackStatus.RESPONDED, conversationId, receiver);
            sendChatActionTracking(50, "feedback_" + feedbackRating + tags);
        }
    }

    /**
     * Applies the same reset of the two steps as hideFeedbackView, without touching tag selection
     * or the parent container.
     */
    protected void showFeedbackView() {
        if (getView() != null && getView().findViewById(R.id.feedback_view) != null) {
            View firstView = getView().findViewById(R.id.feedback_first_view);
            if (firstView != null) {
                firstView.setVisibility(View.VISIBLE);
            }
            View secondView = getView().findViewById(R.id.feedback_second_view);
            if (secondView != null) {
                secondView.setVisibility(View.GONE);
            }
        }
    }
}
