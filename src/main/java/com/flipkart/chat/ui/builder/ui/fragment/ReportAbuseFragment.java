/*
 * Shows a bottom-popup report form for a chat contact, with selectable reason tags in a flow
 * layout, an optional comment, a done button and a close button. newInstance packs the contact id,
 * server id and receiver code into the arguments. onAttach binds the parent fragment as the popup
 * listener. onCreateView reads the arguments and then builds the tag view, whose tag set and
 * header text depend on whether the receiver code maps to a customer-support or assistant chat
 * type. Pressing done with at least one tag chosen hides the popup and sends a report event with
 * tracking; for sellers it also asks the parent to block the contact.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.components.BottomPopupContainerListener;
import com.flipkart.chat.ui.builder.event.ReportAbuseSendEvent;
import com.flipkart.chat.ui.builder.ui.customview.MultiSelectedTagView;
import com.flipkart.chat.ui.builder.ui.persistence.UIStatePreferences;
import com.flipkart.chat.ui.builder.util.ChatUtils;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class ReportAbuseFragment extends BaseFragment {
    private static final String CONTACT_ID = "contact_id";
    private static final String CONVERSATION_TITLE = "conversation_title";
    private static final String SERVER_ID = "server_id";
    private static final String RECEIVER_CODE = "receiver_code";
    private String serverId;
    private int contactId;
    /**
     * Parent fragment, cast in onAttach; used to hide the popup and to block a seller.
     */
    BottomPopupContainerListener listener;
    private FlowLayout reportAbuseTagsLayout;
    private EditText commentEditText;
    /**
     * Used as an index into ChatType.values() wherever the chat type is needed.
     */
    int receiverCode;
    MultiSelectedTagView multiSelectedTagView;

    private ArrayList<String> getChatReportAbuseTags(Activity activity) {
        UIStatePreferences uiStatePreferences = new UIStatePreferences(activity);
        // receiverCode is treated as an index into ChatType.values(). Customer-support and
        // assistant types get the CS tag list from preferences, and every other type gets the
        // general chat list.
        if(receiverCode <= ChatType.values().length && (ChatType.CUSTOMER_SUPPORT.equals(ChatType.values()[receiverCode]) || ChatType.ASSISTANT.equals(ChatType.values()[receiverCode])))
            return uiStatePreferences.getCSReportAbuseTags();
        else
            return uiStatePreferences.getChatReportAbuseTags();
    }

    /**
     * Looks up the visitor id for the local contact through the content resolver and sends the
     * report event at once. It then clears the selection so a reopened popup starts empty, and
     * tracks the action with the tag labels. Returns early if the fragment is detached.
     */
    protected void sendReportAbuseResponse(ArrayList<String> list, String comment) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ContentResolver contentResolver = activity.getContentResolver();
        String visitorId = CommonQueries.getVisitorIdFromLocalContactId(contactId, contentResolver);
        sendEventImmediate(new ReportAbuseSendEvent(serverId, visitorId, list, comment, ChatType.values()[receiverCode]), false);
        multiSelectedTagView.resetSelectedTags();
        // Tracker suffix: tags ["spam", "rude"] give "_spam_rude", so the action label is
        // "report_spam_rude"; a null or empty list gives plain "report".
        String tracker = "";
        if(list != null) {
            for (String tagLabel : list) {
                tracker += "_" + tagLabel;
            }
        }
        sendChatActionTracking(50, "report" + tracker);
    }

    /**
     * The keys written here must match the reads in onCreateView, which use getInt for the contact
     * id and receiver code and getString for the server id.
     */
    public static ReportAbuseFragment newInstance(int contactId, String serverId, String conversationTitle, int receiverCode) {
        ReportAbuseFragment fragment = new ReportAbuseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTACT_ID, contactId);
        bundle.putSerializable(SERVER_ID, serverId);
        bundle.putSerializable(CONVERSATION_TITLE, conversationTitle);
        bundle.putInt(RECEIVER_CODE, receiverCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The popup needs a parent fragment that implements BottomPopupContainerListener; a
            // wrong parent type is reported as an IllegalArgumentException naming the parent.
            listener = (BottomPopupContainerListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("parent fragment " + getParentFragment() + " must implement " +
                    BottomPopupContainerListener.class.getSimpleName() + " interface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.report_abuse_layout, container, false);
        reportAbuseTagsLayout = (FlowLayout) view.findViewById(R.id.report_abuse_item_list);
        // Arguments are read before setupReportAbuseView because both the tag list and the header
        // choice depend on receiverCode.
        this.contactId = getArguments().getInt(CONTACT_ID);
        this.serverId = getArguments().getString(SERVER_ID);
        this.receiverCode = getArguments().getInt(RECEIVER_CODE);
        setupReportAbuseView(view);
        return view;
    }

    private void setupReportAbuseView(View view) {
        if (getActivity() == null) {
            return;
        }
        // reportAbuseTagsLayout must already be looked up, since the tag view fills it.
        multiSelectedTagView = new MultiSelectedTagView(getActivity(), getChatReportAbuseTags(getActivity()), reportAbuseTagsLayout );
        View reportAbuseDoneView = view.findViewById(R.id.report_abuse_done);
        View csReportText = view.findViewById(R.id.cs_report_abuse_text);
        View chatReportText = view.findViewById(R.id.report_abuse_text);
        commentEditText = (EditText) view.findViewById(R.id.comment_text);
        // Same chat-type test as getChatReportAbuseTags, so the header text matches the tag set
        // shown.
        if(receiverCode <= ChatType.values().length && (ChatType.CUSTOMER_SUPPORT.equals(ChatType.values()[receiverCode]) || ChatType.ASSISTANT.equals(ChatType.values()[receiverCode]))) {
            csReportText.setVisibility(View.VISIBLE);
            chatReportText.setVisibility(View.GONE);
        } else {
            chatReportText.setVisibility(View.VISIBLE);
            csReportText.setVisibility(View.GONE);
        }
        if(reportAbuseDoneView != null) {
            reportAbuseDoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no tag chosen the popup stays open and a toast is shown; a comment
                    // alone is not enough to send.
                    if (multiSelectedTagView.getSelectedTags().size() == 0) {
                        Toast.makeText(getActivity(), R.string.write_comment, Toast.LENGTH_SHORT).show();
                    } else {
                        listener.hideBottomContainer();
                        String comment = null;
                        // An empty comment is sent as null rather than as "".
                        if(commentEditText != null && !TextUtils.isEmpty(commentEditText.getText().toString())) {
                            comment = commentEditText.getText().toString();
                        }
                        sendReportAbuseResponse(multiSelectedTagView.getSelectedTags(), comment);

                        // Only SELLER receivers are also blocked after the report.
                        if(receiverCode <= ChatType.values().length && ChatType.values()[receiverCode] == ChatType.SELLER) {
                            listener.blockContactIfNotAlreadyBlocked();
                        }
                    }
                }
            });
        }
        final View close = view.findViewById(R.id.report_abuse_close);
        if(close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.hideBottomContainer();
                    // Closing without sending drops any selected tags.
                    multiSelectedTagView.resetSelectedTags();
                }
            });

            // Enlarge the close button's touch area by 20dp on every side
            final View parent = (View) close.getParent();
            // Posted to the parent so that getHitRect runs after the button has been laid out. The
            // parent then routes touches in the widened rect to the close button. A view holds a
            // single TouchDelegate, so this replaces any earlier one on the parent.
            parent.post( new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    close.getHitRect(bounds);
                    bounds.top -= ChatUtils.dpToPx(20, getActivity());
                    bounds.bottom += ChatUtils.dpToPx(20, getActivity());
                    bounds.left -= ChatUtils.dpToPx(20, getActivity());
                    bounds.right += ChatUtils.dpToPx(20, getActivity());
                    parent.setTouchDelegate( new TouchDelegate( bounds , close));
                }
            });
        }
    }
}
