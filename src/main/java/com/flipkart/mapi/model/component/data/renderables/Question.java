/*
 * Holds a question's text, id, list of answers and a view-all-answers widget item. The accessors
 * only read and write the fields, and QuestionTypeAdapter gives the class its JSON form, requiring
 * the inherited type.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.AnnouncementValue;
import app.model4.BaseModel;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Question extends BaseModel {
    /**
     * The JSON key is text, not questionText, and QuestionTypeAdapter reads and writes that same
     * text key, so both paths agree.
     */
    @SerializedName("text")
    public String questionText;
    public ArrayList<FaqVotes> answers;
    public String id;
    public WidgetItem<AnnouncementValue> viewAllAnswers;

    public ArrayList<FaqVotes> getAnswers() {
        return this.answers;
    }

    public String getId() {
        return this.id;
    }

    public String getQuestionText() {
        return this.questionText;
    }

    public WidgetItem<AnnouncementValue> getViewAllAnswers() {
        return this.viewAllAnswers;
    }

    public void setAnswers(ArrayList<FaqVotes> answers) {
        this.answers = answers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setViewAllAnswers(WidgetItem<AnnouncementValue> viewAllAnswers) {
        this.viewAllAnswers = viewAllAnswers;
    }
}
