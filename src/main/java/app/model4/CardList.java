/*
 * Titled list of Card entries held in two independent lists, cards and contentCards.
 */
package app.model4;


import java.util.List;

public class CardList extends BaseModel {
    public String title;
    public List<Card> cards;

    public java.util.List<Card> contentCards;
}
