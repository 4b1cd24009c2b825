/*
 * ListSection typed to OrderStateAction, declaring nothing further.
 */
package model2;

import app.model8.ListSection;
import app.ui.OrderStateAction;

public class PollBlock extends ListSection<OrderStateAction> {
}
