/*
 * Holds a question's id, its text, its answers as FaqItem entries and a view-all-answers widget,
 * on top of BaseComponent. questionText maps to the JSON key text. QuestionDataTypeAdapter fills
 * these fields directly and also reads the inherited type field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.Announcement;
import app.ui.BaseComponent;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionData extends BaseComponent {

    /**
     * Declared as ArrayList to match the ArrayList factory the adapter uses to build it.
     */
    public ArrayList<FaqItem> answers;
    public String id;

    @SerializedName("text")
    public String questionText;
    public WidgetItem<Announcement> viewAllAnswers;

    public ArrayList<FaqItem> getAnswers() {
        return answers;
    }

    public String getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public WidgetItem<Announcement> getViewAllAnswers() {
        return viewAllAnswers;
    }

    public void setAnswers(ArrayList<FaqItem> answers) {
        this.answers = answers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setViewAllAnswers(WidgetItem<Announcement> viewAllAnswers) {
        this.viewAllAnswers = viewAllAnswers;
    }
}
