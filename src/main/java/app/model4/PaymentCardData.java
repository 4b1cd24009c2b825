/*
 * Payment card data: card number, last four digits, holder, expiry, cvv, brand and token strings;
 * logos and backgrounds; and payment titles, amount, colors and wrapped Text values.
 */
package app.model4;

import wrapper.ValueWrapper;

public class PaymentCardData extends BaseModel {
    public String cardNumber;
    public String lastFour;
    public String holder;
    public String expiry;
    public String cvv;
    public String brand;
    public String token;
    public Page background;
    public ValueWrapper<Text> labels;
    public Page issuerLogo;
    public Page brandLogo;

    public String title;
    public String paymentTitle;
    public String paymentStatusTitle;
    /**
     * The payment amount is kept as a String, so any arithmetic needs parsing first.
     */
    public String paymentAmount;
    public String paymentButtonTitle;
    public Page titleImageValue;
    public Page paymentStatusImageValue;
    public String titleTextColor;
    public String paymentButtonColor;
    public Page backgroundImage;
    public ValueWrapper<Text> actionText;
}
