package com.flipkart.chat.ui.builder.util;

/**
 * Tokens of the query handler's queries that are cancelled by token.
 */
public class QueryConstants {
    public static final int PENDING_CONVERSATION_QUERY = 1001;
}
