/*
 * ListSection typed to PaymentCard, adding no fields or methods.
 */
package model2;

import app.model8.ListSection;
import app.ui.PaymentCard;

public class ChartBlock extends ListSection<PaymentCard> {

}
