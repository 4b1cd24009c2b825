package screen;

import java.io.Serializable;
import java.util.List;
import offer.OfferSummaryGroup;

/**
 * Model read and written by OfferSummaryGroupsTypeAdapter.
 */
public class NpsOfferSummaryGroups implements Serializable {
    public List<OfferSummaryGroup> offerSummaryGroups;
}
