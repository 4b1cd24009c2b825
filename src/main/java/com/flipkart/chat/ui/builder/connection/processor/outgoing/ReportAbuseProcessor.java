/*
 * Reports a chat as abusive by writing a preference update. constructMapResponse nests the event's
 * abuse tags and comment in ReportAbuseData, a BUYER SenderInfo and a ReportAbuseMeta with the
 * chat id. It wraps them in a ReportAbuseResponse with action REPORT_ABUSE_RESPONSE and stores
 * that object's JSON under the REPORT_ABUSE key. process sends this map through updateChatPrefs
 * with the chat id and receiver type, and returns the request id.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.chat.response.ReportAbuseData;
import com.flipkart.chat.response.ReportAbuseMeta;
import com.flipkart.chat.response.ReportAbuseResponse;
import com.flipkart.chat.response.SenderInfo;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ReportAbuseSendEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.HashMap;
import java.util.Map;

/**
 * Report Abuse Event Processor
 */

public class ReportAbuseProcessor extends EventProcessor<FastLaneConnection, ReportAbuseSendEvent, String> {


    private Map<String, String> constructMapResponse(ReportAbuseSendEvent event) {

        // Unlike feedback, no rating is read, so the abuse list and comment are copied as they
        // are, including null.
        ReportAbuseData reportAbuseData = new ReportAbuseData();
        reportAbuseData.setTags(event.getAbuseList());
        reportAbuseData.setComment(event.getComment());

        SenderInfo senderInfo = new SenderInfo();
        senderInfo.setType("BUYER");
        senderInfo.setVisitorId(event.getVisitorId());

        ReportAbuseMeta reportAbuseMeta = new ReportAbuseMeta();
        reportAbuseMeta.setChatId(event.getChatId());
        reportAbuseMeta.setReportAbuseInfo(reportAbuseData);
        reportAbuseMeta.setSender(senderInfo);

        ReportAbuseResponse reportAbuseResponse = new ReportAbuseResponse();
        // The action string is the same on every call and travels inside the JSON body rather than
        // as a map key.
        reportAbuseResponse.setAction("REPORT_ABUSE_RESPONSE");
        reportAbuseResponse.setReportAbuseMeta(reportAbuseMeta);

        Map<String, String> responsePrefs = new HashMap<String, String>();

        // The map has exactly one entry. Other preferences, such as FEEDBACK, are not part of this
        // update.
        responsePrefs.put("REPORT_ABUSE", sGson.toJson(reportAbuseResponse));

        return responsePrefs;
    }

    @Override
    public String process(FastLaneConnection connection, ReportAbuseSendEvent event) throws Exception {

        String chatId = event.getChatId();
        ChatType chatType = event.getReceiverType();
        return connection.getClient().getActions().updateChatPrefs(chatId, chatType, constructMapResponse(event));
    }
}
