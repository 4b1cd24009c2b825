package app.screen;

import java.util.List;

import app.catalog.PriceDisplay;
import app.common.Wrapper;

import entity.RecordMarker;

/**
 * Each PriceDisplay in data sits inside its own Wrapper.
 */
public class PriceList extends RecordMarker {
    public List<Wrapper<PriceDisplay>> data;
}
