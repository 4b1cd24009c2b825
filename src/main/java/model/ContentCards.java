/*
 * Holds a typed group of content cards with a title and a question, plus a list of filter values.
 */
package model;

import app.model4.FilterValue;
import app.model4.Card;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ContentCardsAdapter.
 */
public class ContentCards implements Serializable {
    public String type;
    public List<Card> contentCards;
    public String title;
    public String question;
    public List<FilterValue> filterValues;
}
