/*
 * System input recording who renamed a conversation and the new name.
 */
package com.flipkart.chat.ui.builder.event.system;

import com.flipkart.chat.ui.builder.event.ServerSystemInput;

public class ConversationNameChangedInput extends ServerSystemInput {

    private final String newName;
    private String updatedBy;


    public ConversationNameChangedInput(String updatedBy, String newName) {
        this.updatedBy = updatedBy;
        this.newName = newName;

        // Fields are assigned before the checks, but a null argument throws
        // IllegalArgumentException, so no instance escapes. updatedBy is checked first, so if both
        // are null the error names updatedBy.
        if (updatedBy == null) {
            throw new IllegalArgumentException("Updated by cannot be null");
        }

        if (newName == null) {
            throw new IllegalArgumentException("New name cannot be null");
        }
    }

    public String getNewName() {
        return newName;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }
}
