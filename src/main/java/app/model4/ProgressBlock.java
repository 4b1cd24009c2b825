/*
 * Progress display with labels, a state list and current state, text, images, buttons and
 * ContentBlock entries, several of them held in two separate fields.
 */
package app.model4;

import java.util.List;

public class ProgressBlock extends BaseModel{
    public List<String> labels;
    public String text;
    public Page image;
    public ButtonData button;
    public ContentBlock content;

    public ContentBlock contentBlock;
    public Page imageBlock;
    public List<String> progressStepStates;
    public String currentState;
    public ButtonData buttonBlock;
}
