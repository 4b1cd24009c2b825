/*
 * Engagement detail listing the entities a user selected, sent under "se" inside a content
 * engagement event.
 */
package com.flipkart.shopsy.datagovernance.events.discovery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionnaireEngagementMeta extends EngagementMeta {

    @SerializedName("se")
    private List<String> selectedEntities;

    public QuestionnaireEngagementMeta(List<String> selectedEntities) {
        // The list reference is stored as given, so a null list or later changes to it carry
        // through to the event.
        this.selectedEntities = selectedEntities;
    }
}
