/*
 * Builds the selection, arguments and sort order of a query on one contact table or view under the
 * contacts authority. Each filter method turns its input into a clause with ? placeholders and
 * hands it to add. add appends the clause in parentheses to the inherited selection and pushes the
 * values onto selectionArgs in the same order. Methods return this so filters chain.
 */
package com.flipkart.contactSyncManager.builder;

import android.content.Context;

import com.flipkart.accountManager.builder.SyncableObjectQueryBuilder;
import com.flipkart.accountManager.model.SyncStatus;
import com.flipkart.contactSyncManager.model.ChatStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Query builder over one contact table or view with the contact filters; every filter is ANDed
 * (or joined as asked) onto the selection, its values bound as arguments.
 */
public class ContactQueryBuilder extends SyncableObjectQueryBuilder {

    public ContactQueryBuilder(Context context, String tableName, String[] projection) {
        super(context, AppContactUriBuilder.AUTHORITY, tableName, projection);
    }

    /**
     * The first clause starts the selection and its joiner is ignored; later ones join with OR,
     * AND NOT, or AND for any other joiner. Parentheses keep an OR inside a clause contained:
     * filterWithSelfContact(false) then filterWithLookUpKey(true) gives (IsSelfContact IS NULL OR
     * IsSelfContact != 1) AND (LookUpKey IS NOT NULL).
     */
    private ContactQueryBuilder add(String clause, Joiner joiner, List<String> args) {
        if (selection == null) {
            selection = "(" + clause + ")";
        } else {
            selection = selection + (joiner == Joiner.OR ? " OR " : joiner == Joiner.NOT ? " AND NOT " : " AND ") + "(" + clause + ")";
        }
        selectionArgs.addAll(args);
        return this;
    }

    /**
     * Gives count comma-separated question marks: 3 gives ?,?,? and 0 gives an empty string.
     */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /** Rows whose _id is (or is not) one of ids; null ids filter nothing. */
    public ContactQueryBuilder filterWithIds(List<Integer> ids, boolean shouldMatch) {
        if (ids == null) {
            return this;
        }
        // Ids are bound as strings, one per placeholder, in list order.
        List<String> args = new ArrayList<>();
        for (Integer id : ids) {
            args.add(String.valueOf(id));
        }
        return add("_id " + (shouldMatch ? "IN" : "NOT IN") + " (" + placeholders(args.size()) + ")", Joiner.AND, args);
    }

    public ContactQueryBuilder filterWithVisitorId(List<String> visitorIds) {
        return add("VisitorId IN (" + placeholders(visitorIds.size()) + ")", Joiner.AND, new ArrayList<>(visitorIds));
    }

    /** Rows that have (or lack) a visitor id; invalid visitors are left out unless asked for. */
    public ContactQueryBuilder filterWithVisitorId(boolean hasVisitorId, boolean includeInvalid, Joiner joiner) {
        // For example, hasVisitorId true and includeInvalid false give VisitorId IS NOT NULL AND
        // (isInvalidVisitor IS NULL OR isInvalidVisitor = 0), so a null isInvalidVisitor counts as
        // valid.
        String clause = "VisitorId " + (hasVisitorId ? "IS NOT NULL" : "IS NULL");
        if (!includeInvalid) {
            clause += " AND (isInvalidVisitor IS NULL OR isInvalidVisitor = 0)";
        }
        return add(clause, joiner, new ArrayList<String>());
    }

    public ContactQueryBuilder filterWithSelfContact(boolean isSelfContact) {
        return add(isSelfContact ? "IsSelfContact = 1" : "IsSelfContact IS NULL OR IsSelfContact != 1", Joiner.AND, new ArrayList<String>());
    }

    public ContactQueryBuilder filterWithLookUpKey(boolean hasLookUpKey) {
        return add("LookUpKey " + (hasLookUpKey ? "IS NOT NULL" : "IS NULL"), Joiner.AND, new ArrayList<String>());
    }

    public ContactQueryBuilder filterWithChatStatus(List<ChatStatus> chatStatuses, boolean shouldMatch) {
        List<String> args = new ArrayList<>();
        // Statuses are bound by their stored values, such as FRIEND.
        for (ChatStatus chatStatus : chatStatuses) {
            args.add(chatStatus.getValue());
        }
        return add("ChatStatus " + (shouldMatch ? "IN" : "NOT IN") + " (" + placeholders(args.size()) + ")", Joiner.AND, args);
    }

    @Override
    public ContactQueryBuilder filterWithSyncStatus(List<SyncStatus> syncStatuses, boolean shouldMatch) {
        // Calls the parent's filter and only narrows the return type, so chaining keeps this
        // class's methods.
        super.filterWithSyncStatus(syncStatuses, shouldMatch);
        return this;
    }

    public ContactQueryBuilder orderByDisplayName(boolean ascending) {
        // Replaces any earlier order rather than adding to it.
        order = "DisplayName " + (ascending ? "ASC" : "DESC");
        return this;
    }
}
