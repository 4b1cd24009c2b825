package cardmodel;

import java.io.Serializable;

/**
 * Model read and written by CardActionPromptAdapter.
 */
public class CardActionPrompt implements Serializable {
    public String type;
    public String title;
}
