package model2;

import base.ListSection;
import app.ui.OrderStateAction;

/**
 * Specializes ListSection with OrderStateAction and declares no members of its own.
 */
public class PollBlock extends ListSection<OrderStateAction> {
}
