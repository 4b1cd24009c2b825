package model2;

import base.ListSection;
import app.ui.PaymentCard;

/**
 * Specializes ListSection with PaymentCard and declares no members of its own.
 */
public class ChartBlock extends ListSection<PaymentCard> {
}
