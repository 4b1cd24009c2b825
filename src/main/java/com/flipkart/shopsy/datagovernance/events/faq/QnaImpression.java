/*
 * Event named QI for one question shown inside a widget: the widget impression id, question id,
 * answer ids and position, serialized as wid, qid, aids and p.
 */
package com.flipkart.shopsy.datagovernance.events.faq;

import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * QnA Impression event
 */

public class QnaImpression extends DGEvent {

    @SerializedName("wid")
    String widgetImpressionId;

    @SerializedName("qid")
    String questionId;

    @SerializedName("aids")
    ArrayList<String> answerIds;

    @SerializedName("p")
    int position;

    public QnaImpression(String widgetImpressionId, String questionId, ArrayList<String> answerIds, int position) {
        this.widgetImpressionId = widgetImpressionId;
        this.questionId = questionId;
        // The list reference is kept as passed, so later changes the caller makes to that list
        // show up in this event.
        this.answerIds = answerIds;
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "QI";
    }
}
