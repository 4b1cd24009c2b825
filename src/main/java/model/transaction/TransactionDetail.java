/*
 * Card action prompt data that adds type and title strings.
 */
package model.transaction;

import cardmodel.CardActionPrompt;

public class TransactionDetail extends CardActionPrompt {

    public String type;
    public String title;
}
