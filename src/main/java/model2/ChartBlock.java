package model2;

import app.model8.ListSection;
import app.ui.PaymentCard;
import app.ui.LongVideoConfig;
import wrapper.ValueWrapper;
import java.util.List;

/**
 * Specializes ListSection with PaymentCard and declares no members of its own.
 */
public class ChartBlock extends ListSection<PaymentCard> {

    public List<ValueWrapper<LongVideoConfig>> renderableComponents;
}
