package m4;

import app.model4.ButtonData2;

import entity.TypedEntryList;

/**
 * Payload of a "BUTTON_FOOTER" widget row: the wrapped footer buttons.
 */
public class ButtonFooterPayload extends TypedEntryList<ButtonData2> {
}
