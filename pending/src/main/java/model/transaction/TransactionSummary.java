package model.transaction;

import prompt.CardActionPrompt;

/**
 * Adds no members to CardActionPrompt; only the type differs.
 */
public class TransactionSummary extends CardActionPrompt {

    public String type;
    public String title;
}
