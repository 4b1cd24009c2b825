/*
 * Payment card model holding icon, logo and badge images, card detail strings, a token, and a
 * second set of payment title, status, amount and button texts and images.
 */
package app.ui;

import wrapper.ValueWrapper;

public class PaymentCard extends BaseComponent {
    public ImageComponent icon;
    public ImageComponent logo;
    public ImageComponent badge;
    public ValueWrapper<TitleText> titleText;
    public String label;
    public String bank;
    public String cardType;
    public String last4;
    public String holder, expiry;
    public String token;

    public String title;
    public String paymentTitle;
    public String paymentStatusTitle;
    public String paymentAmount;
    public String paymentButtonTitle;
    public ImageComponent titleImageValue;
    public ImageComponent paymentStatusImageValue;
    public String titleTextColor;
    public String paymentButtonColor;
    public ImageComponent backgroundImage;
    /**
     * titleText and actionText are wrapped TitleText, while the other texts are plain strings.
     */
    public ValueWrapper<TitleText> actionText;
}
