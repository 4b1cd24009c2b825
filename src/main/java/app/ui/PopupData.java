package app.ui;

import java.io.Serializable;

/**
 * Serializable popup content: title, message, positive and negative texts, type, subtexts and
 * imageUrl, all strings.
 */
public class PopupData implements Serializable {
    public String title;
    public String message;
    public String positive;
    public String negative;

    public String popupType;
    public String text;
    public String subText;
    public String imageUrl;
}
